package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the ad SDK (which can't be had here): a blank reward video of its slot. Showing it
 * reports show, complete and close.
 */
public class TTRewardVideoAd {
    public final AdSlot slot;
    private RewardAdInteractionListener listener;

    public TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Reports show, complete and close at once, where the SDK plays a video first.
     */
    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onAdClose();
    }
}
