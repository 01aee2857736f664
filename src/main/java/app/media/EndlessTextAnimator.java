/*
 * Runnable that starts a prepared AlphaAnimation on one TextView when run, letting a text fade be
 * scheduled as a task; the EndlessMeditationActivity argument is accepted but never kept.
 */
package app.media;

import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import net.lanrora.tummobreath.EndlessMeditationActivity;

public class EndlessTextAnimator implements Runnable {
    public final TextView view;
    public final AlphaAnimation animation;

    public EndlessTextAnimator(EndlessMeditationActivity activity, TextView view,
                               AlphaAnimation animation) {
        super();

        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() { this.view.startAnimation(this.animation); }
}
