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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Shows an asset image picked by intent extras, counts a simulated progress from 0 to 100 on a
 * background thread, and only then reveals the status text and close button.
 */
public class  LoadingActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private int progress = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so runnables posted to it may touch views.
     */
    private Handler uiHandler = new Handler();
    private Thread longRunningThread;
    private AdManagerAdView bannerAd;
    /**
     * Returns null when the asset cannot be opened or decoded. setImageBitmap(null) then leaves
     * the image view empty instead of failing.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetName) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            // Open the asset as an input stream
            inputStream = assetManager.open(assetName);
            // Decode the input stream into a bitmap
            bitmap = BitmapFactory.decodeStream(inputStream);
            // Close the input stream
            inputStream.close();
        } catch (IOException e) {
            // Handle any errors that may occur
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Any form error is ignored, so a failed form shows nothing.
     */
    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
        });
    }
    /**
     * Same file name and key as in InterstitialAdActivity, so both screens read one shared flag.
     */
    public static final String PREFS_NAME = "Fp1hmvtnnjl4";
    private static final String PREF_KEY_PRIVACY_OPTIONS_HIDDEN = "Ata25j1upa5j";
    /**
     * bannerAd is already set by onCreate here. Every resume sends a fresh banner request.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Load the banner ad each time the activity is resumed
        loadBannerAd();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bf4zk8sjr, menu);
        return true;
    }
    /**
     * The banner keeps its layout visibility until a load succeeds. A failed load changes nothing
     * on screen.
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
    @Override
    public void finish() {
        // Hide the banner ad when the activity is finished
        bannerAd.setVisibility(View.GONE);
        // Call the super implementation to finish the activity
        super.finish();
    }
    private TextView statusText;
    private TextView progressText;
    String imagePrefix;
    String imageSuffix;
    String itemName;
    /** Stops the count if it is still running, so it no longer posts for a screen that is gone. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        longRunningThread.interrupt();
    }
    /**
     * Hides the privacy options item only when the stored flag is true. A missing key reads as
     * false, so the item stays visible.
     */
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
    String imageCategory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.b4cvp5yohievr);
        bannerAd = findViewById(R.id.bannerAdView);
        statusText = findViewById(R.id.A8a9dklwvw);
        imageSuffix = getIntent().getStringExtra("awqwvpla04");
        progressText = findViewById(R.id.jis3gumx9tn);
        imagePrefix = getIntent().getStringExtra("Tpfegbvfi8rjshp");

        ImageView imageView = findViewById(R.id.A4yo3fkle);
        itemName = getIntent().getStringExtra("Hiqilunf5ehcw");

        progressBar = findViewById(R.id.q5yfnnvag0);

        statusText.setText(getString(R.string.rdqxiknkoniez)+" " + itemName+" " +
                getString(R.string.zs1pk5cxwulkz));
        imageCategory = getIntent().getStringExtra("F88twifh");
        // The asset path is plain concatenation: prefix "a", category "b" and suffix "c" put "abc"
        // just before ".jpg". A missing extra inserts the text "null", the load returns null and
        // no image shows.
        Bitmap bitmap = loadAssetBitmap(this, "img/dlhjr0geowsnog4x" + imagePrefix + imageCategory + imageSuffix + ".jpg");
        //load assets  image as bitmap
        imageView.setImageBitmap(bitmap);

        //enable image view bound view
        imageView.setAdjustViewBounds(true);
        //enable fit inside of image view
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        final Button closeButton = findViewById(R.id.Bnxfoy94zt);
        // Status text and close button stay hidden until the count reaches 100, so this button
        // cannot close the screen early.
        statusText.setVisibility(Button.INVISIBLE);
        closeButton.setVisibility(Button.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        Runnable longRunningTask = new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(838);
                // 100 steps of 6 ms plus 1 to 182 ms take 7 to 188 ms each, 0.7 to 18.8 s in all
                // and about 9.75 s on average, after the first pause.
                while (progress < 100 && !Thread.currentThread().isInterrupted()) {
                    // Simulate a long-running task here
                    Random rand = new Random();
                    SystemClock.sleep(6);
                    // nextInt(182) yields 0 to 181, so the added delay is 1 to 182 ms.
                    SystemClock.sleep(rand.nextInt(182) + 1);
                    // Update the progress bar on the UI thread
                    progress++;
                    // This loop runs off the main thread, so views change only through uiHandler.
                    // The posted runnable reads progress when it runs and may show a later value
                    // than this step's.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                            progressText.setText(progress + getString(R.string.Cwr6rvolxbcrdrv3) + " " + itemName);
                        }
                    });
                }
                // The handler runs posts in order, so this final message always follows every step
                // update.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressText.setText("100% OK");
                        progress = 0;
                        // Show the status text
                        statusText.setVisibility(Button.VISIBLE);
                        // Show the close button
                        closeButton.setVisibility(Button.VISIBLE);
                    }
                });
            }
        };
        longRunningThread = new Thread(longRunningTask);
        // Start the long-running task in a background thread
        longRunningThread.start();

        // Clears the progress views before finish(), which also hides the banner.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.INVISIBLE);
                progressText.setVisibility(View.INVISIBLE);
                progressText.setText("");
                finish();
            }
        });
    }
    /**
     * Every item, matched or not, is reported as handled. A missing browser or a failing privacy
     * form ends in the empty catch blocks and the screen stays as it was.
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
