/*
 * Runs the main settings screen of a breathing-session app. It sets breath counts, hold seconds
 * and reenergize seconds per round for rounds 0 to 10, the number of rounds and several mode
 * switches, and it starts the session, shop, info, intro and feedback screens. All state lives in
 * one SettingsStore, which is reloaded before most reads and saved after each write. selectRound
 * copies one round's stored values into the views, and the seek bar listeners store edited values
 * under currentRound. onCreate prepares state, sends a remote variables request answered through
 * processVariables, binds views and then attaches listeners, while onActivityResult dispatches on
 * request codes 1, 2, 3 and 14.
 */
package net.lanrora.tummobreath;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import c.b.b.a.a.e_2;
import c.b.b.a.a.k;
import c.b.b.a.a.x.b_2;
import c.b.b.a.a.x.c_2;
import c.b.b.a.e.a.ak;
import c.b.b.a.e.a.bk2;
import c.b.b.a.e.a.c0;
import c.b.b.a.e.a.il2;
import c.b.b.a.e.a.ka;
import c.b.b.a.e.a.pm2;
import c.b.b.a.e.a.qa;
import c.b.b.a.e.a.qm2;
import c.b.b.a.e.a.rm2;
import c.b.b.a.e.a.sm2;

import com.google.android.gms.ads.AdView;

import app.media.SettingsStore;
import app.media.core.VariablesListener;
import app.media.PurchaseHandler;
import app.media.SoundPoolSound;
import app.billing.BillingManager;
import app.media.core.rest.VariablesRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import net.lanrora.tummobreath.restclient.VariablesResponse;

/**
 * Implements VariablesListener so that the variables request built in onCreate can hand its reply
 * to processVariables. The static helpers take the activity as an explicit argument instead of
 * using this.
 */
public class MainActivity extends AppCompatActivity implements VariablesListener {

    /**
     * Created in onCreate with a PurchaseHandler added to its listeners list; no other method in
     * this class uses it.
     */
    public BillingManager billingManager;

    /**
     * Explicit intents are built once in onCreate and reused by the click handlers. The intro,
     * info, shop and session intents are started for a result so that onActivityResult can react;
     * the splash and feedback intents are started without one.
     */
    public Intent introIntent;
    public Intent meditationIntent;
    public Intent infoIntent;
    public Intent splashIntent;
    public Intent buyIntent;
    public Intent endlessIntent;
    public Intent feedbackIntent;

    public static final int defaultRequest = 0;
    /**
     * Created in onCreate and prepared only for free users; when a session returns with request
     * 14, its d method is called for free users.
     */
    public k interstitialAd;
    /**
     * True only while selectRound or the reset dialog moves the three value seek bars. Their
     * listeners check it, so these programmatic setProgress calls neither store values nor play
     * the select sound nor vibrate. The listener of setRoundsSeekBar does not check it.
     */
    public boolean isRoundUpdating;

    /**
     * Round whose values are shown and edited: 1 to 10 for normal rounds, 0 when an endless flag
     * is on. It is 0 until onCreate calls selectRound(1), and the value seek bar listeners use it
     * to choose which breathsRound, holdRound or reenergizeRound field receives the new value.
     */
    public int currentRound;

    public Vibrator vibrator;
    public AdView adView;

    /**
     * Copied from settings once in onCreate and not read again afterwards; every haptic tap on
     * this screen uses this copy.
     */
    public int vibrationMillis;

    public TextView breathCountText;
    public TextView breathHoldTimeText;
    public TextView reenergizeTimeText;
    /**
     * Record breath count and record hold seconds. They are visible only in endless mode and are
     * refreshed at creation, after a session returns with request 14, and by resetRecords.
     */
    public TextView breathCountCapText;
    public TextView breathHoldCountCapText;
    public TextView recCaptionText;
    public TextView breathCapText;
    public TextView breathHoldCapText;
    public TextView numRoundsText;
    public TextView selectedRoundText;
    /**
     * Shows the configured number of rounds; setRounds writes it, and onCreate writes it once more
     * after startup.
     */
    public TextView settedRoundsText;

    /**
     * resetText, reset1Layout and reset2Layout all call resetRecords, so taps on any of them count
     * toward the same two-tap confirmation.
     */
    public TextView resetText;
    public LinearLayout reset1Layout;
    public LinearLayout reset2Layout;

    /**
     * Value rows that refreshLayouts hides and shows again after a switch changes which sections
     * are visible.
     */
    public LinearLayout breathSetLayout;
    public LinearLayout holdSetLayout;
    public LinearLayout reenergizeSetLayout;

    public LinearLayout numRoundsLayout;
    /**
     * onCreate sets these switches from settings before it attaches their listeners, so restoring
     * the saved state stores nothing and shows no purchase toast.
     */
    public Switch endlessSwitch;
    public Switch musicSwitch;
    public Switch vocalsSwitch;
    public Switch endlessRoundsSwitch;
    public Switch pauseModeSwitch;

    public Switch openSettingsSwitch;
    public LinearLayout breathLayout;

    public CardView breathCard;
    public CardView holdCard;
    public CardView roundCard;

    public Button resetRoundButton;
    public Button prevRoundButton;
    public Button nextRoundButton;

    /**
     * Played on each accepted seek bar change. Its own pool is released in onDestroy, next to
     * soundPool.
     */
    public SoundPoolSound selectSound;
    public SoundPool soundPool;

    /**
     * Progress maps to values with fixed steps of 5: breaths and reenergize use progress*5+10,
     * hold uses progress*5+20, and setRoundsSeekBar uses progress+1 rounds.
     */
    public SeekBar breathsSeekBar;
    public SeekBar breathHoldSeekBar;
    public SeekBar reenergizeSeekBar;
    public SeekBar setRoundsSeekBar;

    public ImageView startButton;
    public ImageView breathButton;
    public ImageView breathHoldButton;
    public ImageView reenergizeButton;
    public ImageView infoButton;
    public ImageView shopButton;
    public ImageView feedbackButton;
    public SettingsStore settings;

    /**
     * Set when the round-count seek bar sends a free user to the shop, and cleared when the shop
     * returns with request code 2. This keeps repeated progress callbacks from opening the shop
     * more than once, including the nested callback that setProgress(1) causes.
     */
    public boolean buyPending = false;

    /**
     * Counts taps toward the confirmation in resetRecords. Nothing clears it over time, so two
     * taps at any interval reset the records.
     */
    public int resetClicks = 0;


    /**
     * Called from the settings switch and from both endless switches after they change which
     * sections are shown.
     */
    public static void refreshLayouts(MainActivity instance){
        // Hide and re-show the settings layouts so they are laid out again
        instance.breathSetLayout.setVisibility(View.GONE);
        instance.breathSetLayout.setVisibility(View.VISIBLE);

        instance.holdSetLayout.setVisibility(View.GONE);
        instance.holdSetLayout.setVisibility(View.VISIBLE);

        instance.reenergizeSetLayout.setVisibility(View.GONE);
        instance.reenergizeSetLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Branches on the API level because VibrationEffect exists only from API 26 on; both branches
     * vibrate once for the given number of milliseconds.
     */
    public static void vibrate(MainActivity instance, int milliseconds) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // DEFAULT_AMPLITUDE leaves the strength of the one-shot effect to the device.
            instance.vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            // deprecated in API 26
            instance.vibrator.vibrate(milliseconds);
        }
    }

    /**
     * The first tap only raises resetClicks to 1. The second tap sees 2, zeroes and saves both
     * records, writes 0 into both captions, clears the counter and shows a toast. Example: a tap
     * on reset1Layout makes the count 1, and a later tap on resetText makes it 2 and resets.
     */
    public static void resetRecords(MainActivity instance) {
        instance.resetClicks += 1;
        if (instance.resetClicks >= 2) {
            instance.settings.recordBreathCount=0;
            instance.settings.save();
            instance.settings.recordHoldSeconds =0;
            instance.settings.save();
            instance.breathCountCapText.setText("0");
            instance.breathHoldCountCapText.setText("0 S");
            instance.resetClicks = 0;
            Toast.makeText(instance.getApplicationContext(), "Reset", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies currentversion into latestVersion and enablelogging into loggingEnabled, saving each;
     * other names in the list are ignored. It then offers an update when the installed version
     * code is lower. Any exception is caught and printed, for example a NumberFormatException from
     * a non-numeric currentversion or a NullPointerException from a null list, so a bad reply
     * skips the rest. The method always returns null.
     */
    @Override
    public List<VariablesResponse> processVariables(List<VariablesResponse> variables) {
        try {
            for (VariablesResponse variable : variables) {
                if (variable.variable.equals("currentversion")) {
                        settings.latestVersion = Integer.parseInt(variable.content);
                        settings.save();
                }
                if (variable.variable.equals("enablelogging")) {
                    // parseBoolean gives true only for the text true in any letter case; any other
                    // content, null included, gives false.
                    settings.loggingEnabled = Boolean.parseBoolean(variable.content);
                    settings.save();
                }
            }
            c.b.b.b.a_2.o(getBaseContext(), "App started");
            c.b.b.b.a_2.p(getBaseContext());
            settings.load();
            // installedVersion is the versionCode that onCreate stored, or 99999 if the lookup
            // failed. latestVersion stays 0 unless the reply carried currentversion, because
            // onCreate resets it before the request. Example: installed 5 with a reply of 6 shows
            // the dialog; installed 6 with a reply of 6 does not.
            int installedVersion = settings.installedVersion;
            settings.load();
            if (installedVersion < settings.latestVersion) {
                String message = getString(R.string.txtNewVersion);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Update");
                builder.setMessage(message);
                builder.setIcon(R.drawable.buylogo);
                // Not cancelable, so the dialog closes only through one of its two buttons.
                builder.setCancelable(false);

                builder.setPositiveButton(getString(R.string.txtYesUpdate), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        c.b.b.b.a_2.o(getBaseContext(), "Started update");
                        // Open the store page of this app
                        String appPackageName = getPackageName();
                        // The market scheme opens a store app. If no activity handles it,
                        // ActivityNotFoundException falls back to the same page over https.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
                // Declining only closes the dialog and stores nothing, so the offer comes back on
                // the next start while the versions still differ.
                builder.setNegativeButton(getString(R.string.txtNo), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                c.b.b.b.a_2.o(getBaseContext(), "No update clicked");
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (final Exception e) {
            System.out.println("M7DEBUG: " + e.toString());
        }
        return null;
    }

    /**
     * If the new count is below the round being edited, selectRound first moves to the new last
     * round. Example: while round 7 is being edited, lowering the count to 5 selects round 5
     * before roundCount is stored.
     */
    public final void setRounds(int number) {
        // If the round count drops below the selected round, select it again
        if (number < currentRound){
            selectRound(number);
        }
        settedRoundsText.setText(number + "");
        settings.roundCount = number;
        settings.save();
    }

    /**
     * Clamps the requested round, stores it in currentRound and copies that round's stored values
     * into the three text views and seek bars. isRoundUpdating is raised for the whole body, so
     * the seek bar listeners ignore these setProgress calls instead of saving, playing the sound
     * and vibrating.
     */
    public final void selectRound(int number) {

        isRoundUpdating = true;
        // The upper limit is 10, the highest round with stored fields. A number below 1 is kept
        // only when endlessRounds or endlessMode is on; otherwise it becomes 1. Example: with both
        // flags off, selectRound(0) lands on round 1.
        if (number > 10) {
            number = 10;
        } else if (number < 1) {
            settings.load();
            if (!settings.endlessRounds) {
                settings.load();
                if (!settings.endlessMode) {
                    number = 1;
                }
            }
        }

        //  Wenn Anzahl eingestellter Runden kleiner, dann setzte eingestellte Runde.
        settings.load();
        if (number > settings.roundCount) {
            settings.load();
            number = settings.roundCount;
        }

        selectedRoundText.setText(String.valueOf(number));
        currentRound = number;

        // Each case reads the three fields of its round. The progress reverses the listener
        // formulas with integer division: 20 breaths gives (20-10)/5 = 2, 60 hold seconds gives
        // (60-20)/5 = 8, and 15 reenergize seconds gives 1. A value between steps drops to the
        // step below, so 23 breaths gives 2. A number outside 0 to 10 matches no case, and the
        // views keep their previous values.
        switch (number) {
            case 0:
                settings.load();
                breathCountText.setText("" + settings.breathsRound0);
                settings.load();
                breathHoldTimeText.setText("" + settings.holdRound0);
                reenergizeTimeText.setText("" + settings.reenergizeRound0);

                settings.load();
                // Math.round receives a quotient that is already an integer, so it leaves the
                // value unchanged.
                breathsSeekBar.setProgress(Math.round((settings.breathsRound0-10)/5));
                settings.load();
                breathHoldSeekBar.setProgress(Math.round((settings.holdRound0-20)/5));
                reenergizeSeekBar.setProgress(Math.round((settings.reenergizeRound0-10)/5));
                break;

            case 1:
                settings.load();
                breathCountText.setText("" + settings.breathsRound1);
                settings.load();
                breathHoldTimeText.setText("" + settings.holdRound1);
                settings.load();
                reenergizeTimeText.setText("" + settings.reenergizeRound1);

                settings.load();
                breathsSeekBar.setProgress(Math.round((settings.breathsRound1-10)/5));
                settings.load();
                breathHoldSeekBar.setProgress(Math.round((settings.holdRound1-20)/5));
                settings.load();
                reenergizeSeekBar.setProgress(Math.round((settings.reenergizeRound1-10)/5));
                break;

            case 2:
                settings.load();
                breathCountText.setText("" + settings.breathsRound2);
                settings.load();
                breathHoldTimeText.setText("" + settings.holdRound2);
                settings.load();
                reenergizeTimeText.setText("" + settings.reenergizeRound2);

                settings.load();
                breathsSeekBar.setProgress(Math.round((settings.breathsRound2-10)/5));
                settings.load();
                breathHoldSeekBar.setProgress(Math.round((settings.holdRound2-20)/5));
                settings.load();
                reenergizeSeekBar.setProgress(Math.round((settings.reenergizeRound2-10)/5));
                break;

            case 3:
                settings.load();
                breathCountText.setText("" + settings.breathsRound3);
                settings.load();
                breathHoldTimeText.setText("" + settings.holdRound3);
                settings.load();
                reenergizeTimeText.setText("" + settings.reenergizeRound3);

                settings.load();
                breathsSeekBar.setProgress(Math.round((settings.breathsRound3-10)/5));
                settings.load();
                breathHoldSeekBar.setProgress(Math.round((settings.holdRound3-20)/5));
                settings.load();
                reenergizeSeekBar.setProgress(Math.round((settings.reenergizeRound3-10)/5));
                break;

            case 4:
                settings.load();
                breathCountText.setText("" + settings.breathsRound4);
                settings.load();
                breathHoldTimeText.setText("" + settings.holdRound4);
                settings.load();
                reenergizeTimeText.setText("" + settings.reenergizeRound4);

                settings.load();
                breathsSeekBar.setProgress(Math.round((settings.breathsRound4-10)/5));
                settings.load();
                breathHoldSeekBar.setProgress(Math.round((settings.holdRound4-20)/5));
                settings.load();
                reenergizeSeekBar.setProgress(Math.round((settings.reenergizeRound4-10)/5));
                break;

            case 5:
                settings.load();
                breathCountText.setText("" + settings.breathsRound5);
                settings.load();
                breathHoldTimeText.setText("" + settings.holdRound5);
                settings.load();
                reenergizeTimeText.setText("" + settings.reenergizeRound5);

                settings.load();
                breathsSeekBar.setProgress(Math.round((settings.breathsRound5-10)/5));
                settings.load();
                breathHoldSeekBar.setProgress(Math.round((settings.holdRound5-20)/5));
                settings.load();
                reenergizeSeekBar.setProgress(Math.round((settings.reenergizeRound5-10)/5));
                break;

            case 6:
                settings.load();
                breathCountText.setText("" + settings.breathsRound6);
                settings.load();
                breathHoldTimeText.setText("" + settings.holdRound6);
                settings.load();
                reenergizeTimeText.setText("" + settings.reenergizeRound6);

                settings.load();
                breathsSeekBar.setProgress(Math.round((settings.breathsRound6-10)/5));
                settings.load();
                breathHoldSeekBar.setProgress(Math.round((settings.holdRound6-20)/5));
                settings.load();
                reenergizeSeekBar.setProgress(Math.round((settings.reenergizeRound6-10)/5));
                break;

            case 7:
                settings.load();
                breathCountText.setText("" + settings.breathsRound7);
                settings.load();
                breathHoldTimeText.setText("" + settings.holdRound7);
                settings.load();
                reenergizeTimeText.setText("" + settings.reenergizeRound7);

                settings.load();
                breathsSeekBar.setProgress(Math.round((settings.breathsRound7-10)/5));
                settings.load();
                breathHoldSeekBar.setProgress(Math.round((settings.holdRound7-20)/5));
                settings.load();
                reenergizeSeekBar.setProgress(Math.round((settings.reenergizeRound7-10)/5));
                break;

            case 8:
                settings.load();
                breathCountText.setText("" + settings.breathsRound8);
                settings.load();
                breathHoldTimeText.setText("" + settings.holdRound8);
                settings.load();
                reenergizeTimeText.setText("" + settings.reenergizeRound8);

                settings.load();
                breathsSeekBar.setProgress(Math.round((settings.breathsRound8-10)/5));
                settings.load();
                breathHoldSeekBar.setProgress(Math.round((settings.holdRound8-20)/5));
                settings.load();
                reenergizeSeekBar.setProgress(Math.round((settings.reenergizeRound8-10)/5));
                break;

            case 9:
                settings.load();
                breathCountText.setText("" + settings.breathsRound9);
                settings.load();
                breathHoldTimeText.setText("" + settings.holdRound9);
                settings.load();
                reenergizeTimeText.setText("" + settings.reenergizeRound9);

                settings.load();
                breathsSeekBar.setProgress(Math.round((settings.breathsRound9-10)/5));
                settings.load();
                breathHoldSeekBar.setProgress(Math.round((settings.holdRound9-20)/5));
                settings.load();
                reenergizeSeekBar.setProgress(Math.round((settings.reenergizeRound9-10)/5));
                break;

            case 10:
                settings.load();
                breathCountText.setText("" + settings.breathsRound10);
                settings.load();
                breathHoldTimeText.setText("" + settings.holdRound10);
                settings.load();
                reenergizeTimeText.setText("" + settings.reenergizeRound10);

                settings.load();
                breathsSeekBar.setProgress(Math.round((settings.breathsRound10-10)/5));
                settings.load();
                breathHoldSeekBar.setProgress(Math.round((settings.holdRound10-20)/5));
                settings.load();
                reenergizeSeekBar.setProgress(Math.round((settings.reenergizeRound10-10)/5));
                break;
        }
        isRoundUpdating = false;
    }

    /**
     * Dispatches on the request codes this class uses: 14 after either session screen, 3 after the
     * intro, 1 after info and 2 after the shop. resultCode is not checked, so each branch also
     * runs when the child screen was backed out of.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // After a session, free users get d called on interstitialAd. Both record captions are
        // then reloaded, so they show whatever records are stored now.
        if (requestCode == 14) {
            settings.load();
            if (!settings.isFullVersion) {
                interstitialAd.d();
            }
            settings.load();
            breathCountCapText.setText(settings.recordBreathCount + "");
            settings.load();
            breathHoldCountCapText.setText(settings.recordHoldSeconds + " s");
        }

        // Intro Activity
        if (requestCode == 3) {
            c.b.b.b.a_2.o(getBaseContext(), "Finished Intro");
            settings.load();
            // Without accepted consent, showIntro stays true and this activity finishes, so the
            // next launch starts at the intro again. With consent, later launches go to the splash
            // screen instead.
            if (!settings.consentAccepted) {
                settings.showIntro = true;
                settings.save();
                this.finish();
            } else {
                settings.showIntro = false;
                settings.save();
            }
        }
        // Information Activity
        if (requestCode == 1) {
            c.b.b.b.a_2.o(getBaseContext(), "Back from Information");
        }

        // Handle Shop Activity
        if (requestCode == 2) {
            // Cleared on any return from the shop, so the round-count seek bar can open the shop
            // again.
            buyPending = false;
            if (intent != null) {
                // The shop reports its result as the string form of the intent's data URI. Only
                // RESULTOFBUY:OK and RESULTOFBUY:PENDING are acted on, and a null intent skips
                // both. On OK the shop button and the banner are hidden.
                String shopResult = intent.getData().toString();
                if (shopResult.equals("RESULTOFBUY:OK")) {
                    shopButton.setImageResource(R.drawable.fullversion);
                    shopButton.setVisibility(View.GONE);
                    Toast.makeText(this, getString(R.string.codeThanksForBuy), Toast.LENGTH_LONG).show();
                    settings.load();
                    // Remove Ad if successfully bought
                    adView.setVisibility(View.GONE);
                    adView.a();
                }
                if (shopResult.equals("RESULTOFBUY:PENDING")) {
                    Toast.makeText(this, getString(R.string.txtBuyPendingNow), Toast.LENGTH_LONG).show();
                    settings.load();
                }
            }
        }
    }

    /**
     * The order of steps matters. It builds state and intents first, then sends the remote request
     * and shows dialogs, then sets the layout and the ad objects, then looks up views and applies
     * the stored state, and it attaches the listeners last. Because the listeners come after the
     * initial setChecked and setProgress calls, restoring the saved state stores nothing and
     * starts no purchase prompts.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPackageManager();
        introIntent = new Intent(this, IntroActivity.class);
        infoIntent = new Intent(this, InfoActiviyNew.class);
        meditationIntent = new Intent(this, MeditationActivity.class);
        splashIntent = new Intent(this, SplashActiviy.class);
        buyIntent = new Intent(this, BuyActiviy.class);
        feedbackIntent = new Intent(this, FeedBackActivity.class);
        settings = new SettingsStore(this);
        endlessIntent = new Intent(this, EndlessMeditationActivity.class);

        // Register the purchase handler with the billing manager
        billingManager = new BillingManager(this);
        // A new PurchaseHandler is built on each creation; the contains check skips adding it only
        // when the list already holds an equal handler.
        PurchaseHandler purchaseHandler = new PurchaseHandler(this);
        if (!billingManager.listeners.contains(purchaseHandler)) {
            billingManager.listeners.add(purchaseHandler);
        }
        settings.appStarted = true;
        settings.save();
        isRoundUpdating = false;

        settings.load();
        // A userId of "0" marks an id that has not been generated yet. Once this block has run,
        // the stored id is reused on later starts.
        if (settings.userId.equals("0")) {

            Random r = new Random();
            // nextInt(899999999) + 100000000 gives 100000000 to 999999998, always nine digits. The
            // second draw gives 1000000 to 9999998, always seven digits.
            long mSeed = r.nextInt(999999999 - 100000000) + 100000000;
            Random r2 = new Random();
            long mSeed2 = r2.nextInt(9999999 - 1000000) + 1000000;
            SimpleDateFormat sdf = new SimpleDateFormat("MM.yyyy");
            Date resultdate = new Date(System.currentTimeMillis());
            String date = sdf.format(resultdate);

            // The date string comes first, so both numbers are appended as text rather than added.
            // Seeds 123456789 and 1234567 give the two-digit month, a dot, the four-digit year, a
            // colon and then 1234567891234567.
            settings.userId = date + ":" + mSeed + mSeed2;
            settings.save();
        }
        // Fallback stored as installedVersion when the package lookup fails. Being large, it keeps
        // installedVersion < latestVersion false for any reply below 99999, so no update dialog
        // appears.
        int max_build = 99999;

        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            max_build = info.versionCode;

        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
        // Both values that the reply can set are reset before the request is sent. A reply without
        // currentversion or enablelogging therefore leaves latestVersion at 0 and loggingEnabled
        // false.
        settings.installedVersion = max_build;
        settings.save();
        settings.loggingEnabled = false;
        settings.save();
        settings.latestVersion = 0;
        settings.save();
        // The request is built with this activity, which implements VariablesListener, and is
        // passed to enqueue as its own callback. processVariables runs when the reply arrives,
        // after onCreate has moved on. Just before the call, the thread policy of the calling
        // thread is replaced with permitAll.
        final VariablesRequest requestVarService = new VariablesRequest(this, this);
        final StrictMode.ThreadPolicy newPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(newPolicy);
        requestVarService.service.getVariables().enqueue(requestVarService);

        settings.load();
        // The news dialog shows until its Ok button stores newsShownVersion 3. The dialog is
        // cancelable, and closing it any other way stores nothing, so it returns on the next
        // start.
        if (settings.newsShownVersion < 3) {
            String message = "Update News V1.9";
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(message);
            message = getString(R.string.txtWhatsNew);
            builder.setMessage(message);
            builder.setIcon(R.drawable.buylogo);

            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            settings.newsShownVersion = 3;
                            settings.save();
                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }

        settings.load();
        // showIntro chooses the first screen. The intro is started for request 3 so that consent
        // can be checked when it returns; otherwise the splash screen starts without a result.
        if (settings.showIntro) {
            c.b.b.b.a_2.o(getBaseContext(), "Started Intro activity");
            startActivityForResult(introIntent, 3);
        } else {
            startActivity(splashIntent);
        }

        setContentView(R.layout.activity_main);
        // The callback body is empty, so finishing the setup below has no effect in this activity.
        final c_2 mAdapter = new c_2() {

            @Override
            public void a(final b_2 initializationStatus) {
            }
        };

        // Initialize the Mobile Ads SDK
        qm2 settingManager = qm2.e();
        // Under the lock on settingManager.b, flags d and e choose one of three paths. If d is
        // already set, mAdapter is only added to list a. If e is set, a() is called. Otherwise d
        // is set, the adapter is added and the setup steps run, and a RemoteException is caught
        // within this block.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                qm2.e().a.add(mAdapter);
            } else if (settingManager.e) {
                settingManager.a();
            } else {
                settingManager.d = true;
                qm2.e().a.add(mAdapter);
                try {
                    if (ka.b == null) {
                        ka.b = new ka();
                    }
                    ka.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c_4.n1(settingManager.new a_2(null));
                    settingManager.c_4.A3(new qa());
                    settingManager.c_4.t0();
                    il2 adsManager = settingManager.c_4;
                    pm2 initCallback = new pm2(settingManager, this);
                    adsManager.C6(null, new c.b.b.a.c.b_2<>(initCallback));
                    c0.a(this);
                    c.b.b.a.e.a.r<Boolean> initFlag = c0.M2;
                    if (!bk2.j.f.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        c.b.b.a.a.w.a_2.t2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new rm2(settingManager);
                        ak.b.post(new sm2(settingManager, mAdapter));
                    }
                } catch (RemoteException e) {
                    c.b.b.a.a.w.a_2.h2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        adView = findViewById(R.id.adView);
        interstitialAd = new k(this);

        settings.load();
        // For the full version, the banner is hidden and a() is called on it. For the free
        // version, a request built from e_2.a_2 goes to the banner through b, interstitialAd gets
        // the string below through b and its own request through a, and then the banner is shown.
        if (settings.isFullVersion) {

            adView.setVisibility(View.GONE);
            adView.a();

        } else {
            e_2.a_2 adRequestBuilder = new e_2.a_2();
            e_2 adRequest = new e_2(adRequestBuilder);
            // Start loading the ad.
            adView.b(adRequest);
            interstitialAd.b("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            e_2.a_2 adRequest2 = new e_2.a_2();
            interstitialAd.a(new e_2(adRequest2));

            adView.setVisibility(View.VISIBLE);

        }

        new SettingsStore(this);

        // USAGE_MEDIA with CONTENT_TYPE_SONIFICATION marks the pool's output as short interface
        // sounds on the media stream.
        final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .build();

        soundPool.load(this, R.raw.select1, 1);
        // The listeners play select3 through selectSound, which has its own pool.
        selectSound = new SoundPoolSound(this, R.raw.select3, 1.0f);

        // Set View-Elements
        infoButton = findViewById(R.id.imgBtnInfo);
        startButton = findViewById(R.id.imgStartButton);
        breathButton = findViewById(R.id.imgBreathButton);
        breathHoldButton = findViewById(R.id.imgBreathHold);
        reenergizeButton = findViewById(R.id.imgReenergize);
        breathsSeekBar = findViewById(R.id.skBarBreaths);
        breathHoldSeekBar = findViewById(R.id.skBarBreathHold);
        reenergizeSeekBar = findViewById(R.id.skBarReenergize);
        breathCountText = findViewById(R.id.txtTimesBreath);
        breathHoldTimeText = findViewById(R.id.txtTimeBreathHold);
        reenergizeTimeText = findViewById(R.id.txtTimeReenergize);
        breathCountCapText = findViewById(R.id.txtRecCapBreathCount);
        breathHoldCountCapText = findViewById(R.id.txtRecCapBreathHoldCount);
        numRoundsText = findViewById(R.id.txtNumRounds);
        numRoundsLayout = findViewById(R.id.linLayNumRounds);
        openSettingsSwitch = findViewById(R.id.swOpenSettings);
        breathLayout = findViewById(R.id.linLayBreath);
        roundCard = findViewById(R.id.cardViewRound);
        resetRoundButton = findViewById(R.id.txtResetRoundSettings);
        prevRoundButton = findViewById(R.id.btnPrevRound);
        nextRoundButton = findViewById(R.id.btnNextRound);
        selectedRoundText = findViewById(R.id.txtSelectedRound);
        settedRoundsText = findViewById(R.id.txtSettedRounds);
        setRoundsSeekBar = findViewById(R.id.skBarSetRounds);
        musicSwitch = findViewById(R.id.swMusic);
        vocalsSwitch = findViewById(R.id.swVocals);
        endlessRoundsSwitch = findViewById(R.id.swEndlessRounds);
        pauseModeSwitch = findViewById(R.id.swPauseMode);
        breathCapText = findViewById(R.id.txtRecCapBreath);
        breathHoldCapText = findViewById(R.id.txtRecCapBreathHold);
        recCaptionText = findViewById(R.id.txtRecCaption);
        shopButton = findViewById(R.id.imgBtnShop);
        feedbackButton = findViewById(R.id.imgBtnFeedback);
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        endlessSwitch = findViewById(R.id.swEndless);
        breathCard = findViewById(R.id.cardViewBreath);
        holdCard = findViewById(R.id.cardViewHold);
        reset2Layout = findViewById(R.id.linLayReset2);
        reset1Layout = findViewById(R.id.linLayReset1);
        resetText = findViewById(R.id.txtResetText);

        breathSetLayout = findViewById(R.id.linLayBreathSetShow);
        holdSetLayout = findViewById(R.id.linLayHoldSetShow);
        reenergizeSetLayout = findViewById(R.id.linLayRenergizeSetShow);

        // No seek bar listener is attached yet, so the setProgress calls made inside selectRound
        // and the one below store nothing.
        selectRound(1);

        settings.load();
        setRounds(settings.roundCount);
        settings.load();
        // Reverses the listener's progress+1: a stored count of 4 puts the bar at 3.
        setRoundsSeekBar.setProgress(settings.roundCount - 1);
        settings.load();
        vibrationMillis = settings.vibrationMillis;
        settings.load();
        breathCountCapText.setText(settings.recordBreathCount + "");
        settings.load();
        breathHoldCountCapText.setText(settings.recordHoldSeconds + " s");
        settings.load();
        settedRoundsText.setText(settings.roundCount+"");

        // The record captions start hidden and breathLayout starts collapsed. The endless-mode
        // block further down shows the captions again when that mode is stored as on.
        breathCapText.setVisibility(View.GONE);
        breathHoldCapText.setVisibility(View.GONE);
        recCaptionText.setVisibility(View.GONE);
        breathCountCapText.setVisibility(View.GONE);
        breathHoldCountCapText.setVisibility(View.GONE);
        resetText.setVisibility(View.GONE);

        breathLayout.setVisibility(View.GONE);
        settings.load();
        musicSwitch.setChecked(settings.musicEnabled);
        settings.load();
        vocalsSwitch.setChecked(settings.vocalsEnabled);
        settings.load();
        endlessRoundsSwitch.setChecked(settings.endlessRounds);
        settings.load();
        endlessSwitch.setChecked(settings.endlessMode);
        settings.load();
        pauseModeSwitch.setChecked(settings.pauseMode);

        settings.load();
        if(settings.endlessMode){
            roundCard.setVisibility(View.GONE);
            resetRoundButton.setVisibility(View.GONE);
        } else {
            roundCard.setVisibility(View.VISIBLE);
            resetRoundButton.setVisibility(View.VISIBLE);
        }

        settings.load();
        // Runs after the endlessMode block, so its else branch makes roundCard visible whenever
        // endlessRounds is off. When endless rounds are on, round 0 is selected, which selectRound
        // allows because that flag is set.
        if(settings.endlessRounds){
            roundCard.setVisibility(View.GONE);
            selectRound(0);
        } else {
            roundCard.setVisibility(View.VISIBLE);
        }


        // Pulses the info button without end: it grows to 1.2 times its size over 750 ms, and
        // REVERSE shrinks it back, giving a 1.5 s cycle.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(infoButton, pvhX, pvhY);
        anim.setDuration(750);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.start();

        // Shows or collapses breathLayout to match the switch. Nothing is stored, so the layout
        // starts collapsed each time the activity is created.
        openSettingsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {

                if (b == false) {
                    breathLayout.setVisibility(View.GONE);
                } else {
                    breathLayout.setVisibility(View.VISIBLE);
                }
                refreshLayouts(MainActivity.this);
            }
        });

        // Asks for confirmation first. Yes resets rounds 0 to 10 to 20 breaths, 60 hold seconds
        // and 15 reenergize seconds, saving after each field.
        resetRoundButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View arg0) {

                String message = getString(R.string.txtResetSure);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Reset");
                builder.setMessage(message);
                builder.setIcon(R.drawable.buylogo);
                builder.setCancelable(false);

        builder.setPositiveButton(getString(R.string.txtResetSureYes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                settings.breathsRound0 = 20;
                                settings.save();
                                settings.holdRound0 = 60;
                                settings.save();
                                settings.reenergizeRound0 = 15;
                                settings.save();
                                settings.breathsRound1 = 20;
                                settings.save();
                                settings.holdRound1= 60;
                                settings.save();
                                settings.reenergizeRound1 = 15;
                                settings.save();
                                settings.breathsRound2 = 20;
                                settings.save();
                                settings.holdRound2= 60;
                                settings.save();
                                settings.reenergizeRound2 = 15;
                                settings.save();
                                settings.breathsRound3 = 20;
                                settings.save();
                                settings.holdRound3= 60;
                                settings.save();
                                settings.reenergizeRound3 = 15;
                                settings.save();
                                settings.breathsRound4 = 20;
                                settings.save();
                                settings.holdRound4= 60;
                                settings.save();
                                settings.reenergizeRound4 = 15;
                                settings.save();
                                settings.breathsRound5 = 20;
                                settings.save();
                                settings.holdRound5= 60;
                                settings.save();
                                settings.reenergizeRound5 = 15;
                                settings.save();
                                settings.breathsRound6 = 20;
                                settings.save();
                                settings.holdRound6= 60;
                                settings.save();
                                settings.reenergizeRound6 = 15;
                                settings.save();
                                settings.breathsRound7 = 20;
                                settings.save();
                                settings.holdRound7= 60;
                                settings.save();
                                settings.reenergizeRound7 = 15;
                                settings.save();
                                settings.breathsRound8 = 20;
                                settings.save();
                                settings.holdRound8= 60;
                                settings.save();
                                settings.reenergizeRound8 = 15;
                                settings.save();
                                settings.breathsRound9 = 20;
                                settings.save();
                                settings.holdRound9= 60;
                                settings.save();
                                settings.reenergizeRound9 = 15;
                                settings.save();
                                settings.breathsRound10 = 20;
                                settings.save();
                                settings.holdRound10= 60;
                                settings.save();
                                settings.reenergizeRound10 = 15;
                                settings.save();

                                // Written directly, since every round now holds the same values
                                // whichever round is selected.
                                breathCountText.setText("20");
                                breathHoldTimeText.setText("60");
                                reenergizeTimeText.setText("15");

                                // Guarded as in selectRound, so the listeners store, play and
                                // vibrate nothing.
                                isRoundUpdating = true;
                                settings.load();
                                // Round 1 values place the bars for whichever round is selected,
                                // because all rounds were just set alike: 20 gives 2, 60 gives 8
                                // and 15 gives 1.
                                breathsSeekBar.setProgress(Math.round((settings.breathsRound1-10)/5));
                                settings.load();
                                breathHoldSeekBar.setProgress(Math.round((settings.holdRound1-20)/5));
                                settings.load();
                                reenergizeSeekBar.setProgress(Math.round((settings.reenergizeRound1-10)/5));
                                isRoundUpdating = false;
                                dialog.cancel();
                            }
                        });
                builder.setNegativeButton(getString(R.string.txtResetSureCancle), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });

                final AlertDialog alert = builder.create();
                alert.show();
            }
        });
        // Free users open the shop for request 2; full-version users get a toast saying the item
        // is already owned.
        shopButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                settings.load();
                if (!settings.isFullVersion) {
                    startActivityForResult(buyIntent, 2);
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.codeItemAlreadyOwned),
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                    startActivity(feedbackIntent);
            }
        });

        // endlessMode chooses the endless session; otherwise a tip toast shows first. Both use
        // request 14, so the record captions refresh on return.
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View arg0) {
                settings.load();
                if(settings.endlessMode){
                    c.b.b.b.a_2.o(getBaseContext(), "Started Meditation");
                    startActivityForResult(endlessIntent, 14);
                } else {
                    c.b.b.b.a_2.o(getBaseContext(), "Started Meditation");
                    Toast.makeText(getApplicationContext(), getString(R.string.txtGoodTip), Toast.LENGTH_LONG).show();
                    startActivityForResult(meditationIntent, 14);
                }
            }
        });

        breathButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View arg0) {

            }
        });

        breathHoldButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View arg0) {

            }
        });

        reenergizeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View arg0) {

            }
        });

        // Applies the same layout that the endlessSwitch listener sets when it is turned on, so
        // the screen matches the stored mode at creation.
        settings.load();
        if(settings.endlessMode){
            breathCard.setVisibility(View.GONE);
            holdCard.setVisibility(View.GONE);
            breathCapText.setVisibility(View.VISIBLE);
            breathHoldCapText.setVisibility(View.VISIBLE);
            recCaptionText.setVisibility(View.VISIBLE);
            breathCountCapText.setVisibility(View.VISIBLE);
            breathHoldCountCapText.setVisibility(View.VISIBLE);
            resetText.setVisibility(View.VISIBLE);
        }

        // Only full-version users can change pause mode. setChecked with the state the switch
        // already has does not fire the listener again, so the full-version branch does not
        // recurse. For free users, forcing the switch off fires this listener once more with
        // false, and then selectRound(0) runs, which lands on round 1 unless an endless flag is
        // on.
        pauseModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                settings.load();
                if (settings.isFullVersion == true) {
                    if (b == false) {
                        pauseModeSwitch.setChecked(false);
                        settings.pauseMode = false;
                        settings.save();
                    } else {
                        pauseModeSwitch.setChecked(true);
                        settings.pauseMode = true;
                        settings.save();
                    }

                } else {
                    Toast.makeText(getBaseContext(),
                            getString(R.string.txtPleasePurchase),
                            Toast.LENGTH_SHORT).show();
                    pauseModeSwitch.setChecked(false);
                    selectRound(0);
                }
            }
        });

        // For the full version, off restores the round-count views and returns to round 1. On
        // hides them and selects round 0, whose fields the value seek bars then edit.
        // refreshLayouts follows in both cases. Free users see the switch forced off.
        endlessRoundsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                settings.load();
                if (settings.isFullVersion == true) {
                    if (b == false) {
                        endlessRoundsSwitch.setChecked(false);
                        settings.endlessRounds = false;
                        settings.save();
                        numRoundsText.setVisibility(View.VISIBLE);
                        numRoundsLayout.setVisibility(View.VISIBLE);
                        roundCard.setVisibility(View.VISIBLE);
                        selectRound(1);
                    } else {
                        endlessRoundsSwitch.setChecked(true);
                        settings.endlessRounds = true;
                        settings.save();
                        roundCard.setVisibility(View.GONE);
                        numRoundsText.setVisibility(View.GONE);
                        numRoundsLayout.setVisibility(View.GONE);
                        selectRound(0);
                    }

                    refreshLayouts(MainActivity.this);

                } else {
                    Toast.makeText(getBaseContext(),
                            getString(R.string.txtPleasePurchase),
                            Toast.LENGTH_SHORT).show();
                    endlessRoundsSwitch.setChecked(false);
                    selectRound(0);
                }
            }
        });

        // Free users cannot turn music off: the switch is forced back on, a toast is shown and
        // selectRound(0) runs.
        musicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                settings.load();
                if (settings.isFullVersion == true) {
                    if (b == false) {
                        musicSwitch.setChecked(false);
                        settings.musicEnabled = false;
                        settings.save();
                    } else {
                        musicSwitch.setChecked(true);
                        settings.musicEnabled = true;
                        settings.save();
                    }

                } else {
                    Toast.makeText(getBaseContext(),
                            getString(R.string.txtPleasePurchase),
                            Toast.LENGTH_SHORT).show();
                    musicSwitch.setChecked(true);
                    selectRound(0);
                }
            }
        });

        // Same pattern as the music switch: free users find vocals forced back on.
        vocalsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                settings.load();
                if (settings.isFullVersion == true) {
                    if (b == false) {
                        vocalsSwitch.setChecked(false);
                        settings.vocalsEnabled = false;
                        settings.save();
                    } else {
                        vocalsSwitch.setChecked(true);
                        settings.vocalsEnabled = true;
                        settings.save();
                    }

                } else {
                    Toast.makeText(getBaseContext(),
                            getString(R.string.txtPleasePurchase),
                            Toast.LENGTH_SHORT).show();
                    vocalsSwitch.setChecked(true);
                    selectRound(0);
                }
            }
        });

        // For the full version, off shows the breath and hold cards and the round controls, hides
        // the record captions and returns to round 1. On does the reverse and selects round 0.
        // Free users see the switch forced off.
        endlessSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                settings.load();
                if (settings.isFullVersion == true) {
                    if (b == false) {
                        settings.endlessMode = false;
                        settings.save();
                        breathCard.setVisibility(View.VISIBLE);
                        holdCard.setVisibility(View.VISIBLE);
                        breathCapText.setVisibility(View.GONE);
                        breathHoldCapText.setVisibility(View.GONE);
                        recCaptionText.setVisibility(View.GONE);
                        breathCountCapText.setVisibility(View.GONE);
                        breathHoldCountCapText.setVisibility(View.GONE);
                        resetText.setVisibility(View.GONE);
                        roundCard.setVisibility(View.VISIBLE);
                        resetRoundButton.setVisibility(View.VISIBLE);
                        selectRound(1);
                    } else {
                        settings.endlessMode = true;
                        settings.save();
                        breathCard.setVisibility(View.GONE);
                        holdCard.setVisibility(View.GONE);
                        breathCapText.setVisibility(View.VISIBLE);
                        breathHoldCapText.setVisibility(View.VISIBLE);
                        recCaptionText.setVisibility(View.VISIBLE);
                        breathCountCapText.setVisibility(View.VISIBLE);
                        breathHoldCountCapText.setVisibility(View.VISIBLE);
                        resetText.setVisibility(View.VISIBLE);
                        roundCard.setVisibility(View.GONE);
                        resetRoundButton.setVisibility(View.GONE);
                        selectRound(0);
                    }

                    refreshLayouts(MainActivity.this);

                } else {
                    Toast.makeText(getBaseContext(),
                            getString(R.string.txtPleasePurchase),
                            Toast.LENGTH_SHORT).show();
                    endlessSwitch.setChecked(false);
                    selectRound(0);
                }
            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View arg0) {
                c.b.b.b.a_2.o(getBaseContext(), "Opened Information");
                startActivityForResult(infoIntent, 1);
            }
        });

        // Ignored while isRoundUpdating is set, and fromUser is not checked. For full-version
        // users, progress maps to progress*5+10 breaths (0 gives 10, 2 gives 20, 6 gives 40); the
        // value is shown and stored for currentRound, and then the sound and a vibration follow.
        // Free users get the bar put back at 2 (20 breaths) with a toast, and nothing is stored.
        // That setProgress re-enters this listener, which takes the same branch.
        breathsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(final SeekBar seekBar, final int progress,
                                          final boolean fromUser) {

                if(!isRoundUpdating){
                    settings.load();
                    if (settings.isFullVersion == true) {

                        final int finalProgress = progress * 5 + 10;
                        breathCountText.setText("" + finalProgress);
                        // A currentRound outside 0 to 10 matches no case, so the text changes but
                        // nothing is stored.
                        switch (currentRound) {
                            case 0:
                                settings.breathsRound0 = finalProgress;
                                settings.save();
                                break;
                            case 1:
                                settings.breathsRound1 = finalProgress;
                                settings.save();
                                break;
                            case 2:
                                settings.breathsRound2 = finalProgress;
                                settings.save();
                                break;
                            case 3:
                                settings.breathsRound3 = finalProgress;
                                settings.save();
                                break;
                            case 4:
                                settings.breathsRound4 = finalProgress;
                                settings.save();
                                break;
                            case 5:
                                settings.breathsRound5 = finalProgress;
                                settings.save();
                                break;
                            case 6:
                                settings.breathsRound6 = finalProgress;
                                settings.save();
                                break;
                            case 7:
                                settings.breathsRound7 = finalProgress;
                                settings.save();
                                break;
                            case 8:
                                settings.breathsRound8 = finalProgress;
                                settings.save();
                                break;
                            case 9:
                                settings.breathsRound9 = finalProgress;
                                settings.save();
                                break;
                            case 10:
                                settings.breathsRound10 = finalProgress;
                                settings.save();

                                break;
                        }
                        selectSound.play(false);
                        vibrate(MainActivity.this, vibrationMillis);
                    } else {
                        breathsSeekBar.setProgress(2);
                        Toast.makeText(getBaseContext(),
                                getString(R.string.txtPleasePurchase),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            public void onStartTrackingTouch(final SeekBar arg0) {

            }

            public void onStopTrackingTouch(final SeekBar arg0) {

            }
        });
        breathHoldSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(final SeekBar seekBar, final int progress,
                                          final boolean fromUser) {

                if(!isRoundUpdating){
                    settings.load();
                    if (settings.isFullVersion == true) {
                        // progress*5+20 seconds: 0 gives 20, 8 gives 60 and 10 gives 70. Free
                        // users are put back at progress 10, which is 70 seconds, and nothing is
                        // stored.
                        final int finalProgress = progress * 5 + 20;
                        breathHoldTimeText.setText(Integer.toString(finalProgress));
                        switch (currentRound) {
                            case 0:
                                settings.holdRound0 = finalProgress;
                                settings.save();
                                break;
                            case 1:
                                settings.holdRound1 = finalProgress;
                                settings.save();
                                break;
                            case 2:
                                settings.holdRound2 = finalProgress;
                                settings.save();
                                break;
                            case 3:
                                settings.holdRound3 = finalProgress;
                                settings.save();
                                break;
                            case 4:
                                settings.holdRound4 = finalProgress;
                                settings.save();
                                break;
                            case 5:
                                settings.holdRound5 = finalProgress;
                                settings.save();
                                break;
                            case 6:
                                settings.holdRound6 = finalProgress;
                                settings.save();
                                break;
                            case 7:
                                settings.holdRound7 = finalProgress;
                                settings.save();
                                break;
                            case 8:
                                settings.holdRound8 = finalProgress;
                                settings.save();
                                break;
                            case 9:
                                settings.holdRound9 = finalProgress;
                                settings.save();
                                break;
                            case 10:
                                settings.holdRound10 = finalProgress;
                                settings.save();
                                break;
                        }
                        selectSound.play(false);
                        vibrate(MainActivity.this, vibrationMillis);
                    } else {
                        breathHoldSeekBar.setProgress(10);
                        Toast.makeText(getBaseContext(),
                                getString(R.string.txtPleasePurchase),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            public void onStartTrackingTouch(final SeekBar arg0) {

            }

            public void onStopTrackingTouch(final SeekBar arg0) {
            }

        });
        reenergizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(final SeekBar seekBar, final int progress,
                                          final boolean fromUser) {
                if(!isRoundUpdating){
                    settings.load();
                    if (settings.isFullVersion == true) {
                        // progress*5+10 seconds, as for breaths. Free users are put back at
                        // progress 2, which is 20 seconds.
                        final int finalProgress = progress * 5 + 10;
                        reenergizeTimeText.setText(Integer.toString(finalProgress));
                        switch (currentRound) {
                            case 0:
                                settings.reenergizeRound0 = finalProgress;
                                settings.save();
                                break;
                            case 1:
                                settings.reenergizeRound1 = finalProgress;
                                settings.save();
                                break;
                            case 2:
                                settings.reenergizeRound2 = finalProgress;
                                settings.save();
                                break;
                            case 3:
                                settings.reenergizeRound3 = finalProgress;
                                settings.save();
                                break;
                            case 4:
                                settings.reenergizeRound4 = finalProgress;
                                settings.save();
                                break;
                            case 5:
                                settings.reenergizeRound5 = finalProgress;
                                settings.save();
                                break;
                            case 6:
                                settings.reenergizeRound6 = finalProgress;
                                settings.save();
                                break;
                            case 7:
                                settings.reenergizeRound7 = finalProgress;
                                settings.save();
                                break;
                            case 8:
                                settings.reenergizeRound8 = finalProgress;
                                settings.save();
                                break;
                            case 9:
                                settings.reenergizeRound9 = finalProgress;
                                settings.save();
                                break;
                            case 10:
                                settings.reenergizeRound10 = finalProgress;
                                settings.save();
                                break;
                        }
                        vibrate(MainActivity.this, vibrationMillis);
                        selectSound.play(false);
                    } else {
                        reenergizeSeekBar.setProgress(2);
                        Toast.makeText(getBaseContext(),
                                getString(R.string.txtPleasePurchase),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            public void onStartTrackingTouch(final SeekBar arg0) {
            }

            public void onStopTrackingTouch(final SeekBar arg0) {
            }
        });

        // Not guarded by isRoundUpdating. For the full version, progress 0 to n gives 1 to n+1
        // rounds through setRounds, which may also move the selected round down. Free users are
        // put back at progress 1 (2 rounds) and sent to the shop. When the bar was elsewhere,
        // setProgress(1) re-enters this listener; that nested call launches the shop and sets
        // buyPending, so the outer call skips its launch.
        setRoundsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(final SeekBar seekBar, final int progress,
                                          final boolean fromUser) {

                settings.load();
                if (settings.isFullVersion == true) {
                    setRounds(progress+1);
                    vibrate(MainActivity.this, vibrationMillis);
                    selectSound.play(false);
                } else {
                    setRoundsSeekBar.setProgress(1);
                    if(!buyPending){
                        startActivityForResult(buyIntent, 2);
                        buyPending = true;
                    }
                }
            }

            public void onStartTrackingTouch(final SeekBar arg0) {
            }

            public void onStopTrackingTouch(final SeekBar arg0) {
            }
        });
        // Full version only. selectRound clamps the result, so from round 1 this stays at 1 unless
        // an endless flag allows 0.
        prevRoundButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View arg0) {
                settings.load();
                if (settings.isFullVersion == true) {
                    vibrate(MainActivity.this, vibrationMillis);
                    selectRound(currentRound - 1);
                } else {
                    Toast.makeText(getBaseContext(),
                            getString(R.string.txtPleasePurchase),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The cap in selectRound keeps the last configured round: with roundCount 4, next from 4
        // asks for 5 and gets 4.
        nextRoundButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View arg0) {
                settings.load();
                if (settings.isFullVersion == true) {
                    vibrate(MainActivity.this, vibrationMillis);
                    selectRound(currentRound + 1);

                } else {
                    Toast.makeText(getBaseContext(),
                            getString(R.string.txtPleasePurchase),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The three reset views share resetClicks through resetRecords, and each tap also
        // vibrates.
        reset1Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                vibrate(MainActivity.this, vibrationMillis);
                resetRecords(MainActivity.this);
            }
        });

        reset2Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                vibrate(MainActivity.this, vibrationMillis);
                resetRecords(MainActivity.this);
            }
        });

        resetText.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                vibrate(MainActivity.this, vibrationMillis);
                resetRecords(MainActivity.this);
            }
        });
    }

    /**
     * Saves settings and releases both sound pools; after this, neither soundPool nor the pool of
     * selectSound can play.
     */
    @Override
    public void onDestroy() {
        c.b.b.b.a_2.o(getBaseContext(), "Stopped App");
        super.onDestroy();
        settings.save();
        soundPool.release();
        selectSound.soundPool.release();
    }

    /**
     * Settings are also saved on every pause and stop, so values held in memory are written before
     * the process can be ended in the background.
     */
    @Override
    public void onPause() {
        c.b.b.b.a_2.o(getBaseContext(), "Paused MainActivity");
        super.onPause();
        settings.save();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        settings.save();
    }

}
