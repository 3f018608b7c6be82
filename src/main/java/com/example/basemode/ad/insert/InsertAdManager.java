/*
 * A single shared AdCache holding insert ad loaders under screen keys.
 */
package com.example.basemode.ad.insert;

import com.example.basemode.ad.AdCache;

public class InsertAdManager extends AdCache<InsertAdLoader> {
    private static final InsertAdManager INSTANCE = new InsertAdManager();

    public static InsertAdManager getInstance() {
        return INSTANCE;
    }
}
