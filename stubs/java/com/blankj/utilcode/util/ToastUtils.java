package com.blankj.utilcode.util;

import android.widget.Toast;

/**
 * Stand-in for utilcode's ToastUtils (its served build can't be used here): b shows a short toast.
 */
public final class ToastUtils {
    static Toast last;

    public static void b(CharSequence text) {
        last = Toast.makeText(AppUtils.app(), text, Toast.LENGTH_SHORT);
        last.show();
    }
}
