// Stand-in for the Google Mobile Ads SDK (not served here): a plain replacement that lets the app
// run. It shows no real ads, and every callback is posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Whether ad requests fill. Only tests change it. */
    public static volatile boolean fill = true;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {};
        // Completion comes with an empty status and no real setup, unlike the SDK's
        // initialization.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
