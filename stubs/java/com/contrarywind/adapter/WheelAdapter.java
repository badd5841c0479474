/** Stand-in for WheelView's com.contrarywind.adapter.WheelAdapter: the items of a wheel (the library is not served). */
package com.contrarywind.adapter;

/**
 * The items a {@link com.contrarywind.view.WheelView} shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
