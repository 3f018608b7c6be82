package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the ad SDK (which can't be had here): a load answers on the main looper with a
 * blank ad, or with onError when the slot has no code id.
 */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                main.post(() -> {
                    if (TextUtils.isEmpty(slot.codeId)) {
                        listener.onError(40004, "slot has no code id");
                    } else {
                        listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                    }
                });
            }

            @Override
            public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
                // The timeout is ignored and onTimeout never fires in this stub, unlike the SDK,
                // which reports a load that runs past it.
                main.post(() -> {
                    if (TextUtils.isEmpty(slot.codeId)) {
                        listener.onError(40004, "slot has no code id");
                    } else {
                        listener.onSplashAdLoad(new TTSplashAd());
                    }
                });
            }
        };
    }
}
