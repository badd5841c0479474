package com.lf.tempcore.tempViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 可左右滑动切换页面的 ViewPager，布局中直接使用。
 */
public class TempSideSlipViewPager extends ViewPager {

    public TempSideSlipViewPager(Context context) {
        super(context);
    }

    public TempSideSlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
