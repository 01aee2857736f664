/*
 * Runnable that sets one fixed alpha on an ImageView when run, so the change can be scheduled; the
 * MeditationActivity argument is not stored.
 */
package app.media;

import android.widget.ImageView;

import net.lanrora.tummobreath.MeditationActivity;

public class MeditationImageAlphaSetter implements Runnable {
    public final ImageView view;
    public final float alpha;

    public MeditationImageAlphaSetter(MeditationActivity activity, ImageView view, float alpha) {
        super();

        this.view = view;
        this.alpha = alpha;
    }

    @Override
    public void run() { this.view.setAlpha(this.alpha); }
}
