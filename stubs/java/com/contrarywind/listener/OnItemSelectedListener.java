/** Stand-in for WheelView's com.contrarywind.listener.OnItemSelectedListener: told which item a wheel stopped on (the library is not served). */
package com.contrarywind.listener;

/**
 * Told the position of the item the user turned a wheel to.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
