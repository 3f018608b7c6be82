/*
 * Keeps one shared list of activities that callers add and remove themselves from. exitApp
 * finishes every activity still listed.
 */
package com.hongbao.mclibrary.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity of the app.
     */
    public void exitApp(Context context) {
        // Iterates a copy, so a remove call made while the loop runs can't break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
