/*
 * Wraps an AlertDialog builder whose positive button runs the given action. setForced, called
 * before show, switches between a cancelable dialog with a later button and one with neither.
 */
package com.hongbao.mclibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Offers an update; confirming runs onConfirm. A forced one can't be dismissed.
 */
public class UpdateDialog {
    private final AlertDialog.Builder builder;

    public UpdateDialog(Context context, String title, String content, Runnable onConfirm) {
        builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("立即更新", (dialog, which) -> onConfirm.run());
        setForced(false);
    }

    public void setForced(boolean forced) {
        // A null label leaves the negative button out.
        builder.setCancelable(!forced).setNegativeButton(forced ? null : "以后再说", null);
    }

    public void show() {
        builder.show();
    }
}
