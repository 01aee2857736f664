/*
 * Runnable that starts a prepared ScaleAnimation on one ImageView when run, letting the scaling be
 * scheduled as a task; the MeditationActivity argument is accepted but never kept.
 */
package app.media;

import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import net.lanrora.tummobreath.MeditationActivity;

public class MeditationImageScaleAnimator implements Runnable {
    public final ImageView view;
    public final ScaleAnimation animation;

    public MeditationImageScaleAnimator(MeditationActivity activity, ImageView view,
                                        ScaleAnimation animation) {
        super();

        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() { this.view.startAnimation(this.animation); }
}
