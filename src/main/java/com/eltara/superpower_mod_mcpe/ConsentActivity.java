/*
 * Gathers ad consent through the User Messaging Platform before the main screen opens.
 * requestConsent asks for a consent info update, then loads and shows a consent form if one is
 * required. On that path, and also when the update request fails, it records whether privacy
 * options are required. It then starts ad SDK initialization when ads may be requested, or goes
 * straight on. goToMain saves the flag and replaces this screen with MainActivity.
 */
package com.eltara.superpower_mod_mcpe;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConsentActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "Fp1hmvtnnjl4";
    private static final String PREF_KEY_PRIVACY_OPTIONS_HIDDEN = "Ata25j1upa5j";
    private ConsentInformation consentInformation;
    private ProgressBar progressBar;
    /**
     * Guards initializeAds so that MobileAds.initialize, and the goToMain call in its listener,
     * run at most once for this activity instance.
     */
    private final AtomicBoolean adsInitStarted = new AtomicBoolean(false);
    /**
     * Starts true and is only ever set to false, by either consent callback; goToMain saves it,
     * and later screens hide their privacy-options menu item when it is true.
     */
    boolean privacyOptionsNotRequired = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nolt2ybsoyoaf9);
        progressBar = findViewById(R.id.Estuiwblby);
        progressBar.setVisibility(View.VISIBLE);
        requestConsent();
    }

    private void requestConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                this,
                    loadAndShowError -> {
                    // A null error here means the form step finished without error; the privacy
                    // flag and the ads check run either way.
                    if (isPrivacyOptionsRequired()) privacyOptionsNotRequired = false;
                    if (loadAndShowError != null) Log.w("FadeMove", String.format("%s - %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                    if (consentInformation.canRequestAds()) {
                        initializeAds();
                    } else {
                        goToMain();
                    }
                }
            ),
            requestConsentError -> {
             // Runs when the consent info update itself fails; canRequestAds then reflects
             // whatever consent state is already stored.
             if (isPrivacyOptionsRequired()) privacyOptionsNotRequired = false;
             Log.w("FadeMove", String.format("%s - %s", requestConsentError.getErrorCode(), requestConsentError.getMessage()));
             if (consentInformation.canRequestAds()) {
                    initializeAds();
                } else {
                    goToMain();
                }
            }
        );
    }

    private void initializeAds() {
        // getAndSet returns the previous value, so the first call sees false and continues, and
        // any later call sees true and returns at once.
        if (adsInitStarted.getAndSet(true)) return;
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { goToMain(); }
        });
    }

    private void goToMain() {
        // commit() writes synchronously, so the flag is saved before MainActivity and later
        // screens read it. The file name must match the one the other screens read.
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                .edit()
                .putBoolean(PREF_KEY_PRIVACY_OPTIONS_HIDDEN, privacyOptionsNotRequired)
                .commit();
        progressBar.setVisibility(View.INVISIBLE);
        startActivity(new Intent(this, MainActivity.class));
         // Closing this screen keeps Back in MainActivity from returning to the spinner.
         finish();
    }

    public boolean isPrivacyOptionsRequired() {
        // Only REQUIRED counts; any other status, such as not required or unknown, returns false.
        ConsentInformation.PrivacyOptionsRequirementStatus status = consentInformation.getPrivacyOptionsRequirementStatus();
        return status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }
}
