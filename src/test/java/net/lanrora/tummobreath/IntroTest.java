/*
 * Walks the intro that MainActivity opens on a first start for request 3, the info slides and the
 * splash screen, with Robolectric building each activity. Every click moves the main looper's
 * clock on by one second, so slide changes and delayed posts finish before the next check.
 * backToMain hands the intro's result code to MainActivity, which then decides whether the app
 * stays open and whether the intro is due on the next start. Consent and showIntro are read back
 * through a new SettingsStore, since the intro saves them as they change.
 */
package net.lanrora.tummobreath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import app.media.SettingsStore;
import com.github.paolorotolo.appintro.AppIntro;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Intro with consent, privacy text, info slides and splash screen, as MainActivity starts them. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    /**
     * Set by startIntro (or by the splash test) and used by backToMain, so backToMain is valid
     * only after one of them.
     */
    private MainActivity main;
    /**
     * backToMain must answer under this intent for MainActivity to route the result to its request
     * 3.
     */
    private ShadowActivity.IntentForResult introStart;

    private static SettingsStore store() {
        return new SettingsStore(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        // idleFor moves the clock on, so delayed posts such as slide transitions run, not just the
        // ones already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** First start: MainActivity starts the intro for request 3; builds it. */
    private IntroActivity startIntro() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        introStart = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3, introStart.requestCode);
        return Robolectric.buildActivity(IntroActivity.class, introStart.intent).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void toLastSlide(AppIntro intro) {
        // Four Next taps from the first slide reach the fifth and last one; Done stays hidden on
        // each slide before it.
        for (int i = 0; i < 4; i++) {
            assertEquals(View.GONE, intro.findViewById(R.id.appintroDone).getVisibility());
            click(intro, R.id.appintroNext);
        }
        assertEquals(View.VISIBLE, intro.findViewById(R.id.appintroDone).getVisibility());
        assertEquals(View.GONE, intro.findViewById(R.id.appintroNext).getVisibility());
    }

    private void backToMain(Activity intro) {
        // Only the result code matters to MainActivity here, so the result carries no data.
        shadowOf(main).receiveResult(introStart.intent, shadowOf(intro).getResultCode(), null);
    }

    @Test
    public void introWithoutConsent_doneStays_appClosesAndIntroIsDueAgain() {
        IntroActivity intro = startIntro();
        // Skip is hidden, so the consent slide cannot be passed over.
        assertEquals(View.GONE, intro.findViewById(R.id.appintroSkip).getVisibility());
        toLastSlide(intro);
        click(intro, R.id.appintroDone);
        // Without consent, Done only shows the accept toast and the intro stays open.
        assertEquals(intro.getString(R.string.codeAccept), ShadowToast.getTextOfLatestToast());
        assertFalse(intro.isFinishing());

        // Back through the slides closes the intro from the first one.
        for (int i = 0; i < 5; i++) {
            // Four backs step from the fifth slide to the first, and the fifth back closes the
            // intro.
            intro.onBackPressed();
            idle();
        }
        assertTrue(intro.isFinishing());
        backToMain(intro);
        // The intro closed without consent, so MainActivity closes the app and showIntro is still
        // set for the next start.
        assertTrue(main.isFinishing());
        assertTrue(store().showIntro);
    }

    @Test
    public void introWithConsent_switchStoresIt_doneCloses_introNotDueAgain() {
        IntroActivity intro = startIntro();
        toLastSlide(intro);
        Switch accept = intro.findViewById(R.id.swAccept);
        assertFalse(accept.isChecked());
        accept.setChecked(true);
        // Checking the switch stores the consent at once, before Done is tapped.
        assertTrue(store().consentAccepted);
        // Coming back to the slide, its new switch shows the stored consent.
        intro.onBackPressed();
        idle();
        click(intro, R.id.appintroNext);
        // The switch is looked up again because the slide's view was built anew when it came back.
        assertTrue(((Switch) intro.findViewById(R.id.swAccept)).isChecked());

        click(intro, R.id.appintroDone);
        assertTrue(intro.isFinishing());
        backToMain(intro);
        // Done with consent: MainActivity stays open and the intro is stored as done.
        assertFalse(main.isFinishing());
        assertFalse(store().showIntro);
    }

    @Test
    public void privacyText_longTextOnFirstTapOnly() {
        IntroActivity intro = startIntro();
        toLastSlide(intro);
        // The label shows first; the first tap swaps in the long privacy text and the second tap
        // brings the label back.
        String label = intro.getString(R.string.txtPrivbutton);
        assertEquals(label, ((TextView) intro.findViewById(R.id.txtPrivacy)).getText().toString());
        click(intro, R.id.txtPrivacy);
        assertEquals(intro.getString(R.string.txtDVSGO),
                ((TextView) intro.findViewById(R.id.txtPrivacy)).getText().toString());
        click(intro, R.id.txtPrivacy);
        assertEquals(label, ((TextView) intro.findViewById(R.id.txtPrivacy)).getText().toString());
        // Leaving the slide and coming back does not bring the long text again.
        intro.onBackPressed();
        idle();
        click(intro, R.id.appintroNext);
        click(intro, R.id.txtPrivacy);
        assertEquals(label, ((TextView) intro.findViewById(R.id.txtPrivacy)).getText().toString());
    }

    @Test
    public void infoSlides_allFiveInOrder_doneClosesWithConsent() {
        // startIntro is used only to build MainActivity; the intro it returns is not needed for
        // the info slides.
        startIntro();
        click(main, R.id.imgBtnInfo);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The info button starts the info slides for request 1.
        assertEquals(1, started.requestCode);
        InfoActiviyNew info = Robolectric.buildActivity(InfoActiviyNew.class, started.intent).setup().get();
        int[] titles = {R.string.infoTitleGeneral, R.string.infoTitlePhase1, R.string.infoTitlePhase2,
                R.string.infoTitlePhase3, R.string.infoTitleAdvantages};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(info.getString(titles[i]),
                    ((TextView) info.findViewById(R.id.txtSlideTitle)).getText().toString());
            // The last slide shows Done instead of Next, so no Next tap follows it.
            if (i < titles.length - 1) {
                click(info, R.id.appintroNext);
            }
        }
        // Without stored consent, Done on the info slides keeps them open.
        click(info, R.id.appintroDone);
        assertFalse(info.isFinishing());
        SettingsStore s = store();
        s.consentAccepted = true;
        // With consent now in the store, the next Done tap closes the info slides.
        s.setConsentAccepted();
        click(info, R.id.appintroDone);
        assertTrue(info.isFinishing());
    }

    @Test
    public void splash_startedWithoutIntro_closesByItself() {
        SettingsStore s = store();
        s.showIntro = false;
        s.save();
        // With showIntro false, MainActivity starts the splash screen as a plain start rather than
        // the intro for a result.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActiviy.class.getName(), started.getComponent().getClassName());
        SplashActiviy splash = Robolectric.buildActivity(SplashActiviy.class, started).setup().get();
        // Open after one second and closed after 1.5 s more, so the splash closes by itself
        // between 1 and 2.5 s of looper time.
        idle();
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
    }
}
