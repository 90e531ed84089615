/*
 * Reads and writes single values in a named private SharedPreferences file, fetched anew on every
 * call.
 */
package com.vallaria.support.utils;

import android.content.Context;

public class SharedPreferencesUtil {

    public static int getSimpleInteger(Context ctx, String prefsName, String key) {
        // A missing key reads as 0, so a stored 0 and an absent key look alike.
        return ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void saveSimpleInteger(Context ctx, String prefsName, String key, int value) {
        // apply writes to disk in the background, while reads through the same preferences see the
        // new value at once.
        ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static String getSimpleString(Context ctx, String prefsName, String key) {
        return ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
    }
}
