/*
 * One shared AdCache of preloaded ads; put is register under another name, and keys are the
 * canonical class name of the screen that shows the ad.
 */
package com.example.basemode.ad.preload;

import com.example.basemode.ad.AdCache;

public class AdPreloadCache extends AdCache<AdPreloader> {
    private static final AdPreloadCache INSTANCE = new AdPreloadCache();

    public static AdPreloadCache getInstance() {
        return INSTANCE;
    }

    public void put(String key, AdPreloader ad) {
        register(key, ad);
    }
}
