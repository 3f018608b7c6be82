/*
 * Sends every message to the debug log under the caller's tag.
 */
package com.hongbao.mclibrary.util;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
