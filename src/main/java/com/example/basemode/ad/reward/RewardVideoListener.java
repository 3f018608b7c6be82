package com.example.basemode.ad.reward;

import c.a.d.b.a_2;
import c.a.d.b.n;

/**
 * What a shown reward video reports.
 */
public interface RewardVideoListener {
    void onPlayStart(a_2 data);

    void onDeeplinkCallback(a_2 data, boolean isValid);

    void onAdClosed(a_2 data);

    void onPlayEnd(a_2 data);

    void onAdShow(a_2 data);

    void onAdClick(a_2 data);

    void onPlayFailed(n error, a_2 data);
}
