/*
 * Drives MainActivity as a user would: the first start, the round settings on the seek bars, the
 * paid-only switches and the resets, reading each result back from a new SettingsStore. startReady
 * saves the settings of a returning user (intro done, news read) and, for paid cases, installs a
 * store that reports the full version as owned, so MainActivity restores it at start. Unpaid cases
 * check that paid-only controls snap back with a purchase toast and store nothing. Dialog buttons
 * are clicked through clickPositive, which idles the looper so posted work from the click runs.
 */
package net.lanrora.tummobreath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import app.media.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, the round settings, the switches and the resets, as a user drives MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application context that the activities save through, so stores built on it see their
     * saves.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A new store on each call reads the latest save rather than the copy MainActivity holds.
     */
    private SettingsStore store() {
        return new SettingsStore(context);
    }

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted at start, such as the news dialog and restoring an owned purchase.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A start after the intro was done, with the news read; the store pays when paid. */
    private MainActivity startReady(boolean paid) {
        if (paid) {
            TestStore.install(true);
        }
        SettingsStore settings = store();
        settings.showIntro = false;
        settings.newsShownVersion = 3;
        settings.save();
        MainActivity main = start();
        // Drops the splash start, so later checks see only screens started by the test's own taps.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static void clickPositive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run before the test reads the store.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartMakesIdShowsNewsAndIntroThenSplash() {
        MainActivity main = start();
        String userId = store().userId;
        // The user id is two digits, a dot, four digits, a colon and sixteen digits; the message
        // shows the actual id on failure.
        assertTrue(userId, userId.matches("\\d\\d\\.\\d{4}:\\d{16}"));
        // 19 is the installed version code the first start records.
        assertEquals(19, store().installedVersion);
        ShadowActivity.IntentForResult intro = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(IntroActivity.class.getName(), intro.intent.getComponent().getClassName());
        assertEquals(3, intro.requestCode);
        assertEquals(View.VISIBLE, main.adView.getVisibility());
        Dialog news = ShadowDialog.getLatestDialog();
        assertTrue(news.isShowing());

        // not read yet: the news come again; Ok stores them as read
        main.settings.showIntro = false;
        main.settings.save();
        MainActivity second = start();
        assertEquals(userId, store().userId);
        assertEquals(SplashActiviy.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        Dialog again = ShadowDialog.getLatestDialog();
        // A new news dialog, not the first one still referenced, is showing.
        assertTrue(again != news && again.isShowing());
        clickPositive(again);
        assertEquals(3, store().newsShownVersion);
        // Counts dialogs before a third start; with the news read, that start shows no new dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void paidRoundSettingsAreStoredPerRound() {
        MainActivity main = startReady(true);
        assertTrue(store().isFullVersion);
        // the bars show the stored values: 3 rounds, a 60 s hold
        assertEquals(2, main.setRoundsSeekBar.getProgress());
        assertEquals(8, main.breathHoldSeekBar.getProgress());
        // Progress 4 gives 5 rounds, one more than the progress, as progress 2 gave 3 above.
        main.setRoundsSeekBar.setProgress(4);
        assertEquals(5, store().roundCount);
        assertEquals("5", main.settedRoundsText.getText().toString());

        main.nextRoundButton.performClick();
        assertEquals("2", main.selectedRoundText.getText().toString());
        main.breathsSeekBar.setProgress(4);
        // The hold values seen here fit 20 + 5 × progress seconds: progress 6 gives 50 and
        // progress 8 gives 60.
        main.breathHoldSeekBar.setProgress(6);
        main.reenergizeSeekBar.setProgress(3);
        SettingsStore stored = store();
        // Breaths fit 10 + 5 × progress: progress 4 gives 30, and the untouched round 1 keeps 20
        // from progress 2.
        assertEquals(30, stored.breathsRound2);
        assertEquals(50, stored.holdRound2);
        assertEquals(25, stored.reenergizeRound2);
        assertEquals(20, stored.breathsRound1);

        main.prevRoundButton.performClick();
        assertEquals("1", main.selectedRoundText.getText().toString());
        assertEquals("20", main.breathCountText.getText().toString());
        // fewer rounds than the selected one select the last round left
        main.nextRoundButton.performClick();
        main.setRoundsSeekBar.setProgress(0);
        assertEquals("1", main.selectedRoundText.getText().toString());
    }

    @Test
    public void unpaidRoundSettingsSnapBackAndRoundsBarOpensShopOnce() {
        MainActivity main = startReady(false);
        main.breathsSeekBar.setProgress(6);
        // Unpaid, the bar returns to progress 2 and the store keeps 20 breaths.
        assertEquals(2, main.breathsSeekBar.getProgress());
        assertEquals(context.getString(R.string.txtPleasePurchase), ShadowToast.getTextOfLatestToast());
        assertEquals(20, store().breathsRound1);
        main.nextRoundButton.performClick();
        // Unpaid, the next round button stays on round 1.
        assertEquals("1", main.selectedRoundText.getText().toString());

        // Two moves of the rounds bar open the shop only once, and the round count stays at 3.
        main.setRoundsSeekBar.setProgress(6);
        main.setRoundsSeekBar.setProgress(8);
        assertEquals(BuyActiviy.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals(3, store().roundCount);
    }

    @Test
    public void paidSwitchesAreStored() {
        MainActivity main = startReady(true);
        // Each click flips a switch: music and vocals start on, pause mode and endless rounds
        // start off.
        main.musicSwitch.performClick();
        main.vocalsSwitch.performClick();
        main.pauseModeSwitch.performClick();
        main.endlessRoundsSwitch.performClick();
        SettingsStore stored = store();
        assertFalse(stored.musicEnabled);
        assertFalse(stored.vocalsEnabled);
        assertTrue(stored.pauseMode);
        assertTrue(stored.endlessRounds);
        // With endless rounds on, the selected round shows 0, the round that repeats.
        assertEquals("0", main.selectedRoundText.getText().toString());

        // Endless mode hides the breath card and shows the record breath count instead.
        main.endlessSwitch.performClick();
        assertTrue(store().endlessMode);
        assertEquals(View.GONE, main.breathCard.getVisibility());
        assertEquals(View.VISIBLE, main.breathCountCapText.getVisibility());
        main.endlessSwitch.performClick();
        assertFalse(store().endlessMode);
        assertEquals(View.VISIBLE, main.breathCard.getVisibility());
    }

    @Test
    public void unpaidSwitchesRevertWithToastAndSettingsOpen() {
        MainActivity main = startReady(false);
        for (Switch toggle : new Switch[] {main.pauseModeSwitch, main.endlessRoundsSwitch,
                main.endlessSwitch, main.musicSwitch, main.vocalsSwitch}) {
            boolean before = toggle.isChecked();
            // Cleared for each switch, so every switch must show its own purchase toast.
            ShadowToast.reset();
            toggle.performClick();
            assertEquals(before, toggle.isChecked());
            assertEquals(context.getString(R.string.txtPleasePurchase), ShadowToast.getTextOfLatestToast());
        }
        SettingsStore stored = store();
        assertFalse(stored.pauseMode || stored.endlessRounds || stored.endlessMode);
        assertTrue(stored.musicEnabled && stored.vocalsEnabled);

        // The settings switch is not paid-only: it shows and hides the breath layout for an unpaid
        // user too.
        assertEquals(View.GONE, main.breathLayout.getVisibility());
        main.openSettingsSwitch.performClick();
        assertEquals(View.VISIBLE, main.breathLayout.getVisibility());
        main.openSettingsSwitch.performClick();
        assertEquals(View.GONE, main.breathLayout.getVisibility());
    }

    @Test
    public void resetRoundsAndRecords() {
        SettingsStore settings = store();
        // Values in rounds 0, 7 and 10 show that the reset covers rounds from 0 up to 10.
        settings.breathsRound0 = 35;
        settings.holdRound7 = 90;
        settings.holdRound1 = 90;
        settings.reenergizeRound10 = 30;
        settings.recordBreathCount = 44;
        settings.recordHoldSeconds = 120;
        settings.save();
        MainActivity main = startReady(false);

        main.resetRoundButton.performClick();
        // Confirms the round reset in its dialog.
        clickPositive(ShadowDialog.getLatestDialog());
        SettingsStore stored = store();
        assertEquals(20, stored.breathsRound0);
        assertEquals(60, stored.holdRound7);
        assertEquals(15, stored.reenergizeRound10);
        // the bars move to the reset values without the listeners' snap-back
        assertEquals(8, main.breathHoldSeekBar.getProgress());

        // The hold record of 120 seconds shows as "120 s".
        assertEquals("120 s", main.breathHoldCountCapText.getText().toString());
        // A single tap on the first reset view leaves the records; the tap on resetText that
        // follows clears both.
        main.reset1Layout.performClick();
        assertEquals(44, store().recordBreathCount);
        main.resetText.performClick();
        assertEquals(0, store().recordBreathCount);
        assertEquals(0, store().recordHoldSeconds);
        assertEquals("0", main.breathCountCapText.getText().toString());
        // The reset toast is a literal "Reset", not a string resource.
        assertEquals("Reset", ShadowToast.getTextOfLatestToast());
        // the count starts again: one more tap resets nothing
        main.settings.recordBreathCount = 9;
        main.settings.save();
        main.reset2Layout.performClick();
        assertEquals(9, store().recordBreathCount);
    }
}
