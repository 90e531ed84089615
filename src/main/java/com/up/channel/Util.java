/*
 * Tells, by class name through reflection, which analytics libraries are on the classpath.
 */
package com.up.channel;

public class Util {
    /**
     * 是否单独接入了统计SDK
     */
    public static boolean analysisSdkExists() {
        return classExists("com.analysis.sdk.AnalysisSdk");
    }

    /**
     * 是否有内部统计核心
     */
    public static boolean analysisCoreSdkExists() {
        return classExists("com.analysis.core.AnalysisCore");
    }

    /**
     * Class.forName also initializes the class it finds; only ClassNotFoundException maps to
     * false, any other error propagates to the caller.
     */
    private static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
