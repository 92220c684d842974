// Stand-in for the Google User Messaging Platform SDK (not served here): a plain replacement that
// lets the app run. There is no form UI; every callback is posted to the main looper.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        /**
         * The flag is ignored and never stored.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) { return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
