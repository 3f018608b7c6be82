package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Builds the splash slot and starts the load. c.d may be null, so every callback checks it before
 * reporting.
 */
final class h implements Runnable {

    final TTATSplashAdapter c;
    final AdSlot.Builder a;
    final TTAdNative b;

    h(TTATSplashAdapter adapter, AdSlot.Builder slotBuilder, TTAdNative adNative) {
        this.c = adapter;
        this.a = slotBuilder;
        this.b = adNative;
    }

    @Override
    public final void run() {
        try {
            // An exception from building the slot or starting the load is reported like a timeout,
            // with an empty code.
            AdSlot adSlot = a.build();
            b.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public final void onError(int i, String s) {
                    if (c.d != null) {
                        // The numeric SDK error code is passed on as text.
                        c.d.a(String.valueOf(i), s);
                    }
                }

                @Override
                public final void onTimeout() {
                    if (c.d != null) {
                        c.d.a("", "onTimeout");
                    }
                }

                @Override
                public final void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    // The ad is stored before the listener is told, so the listener already finds
                    // it set.
                    c.l = ttSplashAd;
                    if (c.d != null) {
                        c.d.a();
                    }
                }
            }, c.i);
        } catch (Exception e) {
            if (c.d != null) {
                c.d.a("", e.getMessage());
            }
        }

    }
}
