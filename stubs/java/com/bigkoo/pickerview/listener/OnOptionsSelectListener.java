/** Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectListener: told the picked options (the library is not served). */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the positions picked on the three wheels (0 for a wheel not shown).
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
