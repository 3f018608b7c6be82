/*
 * A plain FrameLayout with the two-argument constructor that layout inflation needs; it adds no
 * behaviour.
 */
package com.example.basemode.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A guide overlay of the home screen.
 */
public class CustomLayout extends FrameLayout {
    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
