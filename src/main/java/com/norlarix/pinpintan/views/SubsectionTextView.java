/*
 * Formats two kinds of text. setSubsectionText puts a span on an amount that shrinks everything
 * from its first decimal point on. The setText override puts the stored primary text, in the main
 * colour, in front of plain text. Spanned text passes through the override untouched, so an amount
 * never gets the prefix.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlarix.pinpintan.R;

/**
 * TextView with two kinds of sections:
 * an amount whose decimal part is drawn smaller ("12" large, ".50" small), and a primary text
 * (e.g. a countdown "42s") drawn in the main colour in front of the text set afterwards.
 */
public class SubsectionTextView extends TextView {

    /**
     * 小数部分相对整数部分的字号
     */
    private static final float DECIMAL_SCALE = 0.7f;

    /**
     * Read on every plain setText; null or empty means no prefix.
     */
    private String primaryText;

    public SubsectionTextView(Context context) {
        this(context, null);
    }

    public SubsectionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubsectionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows an amount such as "12.50" with the part from the decimal point on drawn smaller;
     * null shows nothing.
     */
    public void setSubsectionText(String amount) {
        if (amount == null) {
            setText("");
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(amount);
        // Only the first point counts. For "12.50" point is 2, and the span covers ".50" (indices
        // 2 to 5) at 0.7 of the size. With no point the whole amount keeps the normal size.
        int point = amount.indexOf('.');
        if (point >= 0) {
            builder.setSpan(new RelativeSizeSpan(DECIMAL_SCALE), point, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    /**
     * Sets the highlighted text put in front of the plain text of the next setText call; an
     * empty value removes it.
     */
    public void setPrimaryText(String primaryText) {
        // Only stored; the text already on screen is unchanged until setText runs again.
        this.primaryText = primaryText;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // 构造函数中也会调用 setText，此时 primaryText 尚为 null
        if (!TextUtils.isEmpty(primaryText) && text != null && !(text instanceof Spanned)) {
            // For example, primary "42s" and text " left" give "42s left", with indices 0 to 3 in
            // the main colour.
            SpannableStringBuilder builder = new SpannableStringBuilder(primaryText).append(text);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main)),
                    0, primaryText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = builder;
        }
        super.setText(text, type);
    }
}
