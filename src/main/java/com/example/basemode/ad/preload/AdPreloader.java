/*
 * A reward video for any placement id with autoShow left off, so once loaded it waits until a
 * screen calls show.
 */
package com.example.basemode.ad.preload;

import android.content.Context;

import com.example.basemode.ad.reward.RewardVideoAd;

/**
 * An ad loaded ahead for the screen that shows it.
 */
public class AdPreloader extends RewardVideoAd {
    public AdPreloader(Context context, String placementId) {
        super(context, placementId);
    }
}
