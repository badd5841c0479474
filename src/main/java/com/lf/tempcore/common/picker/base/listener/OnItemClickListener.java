/*
 * position is the adapter position at click time; parent is the list's RecyclerView.
 */
package com.lf.tempcore.common.picker.base.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * 选择器列表的条目点击回调
 */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, int position);
}
