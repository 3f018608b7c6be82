/*
 * One shared AdCache of back ad loaders, keyed by the screen that uses them.
 */
package com.example.basemode.ad.back;

import com.example.basemode.ad.AdCache;

public class BackAdManager extends AdCache<BackAdLoader> {
    private static final BackAdManager INSTANCE = new BackAdManager();

    public static BackAdManager getInstance() {
        return INSTANCE;
    }
}
