package com.lf.tempcore.tempModule.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 可拖动的面板: its content is either opened (status 1, at the top of the layout) or closed
 * (status 0, moved down so that only its upper third shows). {@link #setStatus(int)} moves it
 * smoothly; the user may also drag it, and on release it settles on the nearer status. A drag
 * over a {@link ScrollRecyclerView} moves the panel only once the list cannot scroll further.
 */
public class ScrollLayout extends FrameLayout {

    public static final int STATUS_CLOSED = 0;
    public static final int STATUS_OPENED = 1;

    private static final int DURATION = 300;

    private final Scroller scroller;
    private final int touchSlop;
    private int status = STATUS_CLOSED;
    private float downY;
    private float lastY;
    private boolean dragging;
    private OnScrollChangedListener listener;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getStatus() {
        return status;
    }

    /**
     * 打开 (1) 或关闭 (0) the panel; the listener hears of the status at once.
     */
    public void setStatus(int status) {
        this.status = status;
        scroller.forceFinished(true);
        if (getHeight() > 0) {
            int target = targetScrollY(status);
            scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), DURATION);
            postInvalidateOnAnimation();
        }
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    private int closedOffset() {
        return getHeight() * 2 / 3;
    }

    private int targetScrollY(int status) {
        return status == STATUS_OPENED ? 0 : -closedOffset();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && scroller.isFinished()) {
            scrollTo(0, targetScrollY(status));
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && closedOffset() > 0) {
            listener.onScroll(100 - Math.round(-t * 100f / closedOffset()));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    boolean down = dy > 0;
                    // Opened: a drag down closes the panel once the list is at its top. Closed: a
                    // drag up opens it.
                    dragging = status == STATUS_OPENED ? down && !listCanScrollUp(this) : !down;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int next = (int) (getScrollY() - (event.getY() - lastY));
                scrollTo(0, Math.max(-closedOffset(), Math.min(0, next)));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setStatus(getScrollY() > -closedOffset() / 2 ? STATUS_OPENED : STATUS_CLOSED);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static boolean listCanScrollUp(View view) {
        if (view instanceof ScrollRecyclerView) {
            return view.canScrollVertically(-1);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (listCanScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 面板滚动监听
     */
    public interface OnScrollChangedListener {

        /**
         * @param progress how far the panel is opened, 0 (closed) to 100 (opened)
         */
        void onScroll(int progress);

        void onStatusChanged(int status);
    }
}
