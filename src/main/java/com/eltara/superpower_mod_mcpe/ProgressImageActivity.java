/*
 * Shows an item's image from the app assets and plays a two-stage simulated progress run, with
 * interstitial and banner ads around it. Intent extras supply a title and three parts of the image
 * file name. The start button launches a worker thread that advances two counters with random
 * sleeps and posts each value to the UI through uiHandler. The result button resets the screen,
 * sets openNextOnExit and builds an intent for LoadingActivity. Both that path and finish show a
 * loaded interstitial first; its dismissal or show failure calls navigateNext, which opens
 * LoadingActivity or finishes according to openNextOnExit.
 */
package com.eltara.superpower_mod_mcpe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class ProgressImageActivity extends AppCompatActivity {
    /**
     * Must equal the key ConsentActivity writes, or the privacy menu item would always stay
     * visible.
     */
    private static final String PREF_KEY_PRIVACY_OPTIONS_HIDDEN = "Ata25j1upa5j";
    /**
     * Read by navigateNext: true after the result button, forced false by finish.
     */
    private boolean openNextOnExit;
    /**
     * Written by the worker thread and read by runnables posted to the UI thread; both the UI
     * thread and the worker reset it to 0 between runs.
     */
    private int progressOne = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that creates it; that is the main
     * thread, because the activity is constructed there, so posted runnables may touch views.
     */
    private Handler uiHandler = new Handler();
    private Thread progressThread;
    private Intent nextIntent;
    String itemTitle;
    String imageMiddle;
    String imagePrefix;

    String imageSuffix;

    private TextView titleText;
    private TextView progressTextOne;
    private TextView progressTextTwo;
    private int progressTwo = 0;

    private ProgressBar progressBarOne;
    private ProgressBar progressBarTwo;

    private Button startButton;
    private Button resultButton;

    private AdManagerAdView adView;

    private AdManagerInterstitialAd interstitialAd;
    /**
     * Same preferences file name that ConsentActivity writes to.
     */
    public static final String PREFS_NAME =  "Fp1hmvtnnjl4";

    /**
     * The banner request is chained after the interstitial result, whether it loads or fails, so
     * the banner starts only once the interstitial request has resolved.
     */
    private void loadInterstitialAd(){
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, getString(R.string.Yls2wzyqbbeli), adRequest, new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(AdManagerInterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the reference keeps the next finish() call from showing the
                        // same ad again, and lets onResume load a new one.
                        interstitialAd = null;
                        navigateNext();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        navigateNext();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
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
     * Hides the banner first so it is not left visible behind or after the full-screen ad.
     */
    private void showInterstitialOrNavigate() {
        adView.setVisibility(View.GONE);
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            navigateNext();
        }
    }

    private void openPrivacyOptions() {
        // Any form error is ignored.
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bf4zk8sjr, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when no ad is held, so returning to this screen after an ad was shown and
        // cleared fetches a fresh one. Each load also reloads the banner.
        if (interstitialAd == null) loadInterstitialAd();
    }

    /** Stops a running worker, so it no longer sleeps and posts for a screen that is gone. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressThread != null) {
            // The progress loops check the interrupt flag before each step. SystemClock.sleep
            // restores the flag after an interrupt, so a loop stops once its current sleep ends.
            progressThread.interrupt();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.Iuqsterzoau);
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false, so the item stays visible until ConsentActivity has saved
        // true.
        if (prefs.getBoolean(PREF_KEY_PRIVACY_OPTIONS_HIDDEN, false)) menuItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    private void navigateNext() {
        // startActivity without finish keeps this screen on the back stack under LoadingActivity.
        if (openNextOnExit) startActivity(nextIntent); else finish();
    }

    /**
     * The listener makes the banner visible only once an ad has loaded; a failed load leaves it as
     * it was.
     */
    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { adView.setVisibility(View.VISIBLE); }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {  }
        });
    }

    @Override
    public void finish() {
        adView.setVisibility(View.GONE);
        // Forcing false means that after the ad is dismissed, navigateNext calls finish again
        // instead of opening LoadingActivity. On that second pass interstitialAd is null, so
        // super.finish runs.
        openNextOnExit = false;
        if (interstitialAd != null){
            interstitialAd.show(this);
            return;
        }
        super.finish();
    }

    /**
     * Returns null when the asset cannot be opened; setImageBitmap(null) then shows no image.
     */
    public static Bitmap loadAssetBitmap(Context context, String imageName) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(imageName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.Iuqsterzoau){
            // Exceptions from showing the privacy form are swallowed and the item still counts as
            // handled.
            try { openPrivacyOptions(); } catch (Exception e) { }
            return true;
        }
        if (itemId == R.id.Erwx1pprtswfqkbpm){
            Uri address = Uri.parse(getString(R.string.eodjormegudvn));
            // If no app can handle the view intent, the exception is swallowed.
            try { startActivity(new Intent(Intent.ACTION_VIEW, address)); } catch (Exception e){  }
            return true;
        }
        // Any other item is also reported as handled, without calling super.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gsrzclkmuz);

        adView = findViewById(R.id.bannerAdView);
        titleText = findViewById(R.id.snmzoonedqwxjq);
        // Absent extras come back as null, and string concatenation turns them into the text
        // "null" in both the title and the asset path.
        itemTitle = getIntent().getStringExtra("Hiqilunf5ehcw");
        imageMiddle = getIntent().getStringExtra("F88twifh");
        imageSuffix = getIntent().getStringExtra("awqwvpla04");
        imagePrefix = getIntent().getStringExtra("Tpfegbvfi8rjshp");
        titleText.setText(getString(R.string.t6ctv8fj6bylhe8r) + " " + itemTitle);
        progressBarOne = findViewById(R.id.q5yfnnvag0);
        progressTextOne = findViewById(R.id.jis3gumx9tn);

        startButton = findViewById(R.id.wshm45tpscfa4qx);
        resultButton = findViewById(R.id.Yqwseiobyk0xgl);

        progressBarTwo = findViewById(R.id.Dudeue6jeisa6brq);
        progressTextTwo = findViewById(R.id.zchmo2upnt0);

        ImageView modImageView = findViewById(R.id.A4yo3fkle);
        // Path is the fixed prefix followed by prefix, middle and suffix, in that order; with
        // prefix "a", middle "b" and suffix "c" the name ends in "abc.jpg".
        modImageView.setImageBitmap(loadAssetBitmap(this, "img/dlhjr0geowsnog4x" + imagePrefix + imageMiddle + imageSuffix + ".jpg"));
        modImageView.setAdjustViewBounds(true);
        modImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        resultButton.setVisibility(View.INVISIBLE);

        // One Runnable is reused for every start press; it depends on both counters being 0 when a
        // run begins.
        Runnable progressRunnable = new Runnable() {
            public void run() {
                // Stage one: each of 100 steps sleeps 6 ms plus 1 to 237 ms, so it takes from 0.7
                // s to 24.3 s after this 812 ms delay.
                SystemClock.sleep(812);
                while (progressOne < 100 && !Thread.currentThread().isInterrupted()) {
                    Random rand = new Random();
                    SystemClock.sleep(6);
                    SystemClock.sleep(rand.nextInt(237) + 1);
                    progressOne++;
                    // The posted runnable reads progressOne when it runs, not when it was posted,
                    // so it may show a later value than the one just set.
                    uiHandler.post(new Runnable() {
                        public void run() {
                            progressBarOne.setProgress(progressOne);
                            progressTextOne.setText(String.valueOf(progressOne) + getString(R.string.Hnmghtuyvpfka50b2) + " " + itemTitle);
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    public void run() {
                        progressTextOne.setText("100% OK");
                        // Reset on the UI thread so that the next run's first loop starts from 0
                        // again.
                        progressOne = 0;
                    }
                });
                SystemClock.sleep(1730);
                uiHandler.post(new Runnable() {
                    public void run() {
                        progressBarTwo.setVisibility(View.VISIBLE);
                        progressTextTwo.setVisibility(View.VISIBLE);
                    }
                });
                // Stage two: 100 steps of 3 ms plus 1 to 195 ms each, so from 0.4 s to 19.8 s.
                while (progressTwo < 100 && !Thread.currentThread().isInterrupted()) {
                    Random rand = new Random();
                    SystemClock.sleep(3);
                    SystemClock.sleep(rand.nextInt(195) + 1);
                    progressTwo++;
                    uiHandler.post(new Runnable() {
                        public void run() {
                            progressBarTwo.setProgress(progressTwo);
                            progressTextTwo.setText(String.valueOf(progressTwo) + getString(R.string.zvkkjtqpoygk) + " " + itemTitle);
                        }
                    });
                }
                // The result button appears only after both stages have ended, whether they
                // reached 100 or stopped on interrupt.
                uiHandler.post(new Runnable() {
                    public void run() {
                        resultButton.setVisibility(View.VISIBLE);
                        progressTextTwo.setText("100% OK");
                        progressTwo = 0;
                    }
                });
            }
        };
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                progressBarOne.setProgress(0);
                progressBarTwo.setProgress(0);
                progressBarOne.setVisibility(View.VISIBLE);
                progressTextOne.setVisibility(View.VISIBLE);
                startButton.setBackgroundResource(R.drawable.cc11gzclci);
                // Disabling start prevents a second worker from running at the same time; only the
                // result button re-enables it.
                startButton.setEnabled(false);
                resultButton.setVisibility(View.INVISIBLE);
                // Each press replaces the reference, so onDestroy interrupts only the most recent
                // worker.
                progressThread = new Thread(progressRunnable);
                progressThread.start();
            }
        });
        resultButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                progressOne = 0;
                progressTwo = 0;
                progressTextOne.setText("");
                progressTextTwo.setText("");
                startButton.setBackgroundResource(R.drawable.zwx5zmwb0qvb36a);
                startButton.setEnabled(true);
                resultButton.setVisibility(View.INVISIBLE);
                progressBarOne.setVisibility(View.INVISIBLE);
                progressBarTwo.setVisibility(View.INVISIBLE);
                progressTextOne.setVisibility(View.INVISIBLE);
                progressTextTwo.setVisibility(View.INVISIBLE);
                openNextOnExit = true;
                // The intent carries the same four extras this screen received, so LoadingActivity
                // can build the same image path.
                nextIntent = new Intent(ProgressImageActivity.this, LoadingActivity.class);
                nextIntent.putExtra("Hiqilunf5ehcw", itemTitle);
                nextIntent.putExtra("F88twifh", imageMiddle);
                nextIntent.putExtra("awqwvpla04", imageSuffix);
                nextIntent.putExtra("Tpfegbvfi8rjshp", imagePrefix);
                showInterstitialOrNavigate();
            }
        });
    }
}
