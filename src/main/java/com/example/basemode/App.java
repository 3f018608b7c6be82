/*
 * Keeps the application instance in a static field for App.get, and starts the event, preferences
 * and activity-tracking helpers when the process starts.
 */
package com.example.basemode;

import android.app.Application;

import com.example.basemode.ad.AppStatus;
import com.hongbao.mclibrary.util.PrefsUtil;
import com.xyz.event.EventInit;

/**
 * Sets up what the static helpers need: the install's uid, the preferences and the count of
 * started activities.
 */
public class App extends Application {
    private static App instance;

    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the helpers start, so App.get returns this from then on.
        instance = this;
        EventInit.getInstance().init(this);
        PrefsUtil.init(this);
        AppStatus.init(this);
    }
}
