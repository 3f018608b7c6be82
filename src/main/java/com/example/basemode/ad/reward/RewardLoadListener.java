/*
 * Told whether a load produced an ad, or that it failed and with which error.
 */
package com.example.basemode.ad.reward;

import c.a.d.b.AdError;

public interface RewardLoadListener {
    void onLoaded();

    void onFailed(AdError error);
}
