/*
 * Reads and writes the watch count in the private "app_settings" preferences, and returns 0 until
 * the count is first set.
 */
package com.hongbao.mclibrary.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept for the app: how many reward videos the user watched.
 */
public class AppSettings {
    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but all of them reach the same stored value, and writes are
     * applied in the background.
     */
    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    public int getWatchCount() {
        return prefs.getInt("watch_count", 0);
    }

    public void setWatchCount(int count) {
        prefs.edit().putInt("watch_count", count).apply();
    }
}
