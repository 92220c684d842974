/*
 * Shows a screen that runs two simulated progress bars, then passes the incoming extras on to
 * ProgressActivity behind an interstitial ad, with a banner ad and a one-time rating prompt.
 * onResume starts loading the interstitial, and that load's result, success or failure, triggers
 * the banner load. The start button launches a worker thread that advances both bars through
 * uiHandler posts and finally reveals the next button. The next button sets openNextOnClose and
 * nextIntent, then showInterstitial; the ad's dismiss or show-failure callback calls
 * finishOrOpenNext, which either opens the next screen or finishes. finish() is overridden so that
 * leaving the screen also shows a loaded interstitial first.
 */
package com.eltara.superpower_mod_mcpe;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class AdLoadingActivity extends AppCompatActivity {
    /**
     * Name of the preferences file holding the flag that hides the privacy options menu item; it
     * is public so other classes can reach the same file.
     */
    public static final String prefsName = "Fp1hmvtnnjl4";
    private static final String ratedKey = "A4hvrfzzpnoehpn2q";
    private static final String PREF_KEY_PRIVACY_OPTIONS_HIDDEN = "Ata25j1upa5j";
    /**
     * A separate preferences file that only stores the rated flag, so the rating prompt is tracked
     * apart from the privacy setting.
     */
    public static final String ratingPrefsName = "Hajbfjrx";
    String title, imagePrefix, imageSuffix, imageKey;
    private TextView titleText, firstPercentText, secondPercentText;
    private Button startButton, nextButton;
    private ProgressBar firstProgressBar, secondProgressBar;
    /**
     * Progress counters are written by the worker thread and read inside the posted UI runnables;
     * the UI side resets them to 0 after each run.
     */
    private int firstProgress = 0;
    private Handler uiHandler = new Handler();
    private Thread progressThread;
    private int secondProgress = 0;

    private AdManagerAdView bannerAdView;
    private AdManagerInterstitialAd interstitialAd;
    /**
     * Chooses what happens when the interstitial closes: true opens nextIntent, false finishes the
     * activity; the next button sets it, and finish() clears it.
     */
    private boolean openNextOnClose = false;
    private Intent nextIntent;

    /**
     * Requests a new interstitial; both the success and failure callbacks then request the banner,
     * so the banner never loads before the interstitial result arrives.
     */
    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, getString(R.string.Yls2wzyqbbeli), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        // Both the dismiss and show-failure paths clear the reference before
                        // continuing, so a later finish() sees null and really finishes instead of
                        // showing the same ad again.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                finishOrOpenNext();
                            }
                            @Override public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                finishOrOpenNext();
                            }
                            @Override public void onAdShowedFullScreenContent() {}
                        });
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        loadBannerAd();
                    }
                });
    }


    /**
     * Hides the banner, then either shows the loaded ad, whose callbacks continue the flow, or
     * continues at once when no ad is ready.
     */
    private void showInterstitial() {
        bannerAdView.setVisibility(View.GONE);

        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finishOrOpenNext();
        }
    }

    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(
                this,
                formError -> {});
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reference is cleared after every show, so returning to this screen, for example back
        // from ProgressActivity, loads a fresh interstitial.
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bf4zk8sjr, menu);
        return true;
    }

    /**
     * After the next button this starts ProgressActivity without finishing this one, so it stays
     * on the back stack; otherwise it finishes through the overridden finish().
     */
    private void finishOrOpenNext() {
        if (openNextOnClose) {
            startActivity(nextIntent);
        } else {
            finish();
        }
    }

    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        // The listener only reveals the banner on success; on failure the banner keeps whatever
        // visibility it has.
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
    }

    /**
     * A finish with a loaded ad shows the ad and returns; its dismiss callback clears
     * interstitialAd and, with openNextOnClose forced false here, calls finish() again, which now
     * reaches super.finish().
     */
    @Override
    public void finish() {
        bannerAdView.setVisibility(View.GONE);

        openNextOnClose = false;

        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish();
        }
    }

    /**
     * Returns null when the asset cannot be opened, since the IOException is only printed, and
     * passes on whatever decodeStream returns for unreadable data.
     */
    public static Bitmap loadAssetBitmap(Context ctx, String fileName) {
        AssetManager assetManager = ctx.getResources().getAssets();

        InputStream is = null;
        Bitmap bmp = null;
        try {
            is = assetManager.open(fileName);
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /** Stops a running worker, so it no longer sleeps and posts for a screen that is gone. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressThread != null) {
            progressThread.interrupt();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item stays visible unless the stored flag is true; a missing flag reads as false.
        MenuItem privacyOptionsItem = menu.findItem(R.id.Iuqsterzoau);

        SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        boolean privacyOptionsHidden = prefs.getBoolean(PREF_KEY_PRIVACY_OPTIONS_HIDDEN, false);

        if (privacyOptionsHidden) {
            privacyOptionsItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gtetkd2haod);

        bannerAdView = findViewById(R.id.bannerAdView);
        secondPercentText = findViewById(R.id.zchmo2upnt0);
        titleText = findViewById(R.id.snmzoonedqwxjq);
        imageSuffix = getIntent().getStringExtra("awqwvpla04");
        startButton = findViewById(R.id.exbyqifgqxkrg);
        firstPercentText = findViewById(R.id.jis3gumx9tn);
        imagePrefix = getIntent().getStringExtra("Tpfegbvfi8rjshp");
        nextButton = findViewById(R.id.Yqwseiobyk0xgl);
        ImageView imageView = findViewById(R.id.A4yo3fkle);
        secondProgressBar = findViewById(R.id.Dudeue6jeisa6brq);
        title = getIntent().getStringExtra("Hiqilunf5ehcw");
        firstProgressBar = findViewById(R.id.q5yfnnvag0);
        // A missing extra concatenates as the text "null" here and in the asset path below.
        titleText.setText(getString(R.string.U1mzrokzav7z4) + " " + title);
        imageKey = getIntent().getStringExtra("F88twifh");

        // The file name is a fixed folder and stem followed by prefix, key and suffix, so prefix
        // "a", key "7" and suffix "b" give a name ending in "a7b.jpg"; a missing asset leaves the
        // image empty.
        Bitmap bitmap = loadAssetBitmap(this, "img/dlhjr0geowsnog4x" + imagePrefix + imageKey + imageSuffix + ".jpg");

        imageView.setImageBitmap(bitmap);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        nextButton.setVisibility(View.INVISIBLE);

        // Runs two simulated progress bars with random delays, then reveals the next button.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Each first-bar step sleeps 7 ms plus 1 to 385 ms, 8 to 392 ms in all, so 100
                // steps take 0.8 to 39.2 seconds after this initial pause.
                SystemClock.sleep(707);
                // The interrupt check lets onDestroy stop the loop at the next step; the posts
                // after a loop still run.
                while (firstProgress < 100 && !Thread.currentThread().isInterrupted()) {
                    Random rand = new Random();
                    SystemClock.sleep(7);
                    SystemClock.sleep(rand.nextInt(385) + 1);
                    firstProgress++;

                    // The posted runnable reads the field when it runs on the UI thread, not the
                    // value at the moment of posting.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            firstProgressBar.setProgress(firstProgress);
                            firstPercentText.setText(String.valueOf(firstProgress) + getString(R.string.kuzzih5no) + " " + title);
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        firstPercentText.setText("100% OK");
                        firstProgress = 0;
                    }
                });

                SystemClock.sleep(1688);

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondProgressBar.setVisibility(View.VISIBLE);
                        secondPercentText.setVisibility(View.VISIBLE);
                    }
                });

                // Each second-bar step sleeps 4 ms plus 1 to 204 ms, 5 to 208 ms in all, so 100
                // steps take 0.5 to 20.8 seconds.
                while (secondProgress < 100 && !Thread.currentThread().isInterrupted()) {
                    Random rand = new Random();
                    SystemClock.sleep(4);
                    SystemClock.sleep(rand.nextInt(204) + 1);
                    secondProgress++;

                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            secondProgressBar.setProgress(secondProgress);
                            secondPercentText.setText(String.valueOf(secondProgress) + getString(R.string.i1pgyoa) + " " + title);
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The next button appears only here, once the second loop has ended.
                        nextButton.setVisibility(View.VISIBLE);
                        secondPercentText.setText("100% OK");
                        secondProgress = 0;
                    }
                });
            }
        };

        // Current time in whole seconds since the epoch, compared below with the threshold held in
        // the string resource.
        long sec=System.currentTimeMillis()/1000;

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the start button keeps one worker per run; only the next button
                // enables it again, so a new thread cannot start while one is still counting.
                firstProgressBar.setProgress(0);
                secondProgressBar.setProgress(0);
                firstProgressBar.setVisibility(View.VISIBLE);
                firstPercentText.setVisibility(View.VISIBLE);
                startButton.setBackgroundResource(R.drawable.cc11gzclci);
                startButton.setEnabled(false);
                nextButton.setVisibility(View.INVISIBLE);

                // Each press makes a new thread; the field keeps only the latest so onDestroy can
                // interrupt it.
                progressThread = new Thread(runnable);
                progressThread.start();
            }
        });

        // Ask for a rating once, after the time (in seconds) stored in R.string.Eadmapeu0r.
        if (sec > Long.parseLong(getString(R.string.Eadmapeu0r))) {
            SharedPreferences rated = getSharedPreferences(ratingPrefsName, Context.MODE_PRIVATE);
            if (!rated.getBoolean(ratedKey, false)) {
                try {
                    // The dialog cannot be cancelled, so it closes only through its single
                    // positive button.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(AdLoadingActivity.this);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.lkcsunsyjn0ydx4, null);
                    final RatingBar ratingBar = view.findViewById(R.id.Oss5zl3);
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton(getString(R.string.cmyt4pqje7jfd3x), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Ratings of 4 or more open the store page, using the market scheme
                            // first and the web page when no app handles it; lower ratings only
                            // show a toast.
                            if (ratingBar.getRating() >= 4) {
                                try {
                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id="
                                                    + getApplicationContext().getPackageName()));
                                    startActivity(marketIntent);
                                } catch (ActivityNotFoundException anfe) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id="
                                                    + getApplicationContext().getPackageName()));
                                    startActivity(browserIntent);
                                }
                            }
                            else {
                                Toast.makeText(AdLoadingActivity.this, getString(R.string.wzuqveldtuqey), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    alertDialog.setMessage(getString(R.string.Zovryyj9psa));
                    alertDialog.setTitle(getString(R.string.Sms3nucb8smve));

                    alertDialog.setView(view);

                    alertDialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The flag is committed whether the dialog showed or threw, and before any button
                // press, so the prompt appears at most once per install.
                rated.edit().putBoolean(ratedKey, true).commit();
            }
        }



        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets counters, texts and visibility to the state before the start button was
                // pressed, so coming back to this screen allows a new run.
                firstProgress = 0;
                secondProgress = 0;
                firstPercentText.setText("");
                secondPercentText.setText("");

                startButton.setBackgroundResource(R.drawable.zwx5zmwb0qvb36a);
                startButton.setEnabled(true);
                nextButton.setVisibility(View.INVISIBLE);
                firstProgressBar.setVisibility(View.INVISIBLE);
                secondProgressBar.setVisibility(View.INVISIBLE);
                firstPercentText.setVisibility(View.INVISIBLE);
                secondPercentText.setVisibility(View.INVISIBLE);

                openNextOnClose = true;
                // Passes on the same four extras under the same keys this activity read in
                // onCreate.
                nextIntent = new Intent(AdLoadingActivity.this, ProgressActivity.class);
                nextIntent.putExtra("Hiqilunf5ehcw", title);
                nextIntent.putExtra("F88twifh", imageKey);
                nextIntent.putExtra("awqwvpla04", imageSuffix);
                nextIntent.putExtra("Tpfegbvfi8rjshp", imagePrefix);

                showInterstitial();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // A URI from a string resource is opened in any app that handles it; if none does, the
        // exception is swallowed and nothing happens.
        if (id == R.id.Erwx1pprtswfqkbpm) {
            Uri privacyPolicyUri = Uri.parse(getString(R.string.eodjormegudvn));

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, privacyPolicyUri);
                startActivity(intent);
            } catch (Exception t) {
            }
        }
        else if (id == R.id.Iuqsterzoau) {
            // Failures of the consent form are ignored, both here and in the empty callback of
            // showPrivacyOptions.
            try {
                showPrivacyOptions();
            } catch (Exception e) {}
        }
        // Every item is reported as handled, so the superclass never receives these selections.
        return true;
    }
}
