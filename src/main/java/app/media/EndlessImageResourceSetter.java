/*
 * Runnable that swaps an ImageView's drawable to a fixed resource id when run, so the swap can be
 * scheduled; the EndlessMeditationActivity argument is not stored.
 */
package app.media;

import android.widget.ImageView;

import net.lanrora.tummobreath.EndlessMeditationActivity;

public class EndlessImageResourceSetter implements Runnable {
    public final ImageView view;
    public final int resourceId;

    public EndlessImageResourceSetter(EndlessMeditationActivity activity,
                                      ImageView view, int resourceId) {
        super();

        this.view = view;
        this.resourceId = resourceId;
    }

    @Override
    public void run() { this.view.setImageResource(this.resourceId); }
}
