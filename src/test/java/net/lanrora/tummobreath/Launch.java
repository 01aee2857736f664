/*
 * Starts the app once as the launcher would, against a local Server on Server.PORT fed from the
 * stub variables file, and prints which screen the launched activity opened and the message of
 * each dialog it showed. It asserts nothing; the one test method is the whole run.
 */
package net.lanrora.tummobreath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Server;

/**
 * Starts the app in its host (the README's start command, not part of the tests): the server
 * stand-in on this machine, then the launcher's activity as the launcher starts it; prints what
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Feedback posts sent while the app runs go to feedback.txt in the working directory.
        Server server = new Server(Server.PORT, Paths.get("stubs/server/variables.json"), Paths.get("feedback.txt"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The activity comes from the package's launch intent, so the run follows whatever
            // activity the manifest gives the launcher.
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity main = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                    .setup().get();
            // Forty rounds of 50 ms real sleep give the server's replies about two seconds to
            // arrive, and each idle runs the callbacks they posted on the main looper.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Started " + main.getClass().getName() + "; it opened "
                    + shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Reads the standard message view of each dialog; a dialog without one would throw
                // here.
                System.out.println("Dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
            }
        } finally {
            // Stops the server even when the start fails, so the port is freed.
            server.stop();
        }
    }
}
