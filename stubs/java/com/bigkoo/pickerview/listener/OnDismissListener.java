/** Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnDismissListener: told a picker closed (the library is not served). */
package com.bigkoo.pickerview.listener;

/**
 * Told that a picker was dismissed; gets the picker.
 */
public interface OnDismissListener {

    void onDismiss(Object o);
}
