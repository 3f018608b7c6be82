package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK (which can't be had here): loads ads.
 */
public interface TTAdNative {
    void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener);

    void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout);

    /**
     * Unlike the SDK's listener, this one has no onRewardVideoCached callback.
     */
    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
