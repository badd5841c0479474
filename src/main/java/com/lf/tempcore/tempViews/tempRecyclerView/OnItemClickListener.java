/*
 * Row click and long-click callback that receives the parent, the clicked view, its item and the
 * data position.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表条目点击回调，position 是数据位置（不含头部）。
 */
public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T item, int position);

    /**
     * 返回 true 表示长按已处理。
     */
    boolean onItemLongClick(ViewGroup parent, View view, T item, int position);
}
