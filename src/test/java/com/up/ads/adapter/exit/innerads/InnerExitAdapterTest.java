/*
 * Runs the two inner exit adapters under Robolectric from factory lookup to a shown dialog,
 * recording each callback as a string in heard so every test can check their order. One Recorder
 * serves as load listener and as exit listener. setUp inits the SDK with the application context,
 * which load reads, as the test with it cleared shows through error code 1, and builds a live
 * Activity to host the dialogs.
 */
package com.up.ads.adapter.exit.innerads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.common.AdInfo;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.adapter.common.AdType;
import com.up.ads.adapter.common.AdapterFactory;
import com.up.ads.adapter.exit.inner.InnerExitListener;
import com.up.ads.manager.listener.AdLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InnerExitAdapterTest {
    /**
     * Filled by every Recorder callback; JUnit makes a new test instance per test, so it starts
     * empty each time.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        UPAdsSdk.init(RuntimeEnvironment.getApplication());
        // setup drives the Activity to resumed, so it isn't finishing and can host a dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void factoriesGiveTheExitAdaptersOnly() {
        // The exit factory returns the shared adapter instances, the same object as getInstance,
        // and null for a non-exit name; the interstitial and reward video factories give null for
        // every name, and a null type gives no factory at all.
        AdapterFactory exit = AdapterFactory.createForType(AdType.EXIT);
        assertSame(InnerSingleExitAdapter.getInstance(), exit.createAdapter(activity, "exit_inner_single"));
        assertSame(InnerListExitAdapter.getInstance(), exit.createAdapter(activity, "exit_inner_list"));
        assertNull(exit.createAdapter(activity, "admob"));
        assertNull(AdapterFactory.createForType(AdType.INTERSTITIAL).createAdapter(activity, "admob"));
        assertNull(AdapterFactory.createForType(AdType.REWARDVIDEO).createAdapter(activity, "vungle"));
        assertNull(AdapterFactory.createForType(null));
    }

    @Test
    public void singleExitAdShowsItsEntryAndStays() {
        TextView entry = (TextView) loadAndShow(AdPlatform.EXIT_INNER_SINGLE, true);
        // Robolectric keeps the last dialog shown, which here is the exit dialog built by show.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Play one more level", entry.getText().toString());
        // Passing skippable as true made the dialog cancelable.
        assertTrue(shadowOf(dialog).isCancelable());

        // Clicks the entry, then the negative Stay button, which closes the dialog without
        // finishing the Activity.
        entry.performClick();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dismiss callbacks are delivered through the main looper; idling it runs onAdClosed
        // before heard is checked.
        ShadowLooper.idleMainLooper();
        // The load listener logs the key, the exit callbacks log shown, clicked and closed in that
        // order, and the Recorder's no-argument onAdLoaded never runs, as ad loaded is absent.
        assertEquals(asList("loaded exit_inner_single", "shown", "clicked", "closed"), heard);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void listExitAdShowsItsEntryAsAListAndExits() {
        ListView entry = (ListView) loadAndShow(AdPlatform.EXIT_INNER_LIST, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list holds the description as its single row, at position 0.
        assertEquals("Play one more level", entry.getAdapter().getItem(0));
        // Not skippable, so back press or an outside touch can't cancel the dialog.
        assertFalse(shadowOf(dialog).isCancelable());

        // performItemClick on row 0 fires the row's item click listener, recorded as clicked.
        entry.performItemClick(null, 0, 0);
        // The positive Exit button closes the dialog and finishes the Activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(asList("loaded exit_inner_list", "shown", "clicked", "closed"), heard);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadWithoutAdInfoHearsNothing() {
        // Without setAdInfo, load returns without calling either listener and leaves the adapter
        // not ready.
        InnerSingleExitAdapter adapter = new InnerSingleExitAdapter();
        adapter.load(recorder);
        assertFalse(adapter.isReady());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void loadBeforeTheSdkIsInitedFails() {
        // Clears the context that setUp set, so the inner ad fails with code 1, its no-context
        // error.
        ReflectionHelpers.setStaticField(UPAdsSdk.class, "context", null);
        InnerListExitAdapter adapter = new InnerListExitAdapter();
        adapter.setAdInfo(exitAd(AdPlatform.EXIT_INNER_LIST, true));
        adapter.load(recorder);
        assertFalse(adapter.isReady());
        // The failure message names the adapter class and carries the inner ad's error code.
        assertEquals(asList("failed exit_inner_list InnerListExitAdapter failed with code: 1"), heard);
    }

    @Test
    public void showWithoutActivityFails() {
        InnerSingleExitAdapter adapter = new InnerSingleExitAdapter();
        // No setActivity, so after a successful load show has no Activity and reports show failed
        // through the exit listener.
        adapter.setAdInfo(exitAd(AdPlatform.EXIT_INNER_SINGLE, true));
        adapter.setExitListener(recorder);
        adapter.load(recorder);
        adapter.show();
        assertEquals(asList("loaded exit_inner_single", "show failed"), heard);
    }

    /**
     * Loads and shows the adapter that the exit factory gives for platform, as an app does, and
     * returns the dialog's entry.
     */
    private View loadAndShow(AdPlatform platform, boolean skippable) {
        // The factory looks the adapter up by platform name; its result is typed AdAdapter, hence
        // the cast.
        InnerExitAdapter adapter = (InnerExitAdapter) AdapterFactory.createForType(AdType.EXIT)
                .createAdapter(activity, platform.getPlatformName());
        adapter.setAdInfo(exitAd(platform, skippable));
        // show needs this Activity; without setActivity it fails, as showWithoutActivityFails
        // checks.
        adapter.setActivity(activity);
        adapter.setExitListener(recorder);
        adapter.load(recorder);
        // Ready right after load returns, so loading completes synchronously.
        assertTrue(adapter.isReady());
        adapter.show();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The display name becomes the dialog title.
        assertEquals("Puzzle World", shadowOf(dialog).getTitle().toString());
        // The view set on the builder is the entry that createEntry built.
        return shadowOf(dialog).getView();
    }

    private static AdInfo exitAd(AdPlatform platform, boolean skippable) {
        // Only fields the exit ads read are set; no ids are needed, since exit keys are the
        // platform name alone.
        AdInfo info = new AdInfo(AdType.EXIT);
        info.platform = platform.getPlatformName();
        info.displayName = "Puzzle World";
        // adDescription becomes the inner ad's description, shown as the entry text or the single
        // list row.
        info.adDescription = "Play one more level";
        info.skippable = skippable;
        return info;
    }

    /**
     * One recorder serves both listener roles for every adapter in a test.
     */
    private final Recorder recorder = new Recorder();

    /**
     * Both interfaces declare onAdLoaded and onAdLoadFailed with different parameters, so the
     * overloads separate the adapter's callbacks, logged with the key, from the inner ad's own,
     * logged as ad loaded or ad failed.
     */
    private class Recorder implements AdLoadListener, InnerExitListener {
        public void onAdLoaded(String adKey) { heard.add("loaded " + adKey); }
        public void onAdLoadFailed(String adKey, String message) { heard.add("failed " + adKey + " " + message); }
        public void onAdLoaded() { heard.add("ad loaded"); }
        public void onAdLoadFailed(int code) { heard.add("ad failed"); }
        public void onAdClosed() { heard.add("closed"); }
        public void onAdShown() { heard.add("shown"); }
        public void onAdClicked() { heard.add("clicked"); }
        public void onIconLoaded() { heard.add("icon"); }
        public void onImageLoaded() { heard.add("image"); }
        public void onShowFailed() { heard.add("show failed"); }
    }
}
