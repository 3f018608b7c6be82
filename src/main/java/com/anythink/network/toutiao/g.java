/*
 * Builds a rewarded-video request slot for the adapter's slot ID and starts the load on whichever
 * thread runs this Runnable. The slot's image size is the screen size in pixels, and express size,
 * deep link and orientation are added only when the inputs allow it. User ID and media extra come
 * from the adapter when non-empty, and results go to adapter.videoAdListener.
 */
package com.anythink.network.toutiao;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Map;

final class g implements Runnable {

    final Context context;
    final String expressFlag;
    /**
     * Optional settings map; when null, both the deep-link and orientation steps are skipped.
     */
    final Map extras;
    final TTATRewardedVideoAdapter adapter;

    g(TTATRewardedVideoAdapter adapter, Context context, String expressFlag, Map extras) {
        this.adapter = adapter;
        this.context = context;
        this.expressFlag = expressFlag;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // A new TTAdNative is created from the given context on each run.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        AdSlot.Builder adSlot = new AdSlot.Builder().setCodeId(adapter.slotId);
        // Full screen width and height in pixels; the express size below uses these same values
        // converted to dp.
        adSlot.setImageAcceptedSize(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        try {
            // Express size is set only when expressFlag is "1". Null, empty or any other value
            // leaves it unset. A failure here is printed and the load goes on without it.
            if (!TextUtils.isEmpty(expressFlag)) {
                if (TextUtils.equals("1", expressFlag)) {
                    adSlot.setExpressViewAcceptedSize(TTATRewardedVideoAdapter.pxToDp(context, context.getResources().getDisplayMetrics().widthPixels), TTATRewardedVideoAdapter.pxToDp(context, context.getResources().getDisplayMetrics().heightPixels));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (extras != null) {
            try {
                // A value that is not a Boolean throws ClassCastException, which the empty catch
                // ignores, so deep link stays unset.
                adSlot.setSupportDeepLink((Boolean) extras.get("ad_is_support_deep_link"));    // 是否支持DeepLink
            } catch (Exception e) {

            }

            try {
                // A missing key throws NullPointerException on toString and a non-numeric value
                // throws NumberFormatException; both are ignored. Only 1 and 2 are applied: "2"
                // sets orientation 2, while "3" sets nothing.
                int mOrientation = Integer.parseInt(extras.get("ad_orientation").toString());
                switch (mOrientation) {
                    case 1:
                        adSlot.setOrientation(1);
                        break;
                    case 2:
                        adSlot.setOrientation(2);
                        break;
                }
            } catch (Exception e) {

            }
        }

        // A null or empty user ID leaves it unset on the slot.
        if (!TextUtils.isEmpty(adapter.userId)) {
            adSlot.setUserID(adapter.userId);//用户id
        }

        if (!TextUtils.isEmpty(adapter.mediaExtra)) {
            adSlot.setMediaExtra(adapter.mediaExtra);//附加参数，可选
        }
        // Exactly one ad per request, with results delivered to adapter.videoAdListener.
        adSlot.setAdCount(1);
        ttAdNative.loadRewardVideoAd(adSlot.build(), adapter.videoAdListener);
    }
}
