/*
 * Runnable that starts a prepared AlphaAnimation on one ImageView when run, letting the fade be
 * scheduled as a task; the EndlessMeditationActivity argument is accepted but never kept.
 */
package app.media;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import net.lanrora.tummobreath.EndlessMeditationActivity;

public class EndlessImageFadeAnimator implements Runnable  {
    public final ImageView view;
    public final AlphaAnimation animation;

    public EndlessImageFadeAnimator(EndlessMeditationActivity activity,
                                    ImageView view, AlphaAnimation animation) {
        super();

        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() { this.view.startAnimation(this.animation); }
}
