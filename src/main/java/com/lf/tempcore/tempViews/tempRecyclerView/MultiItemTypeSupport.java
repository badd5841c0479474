/*
 * Strategy pairing each data item with a view type, and each type with a layout.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

/**
 * 多布局列表的类型策略：每个数据项的类型，以及每个类型的布局。
 */
public interface MultiItemTypeSupport<T> {

    int getItemViewType(int position, T item);

    int getLayoutId(int viewType);
}
