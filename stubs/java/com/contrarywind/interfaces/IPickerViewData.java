/** Stand-in for WheelView's com.contrarywind.interfaces.IPickerViewData: an item that gives its own text in a wheel (the library is not served). */
package com.contrarywind.interfaces;

/**
 * An item that names the text a wheel shows for it.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
