/*
 * Runnable that starts a prepared RotateAnimation on one ImageView when run, letting the rotation
 * be scheduled as a task; the EndlessMeditationActivity argument is accepted but never kept.
 */
package app.media;

import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import net.lanrora.tummobreath.EndlessMeditationActivity;

public class EndlessImageRotateAnimator implements Runnable {
    public final ImageView view;
    public final RotateAnimation animation;

    public EndlessImageRotateAnimator(EndlessMeditationActivity activity,
                                      ImageView view, RotateAnimation animation) {
        super();

        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() { this.view.startAnimation(this.animation); }
}
