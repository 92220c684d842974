// Stand-in for the Google Mobile Ads SDK (not served here): a plain replacement that lets the app
// run. It shows no real ads, and every callback is posted to the main looper.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdError, this holds no code, message or domain.
 */
public class AdError {
}
