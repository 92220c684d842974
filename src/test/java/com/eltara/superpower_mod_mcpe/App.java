/*
 * Test helpers that drive the app's activities under Robolectric as a user would. launcher gives
 * the launch intent, start builds the named activity and shows its window, and next runs the main
 * looper and takes the intent that activity started. The other helpers (home, open, runBars,
 * onward, eachScreen) chain those three. Ad and consent results arrive as tasks on the one main
 * looper, so nothing they change can be asserted until idle or idleUntil has run them. The ad fill
 * flag and the consent fields set here outlive a single test, so every test class calls reset
 * after each test.
 */
package com.eltara.superpower_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app as a user does: from the launcher, one started intent to the next. */
final class App {
    private App() {}

    /** Puts the stand-ins' test switches back to their defaults. */
    static void reset() {
        // These three values are the ones tests change: MobileAds.fill, the consent update error
        // and the privacy options status. Without reset, a test that sets fill to false would
        // leave the next test's ads failing too.
        MobileAds.fill = true;
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication());
        consent.updateError = null;
        consent.privacyOptionsStatus = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    static Intent launcher() {
        // The launch intent is resolved through the package manager, as the home screen does. It
        // is null if no activity declares the launcher category, and start would then fail on it.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    /**
     * Starts the activity the intent names and shows its window, as the system does in one step:
     * what it posts to the main looper has not run yet.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        Class<T> type;
        try {
            // Only an explicit intent works here: one without a component throws
            // NullPointerException. An unknown class name becomes an AssertionError, so the test
            // fails rather than erroring.
            type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // The calls follow the system's launch order. postCreate gets null because there is no
        // saved state to restore.
        T activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
        // Activity.makeVisible adds mDecor to the window manager, so the field is set first; with
        // mDecor still null that call would throw.
        ReflectionHelpers.setField(activity, "mDecor", activity.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(activity, "makeVisible");
        return activity;
    }

    /** Lets the main looper run, then gives the next intent the activity started. */
    static Intent next(Activity activity) {
        // Clicks often only post work, such as the interstitial's shown and dismissed callbacks.
        // Idling first lets that work start its activity before the intent is read.
        // getNextStartedActivity removes the intent it returns, so each intent can be taken only
        // once.
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started from " + activity.getLocalClassName(), intent);
        return intent;
    }

    /** From the launcher through consent to the home screen, once its content shows. */
    static MainActivity home() {
        // Traced: the launcher intent starts ConsentActivity, next idles until consent has started
        // MainActivity, and that is started in turn. The last idle runs MainActivity's posted ad
        // results, so its loading view has given way to its content.
        MainActivity home = start(next(start(launcher())));
        idle();
        return home;
    }

    static void idle() {
        // This runs the tasks on the main looper that are due now, including tasks they post in
        // turn. Work on other threads is not waited for; idleUntil covers that.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper while worker threads post to it, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) {
        // The limit is 20 seconds of wall-clock time. The condition is checked only after an idle,
        // so even one that already holds costs one pass. The 5 ms sleep gives worker threads time
        // to post their next update.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        // The click listener runs at once, but anything it posts waits for the next idle.
        view.performClick();
    }

    /** The options menu, as AppCompat's action bar holds it. */
    static Menu menu(Activity activity) {
        // The idle lets any pending menu work run before the bar is read.
        idle();
        // This works only on screens whose action bar is AppCompat's toolbar. Without one, bar is
        // null and getMenu throws.
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        return bar.getMenu();
    }

    /** Taps the button and starts the screen it opens. */
    static <T extends Activity> T open(Activity from, int buttonId) {
        // This needs the button to start an activity once the looper has run, whether straight
        // away or after a shown interstitial is dismissed.
        click(from, buttonId);
        return start(next(from));
    }

    /** The home screen's buttons for sections 1 to 4. */
    static final int[] SECTIONS = {R.id.npehjsjxgfaszmmn, R.id.Agepr3vwnvkp, R.id.glr0tnorwwdr, R.id.U7lxswy83};

    /**
     * Taps Start and waits until both bars are done: the button that goes on is hidden and Start
     * disabled while they run.
     */
    static void runBars(Activity screen, int startId) {
        click(screen, startId);
        // These two checks run before any idle, so the click handler itself must disable Start and
        // keep Yqwseiobyk0xgl hidden.
        assertFalse(screen.findViewById(startId).isEnabled());
        assertFalse(visible(screen, R.id.Yqwseiobyk0xgl));
        idleUntil(() -> visible(screen, R.id.Yqwseiobyk0xgl));
        // Start stays disabled even after the bars finish. ItemTest shows it is enabled again only
        // once Yqwseiobyk0xgl is tapped.
        assertFalse(screen.findViewById(startId).isEnabled());
        // Both text views must end on exactly "100% OK". Their earlier texts, such as "42%
        // checking Addon", are checked in ItemTest.
        assertEquals("100% OK", ((TextView) screen.findViewById(R.id.jis3gumx9tn)).getText().toString());
        assertEquals("100% OK", ((TextView) screen.findViewById(R.id.zchmo2upnt0)).getText().toString());
    }

    /** Walks through every screen after consent, as a user goes, and checks each one. */
    static void eachScreen(Consumer<Activity> check) {
        // The home screen stays open while each section is opened, so all four sections are
        // started from the same home instance.
        MainActivity home = home();
        check.accept(home);
        Activity first = null;
        for (int button : SECTIONS) {
            Activity section = open(home, button);
            idle();
            check.accept(section);
            // Only section 1 leads on to the item chain. Its item button klraxov8cjaqipxi opens
            // the item screen; from there each screen's bars open the next: progress, image, and
            // the final screen.
            if (first == null) first = section;
        }
        Activity item = open(first, R.id.klraxov8cjaqipxi);
        idle();
        check.accept(item);
        Activity progress = onward(item, R.id.exbyqifgqxkrg);
        check.accept(progress);
        Activity image = onward(progress, R.id.N1gbyzc4);
        check.accept(image);
        check.accept(onward(image, R.id.wshm45tpscfa4qx));
    }

    /** Runs the screen's bars, then opens the screen that its next button leads to. */
    static <T extends Activity> T onward(Activity screen, int startId) {
        // The next screen opens from Yqwseiobyk0xgl, the view runBars has just waited to see.
        // Where an interstitial sits in between, next idles until its dismissal has started the
        // screen.
        runBars(screen, startId);
        T next = open(screen, R.id.Yqwseiobyk0xgl);
        idle();
        return next;
    }

    /** The loading view shows until the interstitial's load ends; then the content and banner. */
    static void assertLoadingThenContent(Activity screen) {
        // This must run right after start and before any idle. Otherwise the posted interstitial
        // result has already swapped q8wcwqz for cx4ct2sz and the first two checks fail.
        assertTrue(visible(screen, R.id.q8wcwqz));
        assertFalse(visible(screen, R.id.cx4ct2sz));
        idle();
        assertFalse(visible(screen, R.id.q8wcwqz));
        assertTrue(visible(screen, R.id.cx4ct2sz));
        assertTrue(visible(screen, R.id.bannerAdView));
    }

    static void assertItemExtras(Intent intent, String prefix, String number, String title) {
        // These are the four string extras the app passes from screen to screen. For section 3's
        // first item they are "3", "for", "1" and "Addon", as ItemTest checks.
        assertEquals(prefix, intent.getStringExtra("Tpfegbvfi8rjshp"));
        assertEquals("for", intent.getStringExtra("F88twifh"));
        assertEquals(number, intent.getStringExtra("awqwvpla04"));
        assertEquals(title, intent.getStringExtra("Hiqilunf5ehcw"));
    }

    /** The message of the stand-in's last log line under the tag, or null. */
    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Only the newest line counts, so an earlier show is hidden by a later one. ShadowLog
        // starts empty for each test, so null means nothing was logged under the tag during this
        // test.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    static boolean visible(Activity activity, int id) {
        // Only the view's own visibility flag is checked, not its parents'. An id missing from the
        // layout throws NullPointerException rather than returning false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
