/*
 * Adapter for a single item layout. onCreateViewHolder inflates itemLayoutId and installs one
 * click handler per holder, onBindViewHolder passes the holder, position and item to the
 * subclass's convert, and setData swaps the whole list.
 */
package com.lf.tempcore.common.picker.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lf.tempcore.common.picker.base.holder.ViewHolder;
import com.lf.tempcore.common.picker.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器模块的单布局适配器：子类在 convert 中绑定第 position 条数据，点击回调位置。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected final RecyclerView recyclerView;
    protected final int itemLayoutId;
    protected List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(RecyclerView recyclerView, int itemLayoutId) {
        this.recyclerView = recyclerView;
        this.itemLayoutId = itemLayoutId;
    }

    protected abstract void convert(ViewHolder helper, int position, T model);

    /**
     * 替换全部数据，null 视为空列表。
     */
    public void setData(List<T> data) {
        // The given list itself is kept, not copied, so later changes to it appear only after
        // another notify.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so clicks follow items that
                // have moved. NO_POSITION, which appears while the item is being removed or a
                // layout is pending, is ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // The RecyclerView given to the constructor is passed as parent, not the
                    // ViewGroup from onCreateViewHolder.
                    onItemClickListener.onItemClick(recyclerView, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, position, data.get(position));
    }
}
