/*
 * Reads the calling app's lastUpdateTime in milliseconds since the epoch. If the package lookup
 * fails, it returns 0 instead of throwing.
 */
package com.xyz.event.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {
    /**
     * When the app was last installed or updated, or 0 when that can't be read.
     */
    public static long getLastUpdateTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
