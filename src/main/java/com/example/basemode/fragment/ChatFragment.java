/*
 * A fragment that only inflates fragment_chat through Fragment's layout-taking constructor.
 */
package com.example.basemode.fragment;

import androidx.fragment.app.Fragment;

import com.grouphd.datijsb.R;

public class ChatFragment extends Fragment {
    public ChatFragment() {
        super(R.layout.fragment_chat);
    }
}
