/*
 * One shared AdCache of reward videos, each looked up by its screen key.
 */
package com.example.basemode.ad.reward;

import com.example.basemode.ad.AdCache;

public class RewardVideoCache extends AdCache<RewardVideoAd> {
    private static final RewardVideoCache INSTANCE = new RewardVideoCache();

    public static RewardVideoCache getInstance() {
        return INSTANCE;
    }
}
