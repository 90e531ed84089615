package com.up.channel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Run by its own surefire execution, with the analytics SDK stand-in off the classpath: the same
 * calls go to the analytics core.
 */
public class UpAnalysisCorePathTest extends UpAnalysisTest {

    @Override
    protected String initTag() {
        return "AnalysisCore";
    }

    @Test
    public void initHandsTheChannelSettingsToTheCore() {
        // Confirms this run lacks the SDK, so every call takes the core path.
        assertFalse(Util.analysisSdkExists());
        // settings is static and shared, so this entry stays for later tests in the same run.
        ChannelSettings.settings.put("region", "eu");
        UpAnalysis.init(app, "product-4", "channel-4");
        assertTrue(ShadowLog.getLogsForTag(initTag()).get(0).msg
                .endsWith("settings {region=eu}"));
    }
}
