/*
 * Checks the rating prompt that appears when section 1's item screen opens. Four stars or more
 * start a view intent for the store's market link. When no app takes that link, the app falls back
 * to the web link. Fewer stars show a thank-you toast and start nothing. The prompt is shown only
 * once across item screens.
 */
package com.eltara.superpower_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The rating prompt on the item screen. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    private static final String PACKAGE = "com.eltara.superpower_mod_mcpe";
    /**
     * Kept so a test can open a second item from the same section after rating.
     */
    private Activity section;

    @After
    public void reset() {
        App.reset();
    }

    /** Opens the item screen from section 1 and rates the app in its prompt. */
    private Activity rate(float stars) {
        section = App.open(App.home(), R.id.npehjsjxgfaszmmn);
        App.idle();
        Activity item = App.open(section, R.id.klraxov8cjaqipxi);
        // Read with no idle after open, so the prompt must already be showing as the item screen
        // starts.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((RatingBar) prompt.findViewById(R.id.Oss5zl3)).setRating(stars);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return item;
    }

    @Test
    public void fourStarsOpenTheStoreAndThePromptComesOnlyOnce() {
        Activity item = rate(4);
        // next idles first, so a store intent started through the looper is also caught.
        assertEquals("market://details?id=" + PACKAGE, App.next(item).getDataString());

        App.open(section, R.id.If42nyoh2usiizme);
        // getShownDialogs counts every dialog shown in this test. A count of 1 means opening the
        // second item, If42nyoh2usiizme, showed no new prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void storeFallsBackToTheBrowserLinkWhenNoAppTakesIt() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        // Only an http filter is registered, so the market link has no handler while the web link
        // does.
        packages.addIntentFilterForActivity(browser, web);
        // With this on, starting the market intent throws. The app must catch that and start the
        // web link, which now resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Activity item = rate(5);
        assertEquals("http://play.google.com/store/apps/details?id=" + PACKAGE, App.next(item).getDataString());
    }

    @Test
    public void fewerThanFourStarsGiveAThankYouToast() {
        Activity item = rate(3);
        App.idle();
        // Three stars stay below the threshold of four, so the app shows a toast instead of
        // starting an intent.
        assertEquals("Thank you for your rating!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(item).getNextStartedActivity());
    }
}
