// Stand-in for the Google Mobile Ads SDK (not served here): a plain replacement that lets the app
// run. It shows no real ads, and every callback is posted to the main looper.
// The interstitial has nothing to show, so a shown ad is closed at once.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class AdManagerInterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    private AdManagerInterstitialAd(String adUnitId) { this.adUnitId = adUnitId; }

    public static void load(Context context, String adUnitId, AdManagerAdRequest adRequest,
            AdManagerInterstitialAdLoadCallback loadCallback) {
        // Whether the load succeeds comes from MobileAds.fill at call time, not from any request
        // or the ad unit as in the SDK.
        boolean fills = MobileAds.fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fills) loadCallback.onAdLoaded(new AdManagerInterstitialAd(adUnitId));
            else loadCallback.onAdFailedToLoad(new LoadAdError());
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // Logs the ad unit and screen in place of showing anything; the tests read this line.
        Log.i("MobileAds", "interstitial " + adUnitId + " shown on " + activity.getLocalClassName());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
