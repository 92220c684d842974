// Stand-in for the Google User Messaging Platform SDK (not served here): a plain replacement that
// lets the app run. There is no form UI; every callback is posted to the main looper.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
