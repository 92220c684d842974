/*
 * Checks the home screen's buttons. With a loaded interstitial, each section button first shows
 * the ad and opens its section only after the ad is dismissed. With no fill, buttons open sections
 * at once and the banner stays hidden. The privacy button sends a view intent, and quit finishes
 * home.
 */
package com.eltara.superpower_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's buttons and its ads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final Class<?>[] SECTIONS = {
        FirstSectionActivity.class, AdHostActivity.class, ThirdSectionActivity.class, InterstitialAdActivity.class};

    @After
    public void reset() {
        App.reset();
    }

    @Test
    public void sectionButtonsGoThroughTheLoadedInterstitial() {
        for (int i = 0; i < SECTIONS.length; i++) {
            // Each pass starts again from the launcher, so every button is tried on a home screen
            // whose interstitial has just loaded. SECTIONS here and App.SECTIONS list sections in
            // the same order.
            MainActivity home = App.home();
            App.click(home, App.SECTIONS[i]);
            // The banner is hidden by the click handler itself, before the looper runs.
            assertFalse(App.visible(home, R.id.bannerAdView));
            assertEquals("interstitial placeholder-ad-unit shown on MainActivity", App.lastLog("MobileAds"));
            // The next screen opens only once the ad is dismissed.
            assertNull(shadowOf(home).getNextStartedActivity());
            // next idles, which runs the posted shown and dismissed callbacks; only then does the
            // section's intent exist.
            assertEquals(SECTIONS[i].getName(), App.next(home).getComponent().getClassName());
        }
    }

    @Test
    public void withoutAnInterstitialButtonsOpenSectionsAtOnce() {
        // Set before home is built, so the home screen's interstitial and banner requests both
        // fail.
        MobileAds.fill = false;
        MainActivity home = App.home();
        assertTrue(App.visible(home, R.id.cx4ct2sz));
        assertFalse(App.visible(home, R.id.bannerAdView));
        App.click(home, R.id.npehjsjxgfaszmmn);
        assertEquals(FirstSectionActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Null proves that no interstitial show was attempted during this test.
        assertNull(App.lastLog("MobileAds"));
    }

    @Test
    public void privacyButtonOpensThePolicyAndQuitCloses() {
        MainActivity home = App.home();
        App.click(home, R.id.Druolkvbc);
        Intent view = App.next(home);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/privacy-policy", view.getDataString());
        // Opening the policy leaves home running; only the quit button finishes it.
        assertFalse(home.isFinishing());
        App.click(home, R.id.fn2muihxyhc);
        assertTrue(home.isFinishing());
    }
}
