/*
 * A ViewPager that adds only the constructor needed to inflate it from XML.
 */
package com.hongbao.mclibrary.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CanScrollViewPager extends ViewPager {
    public CanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
