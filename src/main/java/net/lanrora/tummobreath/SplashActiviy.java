package net.lanrora.tummobreath;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash screen shown on a start without the intro: the logo, then the screen closes by itself.
 */
public class SplashActiviy extends AppCompatActivity {
    /** How long the splash screen stays, in ms. */
    public static final int SPLASH_MILLIS = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SPLASH_MILLIS);
    }
}
