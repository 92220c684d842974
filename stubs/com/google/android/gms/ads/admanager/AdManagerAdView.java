// Stand-in for the Google Mobile Ads SDK (not served here): a plain replacement that lets the app
// run. It shows no real ads, and every callback is posted to the main looper.
// The banner draws nothing; it reports to the listener it has when the result arrives.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class AdManagerAdView extends View {
    private AdListener adListener;

    public AdManagerAdView(Context context) { super(context); }

    public AdManagerAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdManagerAdRequest adRequest) {
        // The result depends only on MobileAds.fill at the moment loadAd is called, not on any
        // network request as in the SDK.
        boolean fills = MobileAds.fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (fills) adListener.onAdLoaded(); else adListener.onAdFailedToLoad(new LoadAdError());
        });
    }
}
