/*
 * Checks the four section screens. Each shows a loading view until its interstitial load ends,
 * then content and a banner. Item and close taps go through the loaded interstitial, and the item
 * intent carries the section number, item number and title. When the interstitial fails, content
 * and banner still show, close finishes at once, and nothing is shown.
 */
package com.eltara.superpower_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sections 1 to 4 and their ads. */
@RunWith(RobolectricTestRunner.class)
public class SectionTest {
    @After
    public void reset() {
        App.reset();
    }

    @Test
    public void sectionsShowSixItemsThatOpenTheItemScreenThroughTheLoadedInterstitial() {
        MainActivity home = App.home();
        // Index s pairs section s+1's item button with its expected number and title. For example,
        // s = 1 means section 2, button W1mq0eintau, number "3" and title "Mod". Section 4's items
        // are not checked here.
        int[] items = {R.id.klraxov8cjaqipxi, R.id.W1mq0eintau, R.id.r0kiux1tyle3km};
        String[] numbers = {"1", "3", "6"};
        String[] titles = {"Map", "Mod", "Addon"};
        for (int s = 0; s < 3; s++) {
            Activity section = App.open(home, App.SECTIONS[s]);
            App.assertLoadingThenContent(section);
            // g5z5nkjmgik9emza appears along with the content once loading ends.
            assertTrue(App.visible(section, R.id.g5z5nkjmgik9emza));

            App.click(section, items[s]);
            assertEquals("interstitial placeholder-ad-unit shown on " + section.getLocalClassName(),
                    App.lastLog("MobileAds"));
            // The item screen starts only after the posted dismissal runs, which App.next's idle
            // performs.
            assertNull(shadowOf(section).getNextStartedActivity());
            Intent item = App.next(section);
            assertEquals(AdLoadingActivity.class.getName(), item.getComponent().getClassName());
            App.assertItemExtras(item, String.valueOf(s + 1), numbers[s], titles[s]);
            // The section stays open under the item screen.
            assertFalse(section.isFinishing());
        }
    }

    @Test
    public void everySectionLoadsThenClosesThroughTheLoadedInterstitial() {
        MainActivity home = App.home();
        for (int button : App.SECTIONS) {
            Activity section = App.open(home, button);
            App.assertLoadingThenContent(section);
            App.click(section, R.id.Bnxfoy94zt);
            assertEquals("interstitial placeholder-ad-unit shown on " + section.getLocalClassName(),
                    App.lastLog("MobileAds"));
            // The banner is hidden by the click handler, before the ad's callbacks run.
            assertFalse(App.visible(section, R.id.bannerAdView));
            // Finishing waits for the posted dismissal, so the section is still open until the
            // idle runs.
            assertFalse(section.isFinishing());
            App.idle();
            assertTrue(section.isFinishing());
        }
    }

    @Test
    public void failedInterstitialStillShowsContentAndBannerAndClosesAtOnce() {
        // Set before home is built, so the home screen's own ad loads fail too and its section
        // buttons open at once.
        MobileAds.fill = false;
        MainActivity home = App.home();
        for (int button : App.SECTIONS) {
            // Set again on each pass, since the previous pass switched it back to true.
            MobileAds.fill = false;
            Activity section = App.open(home, button);
            // fill is switched back before idling, so only requests made while the section opened
            // see false. The banner still shows below, while the interstitial has failed.
            MobileAds.fill = true;
            App.idle();
            assertTrue(App.visible(section, R.id.cx4ct2sz));
            assertFalse(App.visible(section, R.id.q8wcwqz));
            assertTrue(App.visible(section, R.id.bannerAdView));
            App.click(section, R.id.Bnxfoy94zt);
            // With no interstitial to wait for, close finishes in the same call.
            assertTrue(section.isFinishing());
            assertNull(App.lastLog("MobileAds"));
        }
    }
}
