package com.lf.tempcore.tempViews.tempRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单布局列表适配器：子类在 convert 中绑定一条数据。
 * 支持头部（RecyclerHeaderCreator）、条目点击/长按和加载更多。
 * 头部排在数据之前，所有对外的 position 都是数据位置（不含头部）。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * 头部的 viewType 从这里往下排，不会与布局类型冲突。
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    protected Context mContext;
    protected int layoutId;
    protected List<T> data;

    private final List<RecyclerHeaderCreator> headers = new ArrayList<>();
    /**
     * 头部在列表 setAdapter 时（之后加的在 addHeader 时）就创建：调用方在 createHeader 中取得的控件
     * 随后即可填写，数据可能先于首次布局到达。
     */
    private final List<View> headerViews = new ArrayList<>();
    private RecyclerView recyclerView;
    private OnItemClickListener<T> onItemClickListener;
    private LoadMoreListener loadMoreListener;
    private boolean loadingMore;

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    /**
     * 直接持有传入的列表（不复制），调用方改动列表后 notify 即可刷新。
     */
    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * 绑定一条数据。
     */
    public abstract void convert(RecyclerViewHolder holder, T item);

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        return super.getItemViewType(position);
    }

    /**
     * 头部的类型生成头部 View，其他类型由 inflateItem 取得布局。
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            View header = headerViews.get(viewType - TYPE_HEADER);
            if (header.getParent() != null) {
                // 同一头部同时需要第二个 holder 时（如变更动画）另建一个
                header = headers.get(viewType - TYPE_HEADER).createHeader(parent);
            }
            return new RecyclerViewHolder(mContext, header, this);
        }
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(mContext, itemView, this);
        bindItemClick(parent, holder);
        return holder;
    }

    /**
     * 条目布局，多布局子类按类型返回。
     */
    protected int getLayoutId(int viewType) {
        return layoutId;
    }

    /**
     * 点击时才读取位置，插入/删除后仍然正确。
     */
    private void bindItemClick(final ViewGroup parent, final RecyclerViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getPosition(holder);
                if (onItemClickListener != null && position >= 0 && position < data.size()) {
                    onItemClickListener.onItemClick(parent, v, data.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = getPosition(holder);
                if (onItemClickListener != null && position >= 0 && position < data.size()) {
                    return onItemClickListener.onItemLongClick(parent, v, data.get(position), position);
                }
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).bindHeader(holder.itemView);
            return;
        }
        convert(holder, data.get(position - headers.size()));
    }

    /**
     * holder 对应的数据位置（不含头部），不在列表中时为负数。
     */
    public int getPosition(RecyclerViewHolder holder) {
        return holder.getAdapterPosition() - headers.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void addHeader(RecyclerHeaderCreator creator) {
        headers.add(creator);
        if (recyclerView != null) {
            headerViews.add(creator.createHeader(recyclerView));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        recyclerView = view;
        for (int i = headerViews.size(); i < headers.size(); i++) {
            headerViews.add(headers.get(i).createHeader(view));
        }
    }

    public List<T> getData() {
        return data;
    }

    public int getDataCount() {
        return data.size();
    }

    /**
     * 替换全部数据（在原列表上替换，子类持有的列表引用保持有效）。
     */
    public void setData(List<T> list) {
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据。
     */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = getItemCount();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addItem(T item) {
        data.add(item);
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeItem(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position + headers.size());
    }

    public void removeItem(T item) {
        removeItem(data.indexOf(item));
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * 列表滑到底部时由 TempRefreshRecyclerView 调用；上一次加载结束（loadMoreComplete）前不会重复回调。
     */
    public void loadMore() {
        if (loadMoreListener != null && !loadingMore) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * 本次加载更多结束，允许下一次加载。
     */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    /**
     * 加载更多回调
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }
}
