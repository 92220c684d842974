// Stand-in for the Google User Messaging Platform SDK (not served here): a plain replacement that
// lets the app run. There is no form UI; every callback is posted to the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) { return consentInformation; }

    /**
     * Dismisses at once with a null error, whether or not consent is required.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    /**
     * Logs the activity's class name, then dismisses with a null error.
     */
    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        Log.i("UserMessagingPlatform", "privacy options form opened on " + activity.getLocalClassName());
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
