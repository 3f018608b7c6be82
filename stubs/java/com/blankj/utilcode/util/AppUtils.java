package com.blankj.utilcode.util;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * Stand-in for utilcode's AppUtils (its served build can't be used here).
 */
public final class AppUtils {

    static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The installed versionCode, or -1 when it can't be read.
     */
    public static int getAppVersionCode() {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
