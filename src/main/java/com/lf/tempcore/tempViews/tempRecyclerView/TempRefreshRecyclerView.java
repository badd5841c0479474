/*
 * Wraps a RecyclerView in a frame with an empty-state text and a progress circle. Touch
 * interception decides when a downward drag at the top of the list becomes a pull. onTouchEvent
 * then moves the circle with the finger and, on release, either starts a refresh or hides the
 * circle. The refreshing flag is shared: while it is set it blocks new pulls and load-more, and
 * only setRefreshing or refreshComplete clear it.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 下拉刷新 + 上拉加载更多的列表。
 * 列表顶部下拉超过阈值后松手，显示刷新圈并回调 RefreshListener；
 * 向下滑到底部时，若适配器是 BaseRecyclerAdapter，则调用它的 loadMore()。
 */
public class TempRefreshRecyclerView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final ProgressBar refreshView;
    private final TextView emptyView;
    /**
     * Minimum finger travel, in pixels, before a move counts as a drag; the value comes from
     * ViewConfiguration.
     */
    private final int touchSlop;
    /**
     * 下拉超过这个距离（像素）松手才刷新。
     */
    private final int refreshDistance;

    private RefreshListener refreshListener;
    private boolean refreshing;
    /**
     * True once a pull has been taken over, from interception until release or cancel; it decides
     * how onTouchEvent handles events.
     */
    private boolean pulling;
    private float downY;

    public TempRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public TempRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64dp in pixels; for example, a density of 3.0 gives 192.
        refreshDistance = (int) (64 * getResources().getDisplayMetrics().density);

        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        refreshView = new ProgressBar(context);
        refreshView.setVisibility(GONE);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // The circle rests half its size below the top, and setTranslationY moves it from there.
        params.topMargin = size / 2;
        // Added after the list and the empty text, so the circle draws above both.
        addView(refreshView, params);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Fires on every downward scroll event that ends with nothing left below, so loadMore
            // can be called several times while the list is at its end.
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // 只在向下滑动到底时触发，刷新中不加载更多
                if (dy > 0 && !refreshing && !rv.canScrollVertically(1)
                        && rv.getAdapter() instanceof BaseRecyclerAdapter) {
                    ((BaseRecyclerAdapter<?>) rv.getAdapter()).loadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void stopScroll() {
        recyclerView.stopScroll();
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * 显示或隐藏刷新圈，不回调 RefreshListener。
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Resets the drag offset so the circle shows at its resting spot.
        refreshView.setTranslationY(0);
        refreshView.setVisibility(refreshing ? VISIBLE : GONE);
    }

    /**
     * 刷新结束。
     */
    public void refreshComplete() {
        setRefreshing(false);
    }

    public void showEmptyView() {
        emptyView.setVisibility(VISIBLE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(GONE);
    }

    /**
     * 列表已在顶部、手指向下移动超过 touchSlop 时接管事件，开始下拉。
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no listener there is no pull-to-refresh at all, and no new pull starts during a
        // refresh.
        if (refreshListener == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // canScrollVertically(-1) returns false when the list is at its top. Once this
                // method returns true, the list receives a cancel and later events go to
                // onTouchEvent.
                if (ev.getY() - downY > touchSlop && !recyclerView.canScrollVertically(-1)) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        // An upward drag is clamped to 0.
        float distance = Math.max(0, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                refreshView.setVisibility(VISIBLE);
                // The circle follows the finger from R/2 above its resting spot down to R below
                // it. With R=192, a distance of 100 gives 4, and a distance of 400 is capped at
                // 288 and gives 192.
                refreshView.setTranslationY(Math.min(distance, refreshDistance * 1.5f) - refreshDistance / 2f);
                break;
            case MotionEvent.ACTION_UP:
                pulling = false;
                if (distance >= refreshDistance) {
                    // The flag and the circle are set before the callback, so a listener that
                    // calls refreshComplete synchronously leaves the circle hidden.
                    setRefreshing(true);
                    refreshListener.onRefresh();
                } else {
                    setRefreshing(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                setRefreshing(false);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 下拉刷新回调
     */
    public interface RefreshListener {
        void onRefresh();
    }
}
