/*
 * A reward video with the insert placement id and autoShow on, so loading it with an activity
 * context shows it on arrival.
 */
package com.example.basemode.ad.insert;

import android.content.Context;

import com.example.basemode.ad.reward.RewardVideoAd;

/**
 * The insert ad: it shows as soon as it has loaded.
 */
public class InsertAdLoader extends RewardVideoAd {
    public InsertAdLoader(Context context) {
        super(context, "your_insert_placement_id");
        setAutoShow(true);
    }
}
