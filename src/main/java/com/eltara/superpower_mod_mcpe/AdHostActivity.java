/*
 * Gates a set of six level buttons and a close button behind full-screen interstitial ads, with a
 * banner ad and a menu for privacy links. onResume requests an interstitial whenever none is held,
 * showing a loading view until the request succeeds or fails. A level tap stores a pendingIntent,
 * sets launchPending and shows the ad, and the ad's callbacks then call proceedToNext. finish() is
 * overridden to show any held ad first, so closing also passes through the same callbacks. The
 * interstitialAd, launchPending and pendingIntent fields carry this state between the click
 * handlers, the ad callbacks and finish().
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
import com.google.android.ump.UserMessagingPlatform;

public class AdHostActivity extends AppCompatActivity {
    /**
     * Name of the preference file read by onPrepareOptionsMenu; nothing in this class writes to
     * it.
     */
    public static final String PREFS_NAME = "Fp1hmvtnnjl4";
    /**
     * When the stored boolean is true the privacy-options menu item is hidden; a missing key reads
     * as false, so the item stays visible.
     */
    private static final String PREF_KEY_PRIVACY_OPTIONS_HIDDEN = "Ata25j1upa5j";
    /**
     * Chooses what proceedToNext does: true starts pendingIntent, false closes the activity. Level
     * taps set it to true and finish() sets it back to false.
     */
    private boolean launchPending;
    /**
     * Null until a load succeeds, and set back to null when the ad is dismissed or fails to show,
     * so each loaded ad is shown at most once.
     */
    private AdManagerInterstitialAd interstitialAd;
    /**
     * Replaced on every level tap, so only the most recent tap's extras are launched.
     */
    private Intent pendingIntent;
    private AdManagerAdView bannerAdView;
    private LinearLayout adLayout;
    private LinearLayout loadingLayout;

    private void loadInterstitialAd() {
        // Both outcomes swap the loading view for the content view and start a banner request, so
        // the buttons become usable whether or not an ad arrived.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(
                this,
                getString(R.string.Yls2wzyqbbeli),
                adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        // The callback must null the field before calling proceedToNext, because
                        // finish() shows any non-null ad; without that, closing would show the
                        // same ad again instead of ending.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        interstitialAd = null;
                                        proceedToNext();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        interstitialAd = null;
                                        proceedToNext();
                                    }
                                });
                        adLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // On failure the field stays null, so a later tap goes straight to
                        // proceedToNext and the next onResume requests a new ad.
                        adLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        interstitialAd = null;
                        loadBannerAd();
                    }
                });
    }

    private void showInterstitialAd() {
        // The banner is hidden on every call; only the banner listener's onAdLoaded makes it
        // visible again.
        bannerAdView.setVisibility(View.GONE);
        // A loaded interstitial is shown first; its callbacks then start the pending intent. With
        // neither a loaded ad nor a pending launch, nothing happens apart from hiding the banner.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else if (launchPending) {
            proceedToNext();
        }
    }

    private void showPrivacyOptions() {
        // Errors reported by the form are ignored, and exceptions thrown while opening it are
        // caught in onOptionsItemSelected.
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // No interstitial loaded: show the loading view and request one.
        if (interstitialAd == null) {
            loadingLayout.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.GONE);
            loadInterstitialAd();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bf4zk8sjr, menu);
        return true;
    }

    /**
     * Example: after a level tap, the dismissed ad leads here with launchPending true, so
     * pendingIntent starts and this activity stays in the back stack. After finish(), the flag is
     * false, so finish() runs again with a null ad and the activity closes.
     */
    private void proceedToNext() {
        if (launchPending) {
            startActivity(pendingIntent);
        } else {
            finish();
        }
    }

    /**
     * Runs after each interstitial load outcome, so every reload from onResume also requests a
     * fresh banner.
     */
    private void loadBannerAd() {

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);

        bannerAdView.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        bannerAdView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }
                });
    }

    /**
     * Closing takes two passes when an ad is held: the first shows it, and its dismiss or fail
     * callback nulls the field and calls proceedToNext, which calls finish() again and reaches
     * super.finish().
     */
    @Override
    public void finish() {
        bannerAdView.setVisibility(View.GONE);
        // Cleared so a pendingIntent left over from an earlier tap is not launched when the ad
        // closes.
        launchPending = false;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hiding is one-way here: the method never sets the item visible, so a true flag removes
        // it for the rest of that menu's life.
        MenuItem item = menu.findItem(R.id.Iuqsterzoau);

        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean privacyOptionsHidden = prefs.getBoolean(PREF_KEY_PRIVACY_OPTIONS_HIDDEN, false);

        if (privacyOptionsHidden) {
            item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxetc7expu);
        loadingLayout = findViewById(R.id.q8wcwqz);
        bannerAdView = findViewById(R.id.bannerAdView);
        adLayout = findViewById(R.id.cx4ct2sz);
        // The close button goes through the overridden finish(), so a held ad is shown before the
        // activity closes.
        findViewById(R.id.Bnxfoy94zt)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
        // All six handlers build the same kind of intent and differ only in the value put under
        // "awqwvpla04", "1" through "6".
        final Button btnLevel1 = findViewById(R.id.klraxov8cjaqipxi);
        final Button btnLevel2 = findViewById(R.id.If42nyoh2usiizme);
        final Button btnLevel3 = findViewById(R.id.W1mq0eintau);
        final Button btnLevel4 = findViewById(R.id.Wutppq6mliba5vw0);
        final Button btnLevel5 = findViewById(R.id.g5z5nkjmgik9emza);
        final Button btnLevel6 = findViewById(R.id.r0kiux1tyle3km);

        btnLevel1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is set before showInterstitialAd(), so the ad's callbacks, or
                        // the missing ad, start pendingIntent instead of closing.
                        launchPending = true;
                        pendingIntent = new Intent(AdHostActivity.this, AdLoadingActivity.class);
                        // The other three extras are the same for every button; the last is a
                        // string resource read at tap time.
                        pendingIntent.putExtra("Tpfegbvfi8rjshp", "2");
                        pendingIntent.putExtra("F88twifh", "for");
                        pendingIntent.putExtra("awqwvpla04", "1");
                        pendingIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujmod));
                        showInterstitialAd();
                    }
                });

        btnLevel2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchPending = true;
                        pendingIntent = new Intent(AdHostActivity.this, AdLoadingActivity.class);
                        pendingIntent.putExtra("Tpfegbvfi8rjshp", "2");
                        pendingIntent.putExtra("F88twifh", "for");
                        pendingIntent.putExtra("awqwvpla04", "2");
                        pendingIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujmod));
                        showInterstitialAd();
                    }
                });
        btnLevel3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchPending = true;
                        pendingIntent = new Intent(AdHostActivity.this, AdLoadingActivity.class);
                        pendingIntent.putExtra("Tpfegbvfi8rjshp", "2");
                        pendingIntent.putExtra("F88twifh", "for");
                        pendingIntent.putExtra("awqwvpla04", "3");
                        pendingIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujmod));
                        showInterstitialAd();
                    }
                });
        btnLevel4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchPending = true;
                        pendingIntent = new Intent(AdHostActivity.this, AdLoadingActivity.class);
                        pendingIntent.putExtra("Tpfegbvfi8rjshp", "2");
                        pendingIntent.putExtra("F88twifh", "for");
                        pendingIntent.putExtra("awqwvpla04", "4");
                        pendingIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujmod));
                        showInterstitialAd();
                    }
                });
        btnLevel5.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchPending = true;
                        pendingIntent = new Intent(AdHostActivity.this, AdLoadingActivity.class);
                        pendingIntent.putExtra("Tpfegbvfi8rjshp", "2");
                        pendingIntent.putExtra("F88twifh", "for");
                        pendingIntent.putExtra("awqwvpla04", "5");
                        pendingIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujmod));
                        showInterstitialAd();
                    }
                });
        btnLevel6.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchPending = true;
                        pendingIntent = new Intent(AdHostActivity.this, AdLoadingActivity.class);
                        pendingIntent.putExtra("Tpfegbvfi8rjshp", "2");
                        pendingIntent.putExtra("F88twifh", "for");
                        pendingIntent.putExtra("awqwvpla04", "6");
                        pendingIntent.putExtra("Hiqilunf5ehcw", getString(R.string.Xvblpsvo6boujmod));
                        showInterstitialAd();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Opens the URI from a string resource in any app that handles ACTION_VIEW.
        if (itemId == R.id.Erwx1pprtswfqkbpm) {
            Uri privacyPolicy =
                    Uri.parse(getString(R.string.eodjormegudvn));
            // If no app can handle the URI, startActivity throws, and the catch makes the tap do
            // nothing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, privacyPolicy);
                startActivity(intent);
            } catch (Exception ignored) {
            }
        } else if (itemId == R.id.Iuqsterzoau) {
            // Exceptions from showing the consent form are swallowed, so a failure leaves the
            // screen unchanged.
            try {
                showPrivacyOptions();
            } catch (Exception ignored) {
            }
        }
        // Returns true for every item, including ids not matched above, so unmatched items are
        // never passed on to the superclass.
        return true;
    }
}
