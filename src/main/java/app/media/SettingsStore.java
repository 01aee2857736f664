/*
 * Keeps the app's settings as public fields mirrored from one private SharedPreferences file named
 * "settings": the constructor opens the file and loads it, callers read or change fields, and
 * save() pushes every field back. Each key and its default appear in both the field initializer
 * and load(), and each key again in save(), so a change to one place must be made in the others.
 * Instances don't share fields: one sees another's saved changes only after its own load().
 * checkIfFinished() and setConsentAccepted() touch the consent key alone.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: every value the screens keep between starts, in one SharedPreferences
 * file. load() reads them all into the fields, save() writes all the fields back.
 */
public class SettingsStore {
    /**
     * Opened once in the constructor in private mode; load(), save() and both consent methods go
     * through this same object.
     */
    public final SharedPreferences preferences;

    /**
     * Stored as text; "0" is both the initializer and the default when the key is missing.
     */
    public String userId = "0";
    public boolean appStarted = false;
    public boolean showIntro = true;
    public boolean consentAccepted = false;
    public int newsShownVersion = 0;
    public int installedVersion = 0;
    public int latestVersion = 0;
    public boolean loggingEnabled = false;
    public boolean isFullVersion = false;
    public boolean soundEnabled = true;
    public boolean musicEnabled = true;
    public boolean vocalsEnabled = true;
    /**
     * With pauseMode, MeditationActivity waits for a tap between rounds; endlessRounds makes it
     * repeat round 0's values with no last round.
     */
    public boolean pauseMode = false;
    public boolean endlessRounds = false;
    public boolean endlessMode = false;
    public int vibrationMillis = 30;
    /**
     * Number of rounds MeditationActivity runs before finishing, unless endlessRounds is on;
     * default 3.
     */
    public int roundCount = 3;
    /**
     * Best breath count and hold seconds of the endless meditation; EndlessMeditationActivity
     * reloads, compares and saves only when a session's count is strictly higher.
     */
    public int recordBreathCount = 0;
    public int recordHoldSeconds = 0;
    /**
     * Per-round values for rounds 0 to 10: breaths, breath-hold seconds and re-energize seconds,
     * defaulting to 20, 60 and 15. MeditationActivity counts rounds from 1, so round 0's values
     * run there only with endlessRounds, where every round uses them; EndlessMeditationActivity
     * uses reenergizeRound0 alone.
     */
    public int breathsRound0 = 20;
    public int holdRound0 = 60;
    public int reenergizeRound0 = 15;
    public int breathsRound1 = 20;
    public int holdRound1 = 60;
    public int reenergizeRound1 = 15;
    public int breathsRound2 = 20;
    public int holdRound2 = 60;
    public int reenergizeRound2 = 15;
    public int breathsRound3 = 20;
    public int holdRound3 = 60;
    public int reenergizeRound3 = 15;
    public int breathsRound4 = 20;
    public int holdRound4 = 60;
    public int reenergizeRound4 = 15;
    public int breathsRound5 = 20;
    public int holdRound5 = 60;
    public int reenergizeRound5 = 15;
    public int breathsRound6 = 20;
    public int holdRound6 = 60;
    public int reenergizeRound6 = 15;
    public int breathsRound7 = 20;
    public int holdRound7 = 60;
    public int reenergizeRound7 = 15;
    public int breathsRound8 = 20;
    public int holdRound8 = 60;
    public int reenergizeRound8 = 15;
    public int breathsRound9 = 20;
    public int holdRound9 = 60;
    public int reenergizeRound9 = 15;
    public int breathsRound10 = 20;
    public int holdRound10 = 60;
    public int reenergizeRound10 = 15;
    /**
     * Set by checkIfFinished from the stored consent: the intro counts as finished once consent is
     * given.
     */
    public boolean finished = false;

    public SettingsStore(Context context) {
        super();

        // Returns empty preferences when the file doesn't exist yet, so the first load() leaves
        // every field at its default.
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Loading here overwrites the initializers with stored values, so a new instance can be
        // read at once; on a first start the defaults given in load() decide the values.
        load();
    }

    /**
     * Replaces every field with its stored value or default, discarding changes not yet saved;
     * EndlessMeditationActivity calls this before comparing a record so it compares against the
     * value last stored.
     */
    public void load() {
        userId = preferences.getString("userId", "0");
        appStarted = preferences.getBoolean("appStarted", false);
        showIntro = preferences.getBoolean("showIntro", true);
        consentAccepted = preferences.getBoolean("consentAccepted", false);
        newsShownVersion = preferences.getInt("newsShownVersion", 0);
        installedVersion = preferences.getInt("installedVersion", 0);
        latestVersion = preferences.getInt("latestVersion", 0);
        loggingEnabled = preferences.getBoolean("loggingEnabled", false);
        isFullVersion = preferences.getBoolean("isFullVersion", false);
        soundEnabled = preferences.getBoolean("soundEnabled", true);
        musicEnabled = preferences.getBoolean("musicEnabled", true);
        vocalsEnabled = preferences.getBoolean("vocalsEnabled", true);
        pauseMode = preferences.getBoolean("pauseMode", false);
        endlessRounds = preferences.getBoolean("endlessRounds", false);
        endlessMode = preferences.getBoolean("endlessMode", false);
        vibrationMillis = preferences.getInt("vibrationMillis", 30);
        roundCount = preferences.getInt("roundCount", 3);
        recordBreathCount = preferences.getInt("recordBreathCount", 0);
        recordHoldSeconds = preferences.getInt("recordHoldSeconds", 0);
        breathsRound0 = preferences.getInt("breathsRound0", 20);
        holdRound0 = preferences.getInt("holdRound0", 60);
        reenergizeRound0 = preferences.getInt("reenergizeRound0", 15);
        breathsRound1 = preferences.getInt("breathsRound1", 20);
        holdRound1 = preferences.getInt("holdRound1", 60);
        reenergizeRound1 = preferences.getInt("reenergizeRound1", 15);
        breathsRound2 = preferences.getInt("breathsRound2", 20);
        holdRound2 = preferences.getInt("holdRound2", 60);
        reenergizeRound2 = preferences.getInt("reenergizeRound2", 15);
        breathsRound3 = preferences.getInt("breathsRound3", 20);
        holdRound3 = preferences.getInt("holdRound3", 60);
        reenergizeRound3 = preferences.getInt("reenergizeRound3", 15);
        breathsRound4 = preferences.getInt("breathsRound4", 20);
        holdRound4 = preferences.getInt("holdRound4", 60);
        reenergizeRound4 = preferences.getInt("reenergizeRound4", 15);
        breathsRound5 = preferences.getInt("breathsRound5", 20);
        holdRound5 = preferences.getInt("holdRound5", 60);
        reenergizeRound5 = preferences.getInt("reenergizeRound5", 15);
        breathsRound6 = preferences.getInt("breathsRound6", 20);
        holdRound6 = preferences.getInt("holdRound6", 60);
        reenergizeRound6 = preferences.getInt("reenergizeRound6", 15);
        breathsRound7 = preferences.getInt("breathsRound7", 20);
        holdRound7 = preferences.getInt("holdRound7", 60);
        reenergizeRound7 = preferences.getInt("reenergizeRound7", 15);
        breathsRound8 = preferences.getInt("breathsRound8", 20);
        holdRound8 = preferences.getInt("holdRound8", 60);
        reenergizeRound8 = preferences.getInt("reenergizeRound8", 15);
        breathsRound9 = preferences.getInt("breathsRound9", 20);
        holdRound9 = preferences.getInt("holdRound9", 60);
        reenergizeRound9 = preferences.getInt("reenergizeRound9", 15);
        breathsRound10 = preferences.getInt("breathsRound10", 20);
        holdRound10 = preferences.getInt("holdRound10", 60);
        reenergizeRound10 = preferences.getInt("reenergizeRound10", 15);
    }

    /**
     * Writes all fields, not only changed ones, so it overwrites any key another instance saved
     * since this one last loaded. Example: instance A loads recordHoldSeconds 40, instance B saves
     * 55, then A changes roundCount and saves, and the file holds 40 again.
     */
    public void save() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // returning nothing, so a write failure is not reported here.
        preferences.edit()
                .putString("userId", userId)
                .putBoolean("appStarted", appStarted)
                .putBoolean("showIntro", showIntro)
                .putBoolean("consentAccepted", consentAccepted)
                .putInt("newsShownVersion", newsShownVersion)
                .putInt("installedVersion", installedVersion)
                .putInt("latestVersion", latestVersion)
                .putBoolean("loggingEnabled", loggingEnabled)
                .putBoolean("isFullVersion", isFullVersion)
                .putBoolean("soundEnabled", soundEnabled)
                .putBoolean("musicEnabled", musicEnabled)
                .putBoolean("vocalsEnabled", vocalsEnabled)
                .putBoolean("pauseMode", pauseMode)
                .putBoolean("endlessRounds", endlessRounds)
                .putBoolean("endlessMode", endlessMode)
                .putInt("vibrationMillis", vibrationMillis)
                .putInt("roundCount", roundCount)
                .putInt("recordBreathCount", recordBreathCount)
                .putInt("recordHoldSeconds", recordHoldSeconds)
                .putInt("breathsRound0", breathsRound0)
                .putInt("holdRound0", holdRound0)
                .putInt("reenergizeRound0", reenergizeRound0)
                .putInt("breathsRound1", breathsRound1)
                .putInt("holdRound1", holdRound1)
                .putInt("reenergizeRound1", reenergizeRound1)
                .putInt("breathsRound2", breathsRound2)
                .putInt("holdRound2", holdRound2)
                .putInt("reenergizeRound2", reenergizeRound2)
                .putInt("breathsRound3", breathsRound3)
                .putInt("holdRound3", holdRound3)
                .putInt("reenergizeRound3", reenergizeRound3)
                .putInt("breathsRound4", breathsRound4)
                .putInt("holdRound4", holdRound4)
                .putInt("reenergizeRound4", reenergizeRound4)
                .putInt("breathsRound5", breathsRound5)
                .putInt("holdRound5", holdRound5)
                .putInt("reenergizeRound5", reenergizeRound5)
                .putInt("breathsRound6", breathsRound6)
                .putInt("holdRound6", holdRound6)
                .putInt("reenergizeRound6", reenergizeRound6)
                .putInt("breathsRound7", breathsRound7)
                .putInt("holdRound7", holdRound7)
                .putInt("reenergizeRound7", reenergizeRound7)
                .putInt("breathsRound8", breathsRound8)
                .putInt("holdRound8", holdRound8)
                .putInt("reenergizeRound8", reenergizeRound8)
                .putInt("breathsRound9", breathsRound9)
                .putInt("holdRound9", holdRound9)
                .putInt("reenergizeRound9", reenergizeRound9)
                .putInt("breathsRound10", breathsRound10)
                .putInt("holdRound10", holdRound10)
                .putInt("reenergizeRound10", reenergizeRound10)
                .apply();
    }

    /**
     * Re-reads only the consent key from the file, refreshing consentAccepted without a full
     * load(); every other field keeps whatever it holds.
     */
    public void checkIfFinished() {
        consentAccepted = preferences.getBoolean("consentAccepted", false);
        finished = consentAccepted;
    }

    /**
     * Writes the field's current value rather than true, so the caller sets consentAccepted first;
     * only this key goes to the file, and other changed fields stay unsaved.
     */
    public void setConsentAccepted() {
        preferences.edit().putBoolean("consentAccepted", consentAccepted).apply();
    }
}
