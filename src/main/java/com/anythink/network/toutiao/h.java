/*
 * Runs a splash-ad load with a slot builder and TTAdNative prepared by the caller, waiting up to
 * adapter.timeout, and reports the outcome to adapter.listener.
 */
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Builds the splash slot and starts the load. adapter.listener may be null, so every callback
 * checks it before reporting.
 */
final class h implements Runnable {

    final TTATSplashAdapter adapter;
    final AdSlot.Builder slotBuilder;
    final TTAdNative adNative;

    h(TTATSplashAdapter adapter, AdSlot.Builder slotBuilder, TTAdNative adNative) {
        this.adapter = adapter;
        this.slotBuilder = slotBuilder;
        this.adNative = adNative;
    }

    @Override
    public final void run() {
        try {
            AdSlot adSlot = slotBuilder.build();
            adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public final void onError(int code, String message) {
                    if (adapter.listener != null) {
                        adapter.listener.onFailed(String.valueOf(code), message);
                    }
                }

                @Override
                public final void onTimeout() {
                    if (adapter.listener != null) {
                        // A timeout reports an empty code and the fixed message "onTimeout", while
                        // onError passes the SDK's numeric code as a string.
                        adapter.listener.onFailed("", "onTimeout");
                    }
                }

                @Override
                public final void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    // The ad is stored before onLoaded, so a listener reacting to it can already
                    // read adapter.ad.
                    adapter.ad = ttSplashAd;
                    if (adapter.listener != null) {
                        adapter.listener.onLoaded();
                    }
                }
            }, adapter.timeout);
        } catch (Exception e) {
            if (adapter.listener != null) {
                adapter.listener.onFailed("", e.getMessage());
            }
        }

    }
}
