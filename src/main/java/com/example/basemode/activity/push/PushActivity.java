/*
 * Shows the activity_push layout and sets up nothing else; BaseActivity's empty defaults cover the
 * rest.
 */
package com.example.basemode.activity.push;

import com.example.basemode.base.BaseActivity;
import com.grouphd.datijsb.R;

/**
 * The page a push opens.
 */
public class PushActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_push;
    }

    @Override
    public void initView() {
    }
}
