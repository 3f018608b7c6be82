package com.anythink.network.toutiao;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Map;

/**
 * Captures its inputs at construction and reads them only in run(), where it builds a
 * rewarded-video slot and starts the load.
 */
final class g implements Runnable {

    final Context a;
    final String b;
    final Map c;
    final TTATRewardedVideoAdapter d;

    g(TTATRewardedVideoAdapter adapter, Context context, String expressFlag, Map extras) {
        this.d = adapter;
        this.a = context;
        this.b = expressFlag;
        this.c = extras;
    }

    @Override
    public final void run() {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(a);
        AdSlot.Builder adSlot = new AdSlot.Builder().setCodeId(d.j);
        // The accepted image size is the whole screen in physical pixels.
        adSlot.setImageAcceptedSize(a.getResources().getDisplayMetrics().widthPixels, a.getResources().getDisplayMetrics().heightPixels);
        try {
            // Express size is set only when b is exactly "1". Null, empty or any other value
            // leaves it unset. A failure here is printed and the load goes on without it.
            if (!TextUtils.isEmpty(b)) {
                if (TextUtils.equals("1", b)) {
                    adSlot.setExpressViewAcceptedSize(TTATRewardedVideoAdapter.access$6700(a, a.getResources().getDisplayMetrics().widthPixels), TTATRewardedVideoAdapter.access$6700(a, a.getResources().getDisplayMetrics().heightPixels));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Each extra is read in its own try, so a missing or mistyped value skips only that
        // setting. A null map skips both.
        if (c != null) {
            try {
                adSlot.setSupportDeepLink((Boolean) c.get("ad_is_support_deep_link"));    // 是否支持DeepLink
            } catch (Exception e) {

            }

            try {
                // Only 1 and 2 are applied. Any other number, a non-numeric value or a missing key
                // keeps the builder default.
                int mOrientation = Integer.parseInt(c.get("ad_orientation").toString());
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

        if (!TextUtils.isEmpty(d.e)) {
            adSlot.setUserID(d.e);//用户id
        }

        if (!TextUtils.isEmpty(d.f)) {
            adSlot.setMediaExtra(d.f);//附加参数，可选
        }
        // Exactly one ad per request, with results delivered to d.m.
        adSlot.setAdCount(1);
        ttAdNative.loadRewardVideoAd(adSlot.build(), d.m);
    }
}
