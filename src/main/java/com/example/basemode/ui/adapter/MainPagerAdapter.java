/*
 * Serves fixed fragment instances to a pager and attaches each one's arguments the first time it
 * is asked for. The two arrays are matched by index and must both cover every position below
 * getCount.
 */
package com.example.basemode.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The home pages, each given the arguments at its index.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;
    private final Bundle[] arguments;

    public MainPagerAdapter(FragmentManager manager, Fragment[] fragments, Bundle[] arguments) {
        // Only the page on screen moves to resumed; the others stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.arguments = arguments;
    }

    @Override
    public Fragment getItem(int position) {
        // Arguments are set only once, so a fragment the pager asks for again keeps the ones it
        // already has.
        if (fragments[position].getArguments() == null) {
            fragments[position].setArguments(arguments[position]);
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
