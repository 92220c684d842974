package com.eltara.superpower_mod_mcpe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Shows a loading layout while an interstitial loads, then the ad layout and banner. Closing goes
 * through finish(), which shows a loaded interstitial first and ends the activity only after it is
 * dismissed or fails to show.
 */
public class  InterstitialAdActivity extends AppCompatActivity {
    private AdManagerInterstitialAd interstitialAd;
    private LinearLayout loadingLayout;
    private LinearLayout adLayout;
    private AdManagerAdView bannerAd;
    private boolean finishing;
    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        // The result arrives later. Success and failure both hide the loading layout, show the ad
        // layout and start the banner, so no result leaves the user on the loading screen.
        AdManagerInterstitialAd.load(this,getString(R.string.Yls2wzyqbbeli),
                adRequest, new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        // Set before any show() so that dismissal or a show failure can finish the
                        // activity.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback(){
                                    // interstitialAd must be cleared before finishAfterAd.
                                    // Otherwise finish() would call show() again instead of
                                    // closing.
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        interstitialAd = null;
                                        finishAfterAd();
                                    }
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        interstitialAd = null;
                                        finishAfterAd();
                                    }
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                    }
                                });
                        adLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error

                        adLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        // With no ad held, finish() closes the activity directly.
                        interstitialAd = null;
                        loadBannerAd();
                    }
                });
    }
    //privacy options dialog
    private void showPrivacyOptions() {
        // Any form error is ignored.
        UserMessagingPlatform.showPrivacyOptionsForm(this, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(@Nullable FormError formError) {
            }
        });
    }
    /**
     * Same file name and key as in LoadingActivity, so both screens share one flag.
     */
    public static final String PREFS_NAME = "Fp1hmvtnnjl4";
    private static final String PREF_KEY_PRIVACY_OPTIONS_HIDDEN = "Ata25j1upa5j";
    /**
     * A loaded but unshown interstitial is kept across pause and resume. Only when none is held,
     * and the screen is not closing, does the loading layout return and a new request start.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Load the interstitial ad if none is loaded yet
        if (interstitialAd == null && !finishing) {
            // Show the loading layout if the ad is not yet loaded
            loadingLayout.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.GONE);
            loadInterstitialAd();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bf4zk8sjr, menu);
        return true;
    }
    // Callback method to finish the activity after the ad has been shown
    private void finishAfterAd() {
        // Reached only from the full-screen callbacks after interstitialAd is cleared, once
        // finish() has shown the ad, so finish() goes straight to super.finish().
        if (finishing) {
            finish();
        }
    }

    /**
     * Same banner handling as in LoadingActivity: visible only after a successful load, unchanged
     * after a failure.
     */
    private void loadBannerAd() {
        // Create an ad request.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        // Start loading the ad in the background.
        bannerAd.loadAd(adRequest);

        // Set an ad listener to make sure ads are visible before showing them
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is loaded, so it is now visible
                bannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The ad failed to load, handle the error here
            }
        });
    }


    /**
     * The cancel button and finishAfterAd both end here. With an ad held, the ad is shown and the
     * activity stays open. Its callback later clears the ad and calls back in, and that call
     * finishes.
     */
    @Override
    public void finish() {
        // Hide the banner ad when the activity is finished
        bannerAd.setVisibility(View.GONE);

        if (interstitialAd != null) {
            // A second close while the ad is up does not show it again.
            if (!finishing) {
                interstitialAd.show(this);
            }
            finishing = true;
        } else {
            super.finish();
        }
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Get the reference to the menu item
        MenuItem privacyOptionsItem = menu.findItem(R.id.Iuqsterzoau);

        // Check if the privacy options item is to be hidden
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean privacyOptionsHidden = prefs.getBoolean(PREF_KEY_PRIVACY_OPTIONS_HIDDEN, false);

        if (privacyOptionsHidden) {
            privacyOptionsItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mgrlsrqzuw);

        loadingLayout = findViewById(R.id.q8wcwqz);
        //find ads views
        bannerAd = findViewById(R.id.bannerAdView);
        adLayout = findViewById(R.id.cx4ct2sz);
        // Cancelling goes through finish(), so a loaded interstitial shows before the activity
        // closes.
        final Button cancelButton = findViewById(R.id.Bnxfoy94zt);
        // Set a click listener for the cancel button

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close the activity when the user clicks the cancel button
                finish();
            }
        });
    }
    /**
     * Every item is reported as handled. Failures from the browser or the privacy form are
     * swallowed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.Erwx1pprtswfqkbpm) {
            // Open the configured URL in the default web browser
            String url = getString(R.string.eodjormegudvn);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
                // this happens when the browser is not installed!
            }
        }  else if (id == R.id.Iuqsterzoau) {
            try {
                showPrivacyOptions();
            }  catch (Exception e) {
            }
        }
        return true;
    }
}
