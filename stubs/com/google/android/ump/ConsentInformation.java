// Stand-in for the Google User Messaging Platform SDK (not served here): a plain replacement that
// lets the app run. There is no form UI; every callback is posted to the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    /** Set by tests only: the error that the next updates fail with, or null for success. */
    public FormError updateError;
    /** Set by tests only. */
    public PrivacyOptionsRequirementStatus privacyOptionsStatus = PrivacyOptionsRequirementStatus.REQUIRED;

    /**
     * Ignores activity and params; success or failure comes only from updateError.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        FormError error = updateError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) onSuccess.onConsentInfoUpdateSuccess();
            else onFailure.onConsentInfoUpdateFailure(error);
        });
    }

    /**
     * Always true, unlike the SDK, which depends on the consent status gathered.
     */
    public boolean canRequestAds() { return true; }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() { return privacyOptionsStatus; }
}
