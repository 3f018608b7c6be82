/*
 * A fragment that only inflates fragment_game through Fragment's layout-taking constructor.
 */
package com.example.basemode.fragment;

import androidx.fragment.app.Fragment;

import com.grouphd.datijsb.R;

public class GameFragment extends Fragment {
    public GameFragment() {
        super(R.layout.fragment_game);
    }
}
