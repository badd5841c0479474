/*
 * A plain View with the three standard constructors, so it can be made in code or inflated from
 * XML with or without a default style; it draws nothing of its own.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context) {
        super(context);
    }
}
