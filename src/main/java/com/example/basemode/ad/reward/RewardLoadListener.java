package com.example.basemode.ad.reward;

import c.a.d.b.n;

public interface RewardLoadListener {
    void onLoaded();

    void onFailed(n error);
}
