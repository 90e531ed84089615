/*
 * Drives UpAnalysis through init, ids and event logging, and checks the results in the Logcat that
 * Robolectric captures. initTag names the library whose log init must write first;
 * UpAnalysisCorePathTest overrides it and inherits these tests, so both routes run them. setUp
 * resets sChannelInited because that flag is static and would otherwise carry the first init into
 * later tests.
 */
package com.up.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * With both analytics stand-ins on the classpath, UpAnalysis goes to the separately integrated SDK,
 * which is built on the analytics core.
 */
@RunWith(RobolectricTestRunner.class)
public class UpAnalysisTest {
    /**
     * The Robolectric application, used as the context for every call.
     */
    protected final Context app = RuntimeEnvironment.getApplication();

    /** The Logcat tag of the analytics library that init must reach. */
    protected String initTag() {
        return "AnalysisSdk";
    }

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(UpAnalysis.class, "sChannelInited", false);
    }

    @Test
    public void callsReachTheAnalyticsLibrary() {
        UpAnalysis.init(app, "product-1", "channel-1");
        // The first log under the tag is taken as init's, starting with init product and the
        // product id.
        assertTrue(ShadowLog.getLogsForTag(initTag()).get(0).msg.startsWith("init product product-1"));
        assertEquals("product-1", UpAnalysis.getProductId(app));
        String openId = UpAnalysis.getOpenId(app);
        assertFalse(openId.isEmpty());
        // A second call returns the same open id.
        assertEquals(openId, UpAnalysis.getOpenId(app));
        assertFalse(UpAnalysis.getDId(app).isEmpty());
        assertFalse(UpAnalysis.getUserId(app).isEmpty());

        UpAnalysis.setCustomerId("customer-7");
        assertEquals("customer-7", UpAnalysis.getCustomerId());
        assertFalse(UpAnalysis.getAId(app).isEmpty());
        UpAnalysis.disableAccessPrivacyInformation();
        // After disableAccessPrivacyInformation, getAId returns an empty string though it was
        // non-empty just before.
        assertEquals("", UpAnalysis.getAId(app));

        UpAnalysis.enableDebugMode(true);
        UpAnalysis.count(app, "open");
        UpAnalysis.log(app, "level", Collections.singletonMap("stage", "3"));
        UpAnalysis.log(app, "items", Collections.singletonList(Collections.singletonMap("item", "gem")));
        UpAnalysis.log(app, "score", "120");
        UpAnalysis.log(app, "quit");
        List<String> logged = new ArrayList<>();
        // Events are checked under the AnalysisCore tag on both routes, since the SDK sits on the
        // core; count and the id-only log write their event with a trailing space and no value.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalysisCore")) logged.add(item.msg);
        assertTrue(logged.toString(), logged.containsAll(List.of("event open ", "event level {stage=3}",
                "event items [{item=gem}]", "event score 120", "event quit ")));
    }

    @Test
    public void initNeedsBothIdsAndRunsOnce() {
        String before = UpAnalysis.getProductId(app);
        // An empty product id or a null channel id leaves init undone, so the product id stays as
        // before.
        UpAnalysis.init(app, "", "channel-2");
        UpAnalysis.init(app, "product-2", null);
        assertEquals(before, UpAnalysis.getProductId(app));

        UpAnalysis.init(app, "product-2", "channel-2");
        // Only the first complete init takes effect; a later one with new ids is ignored.
        UpAnalysis.init(app, "product-3", "channel-3");
        assertEquals("product-2", UpAnalysis.getProductId(app));
    }
}
