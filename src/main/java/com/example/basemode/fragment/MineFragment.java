/*
 * A fragment that only inflates fragment_mine through Fragment's layout-taking constructor.
 */
package com.example.basemode.fragment;

import androidx.fragment.app.Fragment;

import com.grouphd.datijsb.R;

public class MineFragment extends Fragment {
    public MineFragment() {
        super(R.layout.fragment_mine);
    }
}
