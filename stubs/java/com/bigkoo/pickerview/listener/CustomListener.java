/** Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener: sets up a picker's own layout (the library is not served). */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the inflated custom layout of a picker, to look up and wire its views.
 */
public interface CustomListener {

    void customLayout(View v);
}
