/*
 * Runs the guided and endless breathing screens that MainActivity's start button opens for request
 * 14, moving the main looper's clock on in whole seconds to step through breathe, hold and
 * re-energize. setUp prepares the settings, each test adds its round values, and start() saves
 * them before MainActivity is built, so every store change must come before start(). Phase text,
 * count, image and played cues are checked at each step. returnToMain sends a cancelled result
 * back to MainActivity to check what it does after a session: the interstitial ad and the updated
 * record captions.
 */
package net.lanrora.tummobreath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.SettingsStore;
import app.media.MediaPlayerSound;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class MeditationTest {
    /**
     * Filled by setUp and the test, and saved only in start().
     */
    private SettingsStore store;
    private MainActivity main;
    /**
     * Kept for returnToMain, which answers under this intent.
     */
    private ShadowActivity.IntentForResult started;

    @Before
    public void setUp() {
        // Robolectric's MediaPlayer plays only sources it has media info for (a long track: a short
        // looping one restarts at once, over and over, and keeps the looper busy).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Real view animations, which run only when drawn (see start()).
        ShadowView.setUseRealViewAnimations(true);
        store = new SettingsStore(RuntimeEnvironment.getApplication());
        // With the intro off and consent set, MainActivity starts straight into the main screen
        // and the start button works.
        store.showIntro = false;
        store.consentAccepted = true;
    }

    /** Starts MainActivity with the stored settings, taps start and builds the screen it opens. */
    private <T extends Activity> T start(Class<T> screen) {
        store.save();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start button opens the guided screen or, with endlessMode set, the endless one; the
        // class check below confirms which.
        main.findViewById(R.id.imgStartButton).performClick();
        started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(14, started.requestCode);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Resumed without a window, so the (real) view animations don't draw: Robolectric's own
        // animation frames would move its clock on by themselves.
        T activity = Robolectric.buildActivity(screen, started.intent).create().start().resume().get();
        // One second in, the first phase shows; the times below count from here.
        idle(1);
        return activity;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertShows(Activity a, String phase, String count) {
        assertEquals(phase, text(a, R.id.txtMedPhase));
        assertEquals(count, text(a, R.id.txtMedCount));
    }

    private int imageId(Activity a) {
        // The resource id the drawable was created from tells which phase image is shown.
        return shadowOf(((ImageView) a.findViewById(R.id.imgMedBreath))
                .getDrawable()).getCreatedFromResId();
    }

    private void returnToMain() {
        // A cancelled result, as when the screen ends by itself or by back.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void guidedSessionRunsEachRoundsValuesAndEndsByItself() {
        store.roundCount = 2;
        store.breathsRound1 = 2;
        store.holdRound1 = 3;
        store.reenergizeRound1 = 2;
        store.breathsRound2 = 1;
        store.holdRound2 = 2;
        store.reenergizeRound2 = 1;
        MeditationActivity m = start(MeditationActivity.class);
        assertTrue(m.music.player.isPlaying());
        assertEquals("Round 1", text(m, R.id.txtMedRound));
        assertShows(m, "Breathe", "1");
        assertEquals(R.drawable.med_breathe, imageId(m));
        // Each breath takes three seconds: breath 1 becomes breath 2 after 3 s, and the hold
        // starts 3 s later.
        idle(3);
        assertShows(m, "Breathe", "2");
        idle(3);
        // The hold counts down from holdRound1 (3) and reaches 1 two seconds later; the hold cue
        // is played on entry.
        assertShows(m, "Hold", "3");
        assertEquals(R.drawable.med_hold, imageId(m));
        assertTrue(shadowOf(m.holdCue.soundPool).wasResourcePlayed(R.raw.med_hold));
        idle(2);
        assertShows(m, "Hold", "1");
        idle(1);
        // Re-energize counts down from reenergizeRound1 (2); after it round 2 starts with its own
        // values.
        assertShows(m, "Re-energize", "2");
        assertEquals(R.drawable.med_reenergize, imageId(m));
        idle(2);
        assertEquals("Round 2", text(m, R.id.txtMedRound));
        assertShows(m, "Breathe", "1");
        idle(3);
        assertShows(m, "Hold", "2");
        idle(2);
        assertShows(m, "Re-energize", "1");
        assertFalse(m.isFinishing());
        idle(1);
        // One second after the last re-energize count the session ends by itself, and the music
        // stops with it.
        assertTrue(m.isFinishing());
        assertFalse(m.music.player.isPlaying());

        returnToMain();
        // Back in MainActivity after the session, the interstitial ad is shown.
        assertTrue(main.interstitialAd.shown);
    }

    @Test
    public void musicPlaysAgainAfterStop() {
        MediaPlayerSound music = new MediaPlayerSound(RuntimeEnvironment.getApplication(), R.raw.med_music, 0.5f);
        // as on a device: a call in the wrong state puts the player in its error state
        shadowOf(music.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Play, stop and play again: with wrong-state calls emulated, the second play must still
        // leave the player playing.
        music.play(true);
        music.stop();
        assertFalse(music.player.isPlaying());
        music.play(true);
        assertTrue(music.player.isPlaying());
    }

    @Test
    public void pauseModeWaitsForTapAndEndlessRoundsRepeatRoundZero() {
        store.pauseMode = true;
        store.endlessRounds = true;
        store.roundCount = 1;
        // Endless rounds repeat round 0's values; breathsRound1 = 9 would show if round 1's were
        // used instead.
        store.breathsRound0 = 1;
        store.holdRound0 = 1;
        store.reenergizeRound0 = 1;
        store.breathsRound1 = 9;
        store.musicEnabled = false;
        store.vocalsEnabled = false;
        MeditationActivity m = start(MeditationActivity.class);
        assertFalse(m.music.player.isPlaying());
        // With vocals off, the breathe cue is never played.
        assertFalse(shadowOf(m.breatheCue.soundPool).wasResourcePlayed(R.raw.med_breathe));
        idle(3);
        assertShows(m, "Hold", "1");
        // One second of hold and one of re-energize end the round, and pause mode waits for a tap.
        idle(2);
        assertShows(m, "Tap to start the next round", "");
        // A minute later the prompt is unchanged: pause mode does not go on by itself.
        idle(60);
        assertShows(m, "Tap to start the next round", "");
        assertFalse(m.isFinishing());
        m.findViewById(R.id.imgMedBreath).performClick();
        // The round number moves on to 2, while the values are still round 0's: one breath, then a
        // one-second hold.
        assertEquals("Round 2", text(m, R.id.txtMedRound));
        assertShows(m, "Breathe", "1");
        idle(3);
        assertShows(m, "Hold", "1");

        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void endlessSessionStoresOnlyRecordsAboveTheOldOnes() {
        store.endlessMode = true;
        store.recordBreathCount = 3;
        store.recordHoldSeconds = 5;
        store.reenergizeRound0 = 2;
        EndlessMeditationActivity e = start(EndlessMeditationActivity.class);
        // In endless mode the breath count rises by one every three seconds until the image is
        // tapped.
        assertShows(e, "Breathe, tap to hold", "1");
        idle(3);
        assertShows(e, "Breathe, tap to hold", "2");
        e.findViewById(R.id.imgMedBreath).performClick();
        // The hold counts up from 0 seconds until the root layout is tapped.
        assertShows(e, "Hold, tap to breathe in", "0");
        idle(7);
        assertShows(e, "Hold, tap to breathe in", "7");
        e.findViewById(R.id.layMedRoot).performClick();
        // Re-energize counts down from reenergizeRound0 (2).
        assertShows(e, "Re-energize", "2");
        idle(60);
        // Only records above the old ones are stored: 2 breaths do not beat 3, while the 7 s hold
        // beats 5.
        assertEquals(3, new SettingsStore(e).recordBreathCount);
        assertEquals(7, new SettingsStore(e).recordHoldSeconds);

        // round 2 of the 60 s above: breathing again since second 2, now at breath 20
        assertShows(e, "Breathe, tap to hold", "20");
        // A 2 s hold in round 2 does not beat the 7 s record.
        e.findViewById(R.id.imgMedBreath).performClick();
        idle(2);
        e.findViewById(R.id.imgMedBreath).performClick();
        assertShows(e, "Re-energize", "2");
        e.onBackPressed();
        assertTrue(e.isFinishing());

        returnToMain();
        // MainActivity's captions show round 2's 20 breaths and round 1's 7 s hold after the
        // screen closes.
        assertEquals("20", text(main, R.id.txtRecCapBreathCount));
        assertEquals("7 s", text(main, R.id.txtRecCapBreathHoldCount));
    }
}
