package com.blankj.utilcode.util;

/**
 * Stand-in for utilcode's toast holder (its served build can't be used here): a() cancels the
 * toast that ToastUtils.b showed last.
 */
public final class f_2 {
    public static f_2 b() {
        return new f_2();
    }

    public void a() {
        if (ToastUtils.last != null) {
            ToastUtils.last.cancel();
        }
    }
}
