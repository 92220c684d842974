/*
 * Launcher screen that preloads a full-screen interstitial ad and uses it as a gate before opening
 * one of four section screens. onResume starts a load whenever no ad is held, and shows the
 * loading layout until the load succeeds or fails. Either outcome swaps in the content layout and
 * loads the banner. Each start button stores its target in nextIntent and calls launchWithAd,
 * which shows the held ad or calls proceedToNext directly. The ad's dismiss and failed-to-show
 * callbacks clear the held ad and then proceed, so the next onResume fetches a fresh one.
 */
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

public class MainActivity extends AppCompatActivity {

    /**
     * ProgressActivity declares the same preference file name, so both screens read the privacy
     * flag below from one file.
     */
    public static final String PREFS_NAME = "Fp1hmvtnnjl4";
    /**
     * Read in onPrepareOptionsMenu with a default of false, so the privacy item stays visible when
     * the key was never written.
     */
    private static final String PREF_KEY_PRIVACY_OPTIONS_HIDDEN = "Ata25j1upa5j";


    /**
     * Each start button sets this just before calling launchWithAd, so it must be set before
     * proceedToNext runs, whether directly or from an ad callback.
     */
    private Intent nextIntent;
    private LinearLayout loadingLayout;
    private LinearLayout adLayout;
    private AdManagerAdView bannerAdView;

    /**
     * Non-null only from a successful load until the ad is dismissed or fails to show; onResume
     * uses null to decide whether to load again.
     */
    private AdManagerInterstitialAd interstitialAd;

    /** Load the interstitial shown before the next screen. */
    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The result arrives asynchronously; both branches reveal adLayout and load the banner, so
        // the loading view is never left up after a response.
        AdManagerInterstitialAd.load(
                this,
                getString(R.string.Yls2wzyqbbeli),
                adRequest,
                new AdManagerInterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                        MainActivity.this.interstitialAd = interstitialAd;
                        // Continue to the next screen once the ad is dismissed or fails to show.
                        MainActivity.this.interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Proceed to the next Activity.
                                        MainActivity.this.interstitialAd = null;
                                        // Cleared before proceeding so that onResume loads a new
                                        // ad when the user comes back.
                                        proceedToNext();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // The interstitial ad is dismissed. Continue to the
                                        // next Activity.
                                        MainActivity.this.interstitialAd = null;
                                        proceedToNext();
                                    }
                                });
                        // Switch from the loading view to the content layout only once an ad is
                        // ready.
                        adLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load still reveals the content; launchWithAd then skips the
                        // interstitial because the field is null.
                        adLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        MainActivity.this.interstitialAd = null;
                        loadBannerAd();
                    }
                });
    }

    /** Show the ad if it's ready, otherwise go straight to the next screen. */

    private void launchWithAd() {
        // The banner is hidden before the full-screen ad or the next screen appears.
        bannerAdView.setVisibility(View.GONE);

        // Null while a load is pending or after it failed, so the button goes straight to the
        // target screen.
        if (interstitialAd != null) {
            interstitialAd.show(MainActivity.this);
        } else {
            // Proceed if no ad is available.
            proceedToNext();
        }
    }

    private void showPrivacyOptions() {
        // Errors reported by the form are ignored.
        UserMessagingPlatform.showPrivacyOptionsForm(
                this, formError -> {
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Keeps an ad that is already loaded across pause and resume. After a dismissal the field
        // was cleared, so returning here triggers a reload.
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


    private void proceedToNext() {

        // This activity is not finished, so Back from the target screen resumes it and runs
        // onResume again.
        startActivity(nextIntent);

    }



    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        // A loaded banner becomes visible; a failed load leaves its visibility unchanged.
        bannerAdView.setAdListener(
                new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        bannerAdView.setVisibility(View.VISIBLE);


                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The same item id opens the privacy options form in onOptionsItemSelected.
        MenuItem privacyOptionsItem = menu.findItem(R.id.Iuqsterzoau);

        // Accédez aux préférences partagées
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Masquer le bouton si la préférence est activée
        boolean privacyOptionsHidden = prefs.getBoolean(PREF_KEY_PRIVACY_OPTIONS_HIDDEN, false);
        // This code only ever hides the item; nothing here makes it visible again.
        if (privacyOptionsHidden) {
            privacyOptionsItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView, so the layout inflates with it.
        setTheme(R.style.Y19abm8srwxfocu);
        setContentView(R.layout.activity_main);
        loadingLayout = findViewById(R.id.q8wcwqz);
        bannerAdView = findViewById(R.id.bannerAdView);

        adLayout = findViewById(R.id.cx4ct2sz);


        Button privacyButton = findViewById(R.id.Druolkvbc);
        Button quitVersionBouton= findViewById(R.id.fn2muihxyhc);
        privacyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Any exception from starting the viewer, for example when no app can handle the
                // link, is swallowed.
                String url = getString(R.string.eodjormegudvn);
                Uri page = Uri.parse(url);
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, page);
                    startActivity(intent);
                }
                catch(Exception e){
                }
            }
        });

        quitVersionBouton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Closes this screen.
                finish();
            }
        });

        Button begin1Bouton = findViewById(R.id.npehjsjxgfaszmmn);
        Button begin2Bouton = findViewById(R.id.Agepr3vwnvkp);
        Button begin3Bouton = findViewById(R.id.glr0tnorwwdr);
        Button begin4Bouton = findViewById(R.id.U7lxswy83);
        // The four start buttons differ only in the activity class they target.
        begin1Bouton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                nextIntent = new Intent(MainActivity.this, FirstSectionActivity.class);
                launchWithAd();

            }
        });

        begin2Bouton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                nextIntent = new Intent(MainActivity.this, AdHostActivity.class);
                launchWithAd();

            }
        });

        begin3Bouton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                nextIntent = new Intent(MainActivity.this, ThirdSectionActivity.class);
                launchWithAd();

            }
        });

        begin4Bouton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){

                nextIntent = new Intent(MainActivity.this, InterstitialAdActivity.class);
                launchWithAd();

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        // The two checks are independent; the options menu has no default branch.
        if(itemId == R.id.Erwx1pprtswfqkbpm) {
            String url = getString(R.string.eodjormegudvn);
            Uri page = Uri.parse(url);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, page);
                startActivity(intent);
            } catch (Exception e) {
            }
        }
        if (itemId == R.id.Iuqsterzoau) {
            try {
                showPrivacyOptions();
            } catch (Exception e) {

            }
        }


        // Returning true marks every selected item as handled, including ids not checked above.
        return true;
    }
}
