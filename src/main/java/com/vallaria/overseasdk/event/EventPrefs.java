/*
 * Holds the preferences file name, usable as SharedPreferencesUtil's prefsName argument.
 */
package com.vallaria.overseasdk.event;

public class EventPrefs {
    public static final String PREFS_NAME = "event_prefs";
}
