/*
 * Runs a five-slide onboarding flow and closes on Done only once consent is stored. A slide may
 * contain a consent switch and a privacy text. onCreate builds the SettingsStore and adds the
 * slides. Each slide change looks up the switch in the new slide, syncs it from the store and
 * wires a listener that writes consent back. It also wires a tap handler on the privacy text.
 * onDonePressed reads the store again and either finishes or shows a toast asking for acceptance.
 */
package net.lanrora.tummobreath;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.media.SettingsStore;

import com.github.paolorotolo.appintro.AppIntro2;

public class IntroActivity extends AppIntro2 {
    public SettingsStore consentStore;
    public TextView privacyText;

    /**
     * Records whether the privacy text has been tapped once. Nothing clears it, so it holds for
     * the life of the activity.
     */
    public Boolean dsgvoViewed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDepthAnimation();
        //Init DSGVO agreement stuff
        consentStore = new SettingsStore(this.getBaseContext());
        consentStore.checkIfFinished();
        Log.d("M7DEBUG", "" + consentStore.finished);


        // instance of fragment
        Fragment firstFragment = new Fragment(R.layout.firstfragment);
        Fragment secondFragment = new Fragment(R.layout.secondfragment);
        Fragment thirdFragment = new Fragment(R.layout.thirdfragment);
        Fragment fourthFragment = new Fragment(R.layout.fourthfragment);
        Fragment fifthFragment = new Fragment(R.layout.fifthfragment);

        addSlide(firstFragment);
        addSlide(secondFragment);
        addSlide(thirdFragment);
        addSlide(fourthFragment);
        addSlide(fifthFragment);
        // With Skip hidden, the user must page through every slide to reach Done.
        showSkipButton(false);
        setVibrate(false);
        setVibrateIntensity(15);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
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

        // On slides without a swAccept switch, or while the fragment has no view yet, this block
        // throws. The exception is only logged, so the block is simply skipped for those slides.
        try {
            Switch acceptSwitch = newFragment.getView().findViewById(R.id.swAccept);
            // Reading the store just before setChecked makes the switch show the stored value each
            // time its slide is entered. Because the switch is synced before the listener is
            // attached, that first sync does not write anything back.
            consentStore.checkIfFinished();
            acceptSwitch.setChecked(consentStore.consentAccepted);
            acceptSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both branches set the store's consentAccepted field to the new switch state
                    // and then call setConsentAccepted. Turning the switch off records refusal the
                    // same way turning it on records acceptance.
                    if(isChecked){
                        consentStore.consentAccepted = true;
                        consentStore.setConsentAccepted();
                        Log.d("M7DEBUG", "CHECKED");
                    } else {
                        consentStore.consentAccepted = false;
                        consentStore.setConsentAccepted();
                        Log.d("M7DEBUG", "NOT CHECKED");
                    }
                }
            });
        } catch (Exception e) {
            Log.e("M7DEBUG",e.toString());
        }

        try {
            // The lookup searches the whole activity, not just newFragment. If no txtPrivacy view
            // exists, setting the listener throws, and the exception is caught and logged.
            privacyText = findViewById(R.id.txtPrivacy);
            privacyText.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Only the first tap calls the helper with its label and shows the long
                    // privacy text. Every later tap shows the button text instead, because
                    // dsgvoViewed stays true.
                    if(!dsgvoViewed){
                        c.b.b.b.a_2.o(getBaseContext(), "Looked at DSGVO");
                        privacyText.setText(R.string.txtDVSGO);
                        dsgvoViewed = true;
                    } else {
                        privacyText.setText(R.string.txtPrivbutton);
                    }

                }
            });
        } catch (Exception e) {
            Log.e("M7DEBUG",e.toString());
        }
    }

}
