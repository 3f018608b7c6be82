/*
 * Static getters and setters over the private "prefs" file. init must run before any of them,
 * since prefs is null until then.
 */
package com.hongbao.mclibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved flags and values.
 */
public class PrefsUtil {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but a get reads the new value back at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
