/*
 * Generic click and long-click callbacks for a list item of type T, with its view and position.
 */
package com.norlarix.pinpintan.listener;

import android.view.View;

public interface ItemActionListener<T> {
    void onItemClick(View view, T item, int position);
    void onItemLongClick(View view, T item, int position);
}
