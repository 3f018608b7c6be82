/*
 * Fixes the order in which every screen sets up: layout first, then initView, initData and
 * initListener, so views exist before data or listeners touch them. Subclasses supply the layout
 * id and initView; the other steps default to empty. It is also the network callback, and it
 * ignores answers unless a subclass overrides onResult.
 */
package com.example.basemode.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.example.netkreport.http.HttpCallback;

/**
 * Sets the layout, then runs initView, initData and initListener. A returning result refreshes
 * the screen through refreshView.
 */
public abstract class BaseActivity extends FragmentActivity implements HttpCallback {
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    protected void initData() {
    }

    public void initListener() {
    }

    public void refreshView() {
    }

    @Override
    public void onResult(Object result, boolean success, int code) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after any returning result, whatever its request or result code.
        refreshView();
    }

    /**
     * True for a tap within 500 ms of the last one.
     */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The first tap is never fast, because lastClickTime starts at 0. Every call updates the
        // time, so taps 400 ms apart give true, a tap 600 ms later gives false, and a steady chain
        // of taps 300 ms apart stays fast.
        boolean fast = lastClickTime > 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public void openActivity(Context context, Class<?> cls) {
        // Starts cls from the given context, which need not be this activity.
        context.startActivity(new Intent(context, cls));
    }
}
