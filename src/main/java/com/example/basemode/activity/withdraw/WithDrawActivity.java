/*
 * Shows the cached user money between fixed labels. It is read once, when the view is set up, and
 * nothing here refreshes it afterwards.
 */
package com.example.basemode.activity.withdraw;

import android.widget.TextView;

import com.example.basemode.account.UserInfoManager;
import com.example.basemode.base.BaseActivity;
import com.grouphd.datijsb.R;

/**
 * The user's money to withdraw.
 */
public class WithDrawActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_money)).setText("可提现 " + UserInfoManager.getInstance().getMoney() + " 元");
    }
}
