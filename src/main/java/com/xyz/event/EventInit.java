/*
 * One shared instance holds an install id. On first init it is made as a random UUID and stored in
 * the private "event_init" preferences, so it stays the same across launches. The nested HttpCar
 * answers whether a request may go out.
 */
package com.xyz.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * This install's id, made once and kept, and the check that requests go out unproxied.
 */
public class EventInit {
    private static final EventInit INSTANCE = new EventInit();
    private final HttpCar httpCar = new HttpCar();
    /**
     * Empty until init runs.
     */
    private String sdkUid = "";

    public static EventInit getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("event_init", Context.MODE_PRIVATE);
        sdkUid = prefs.getString("uid", null);
        if (sdkUid == null) {
            sdkUid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", sdkUid).apply();
        }
    }

    public String getSdkUid() {
        return sdkUid;
    }

    public HttpCar getHttpCar() {
        return httpCar;
    }

    public static class HttpCar {
        /**
         * False when the device routes HTTP through a proxy, where a request could be hijacked.
         */
        public boolean checkHttpAction(String path) {
            // This reads a JVM-wide system property, so setting http.proxyHost anywhere in the
            // process changes the answer for every caller.
            return TextUtils.isEmpty(System.getProperty("http.proxyHost"));
        }
    }
}
