/*
 * Runnable that sets one fixed alpha on an ImageView when run, so the change can be scheduled as a
 * task; the EndlessMeditationActivity argument is accepted but not stored.
 */
package app.media;

import android.widget.ImageView;

import net.lanrora.tummobreath.EndlessMeditationActivity;

public class EndlessImageAlphaSetter implements Runnable {
    public final ImageView view;
    public final float alpha;

    public EndlessImageAlphaSetter(EndlessMeditationActivity activity,
                                   ImageView imageView, float alpha) {
        super();

        this.view = imageView;
        this.alpha = alpha;
    }

    @Override
    public void run() { this.view.setAlpha(this.alpha); }
}
