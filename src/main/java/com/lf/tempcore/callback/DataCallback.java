package com.lf.tempcore.callback;

/**
 * 分页加载回调: receives what a {@link com.lf.tempcore.network.loader.PagedLoader} loads.
 * {@link #onSuccess} gets the first page after a refresh (it replaces the list), {@link #onCache}
 * each further page (it is appended) and {@link #onUpdate} every page after either of them.
 * {@link #setRefreshing} and {@link #setLoading} are called with {@code false} once a refresh or a
 * load-more is over, whether it succeeded or not.
 *
 * @param <T> the response bean of one page
 */
public interface DataCallback<T> {

    /**
     * 开始请求
     */
    void onStart();

    /**
     * 刷新结束
     */
    void setRefreshing(boolean refreshing);

    /**
     * 加载更多结束
     */
    void setLoading(boolean loading);

    /**
     * 第一页 (刷新) 的数据
     */
    void onSuccess(T data);

    /**
     * 下一页 (加载更多) 的数据
     */
    void onCache(T data);

    /**
     * 每一页数据到达之后
     */
    void onUpdate(T data);

    /**
     * 请求结束 (成功或失败)
     */
    void onFinish();
}
