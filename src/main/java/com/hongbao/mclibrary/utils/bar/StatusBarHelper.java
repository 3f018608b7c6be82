/*
 * A small builder: with wraps the activity, statusBarColor parses a hex string such as "#FFFFFF",
 * and init applies it to the window. Calling init without statusBarColor sets color 0, which is
 * fully transparent.
 */
package com.hongbao.mclibrary.utils.bar;

import android.app.Activity;
import android.graphics.Color;

/**
 * Colours an activity's status bar.
 */
public class StatusBarHelper {
    private final Activity activity;
    private int color;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public StatusBarHelper statusBarColor(String hex) {
        color = Color.parseColor(hex);
        return this;
    }

    public void init() {
        activity.getWindow().setStatusBarColor(color);
    }
}
