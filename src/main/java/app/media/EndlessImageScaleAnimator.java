/*
 * Runnable that starts a prepared ScaleAnimation on one ImageView when run, letting the scaling be
 * scheduled as a task; the EndlessMeditationActivity argument is accepted but never kept.
 */
package app.media;

import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import net.lanrora.tummobreath.EndlessMeditationActivity;

public class EndlessImageScaleAnimator implements Runnable {
    public final ImageView view;
    public final ScaleAnimation animation;

    public EndlessImageScaleAnimator(EndlessMeditationActivity activity,
                                     ImageView view, ScaleAnimation animation) {
        super();

        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() { this.view.startAnimation(this.animation); }
}
