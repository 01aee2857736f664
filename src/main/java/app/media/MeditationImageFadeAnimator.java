/*
 * Runnable that starts a prepared AlphaAnimation on one ImageView when run, letting the fade be
 * scheduled as a task; the MeditationActivity argument is accepted but never kept.
 */
package app.media;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import net.lanrora.tummobreath.MeditationActivity;

public class MeditationImageFadeAnimator implements Runnable {
    public final ImageView view;
    public final AlphaAnimation animation;

    public MeditationImageFadeAnimator(MeditationActivity activity, ImageView view,
                                       AlphaAnimation animation) {
        super();

        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() { this.view.startAnimation(this.animation); }
}
