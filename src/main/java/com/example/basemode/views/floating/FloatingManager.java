/*
 * Keeps one shared button. init builds it for an activity, and show sets its tap listener and adds
 * it to that activity's content frame at the right edge, centred vertically. init must run before
 * show.
 */
package com.example.basemode.views.floating;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.grouphd.datijsb.R;

/**
 * The floating piggy-bank button over an activity's content.
 */
public class FloatingManager {
    private static final FloatingManager INSTANCE = new FloatingManager();
    private TextView button;

    public static FloatingManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        // Each init replaces the shared button, and any earlier one stays in whatever layout it
        // was added to.
        button = new TextView(activity);
        button.setId(R.id.floating_button);
        button.setText("存钱罐");
        button.setPadding(24, 24, 24, 24);
        button.setBackgroundResource(R.color.color_gold);
    }

    public void show(Activity activity, FloatingClickListener listener) {
        button.setOnClickListener(v -> listener.onClick());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The button must not already have a parent, since addView throws for a view that does;
        // call init again before showing it in another activity.
        content.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }
}
