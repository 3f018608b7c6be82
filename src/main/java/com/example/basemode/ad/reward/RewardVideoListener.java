/*
 * The adapter calls onAdShow and onPlayStart together, then onPlayEnd and onAdClosed, and all of
 * them receive the same AdData.
 */
package com.example.basemode.ad.reward;

import c.a.d.b.AdData;
import c.a.d.b.AdError;

/**
 * What a shown reward video reports.
 */
public interface RewardVideoListener {
    void onPlayStart(AdData data);

    void onDeeplinkCallback(AdData data, boolean isValid);

    void onAdClosed(AdData data);

    void onPlayEnd(AdData data);

    void onAdShow(AdData data);

    void onAdClick(AdData data);

    void onPlayFailed(AdError error, AdData data);
}
