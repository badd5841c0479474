/*
 * A row holder that finds child views by id once, keeps them in a per-holder cache, and offers
 * chainable setters that each return the holder, so a bind reads as one expression. It asks its
 * adapter for its current data index instead of storing one.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder：按 id 缓存子 View，并提供常用的设置方法。
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache keyed by view id; an id that is not found stores null, so that id is searched again on
     * the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;
    private final BaseRecyclerAdapter<?> adapter;

    public RecyclerViewHolder(Context context, View itemView, BaseRecyclerAdapter<?> adapter) {
        super(itemView);
        this.context = context;
        this.adapter = adapter;
    }

    /**
     * 当前的数据位置（不含头部）。
     */
    public int getItemIndex() {
        // Read this when an event fires rather than at bind time, since rows move after insertions
        // and removals.
        return adapter.getPosition(this);
    }

    /**
     * 按 id 查找子 View，找到后缓存。
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the type comes from the caller's variable, so a mismatched view type
        // fails with ClassCastException at the caller.
        return (V) view;
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public RecyclerViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        // colorRes is a resource id; unlike setTextColor, it is resolved to a color value through
        // the context before use.
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /**
     * true 为 VISIBLE，false 为 GONE。
     */
    public RecyclerViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public RecyclerViewHolder setChecked(int viewId, boolean checked) {
        // Works for any view that implements Checkable, such as CheckBox or Switch.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}
