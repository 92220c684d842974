/*
 * Shows a screen of six buttons with a back button and an options menu, with full-screen and
 * banner ads from Google Ad Manager. onResume hides the buttons behind a loading view until an
 * interstitial loads or fails. Only then does the banner start loading. A button press or a finish
 * call shows any loaded interstitial first. When it closes or fails to show, proceedAfterAd either
 * opens the chosen AdLoadingActivity intent or finishes. The launchPending and nextIntent fields
 * carry that choice across the ad callbacks.
 */
package com.eltara.superpower_mod_mcpe;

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

public class ThirdSectionActivity extends AppCompatActivity {
    /**
     * Name of the private SharedPreferences file that onPrepareOptionsMenu reads the
     * privacy-options flag from; it is public, so other classes can use the same file.
     */
    public static final String PREFS_NAME = "Fp1hmvtnnjl4";
    private static final String PREF_KEY_PRIVACY_OPTIONS_HIDDEN = "Ata25j1upa5j";
    /**
     * True once a button press chose a screen to open; finish resets it to false, so a later ad
     * close closes this activity instead.
     */
    private boolean launchPending;
    /**
     * Built by the button that was last pressed; read only by proceedAfterAd while launchPending
     * is true.
     */
    private Intent nextIntent;
    private LinearLayout loadingLayout;
    private LinearLayout contentLayout;
    private AdManagerAdView bannerAdView;
    /**
     * Holds a loaded interstitial that has not been shown yet. It is null before loading, after a
     * failed load, and once the ad closes or fails to show, so onResume requests a new one.
     */
    private AdManagerInterstitialAd interstitialAd;

    /**
     * Runs after the interstitial is gone, or directly when none was loaded. The call to finish
     * here goes through the override below, which now finds interstitialAd null and closes the
     * activity.
     */
    private void proceedAfterAd() {
        if (launchPending) {
            startActivity(nextIntent);
        } else {
            finish();
        }
    }

    /**
     * Content stays hidden until either callback runs, so the buttons are never usable while an
     * interstitial request is still open.
     */
    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, getString(R.string.Yls2wzyqbbeli), adRequest, new AdManagerInterstitialAdLoadCallback() {
            public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError e) {
                        // Cleared before proceedAfterAd, so the finish override it may call does
                        // not try to show this same ad again.
                        interstitialAd = null;
                        proceedAfterAd();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        proceedAfterAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
                // Swaps the loading view for the buttons and only then requests the banner; the
                // interstitial request always comes first.
                contentLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                loadBannerAd();
            }

            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                contentLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                // Leaves no ad to show, so later button presses and finish calls skip straight to
                // the next screen or close.
                interstitialAd = null;
                loadBannerAd();
            }
        });
    }

    /**
     * The banner is hidden first so it does not remain under a full-screen ad. A loaded ad is
     * shown first; without one, a pending launch opens the next screen at once through
     * proceedAfterAd.
     */
    private void showInterstitialAd() {
        bannerAdView.setVisibility(View.GONE);
        if (interstitialAd != null) {
            interstitialAd.show(ThirdSectionActivity.this);
        } else {
            if (launchPending) {
                proceedAfterAd();
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.Iuqsterzoau);
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // A missing key reads as false, so the privacy menu item stays visible unless the hiding
        // flag was stored as true.
        boolean privacyOptionsHidden = prefs.getBoolean(PREF_KEY_PRIVACY_OPTIONS_HIDDEN, false);
        if (privacyOptionsHidden) {
            menuItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The banner view stays as it is until a banner arrives; a failed banner load is ignored and
     * leaves it unchanged.
     */
    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        });
    }

    @Override
    public void finish() {
        bannerAdView.setVisibility(View.GONE);
        // Cleared so that when the ad closes, proceedAfterAd closes the activity instead of
        // opening a previously chosen screen.
        launchPending = false;
        if (interstitialAd != null) {
            interstitialAd.show(ThirdSectionActivity.this);
        } else {
            super.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uaadmvvdhjxn4sh);

        // The three views are cached before onResume, which first touches loadingLayout and
        // contentLayout.
        loadingLayout = findViewById(R.id.q8wcwqz);
        bannerAdView = findViewById(R.id.bannerAdView);
        contentLayout = findViewById(R.id.cx4ct2sz);
        Button backButton = findViewById(R.id.Bnxfoy94zt);
        // Calls the overridden finish, so leaving this screen may show an interstitial first.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                finish();
            }
        });

        Button addonPackageOne = findViewById(R.id.klraxov8cjaqipxi);
        Button addonPackageTwo = findViewById(R.id.If42nyoh2usiizme);
        Button addonPackageThree = findViewById(R.id.W1mq0eintau);
        Button addonPackageFour = findViewById(R.id.Wutppq6mliba5vw0);
        Button addonPackageFive = findViewById(R.id.g5z5nkjmgik9emza);
        Button addonPackageSix = findViewById(R.id.r0kiux1tyle3km);

        addonPackageOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Set before showInterstitialAd, so that after the ad, or with none,
                // proceedAfterAd opens nextIntent instead of closing.
                launchPending = true;
                nextIntent = new Intent(ThirdSectionActivity.this, AdLoadingActivity.class);
                // All six buttons send the same four keys with the same values, except
                // "awqwvpla04", which carries the button's position from "1" to "6".
                nextIntent.putExtra("Tpfegbvfi8rjshp", "3");
                nextIntent.putExtra("F88twifh", "for");
                nextIntent.putExtra("awqwvpla04", "1");
                nextIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujaddon));
                showInterstitialAd();
            }
        });

        // Same steps as the first button; only the "awqwvpla04" value differs here and in the four
        // buttons below.
        addonPackageTwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchPending = true;
                nextIntent = new Intent(ThirdSectionActivity.this, AdLoadingActivity.class);
                nextIntent.putExtra("Tpfegbvfi8rjshp", "3");
                nextIntent.putExtra("F88twifh", "for");
                nextIntent.putExtra("awqwvpla04", "2");
                nextIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujaddon));
                showInterstitialAd();
            }
        });

        addonPackageThree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchPending = true;
                nextIntent = new Intent(ThirdSectionActivity.this, AdLoadingActivity.class);
                nextIntent.putExtra("Tpfegbvfi8rjshp", "3");
                nextIntent.putExtra("F88twifh", "for");
                nextIntent.putExtra("awqwvpla04", "3");
                nextIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujaddon));
                showInterstitialAd();
            }
        });

        addonPackageFour.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                launchPending = true;
                nextIntent = new Intent(ThirdSectionActivity.this, AdLoadingActivity.class);
                nextIntent.putExtra("Tpfegbvfi8rjshp", "3");
                nextIntent.putExtra("F88twifh", "for");
                nextIntent.putExtra("awqwvpla04", "4");
                nextIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujaddon));
                showInterstitialAd();
            }
        });

        addonPackageFive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchPending = true;
                nextIntent = new Intent(ThirdSectionActivity.this, AdLoadingActivity.class);
                nextIntent.putExtra("Tpfegbvfi8rjshp", "3");
                nextIntent.putExtra("F88twifh", "for");
                nextIntent.putExtra("awqwvpla04", "5");
                nextIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujaddon));
                showInterstitialAd();
            }
        });

        addonPackageSix.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchPending = true;
                nextIntent = new Intent(ThirdSectionActivity.this, AdLoadingActivity.class);
                nextIntent.putExtra("Tpfegbvfi8rjshp", "3");
                nextIntent.putExtra("F88twifh", "for");
                nextIntent.putExtra("awqwvpla04", "6");
                nextIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujaddon));
                showInterstitialAd();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on first start and on each return, for example after the opened screen closes. An
        // ad still held is reused without a new request, and the current layout visibility is
        // kept.
        if (interstitialAd == null) {
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            loadInterstitialAd();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu show; onPrepareOptionsMenu then may hide the privacy
        // options item.
        getMenuInflater().inflate(R.menu.bf4zk8sjr, menu);
        return true;
    }

    /**
     * Asks the User Messaging Platform library to show its privacy options form; nothing is done
     * when the form closes or reports an error.
     */
    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(this, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(FormError formError) {
                // Consent form closed
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Any item other than the privacy policy link is reported as handled, including unknown
        // ids. The privacy form call is wrapped so that an exception from it does not escape the
        // menu handler.
        if (id != R.id.Erwx1pprtswfqkbpm) {
            if (id == R.id.Iuqsterzoau) {
                try {
                    showPrivacyOptions();
                } catch (Exception e) {
                }
            }
            return true;
        }
        // The policy address comes from a string resource and opens in whatever app handles
        // ACTION_VIEW for it.
        Uri uri = Uri.parse(getString(R.string.eodjormegudvn));
        Intent privacyPolicyIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(privacyPolicyIntent);
        } catch (Exception e) {
            return true;
        }
        return true;
    }
}
