/*
 * Runnable that starts a prepared AnimationSet on one ImageView when run, so the combined
 * animation can be scheduled; the EndlessMeditationActivity argument is accepted but never kept.
 */
package app.media;

import android.view.animation.AnimationSet;
import android.widget.ImageView;

import net.lanrora.tummobreath.EndlessMeditationActivity;

public class EndlessImageSetAnimator implements Runnable {
    public final ImageView view;
    public final AnimationSet animation;

    public EndlessImageSetAnimator(EndlessMeditationActivity activity,
                                   ImageView view, AnimationSet animation) {
        super();

        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() { this.view.startAnimation(this.animation); }
}
