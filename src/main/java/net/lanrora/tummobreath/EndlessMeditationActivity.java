package net.lanrora.tummobreath;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.SettingsStore;
import app.media.EndlessImageAlphaSetter;
import app.media.EndlessImageFadeAnimator;
import app.media.EndlessImageResourceSetter;
import app.media.EndlessImageRotateAnimator;
import app.media.EndlessImageScaleAnimator;
import app.media.EndlessImageSetAnimator;
import app.media.EndlessTextAnimator;
import app.media.MediaPlayerSound;
import app.media.SoundPoolSound;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The endless meditation (request 14 from MainActivity's start button in endless mode): paced
 * breaths counted until the user taps, the hold counted up in seconds until the user taps, the
 * re-energize hold for round 0's seconds, then breathing again. A breath count or hold above the
 * stored record becomes the new record. Back finishes it. All timing runs on the main looper.
 */
public class EndlessMeditationActivity extends AppCompatActivity {
    /** One breath, in and out. */
    public static final int BREATH_MILLIS = 3000;
    public static final int STARTING = 0;
    public static final int BREATHING = 1;
    public static final int HOLDING = 2;
    public static final int REENERGIZING = 3;

    public SettingsStore settings;
    public Handler handler;
    public ImageView breathImage;
    public TextView phaseText;
    public TextView countText;
    public MediaPlayerSound music;
    public SoundPoolSound breatheCue;
    public SoundPoolSound holdCue;
    public SoundPoolSound reenergizeCue;
    /** STARTING, BREATHING, HOLDING or REENERGIZING: what a tap ends. */
    public int phase = STARTING;
    /** The breaths or hold seconds shown now. */
    public int count;
    public boolean stopped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endless_meditation);

        settings = new SettingsStore(this);
        handler = new Handler(Looper.getMainLooper());
        breathImage = findViewById(R.id.imgMedBreath);
        phaseText = findViewById(R.id.txtMedPhase);
        countText = findViewById(R.id.txtMedCount);
        music = new MediaPlayerSound(this, R.raw.med_music, 0.5f);
        breatheCue = new SoundPoolSound(this, R.raw.med_breathe, 1.0f);
        holdCue = new SoundPoolSound(this, R.raw.med_hold, 1.0f);
        reenergizeCue = new SoundPoolSound(this, R.raw.med_reenergize, 1.0f);

        View.OnClickListener tap = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phase == BREATHING) {
                    handler.removeCallbacksAndMessages(null);
                    settings.load();
                    if (count > settings.recordBreathCount) {
                        settings.recordBreathCount = count;
                        settings.save();
                    }
                    hold();
                } else if (phase == HOLDING) {
                    handler.removeCallbacksAndMessages(null);
                    settings.load();
                    if (count > settings.recordHoldSeconds) {
                        settings.recordHoldSeconds = count;
                        settings.save();
                    }
                    reenergize();
                }
            }
        };
        findViewById(R.id.layMedRoot).setOnClickListener(tap);
        breathImage.setOnClickListener(tap);

        if (settings.musicEnabled) {
            music.play(true);
        }
        // The image fades in for a second before the first breath; the cues load meanwhile.
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(1000);
        handler.post(new EndlessImageFadeAnimator(this, breathImage, fadeIn));
        handler.postDelayed(this::startBreathing, 1000);
    }

    /** Shows a phase: its fading-in name, its image at full alpha and, with vocals, its cue. */
    public void showPhase(int newPhase, int textId, int imageId, float alpha, SoundPoolSound cue) {
        phase = newPhase;
        phaseText.setText(textId);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500);
        handler.post(new EndlessTextAnimator(this, phaseText, fadeIn));
        handler.post(new EndlessImageResourceSetter(this, breathImage, imageId));
        handler.post(new EndlessImageAlphaSetter(this, breathImage, alpha));
        if (settings.vocalsEnabled) {
            cue.play(false);
        }
    }

    public void startBreathing() {
        showPhase(BREATHING, R.string.txtEndBreathe, R.drawable.med_breathe, 1f, breatheCue);
        count = 0;
        breathe();
    }

    /** One more breath: the count goes up while the image grows and shrinks again. */
    public void breathe() {
        count++;
        countText.setText(String.valueOf(count));
        ScaleAnimation grow = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(BREATH_MILLIS / 2);
        grow.setRepeatMode(Animation.REVERSE);
        grow.setRepeatCount(1);
        handler.post(new EndlessImageScaleAnimator(this, breathImage, grow));
        handler.postDelayed(this::breathe, BREATH_MILLIS);
    }

    /** The breath hold, dimmed: the image turns once a minute while the seconds count up. */
    public void hold() {
        showPhase(HOLDING, R.string.txtEndHold, R.drawable.med_hold, 0.7f, holdCue);
        RotateAnimation turn = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(60000);
        turn.setRepeatCount(Animation.INFINITE);
        handler.post(new EndlessImageRotateAnimator(this, breathImage, turn));
        count = 0;
        countText.setText("0");
        handler.postDelayed(this::holdSecond, 1000);
    }

    public void holdSecond() {
        count++;
        countText.setText(String.valueOf(count));
        handler.postDelayed(this::holdSecond, 1000);
    }

    /** The re-energize hold for round 0's seconds, counted down, then breathing again. */
    public void reenergize() {
        showPhase(REENERGIZING, R.string.txtMedReenergize, R.drawable.med_reenergize, 1f,
                reenergizeCue);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.7f, 1.2f, 0.7f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0.4f, 1f));
        set.setDuration(settings.reenergizeRound0 * 1000L);
        handler.post(new EndlessImageSetAnimator(this, breathImage, set));
        countDown(settings.reenergizeRound0);
    }

    /** Shows seconds, seconds - 1, ... 1, a second each, then breathing starts again. */
    public void countDown(final int seconds) {
        countText.setText(String.valueOf(seconds));
        handler.postDelayed(() -> {
            if (seconds > 1) {
                countDown(seconds - 1);
            } else {
                startBreathing();
            }
        }, 1000);
    }

    /** Stops the phases and the sounds, once. */
    public void stopSession() {
        if (stopped) {
            return;
        }
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        music.stop();
        for (SoundPoolSound cue : new SoundPoolSound[]{breatheCue, holdCue, reenergizeCue}) {
            cue.stop();
            cue.soundPool.release();
        }
    }

    @Override
    public void onBackPressed() {
        stopSession();
        finish();
    }

    @Override
    protected void onDestroy() {
        stopSession();
        super.onDestroy();
    }
}
