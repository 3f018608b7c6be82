/*
 * Wraps the ad SDK's reward video so that one ad is loaded and shown at a time. load records the
 * slot, user and listener, then runs g. Answers arriving at videoAdListener either keep the loaded
 * ad in ad or report the error. show takes that ad and clears the field so the same ad plays only
 * once, then maps the SDK's show, complete and close callbacks onto the app's RewardVideoListener.
 * isReady reads the same field, so it turns false as soon as show starts.
 */
package com.anythink.network.toutiao;

import android.app.Activity;
import android.content.Context;

import c.a.d.b.AdData;
import c.a.d.b.AdError;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.example.basemode.ad.reward.RewardLoadListener;
import com.example.basemode.ad.reward.RewardVideoListener;

/**
 * The toutiao network's reward video: g loads slotId for userId into videoAdListener, and show
 * plays what loaded, once.
 */
public class TTATRewardedVideoAdapter {
    String slotId;
    String userId;
    String mediaExtra;
    private RewardLoadListener listener;
    /**
     * Set by onRewardVideoAdLoad and cleared by show; non-null means an ad is waiting to be shown.
     */
    TTRewardVideoAd ad;

    final TTAdNative.RewardVideoAdListener videoAdListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            // Relies on load having stored listener before any answer arrives.
            listener.onFailed(new AdError(message));
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd loaded) {
            // A later load replaces an ad that was never shown.
            ad = loaded;
            listener.onLoaded();
        }
    };

    /**
     * px to dp.
     */
    static int pxToDp(Context context, float px) {
        // Adding 0.5 before the int cast rounds to the nearest dp: 50 px at density 3 gives 16.67
        // + 0.5 = 17.17, which becomes 17.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void load(Context context, String slotId, String userId, RewardLoadListener listener) {
        this.slotId = slotId;
        this.userId = userId;
        this.listener = listener;
        // The fields are set before g runs, so they are already in place for any callback that
        // follows.
        new g(this, context, null, null).run();
    }

    public boolean isReady() {
        return ad != null;
    }

    public void show(Activity activity, RewardVideoListener videoListener) {
        // The ad is copied to a local and the field is cleared before the listener is attached. A
        // second show call then returns at once, and isReady is false from here on.
        TTRewardVideoAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        // One AdData object is shared by every callback of this show.
        AdData data = new AdData();
        shown.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (videoListener != null) {
                    videoListener.onAdShow(data);
                    videoListener.onPlayStart(data);
                }
            }

            @Override
            public void onVideoComplete() {
                if (videoListener != null) {
                    videoListener.onPlayEnd(data);
                }
            }

            @Override
            public void onAdClose() {
                if (videoListener != null) {
                    videoListener.onAdClosed(data);
                }
            }
        });
        shown.showRewardVideoAd(activity);
    }
}
