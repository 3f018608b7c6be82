package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK (which can't be had here): a blank splash ad.
 */
public class TTSplashAd {
}
