/*
 * Fetches the URL on a new thread for each call, decodes it, and posts the bitmap to the view
 * through a main-looper Handler, because views may only change on the main thread. Read failures
 * are logged, not thrown.
 */
package com.hongbao.mclibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image URL into an ImageView off the main thread.
 */
public class ImageLoadUtil {
    public static void load(Context context, String url, ImageView view) {
        // An empty or null URL leaves the view untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                main.post(() -> view.setImageBitmap(bitmap));
            } catch (IOException e) {
                LogUtil.log("ImageLoadUtil", url + ": " + e);
            }
        }).start();
    }
}
