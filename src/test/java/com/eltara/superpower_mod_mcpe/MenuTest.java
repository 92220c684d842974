/*
 * Checks the options menu on every screen that eachScreen walks through, from home to the final
 * screen. The policy item starts a view intent for the policy. The privacy item, visible only
 * while options are required, opens the consent form without starting an activity. A policy tap
 * with no browser to take it is still reported as handled.
 */
package com.eltara.superpower_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The options menu on every screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private static final String POLICY = "https://example.com/privacy-policy";

    @After
    public void reset() {
        App.reset();
    }

    @Test
    public void everyScreenOpensThePolicyAndThePrivacyOptionsForm() {
        App.eachScreen(screen -> {
            Menu menu = App.menu(screen);
            assertTrue(menu.findItem(R.id.Iuqsterzoau).isVisible());

            // performIdentifierAction returns true only when the selected item was handled.
            assertTrue(menu.performIdentifierAction(R.id.Erwx1pprtswfqkbpm, 0));
            Intent view = App.next(screen);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(POLICY, view.getDataString());

            assertTrue(menu.performIdentifierAction(R.id.Iuqsterzoau, 0));
            // The opened form shows up only as a log line under UserMessagingPlatform naming this
            // screen; no activity is started for it.
            assertEquals("privacy options form opened on " + screen.getLocalClassName(),
                    App.lastLog("UserMessagingPlatform"));
            assertNull(shadowOf(screen).getNextStartedActivity());
        });
    }

    @Test
    public void privacyItemIsHiddenOnEveryScreenWhenNotRequired() {
        // With NOT_REQUIRED set, only the privacy item is hidden; the policy item stays visible.
        UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).privacyOptionsStatus =
                ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        App.eachScreen(screen -> {
            // Each App.menu call idles first, so both checks see the menu after any pending
            // update.
            assertFalse(App.menu(screen).findItem(R.id.Iuqsterzoau).isVisible());
            assertTrue(App.menu(screen).findItem(R.id.Erwx1pprtswfqkbpm).isVisible());
        });
    }

    @Test
    public void policyWithoutABrowserIsIgnoredAndStillHandled() {
        App.eachScreen(screen -> {
            // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
            // no activity resolves. No browser is registered, so the app must catch that and still
            // report the tap as handled.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            assertTrue(App.menu(screen).performIdentifierAction(R.id.Erwx1pprtswfqkbpm, 0));
            assertNull(shadowOf(screen).getNextStartedActivity());
            // Turned off again before eachScreen moves on, so the check covers only the policy tap
            // on this screen.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        });
    }
}
