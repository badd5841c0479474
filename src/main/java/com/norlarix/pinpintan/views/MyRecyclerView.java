/*
 * RecyclerView that passes its width spec through unchanged but measures its height against a huge
 * AT_MOST limit, so it can take the full height of its content.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        // Measure with an unbounded height so all items are laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        // MAX_VALUE >> 2 is the largest size that fits MeasureSpec's 30-bit size field, since its
        // top two bits hold the mode.
        super.onMeasure(widthSpec, expandSpec);
    }
}
