/*
 * Drives three parts of the ad and analytics libraries in turn on one Robolectric Application.
 * First an exit ad made by the adapter factory is shown as a dialog on a live Activity, with one
 * proxy listener printing its callbacks. Then the UpAnalysis facade is called, and last an event
 * goes from EventReporter to the local AnalyticsServer, which is started before the event is
 * tracked and stopped at the end.
 */
package com.up.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.common.AdInfo;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.adapter.common.AdType;
import com.up.ads.adapter.common.AdapterFactory;
import com.up.ads.adapter.exit.inner.InnerExitListener;
import com.up.ads.adapter.exit.innerads.InnerExitAdapter;
import com.up.ads.manager.listener.AdLoadListener;
import com.up.channel.UpAnalysis;
import com.vallaria.overseasdk.event.EventBuilder;
import com.vallaria.overseasdk.event.EventRecord;
import com.vallaria.overseasdk.event.EventReporter;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.AnalyticsServer;

/**
 * The example: an app's part, under Robolectric, which stands in for the device. It prints what
 * each call gave and asserts nothing; README.md gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsSdkExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the Activity through create, start and resume, so the exit dialog has a
        // visible window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // a house exit ad, loaded and shown on the Activity, then its exit button pressed
        UPAdsSdk.init(app);
        AdInfo info = new AdInfo(AdType.EXIT);
        // The platform name comes from the enum, so the factory lookup below receives the same
        // string the ad info carries.
        info.platform = AdPlatform.EXIT_INNER_SINGLE.getPlatformName();
        info.displayName = "Puzzle World";
        info.adDescription = "One more level before you go?";
        info.skippable = true;
        // The cast holds only if the EXIT factory maps this platform to an InnerExitAdapter; any
        // other adapter ends the run with a ClassCastException.
        InnerExitAdapter exitAd = (InnerExitAdapter) AdapterFactory.createForType(AdType.EXIT)
                .createAdapter(app, info.platform);
        // One proxy implements both listener interfaces, so the same object serves as load and
        // exit listener. A callback with no arguments prints "null", because Arrays.toString(null)
        // gives that. Returning null would throw for any callback whose return type is primitive.
        Object printer = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdLoadListener.class, InnerExitListener.class}, (proxy, method, args) -> {
                    System.out.println("heard " + method.getName() + " " + Arrays.toString(args));
                    return null;
                });
        exitAd.setAdInfo(info);
        exitAd.setActivity(activity);
        exitAd.setExitListener((InnerExitListener) printer);
        exitAd.load((AdLoadListener) printer);
        exitAd.show();
        // getLatestDialog gives null if show() opened no dialog, and the cast assumes it opened an
        // AlertDialog; otherwise the next line fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("dialog showing: " + dialog.isShowing() + ", title: " + shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Work the click posted to the main looper, such as the dismissal, only runs here, so the
        // state printed next reflects it.
        ShadowLooper.idleMainLooper();
        System.out.println("after exit: dialog showing " + dialog.isShowing()
                + ", activity finishing " + activity.isFinishing());

        // the analytics facade
        UpAnalysis.init(app, "demo-product", "demo-channel");
        UpAnalysis.setCustomerId("customer-42");
        UpAnalysis.count(app, "example_started");
        UpAnalysis.log(app, "level_done", "3");
        System.out.println("product id: " + UpAnalysis.getProductId(app) + ", open id: "
                + UpAnalysis.getOpenId(app) + ", customer id: " + UpAnalysis.getCustomerId());

        // an event, built and reported to the analytics server stand-in
        AnalyticsServer.start();
        EventReporter.setApplication(app);
        EventRecord record = EventBuilder.create(app, "example_event").put("screen", "exit").build();
        System.out.println("event: " + record.getData());
        EventReporter.getInstance().trackEvent(record);
        // Waits at most 100 times 100 ms, about ten seconds, because the server may not hold the
        // event yet when trackEvent returns; on timeout an empty list is printed and nothing
        // fails.
        for (int i = 0; i < 100 && AnalyticsServer.events().isEmpty(); i++) Thread.sleep(100);
        System.out.println("server received: " + AnalyticsServer.events());
        AnalyticsServer.stop();
    }
}
