/*
 * Checks the item chain that starts from section 3's first item. On the item, progress and image
 * screens, Start runs two bars to "100% OK" and then reveals a next button. Item to progress and
 * image to final each pass through an interstitial; progress to image opens at once. The final
 * screen fills its bar without a tap, then shows a status text and a close button. The extras show
 * the title following the section (section 1 is "Map", section 3 is "Addon") and the number
 * following the item.
 */
package com.eltara.superpower_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The item, progress, progress image and final screens. */
@RunWith(RobolectricTestRunner.class)
public class ItemTest {
    @After
    public void reset() {
        App.reset();
    }

    /** From the launcher to the first item of section 3. */
    private static AdLoadingActivity itemScreen() {
        // The idle runs the section's posted interstitial result before its item button is tapped.
        // open then passes through the item interstitial, because next idles.
        Activity section = App.open(App.home(), R.id.glr0tnorwwdr);
        App.idle();
        AdLoadingActivity item = App.open(section, R.id.klraxov8cjaqipxi);
        App.idle();
        return item;
    }

    private static Activity progressScreen() {
        return App.onward(itemScreen(), R.id.exbyqifgqxkrg);
    }

    private static Activity imageScreen() {
        return App.onward(progressScreen(), R.id.N1gbyzc4);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Bitmap image(Activity screen) {
        // This cast assumes the view holds a BitmapDrawable. missingAssetLeavesTheImageEmpty
        // passes only because the app sets one with no bitmap; a view with no drawable at all
        // would throw here.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.A4yo3fkle)).getDrawable()).getBitmap();
    }

    /** The screen shows the item's picture from the assets, 64 pixels wide. */
    private static void assertItemImage(Activity screen) {
        assertEquals(64, image(screen).getWidth());
    }

    /** Records every text the view shows from now on. */
    private static List<String> texts(Activity screen, int id) {
        // Only changes made after the watcher is added are recorded, so the first entry is the
        // bar's first update, not the screen's initial text.
        List<String> shown = new ArrayList<>();
        ((TextView) screen.findViewById(id)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        return shown;
    }

    @Test
    public void itemScreenRunsTwoBarsThenNextOpensProgressThroughTheInterstitial() {
        AdLoadingActivity item = itemScreen();
        assertEquals("Download Addon", text(item, R.id.snmzoonedqwxjq));
        assertItemImage(item);
        assertTrue(App.visible(item, R.id.bannerAdView));
        List<String> first = texts(item, R.id.jis3gumx9tn);
        List<String> second = texts(item, R.id.zchmo2upnt0);

        App.runBars(item, R.id.exbyqifgqxkrg);
        // The percentage differs from run to run, so only the form "digits% checking Addon" is
        // matched. The last value, "100% OK", was already checked in runBars.
        assertTrue(first.get(0).matches("\\d+% checking Addon"));
        assertTrue(second.get(0).matches("\\d+% downloading Addon"));

        App.click(item, R.id.Yqwseiobyk0xgl);
        // Tapping Yqwseiobyk0xgl enables Start again at once, before the ad's callbacks run.
        assertTrue(item.findViewById(R.id.exbyqifgqxkrg).isEnabled());
        assertEquals("interstitial placeholder-ad-unit shown on AdLoadingActivity", App.lastLog("MobileAds"));
        // Nothing has started yet because the ad's dismissal is still queued on the looper. The
        // next line's idle lets it open ProgressActivity.
        assertNull(shadowOf(item).getNextStartedActivity());
        Intent next = App.next(item);
        assertEquals(ProgressActivity.class.getName(), next.getComponent().getClassName());
        App.assertItemExtras(next, "3", "1", "Addon");
        // The item screen stays open under the progress screen.
        assertFalse(item.isFinishing());
    }

    @Test
    public void progressScreenRunsTwoBarsThenContinueOpensTheImageScreen() {
        Activity progress = progressScreen();
        assertEquals("Install Addon", text(progress, R.id.snmzoonedqwxjq));
        assertItemImage(progress);
        App.runBars(progress, R.id.N1gbyzc4);
        App.click(progress, R.id.Yqwseiobyk0xgl);
        // No idle is needed here: the progress screen starts ProgressImageActivity straight from
        // the click, with no interstitial.
        Intent next = shadowOf(progress).getNextStartedActivity();
        assertEquals(ProgressImageActivity.class.getName(), next.getComponent().getClassName());
        App.assertItemExtras(next, "3", "1", "Addon");
    }

    @Test
    public void imageScreenRunsTwoBarsThenResultOpensTheFinalScreen() {
        Activity image = imageScreen();
        assertEquals("Result Addon", text(image, R.id.snmzoonedqwxjq));
        assertItemImage(image);
        App.runBars(image, R.id.wshm45tpscfa4qx);
        App.click(image, R.id.Yqwseiobyk0xgl);
        // Unlike the progress screen, the image screen shows an interstitial before
        // LoadingActivity opens.
        assertEquals("interstitial placeholder-ad-unit shown on ProgressImageActivity", App.lastLog("MobileAds"));
        Intent next = App.next(image);
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        App.assertItemExtras(next, "3", "1", "Addon");
    }

    @Test
    public void finalScreenFillsItsBarByItselfThenShowsStatusAndClose() {
        Activity image = imageScreen();
        App.runBars(image, R.id.wshm45tpscfa4qx);
        // App.open idles before starting the final screen, so the interstitial has already been
        // dismissed by this point.
        Activity last = App.open(image, R.id.Yqwseiobyk0xgl);
        assertItemImage(last);
        // Both the status text and the close button start hidden. Waiting for the close button
        // covers the bar that runs without a Start tap.
        assertFalse(App.visible(last, R.id.A8a9dklwvw));
        assertFalse(App.visible(last, R.id.Bnxfoy94zt));
        App.idleUntil(() -> App.visible(last, R.id.Bnxfoy94zt));
        assertTrue(App.visible(last, R.id.A8a9dklwvw));
        // The status text builds on the title extra: "Addon" gives "Done: Addon is ready.".
        assertEquals("Done: Addon is ready.", text(last, R.id.A8a9dklwvw));
        assertEquals("100% OK", text(last, R.id.jis3gumx9tn));
        App.click(last, R.id.Bnxfoy94zt);
        assertTrue(last.isFinishing());
    }

    @Test
    public void missingAssetLeavesTheImageEmpty() {
        Activity section = App.open(App.home(), R.id.npehjsjxgfaszmmn);
        App.idle();
        App.click(section, R.id.klraxov8cjaqipxi);
        // Changing the number extra to "7" before starting makes the item picture fail to load.
        // The title still follows section 1, so it reads "Download Map".
        Intent item = App.next(section).putExtra("awqwvpla04", "7");
        // The screen is started directly, skipping the interstitial that a real item tap would go
        // through.
        AdLoadingActivity screen = App.start(item);
        assertNull(image(screen));
        assertEquals("Download Map", text(screen, R.id.snmzoonedqwxjq));
    }
}
