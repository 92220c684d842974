/*
 * Follows a cold start from the launcher to the home screen. The application class has already
 * logged its analytics activation before any activity exists. The launcher intent names
 * ConsentActivity, and once its posted work runs, consent hides its view, stores false under its
 * preference key, finishes and starts MainActivity. The home screen then moves from loading to
 * content, with four labelled section buttons.
 */
package com.eltara.superpower_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app from its launcher and follows it to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void reset() {
        App.reset();
    }

    @Test
    public void launcherActivatesAnalyticsThenConsentOpensHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MetricsApplication);
        // get(0) makes this the first AppMetrica line, so activation must log before anything else
        // under that tag.
        assertEquals("activated with API key placeholder-analytics-key",
                ShadowLog.getLogsForTag("AppMetrica").get(0).msg);

        Intent launch = App.launcher();
        assertEquals(ConsentActivity.class.getName(), launch.getComponent().getClassName());
        ConsentActivity consent = App.start(launch);
        assertTrue(App.visible(consent, R.id.Estuiwblby));

        Intent home = App.next(consent);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(consent.isFinishing());
        assertFalse(App.visible(consent, R.id.Estuiwblby));
        // The default is true, so this fails both when the key was never written and when it holds
        // true. Only a stored false passes.
        assertFalse(consent.getSharedPreferences(ConsentActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("Ata25j1upa5j", true));

        MainActivity main = App.start(home);
        App.assertLoadingThenContent(main);
        for (int id : App.SECTIONS) {
            assertTrue(((Button) main.findViewById(id)).getText().length() > 0);
        }
    }
}
