/*
 * Makes a TextView square: it measures with the width spec in both directions, then sets the
 * measured height to the measured width. All constructors chain to the three-argument one, which
 * centres the text.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView whose height always equals its measured width; PasswordText uses six of them as the
 * digit cells. Text is centred in the square.
 */
public class SquareTextView extends TextView {

    public SquareTextView(Context context) {
        this(context, null);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以宽度为准，高度与宽度相同
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // The parent's height spec is never used, so the square is always as tall as it is wide.
        int size = getMeasuredWidth();
        setMeasuredDimension(size, size);
    }
}
