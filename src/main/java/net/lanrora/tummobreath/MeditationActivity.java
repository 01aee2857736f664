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
import app.media.MediaPlayerSound;
import app.media.MeditationImageAlphaSetter;
import app.media.MeditationImageFadeAnimator;
import app.media.MeditationImageResourceSetter;
import app.media.MeditationImageRotateAnimator;
import app.media.MeditationImageScaleAnimator;
import app.media.MeditationImageSetAnimator;
import app.media.MeditationTextAnimator;
import app.media.SoundPoolSound;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The guided meditation (request 14 from MainActivity's start button). It runs roundCount rounds,
 * each with its own stored values, or round 0's values round after round while endless rounds is
 * on. A round: the breaths, paced by a growing and shrinking image and counted; the breath hold,
 * counted down in seconds; the re-energize hold, counted down. With pause mode the next round
 * waits for a tap. It finishes after the last round, or on back. All timing runs on the main
 * looper.
 */
public class MeditationActivity extends AppCompatActivity {
    /** One breath, in and out. */
    public static final int BREATH_MILLIS = 3000;

    public SettingsStore settings;
    public Handler handler;
    public ImageView breathImage;
    public TextView roundText;
    public TextView phaseText;
    public TextView countText;
    public MediaPlayerSound music;
    public SoundPoolSound breatheCue;
    public SoundPoolSound holdCue;
    public SoundPoolSound reenergizeCue;
    /** Breaths, hold and re-energize seconds of rounds 0 to 10. */
    public int[] breaths;
    public int[] holds;
    public int[] reenergizes;
    /** The round running now, counted from 1. */
    public int round = 1;
    /** Set while pause mode waits for a tap before the next round. */
    public boolean waitingForTap;
    public boolean stopped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation);

        settings = new SettingsStore(this);
        SettingsStore s = settings;
        breaths = new int[]{s.breathsRound0, s.breathsRound1, s.breathsRound2, s.breathsRound3,
                s.breathsRound4, s.breathsRound5, s.breathsRound6, s.breathsRound7, s.breathsRound8,
                s.breathsRound9, s.breathsRound10};
        holds = new int[]{s.holdRound0, s.holdRound1, s.holdRound2, s.holdRound3, s.holdRound4,
                s.holdRound5, s.holdRound6, s.holdRound7, s.holdRound8, s.holdRound9, s.holdRound10};
        reenergizes = new int[]{s.reenergizeRound0, s.reenergizeRound1, s.reenergizeRound2,
                s.reenergizeRound3, s.reenergizeRound4, s.reenergizeRound5, s.reenergizeRound6,
                s.reenergizeRound7, s.reenergizeRound8, s.reenergizeRound9, s.reenergizeRound10};

        handler = new Handler(Looper.getMainLooper());
        breathImage = findViewById(R.id.imgMedBreath);
        roundText = findViewById(R.id.txtMedRound);
        phaseText = findViewById(R.id.txtMedPhase);
        countText = findViewById(R.id.txtMedCount);
        music = new MediaPlayerSound(this, R.raw.med_music, 0.5f);
        breatheCue = new SoundPoolSound(this, R.raw.med_breathe, 1.0f);
        holdCue = new SoundPoolSound(this, R.raw.med_hold, 1.0f);
        reenergizeCue = new SoundPoolSound(this, R.raw.med_reenergize, 1.0f);

        View.OnClickListener tap = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waitingForTap) {
                    waitingForTap = false;
                    startRound();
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
        handler.post(new MeditationImageFadeAnimator(this, breathImage, fadeIn));
        handler.postDelayed(this::startRound, 1000);
    }

    /** The stored values used by the current round: round 0's with endless rounds. */
    public int slot() {
        return settings.endlessRounds ? 0 : round;
    }

    /** Shows a phase: its fading-in name, its image at full alpha and, with vocals, its cue. */
    public void showPhase(int textId, int imageId, SoundPoolSound cue) {
        phaseText.setText(textId);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500);
        handler.post(new MeditationTextAnimator(this, phaseText, fadeIn));
        handler.post(new MeditationImageResourceSetter(this, breathImage, imageId));
        handler.post(new MeditationImageAlphaSetter(this, breathImage, 1f));
        if (settings.vocalsEnabled) {
            cue.play(false);
        }
    }

    public void startRound() {
        roundText.setText(getString(R.string.txtMedRound, round));
        showPhase(R.string.txtMedBreathe, R.drawable.med_breathe, breatheCue);
        breathe(1);
    }

    /** One breath: the image grows and shrinks again while the count shows its number. */
    public void breathe(final int breath) {
        countText.setText(String.valueOf(breath));
        ScaleAnimation grow = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(BREATH_MILLIS / 2);
        grow.setRepeatMode(Animation.REVERSE);
        grow.setRepeatCount(1);
        handler.post(new MeditationImageScaleAnimator(this, breathImage, grow));
        handler.postDelayed(() -> {
            if (breath < breaths[slot()]) {
                breathe(breath + 1);
            } else {
                hold();
            }
        }, BREATH_MILLIS);
    }

    /** The breath hold: the image turns once while the seconds count down. */
    public void hold() {
        showPhase(R.string.txtMedHold, R.drawable.med_hold, holdCue);
        RotateAnimation turn = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(holds[slot()] * 1000L);
        handler.post(new MeditationImageRotateAnimator(this, breathImage, turn));
        countDown(holds[slot()], this::reenergize);
    }

    /** The re-energize hold: the image grows and brightens while the seconds count down. */
    public void reenergize() {
        showPhase(R.string.txtMedReenergize, R.drawable.med_reenergize, reenergizeCue);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.7f, 1.2f, 0.7f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0.4f, 1f));
        set.setDuration(reenergizes[slot()] * 1000L);
        handler.post(new MeditationImageSetAnimator(this, breathImage, set));
        countDown(reenergizes[slot()], this::endRound);
    }

    /** Shows seconds, seconds - 1, ... 1, a second each, then runs next. */
    public void countDown(final int seconds, final Runnable next) {
        countText.setText(String.valueOf(seconds));
        handler.postDelayed(() -> {
            if (seconds > 1) {
                countDown(seconds - 1, next);
            } else {
                next.run();
            }
        }, 1000);
    }

    public void endRound() {
        if (!settings.endlessRounds && round >= settings.roundCount) {
            end();
            return;
        }
        round++;
        if (settings.pauseMode) {
            waitingForTap = true;
            phaseText.setText(R.string.txtMedTapNext);
            countText.setText("");
            handler.post(new MeditationImageAlphaSetter(this, breathImage, 0.4f));
        } else {
            startRound();
        }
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

    /** Ends the session and returns to MainActivity (request 14). */
    public void end() {
        stopSession();
        finish();
    }

    @Override
    public void onBackPressed() {
        end();
    }

    @Override
    protected void onDestroy() {
        stopSession();
        super.onDestroy();
    }
}
