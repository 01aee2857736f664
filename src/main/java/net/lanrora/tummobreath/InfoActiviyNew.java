/*
 * Shows a five-slide info walkthrough built from plain layout fragments: a general slide, three
 * phase slides and an advantages slide. Pressing Done closes it only once consent is recorded.
 * Consent is read from a SettingsStore created in onCreate and read again when Done is pressed, so
 * a value saved while the slides were showing is picked up. The back, skip and slide-change
 * overrides only delegate to the base class.
 */
package net.lanrora.tummobreath;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.media.SettingsStore;

import com.github.paolorotolo.appintro.AppIntro;

public class InfoActiviyNew extends AppIntro {
    public SettingsStore consentStore;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDepthAnimation();
        //Init DSGVO agreement stuff
        consentStore = new SettingsStore(this.getBaseContext());
        // The store must exist before onDonePressed runs, because that method dereferences it.
        consentStore.checkIfFinished();
        Log.d("M7DEBUG", "" + consentStore.finished);


        // instance of fragment
        Fragment nw = new Fragment(R.layout.infofragment_general);

        Fragment firstFragment = new Fragment(R.layout.infofragment_phase1);
        Fragment secondFragment = new Fragment(R.layout.infofragment_phase2);
        Fragment thirdFragment = new Fragment(R.layout.infofragment_phase3);
        Fragment fourthFragment = new Fragment(R.layout.infofragment_advantages);

        // Slides appear in the order they are added, so the general slide comes first.
        addSlide(nw);

        addSlide(firstFragment);
        addSlide(secondFragment);
        addSlide(thirdFragment);
        addSlide(fourthFragment);

        setBarColor(getResources().getColor(R.color.colorPrimaryDark));
        setSeparatorColor(getResources().getColor(R.color.colorPrimaryDark));
        // With Skip hidden, the user must page through every slide to reach Done.
        showSkipButton(false);
        setVibrate(false);
        setVibrateIntensity(15);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // Without this refresh, the value read in onCreate would decide the outcome. If consent is
        // still false, the activity stays open and a toast asks for acceptance.
        consentStore.checkIfFinished();
        if(consentStore.consentAccepted) {
            finish();
        } else {
            Toast.makeText(this,getString(R.string.codeAccept),Toast.LENGTH_LONG).show();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

}
