/*
 * Holds a splash load's listener, timeout and result. It starts the load by running h with an ad
 * slot builder carrying the slot id and an ad-native object made from the context.
 */
package com.anythink.network.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * The toutiao network's splash: h loads slot into ad within timeout ms and tells listener. The ad
 * mediation SDK is its host; nothing in the app calls it.
 */
public class TTATSplashAdapter {
    LoadListener listener;
    /**
     * Starts at 5000 ms and nothing in this class changes it.
     */
    int timeout = 5000;
    TTSplashAd ad;

    public interface LoadListener {
        void onLoaded();

        void onFailed(String code, String message);
    }

    public void load(Context context, String slotId, LoadListener listener) {
        this.listener = listener;
        new h(this, new AdSlot.Builder().setCodeId(slotId), TTAdSdk.getAdManager().createAdNative(context)).run();
    }
}
