/*
 * Extends ScrollView so that each scroll-offset change is forwarded to at most one listener, after
 * the platform's own handling.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollChangeScrollView extends ScrollView {
    /**
     * One listener at a time: setting a new one replaces it, and null stops the callbacks.
     */
    private ScrollChangeScrollView.ScrollViewListener listener = null;

    public ScrollChangeScrollView(Context context) {
        super(context);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The platform handler runs first, so the view's scroll state is already updated when the
        // listener sees it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.listener != null) {
            this.listener.onScrollChanged2(this, l, t, oldl, oldt);
        }

    }

    public void setScrollViewListener(ScrollChangeScrollView.ScrollViewListener scrollViewListener) {
        this.listener = scrollViewListener;
    }

    /**
     * Gets the view and its new then old horizontal and vertical offsets, in the order
     * onScrollChanged passes them.
     */
    public interface ScrollViewListener {
        void onScrollChanged2(ScrollChangeScrollView scrollView, int l, int t, int oldl, int oldt);
    }
}
