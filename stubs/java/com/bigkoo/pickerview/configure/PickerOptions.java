/** Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions: a picker's settings (the library is not served). */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * The settings a builder collects for a picker.
 */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    /** The picker's own layout above the wheels; 0 for none. */
    public int layoutRes;
    public CustomListener customListener;
    /** Shown in a dialog rather than over the decor view. */
    public boolean isDialog;
    /** A tap outside the panel closes the picker. */
    public boolean cancelable = true;
    /** Where the picker is shown; null for the activity's content view. */
    public ViewGroup decorView;
    public int bgColorWheel = Color.WHITE;
    public int textColorCenter = 0xFF2A2A2A;
}
