/*
 * Maps a key to one ad in a HashMap. Registering a key again replaces the earlier ad, and an
 * unknown key gives null.
 */
package com.example.basemode.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Ads registered under the name of the screen that uses them.
 */
public class AdCache<T> {
    private final Map<String, T> ads = new HashMap<>();

    public void register(String key, T ad) {
        ads.put(key, ad);
    }

    public T get(String key) {
        return ads.get(key);
    }
}
