/*
 * Checks the server variables and feedback against a local Server that serves a JSON variables
 * file and writes each feedback post as a line of a file. serve writes the variables and starts
 * the server on the port of the app's server_url; startApp waits until MainActivity has stored the
 * fetched latestVersion. The tests then check the update dialog, the logging flag and the feedback
 * posts. await polls in real time because the replies arrive on other threads, and their callbacks
 * run only when the main looper is idled.
 */
package net.lanrora.tummobreath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.media.SettingsStore;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** Server variables with the update prompt, and feedback, against the server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * The page opened when a store app can take it; WEB is the fallback when only a browser can.
     */
    static final String STORE = "market://details?id=net.lanrora.tummobreath";
    static final String WEB = "https://play.google.com/store/apps/details?id=net.lanrora.tummobreath";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    Server server;
    Path feedback;

    /** Starts the server with currentversion and enablelogging (the installed version code is 19). */
    void serve(int version, boolean logging) throws Exception {
        Path variables = tmp.newFile().toPath();
        // For version 20 and logging true this writes [{"variable": "currentversion", "content":
        // "20"}, {"variable": "enablelogging", "content": "true"}]; both contents are strings.
        Files.writeString(variables, "[{\"variable\": \"currentversion\", \"content\": \"" + version
                + "\"}, {\"variable\": \"enablelogging\", \"content\": \"" + logging + "\"}]");
        // The file does not exist until the first post, which awaitPost waits for.
        feedback = tmp.getRoot().toPath().resolve("feedback.txt");
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        // The port comes from server_url, so the app's requests reach this server.
        server = new Server(Uri.parse(url).getPort(), variables, feedback);
    }

    @After
    public void stop() {
        // server is null when serve was never called or failed before the server started.
        if (server != null) server.stop();
    }

    /** Runs the main looper until the condition holds (at most 5 s of real time). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s; the assert below fails if the condition never
        // held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the app and waits until the variables have been stored. */
    MainActivity startApp(int version) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes out every started screen (intro, splash), so later getNextStartedActivity calls
        // see only screens the test opened.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the intro
        }
        SettingsStore stored = new SettingsStore(main);
        await(() -> {
            // Reloads on each poll, since the app stores the variables after the start has
            // returned.
            stored.load();
            return stored.latestVersion == version;
        });
        return main;
    }

    /** Taps Yes in the update dialog (the latest, after the news dialog) and returns the page opened. */
    static Uri tapYes(MainActivity main) {
        // Two dialogs: the news first, then the update prompt.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity().getData();
    }

    @Test
    public void higherVersionOffersUpdateAndYesOpensStorePage() throws Exception {
        serve(20, true);
        MainActivity main = startApp(20);
        SettingsStore stored = new SettingsStore(main);
        stored.load();
        // enablelogging true is stored as loggingEnabled.
        assertTrue(stored.loggingEnabled);
        assertEquals(Uri.parse(STORE), tapYes(main));
    }

    @Test
    public void withoutStoreAppYesOpensWebPage() throws Exception {
        serve(20, false);
        MainActivity main = startApp(20);
        // With checked activities, only intents something resolves can start; only the web link
        // gets a browser, so the store link fails and the app opens the web page.
        shadowOf(main.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
        assertEquals(Uri.parse(WEB), tapYes(main));
    }

    @Test
    public void sameVersionBringsNoUpdateDialog() throws Exception {
        serve(19, false);
        MainActivity main = startApp(19);
        // Only the news dialog: no update prompt when the server's version equals the installed
        // 19.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        SettingsStore stored = new SettingsStore(main);
        stored.load();
        assertFalse(stored.loggingEnabled);
    }

    /** Opens the feedback screen through the feedback button of the main screen. */
    FeedBackActivity openFeedback() throws Exception {
        serve(19, false);
        MainActivity main = startApp(19);
        main.findViewById(R.id.imgBtnFeedback).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
    }

    /** Waits for the posts kept by the server; exactly one is expected. */
    Map<?, ?> awaitPost() throws Exception {
        await(() -> Files.exists(feedback));
        List<String> lines = Files.readAllLines(feedback);
        // One line in the file means exactly one post arrived.
        assertEquals(1, lines.size());
        return new Gson().fromJson(lines.get(0), Map.class);
    }

    @Test
    public void feedbackArrivesWithAllFieldsAndScreenCloses() throws Exception {
        FeedBackActivity screen = openFeedback();
        screen.feedbackText.setText("Calm and clear");
        screen.emailText.setText("me@example.org");
        screen.sendButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        // Name and subject are fixed, and the phone goes empty.
        assertEquals(Map.of("name", "Tummobreath User", "email", "me@example.org", "phone", "",
                "subject", "Feedback", "message", "Calm and clear"), awaitPost());
    }

    @Test
    public void emptyFeedbackSendsNothingAndEmptyEmailGoesAsNoEmail() throws Exception {
        FeedBackActivity screen = openFeedback();
        // An empty message shows no toast, sends nothing and keeps the screen open.
        int toasts = ShadowToast.shownToastCount();
        screen.sendButton.performClick();
        assertFalse(screen.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        screen.feedbackText.setText("Calm");
        screen.sendButton.performClick();
        Map<?, ?> post = awaitPost();
        // An empty email field is sent as "No Email".
        assertEquals("No Email", post.get("email"));
        assertEquals("Calm", post.get("message"));
    }
}
