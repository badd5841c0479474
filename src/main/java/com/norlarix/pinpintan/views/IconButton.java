/*
 * Centers a button's text together with its left and/or right compound drawables by turning the
 * free horizontal space into side padding. Setting drawables records the combined icon width and
 * which sides carry icons. Setting the icon padding, which is also read from the first IconButton
 * styleable attribute, stores the icon-to-text gap. Both setters request a new layout, and each
 * layout pass measures the text with the button's paint and recomputes the padding from the
 * current width.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.norlarix.pinpintan.R;

public class IconButton extends Button {

    Rect textBounds = new Rect();
    protected int iconWidth;
    protected int iconPadding;
    protected IconPosition iconPosition;

    public IconButton(Context context) {
        super(context);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * 初始化属性，比如通过attrs获取一些属性值
     *
     * @param attrs
     */
    protected void initAttributes(AttributeSet attrs) {
        if (null == textBounds) {
            textBounds = new Rect();
        }
        // Index 0 of the IconButton styleable is taken as the icon padding, defaulting to 0 px
        // when the attribute is absent.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.IconButton);
        setIconPadding(a.getDimensionPixelSize(0, 0));
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Paint tp = getPaint();
        //根据paint和text大小来获取真正的宽度
        String buttonText = getText().toString();
        // The measured text bounds give the drawn text width rather than the view width.
        tp.getTextBounds(buttonText, 0, buttonText.length(), textBounds);
        int buttonContentWidth = textBounds.width();
        // With icons on both sides the gap is counted twice, once per icon.
        int newPadding = iconPosition == IconPosition.LEFT_AND_RIGHT ? 2 : 1;
        int contentWidth = iconWidth + iconPadding * newPadding + buttonContentWidth;
        // Half the width minus half the content, for example width 300, text 100, icon 40, gap 10
        // on the left: content 150, padding 150 - 75 = 75.
        int padding = (int) (getWidth() / 2.0 - contentWidth / 2.0);
        // In the example above the drawable padding becomes -75 + 10 = -65.
        setCompoundDrawablePadding(-padding + iconPadding);
        switch (iconPosition) {
            case NONE:
                // Without icons the horizontal padding is cleared, while top and bottom padding
                // are kept as they are.
                setPadding(0, getPaddingTop(), 0, getPaddingBottom());
                break;
            case LEFT_AND_RIGHT:
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
                break;
            case LEFT:
                setPadding(padding, getPaddingTop(), 0, getPaddingBottom());
                break;
            case RIGHT:
                setPadding(0, getPaddingTop(), padding, getPaddingBottom());
                break;
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (null != left && null != right) {
            // Both intrinsic widths are summed so the content width covers two icons.
            iconWidth = left.getIntrinsicWidth() + right.getIntrinsicWidth();
            iconPosition = IconPosition.LEFT_AND_RIGHT;
        } else if (null != left) {
            iconWidth = left.getIntrinsicWidth();
            iconPosition = IconPosition.LEFT;
        } else if (null != right) {
            iconWidth = right.getIntrinsicWidth();
            iconPosition = IconPosition.RIGHT;
        } else {
            // iconWidth keeps its previous value here; only the position changes.
            iconPosition = IconPosition.NONE;
        }
        // A new layout pass makes onLayout recompute padding with the new icon width and position.
        requestLayout();
    }

    /**
     * 设置文字和icon的padding
     *
     * @param padding
     */
    public void setIconPadding(int padding) {
        iconPadding = padding;
        requestLayout();
    }

    private enum IconPosition {
        NONE, LEFT_AND_RIGHT, LEFT, RIGHT
    }
}
