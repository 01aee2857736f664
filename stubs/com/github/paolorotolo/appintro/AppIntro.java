package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import net.lanrora.tummobreath.R;

/**
 * Stand-in for AppIntro's AppIntro: shows the slides added with addSlide one at a time, in order,
 * above a bar with Skip, Next and Done (Done on the last slide only, Skip only when shown).
 */
public class AppIntro extends androidx.appcompat.app.AppCompatActivity {
    public final List<Fragment> slides = new ArrayList<>();
    /** Index of the slide shown, -1 before the first. */
    public int current = -1;
    public boolean depthAnimation = false;
    public boolean skipShown = true;
    public boolean vibrate = false;
    public int vibrateIntensity = 20;
    public LinearLayout bar;
    public View separator;
    public Button skipButton;
    public Button nextButton;
    public Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appintro);
        bar = findViewById(R.id.appintroBar);
        separator = findViewById(R.id.appintroSeparator);
        skipButton = findViewById(R.id.appintroSkip);
        nextButton = findViewById(R.id.appintroNext);
        doneButton = findViewById(R.id.appintroDone);
        skipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSkipPressed(slides.get(current));
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tapped();
                showSlide(current + 1);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tapped();
                onDonePressed(slides.get(current));
            }
        });
    }

    /** The subclasses add their slides after super.onCreate, so the first one comes in here. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (current < 0 && !slides.isEmpty()) {
            showSlide(0);
        }
    }

    /** Puts slide index into the container now, so its view is attached when onSlideChanged runs. */
    public void showSlide(int index) {
        Fragment old = current < 0 ? null : slides.get(current);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (depthAnimation) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        transaction.replace(R.id.appintroContainer, slides.get(index)).commitNow();
        current = index;
        boolean last = index == slides.size() - 1;
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
        skipButton.setVisibility(skipShown ? View.VISIBLE : View.GONE);
        onSlideChanged(old, slides.get(index));
    }

    public void tapped() {
        if (vibrate) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(vibrateIntensity);
        }
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
    }

    public void setDepthAnimation() {
        depthAnimation = true;
    }

    public void setBarColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setSeparatorColor(int color) {
        separator.setBackgroundColor(color);
    }

    public void showSkipButton(boolean show) {
        skipShown = show;
        skipButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /** The vibration's length in ms on Next and Done. */
    public void setVibrateIntensity(int intensity) {
        vibrateIntensity = intensity;
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    /** Called once a slide's view is in the activity; oldFragment is null for the first slide. */
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
    }

    /** Back goes to the slide before; on the first slide it closes the screen. */
    @Override
    public void onBackPressed() {
        if (current > 0) {
            showSlide(current - 1);
        } else {
            super.onBackPressed();
        }
    }
}
