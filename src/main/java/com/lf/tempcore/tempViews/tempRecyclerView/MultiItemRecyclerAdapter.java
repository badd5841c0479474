/*
 * Lets one list show rows of several layouts: header positions keep the base adapter's type, and
 * every other position is shifted to a data index and handed with its item to the
 * MultiItemTypeSupport, which also maps each type to a layout.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

import android.content.Context;

import java.util.List;

/**
 * 多布局列表适配器：类型和布局由 MultiItemTypeSupport 决定，其余同 BaseRecyclerAdapter。
 */
public abstract class MultiItemRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    protected MultiItemTypeSupport<T> typeSupport;

    public MultiItemRecyclerAdapter(Context context, List<T> data, MultiItemTypeSupport<T> typeSupport) {
        super(context, 0, data);
        this.typeSupport = typeSupport;
    }

    /**
     * 头部之外的条目按数据位置取类型。
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return super.getItemViewType(position);
        }
        // Example: with 2 headers, adapter position 5 asks for the type of data item 3.
        return getViewType(position - getHeaderCount());
    }

    /**
     * 数据位置上的条目类型。
     */
    public int getViewType(int dataPosition) {
        return typeSupport.getItemViewType(dataPosition, data.get(dataPosition));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return typeSupport.getLayoutId(viewType);
    }
}
