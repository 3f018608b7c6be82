package com.anythink.network.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * The toutiao network's splash: h loads slot into l within i ms and tells d. The ad mediation SDK
 * is its host; nothing in the app calls it.
 */
public class TTATSplashAdapter {
    LoadListener d;
    int i = 5000;
    TTSplashAd l;

    public interface LoadListener {
        void a();

        void a(String code, String message);
    }

    public void load(Context context, String slotId, LoadListener listener) {
        d = listener;
        new h(this, new AdSlot.Builder().setCodeId(slotId), TTAdSdk.getAdManager().createAdNative(context)).run();
    }
}
