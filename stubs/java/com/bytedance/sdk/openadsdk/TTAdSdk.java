package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK (which can't be had here): its entry point.
 */
public final class TTAdSdk {
    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
