/*
 * Registers one instance for activity lifecycle callbacks at startup. Every created activity is
 * added to AppManager and removed when it is destroyed. started counts activities between onStart
 * and onStop, so it is zero exactly when none is visible. get hands out the single instance, which
 * is null until init runs.
 */
package com.example.basemode.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.hongbao.mclibrary.app.AppManager;

/**
 * Counts the app's started activities and hands the live ones to AppManager.
 */
public class AppStatus implements Application.ActivityLifecycleCallbacks {
    private static AppStatus instance;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped: with two activities started
     * and one stopped, it reads 1.
     */
    private int started;

    public static void init(Application application) {
        instance = new AppStatus();
        application.registerActivityLifecycleCallbacks(instance);
    }

    /**
     * The context is ignored; every caller gets the same instance.
     */
    public static AppStatus get(Context context) {
        return instance;
    }

    /**
     * True when no activity of the app is started: it is in the background or closed.
     */
    public boolean isAppExit() {
        return started == 0;
    }

    public boolean isScreenOn(Context context) {
        // isInteractive is true while the device is ready for the user, normally when the screen
        // is on.
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getInstance().add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getInstance().remove(activity);
    }
}
