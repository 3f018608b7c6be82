/*
 * A reward video with the back placement id and autoShow on. A load started with an activity as
 * its context shows the ad as soon as it arrives.
 */
package com.example.basemode.ad.back;

import android.content.Context;

import com.example.basemode.ad.reward.RewardVideoAd;

/**
 * The back ad: it shows as soon as it has loaded unless setAutoShow(false).
 */
public class BackAdLoader extends RewardVideoAd {
    public BackAdLoader(Context context) {
        super(context, "your_back_placement_id");
        setAutoShow(true);
    }
}
