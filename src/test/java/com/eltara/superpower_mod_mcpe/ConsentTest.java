/*
 * Checks that a failed consent update does not block the app. With the update error set to code 2
 * and message "offline", consent still stores false under its key, finishes and starts
 * MainActivity, and logs the error under FadeMove.
 */
package com.eltara.superpower_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The consent screen's error path. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    @After
    public void reset() {
        App.reset();
    }

    @Test
    public void updateFailureStillStoresTheFlagAndOpensHome() {
        UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).updateError =
                new FormError(2, "offline");
        Activity consent = App.start(App.launcher());
        assertEquals(MainActivity.class.getName(), App.next(consent).getComponent().getClassName());
        assertTrue(consent.isFinishing());
        // contains, together with the next check's default of true, proves the key was actually
        // written as false, not merely left absent.
        assertTrue(consent.getSharedPreferences(ConsentActivity.PREFS_NAME, Context.MODE_PRIVATE).contains("Ata25j1upa5j"));
        assertFalse(consent.getSharedPreferences(ConsentActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("Ata25j1upa5j", true));
        // The logged text is the error's code and message joined by " - ": code 2 and "offline"
        // give "2 - offline".
        assertEquals("2 - offline", App.lastLog("FadeMove"));
    }
}
