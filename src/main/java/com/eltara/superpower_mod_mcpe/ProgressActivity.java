/*
 * Screen that shows an item's start image, then simulates work with two progress bars and finally
 * opens the image screen. The three image fragments and the item name come from intent extras and
 * are forwarded unchanged to ProgressImageActivity. The start button launches a worker thread that
 * advances each bar one percent at a time after random sleeps. The worker posts every UI change
 * through the handler. When the second bar finishes, the continue button appears; pressing it
 * resets the UI, sets launchNext and calls proceedToNext, which starts the next screen or, when
 * launchNext is false, finishes this one. The banner is reloaded on every resume.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Shows two simulated progress bars for an item, then continues to the image screen.
 */
public class ProgressActivity extends AppCompatActivity {

    /**
     * MainActivity declares the same file name, so the privacy flag is shared between the screens.
     */
    public static final String PREFS_NAME = "Fp1hmvtnnjl4";
    private static final String PREF_KEY_PRIVACY_OPTIONS_HIDDEN = "Ata25j1upa5j";


    /**
     * Written by the worker thread and read by the runnables it posts; reset to 0 by the final
     * posted runnable and by the continue click.
     */
    private int firstProgress = 0;
    private Button continueButton;
    /**
     * Created during activity construction on the main thread, so its posted runnables run on the
     * UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Holds only the most recently started worker; it is null until Start is first pressed.
     */
    private Thread progressThread;
    /**
     * Set to true only by the continue click. finish() sets it to false, so proceedToNext finishes
     * the screen otherwise.
     */
    private boolean launchNext;
    private int secondProgress = 0;
    private Intent nextIntent;
    /**
     * The three image fragments and itemName are read once in onCreate and forwarded under the
     * same extra keys.
     */
    String imageMiddle;
    String itemName;
    private TextView secondPercentLabel;
    private AdManagerAdView bannerAdView;
    String imageSuffix;
    private TextView titleText;

    String imagePrefix;
    private ProgressBar firstProgressBar;
    private ProgressBar secondProgressBar;
    private TextView firstPercentLabel;
    private Button startButton;

    private void hideAdAndProceed() {
        bannerAdView.setVisibility(View.GONE);
        proceedToNext();
    }

    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(
                this, formError -> {
                });
    }


    @Override
    public void onResume() {
        super.onResume();
          loadBannerAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bf4zk8sjr, menu);
        return true;
    }


    private void proceedToNext() {

        // When launchNext is false, the screen is closed instead of opening the next one.
        if (launchNext) {
            startActivity(nextIntent);
        } else {
            finish();
        }
    }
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                });
    }
    @Override
    public void finish() {
        // Hides the banner and clears launchNext before the activity finishes.
        bannerAdView.setVisibility(View.GONE);

        launchNext = false;
        super.finish();
    }

    /**
     * Decodes an asset into a Bitmap. It returns null when opening fails with an IOException,
     * whose stack trace is printed, and also when BitmapFactory cannot decode the stream.
     */
    public static Bitmap loadAssetBitmap(Context context,String fileName){
        Bitmap bitmap=null;
        AssetManager assetManager=context.getResources().getAssets();
        InputStream inputStream=null;
        try{
            inputStream=assetManager.open(fileName);
            bitmap=BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        }
        catch(IOException e){
            e.printStackTrace();
        }
        return bitmap;
    }
    /** Stops a running worker, so it no longer sleeps and posts for a screen that is gone. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips the interrupt when Start was never pressed.
        if (progressThread != null) {
            progressThread.interrupt();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem privacyOptionsItem = menu.findItem(R.id.Iuqsterzoau);

        // Accédez aux préférences partagées
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Masquer le bouton si la préférence est activée
        boolean privacyOptionsHidden = prefs.getBoolean(PREF_KEY_PRIVACY_OPTIONS_HIDDEN, false);
        if (privacyOptionsHidden) {
            privacyOptionsItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ec8m1ux);

        bannerAdView = findViewById(R.id.bannerAdView);


        secondPercentLabel=findViewById(R.id.zchmo2upnt0);
        titleText=findViewById(R.id.snmzoonedqwxjq);
        startButton=findViewById(R.id.N1gbyzc4);
        firstPercentLabel=findViewById(R.id.jis3gumx9tn);
        continueButton=findViewById(R.id.Yqwseiobyk0xgl);
        imageSuffix = getIntent().getStringExtra("awqwvpla04");

        imagePrefix=getIntent().getStringExtra("Tpfegbvfi8rjshp");
        secondProgressBar=findViewById(R.id.Dudeue6jeisa6brq);
        itemName=getIntent().getStringExtra("Hiqilunf5ehcw");
        firstProgressBar=findViewById(R.id.q5yfnnvag0);
        ImageView startImage=findViewById(R.id.A4yo3fkle);
        // The title is a string resource, a space, then the item name.
        titleText.setText(getString(R.string.Zzzyrouqm)+" "+itemName);

        imageMiddle = getIntent().getStringExtra("F88twifh");
        // The asset path joins a fixed prefix with the prefix, middle and suffix extras, then
        // ".jpg". If an extra is absent, Java concatenation inserts "null", and the lookup fails,
        // which leaves the bitmap null.
        Bitmap startBitmap= loadAssetBitmap(this,"img/dlhjr0geowsnog4x"+imagePrefix+imageMiddle+imageSuffix+".jpg");
        startImage.setImageBitmap(startBitmap);
        startImage.setAdjustViewBounds(true);
        startImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The button is hidden but still takes its layout space.
        continueButton.setVisibility(View.INVISIBLE);
        // Fills both bars with random delays on a background thread, posting UI updates to the handler.
        Runnable progressBarRunnable= new Runnable() {
            public void run() {
                // The worker waits 830 ms before the first bar starts moving.
                SystemClock.sleep(830);
                // Runs 100 times from 0, each step sleeping 7 ms plus 1 to 360 ms. One step takes
                // 8 to 367 ms, so the first bar takes about 0.8 s to 36.7 s.
                while (firstProgress < 100 && !Thread.currentThread().isInterrupted()) {
                    Random rn = new Random();

                    SystemClock.sleep(7);
                    SystemClock.sleep(rn.nextInt(360) + 1);

                    firstProgress++;
                    // The posted runnable reads firstProgress when it runs, not when it was
                    // posted, so the label may show a later count.
                    handler.post(new Runnable() {
                        public void run() {
                            firstProgressBar.setProgress(firstProgress);
                            firstPercentLabel.setText(String.valueOf(firstProgress)+getString(R.string.Iudo5hipxbd)+" "+itemName);
                        }
                    });
                }
                // The handler runs posts in order, so this message overwrites the last step's
                // label. Resetting to 0 prepares the counter for the next run.
                handler.post(new Runnable(){
                    public void run(){
                        firstPercentLabel.setText("100% OK");
                        firstProgress=0;
                    }
                });

                // Pause of 1740 ms before the second bar and label are revealed.
                SystemClock.sleep(1740);
                handler.post(new Runnable(){
                    public void run(){
                        secondProgressBar.setVisibility(View.VISIBLE);
                        secondPercentLabel.setVisibility(View.VISIBLE);

                    }
                });

                // Each step sleeps 4 ms plus 1 to 202 ms, which is 5 to 206 ms per step, or about
                // 0.5 s to 20.6 s for the full bar.
                while (secondProgress < 100 && !Thread.currentThread().isInterrupted()) {
                    Random rn = new Random();

                    SystemClock.sleep(4);
                    SystemClock.sleep(rn.nextInt(202) + 1);

                    secondProgress++;
                    handler.post(new Runnable() {
                        public void run() {
                            secondProgressBar.setProgress(secondProgress);
                            secondPercentLabel.setText(String.valueOf(secondProgress)+getString(R.string.vh58hpnc)+" "+itemName);
                        }
                    });
                }
                // Continue becomes visible only after the second bar reaches 100.
                handler.post(new Runnable(){
                    public void run(){
                        continueButton.setVisibility(View.VISIBLE);
                        secondPercentLabel.setText("100% OK");
                        secondProgress=0;

                    }
                });

            }
        };
        // Resets both bars and disables Start, so a second worker cannot be launched until the
        // continue click re-enables it.
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                firstProgressBar.setProgress(0);
                secondProgressBar.setProgress(0);
                firstProgressBar.setVisibility(View.VISIBLE);
                firstPercentLabel.setVisibility(View.VISIBLE);
                startButton.setBackgroundResource(R.drawable.cc11gzclci);
                startButton.setEnabled(false);
                continueButton.setVisibility(View.INVISIBLE);

                // A new thread is created on each press, because a Java Thread can be started only
                // once.
                progressThread = new Thread(progressBarRunnable);
                progressThread.start();

            }

        });

        // Restores the pre-start state of every view, so pressing Back from the next screen shows
        // a fresh Start screen.
        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    firstProgress=0;
                    secondProgress=0;
                    firstPercentLabel.setText("");
                    secondPercentLabel.setText("");
                    startButton.setBackgroundResource(R.drawable.zwx5zmwb0qvb36a);
                    startButton.setEnabled(true);
                    continueButton.setVisibility(View.INVISIBLE);
                    firstProgressBar.setVisibility(View.INVISIBLE);
                    secondProgressBar.setVisibility(View.INVISIBLE);
                    firstPercentLabel.setVisibility(View.INVISIBLE);
                    secondPercentLabel.setVisibility(View.INVISIBLE);


                // This must be set before hideAdAndProceed, or proceedToNext would finish the
                // screen instead of starting the next one.
                launchNext = true;
                nextIntent = new Intent(ProgressActivity.this, ProgressImageActivity.class);

                // The extras are forwarded under the same keys this screen reads in onCreate.
                nextIntent.putExtra("Hiqilunf5ehcw",itemName);
                nextIntent.putExtra("F88twifh",imageMiddle);
                nextIntent.putExtra("awqwvpla04",imageSuffix);
                nextIntent.putExtra("Tpfegbvfi8rjshp",imagePrefix);

                hideAdAndProceed();



            }

        });



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if(itemId == R.id.Erwx1pprtswfqkbpm) {
            String url = getString(R.string.eodjormegudvn);
            Uri page = Uri.parse(url);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, page);
                startActivity(intent);
            } catch (Exception e) {
            }
        } if (itemId == R.id.Iuqsterzoau) {


            try {
                showPrivacyOptions();
            } catch (Exception e) {
            }
        }


        return true;
    }
}
