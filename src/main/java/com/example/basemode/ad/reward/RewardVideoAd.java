/*
 * Binds a placement id and a context to one adapter instance. load asks the adapter for an ad
 * under the install's uid and passes the outcome to an optional listener. When autoShow is set and
 * the load's context is an activity, it then shows the ad straight away. isReady and show go
 * directly to the adapter, so each loaded ad can be shown only once.
 */
package com.example.basemode.ad.reward;

import android.app.Activity;
import android.content.Context;

import c.a.d.b.AdError;

import com.anythink.network.toutiao.TTATRewardedVideoAdapter;
import com.xyz.event.EventInit;

/**
 * A reward video of one placement, loaded through the toutiao adapter. With autoShow it shows as
 * soon as it has loaded.
 */
public class RewardVideoAd {
    private final Context context;
    private final String placementId;
    private final TTATRewardedVideoAdapter adapter = new TTATRewardedVideoAdapter();
    private boolean autoShow;

    public RewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void load() {
        // Uses the constructor's context; with autoShow, the ad shows only if that context is an
        // activity.
        load(context, null);
    }

    public void load(Context context, RewardLoadListener listener) {
        adapter.load(context, placementId, EventInit.getInstance().getSdkUid(), new RewardLoadListener() {
            @Override
            public void onLoaded() {
                // The caller's listener hears of the load before the automatic show starts.
                if (listener != null) {
                    listener.onLoaded();
                }
                // A non-activity context, such as the application, loads the ad but leaves it for
                // a later show call.
                if (autoShow && context instanceof Activity) {
                    show((Activity) context);
                }
            }

            @Override
            public void onFailed(AdError error) {
                if (listener != null) {
                    listener.onFailed(error);
                }
            }
        });
    }

    /**
     * Same as load: it asks for a new ad, and any ready one is replaced when the answer comes.
     */
    public void reload() {
        load();
    }

    public boolean isReady() {
        return adapter.isReady();
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    public void show(Activity activity, RewardVideoListener listener) {
        adapter.show(activity, listener);
    }
}
