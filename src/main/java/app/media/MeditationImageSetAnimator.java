/*
 * Runnable that starts a prepared AnimationSet on one ImageView when run, so the combined
 * animation can be scheduled; the MeditationActivity argument is accepted but never kept.
 */
package app.media;

import android.view.animation.AnimationSet;
import android.widget.ImageView;

import net.lanrora.tummobreath.MeditationActivity;

public class MeditationImageSetAnimator implements Runnable {
    public final ImageView view;
    public final AnimationSet animation;

    public MeditationImageSetAnimator(MeditationActivity activity, ImageView view,
                                      AnimationSet animation) {
        super();

        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() { this.view.startAnimation(this.animation); }
}
