package com.up.channel;

import java.util.HashMap;
import java.util.Map;

/**
 * 内部统计的设置: an app may fill it before UpAnalysis.init, which hands it to the analytics core.
 */
public class ChannelSettings {
    /**
     * This is a plain shared HashMap, so fill it from one thread before init.
     */
    public static final Map<String, String> settings = new HashMap<String, String>();
}
