/*
 * Turns a page number into an offset request built by the subclass and passes the result on to the
 * DataCallback. Both refresh and loadMore go through load. load calls onStart, runs the request
 * through ApiClient.execute and records the page number on each onNext. On error or completion it
 * clears the refreshing or loading flag and then calls onFinish. The only state kept between calls
 * is page, the last page that delivered data.
 */
package com.lf.tempcore.network.loader;

import com.lf.tempcore.callback.DataCallback;
import com.lf.tempcore.network.ApiClient;

import rx.Observable;

/**
 * 分页加载器: keeps the page number of a list and asks the subclass for the request of a page.
 * Pages are counted from 0; {@link #refresh()} loads page 0 and {@link #loadMore()} the page after
 * the last one loaded. A page that fails to load is not counted, so the next loadMore asks for it
 * again. Results reach the {@link DataCallback} on the main thread (through {@link ApiClient}).
 *
 * @param <T> the response bean of one page
 */
public abstract class PagedLoader<T> {

    /**
     * 每页条数
     */
    public static final int PAGE_SIZE = 20;

    private final DataCallback<T> callback;

    /**
     * 最后加载成功的页 (-1: 还没有)
     */
    private int page = -1;

    public PagedLoader(DataCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * 请求某一页
     *
     * @param offset   index of the first row of the page (page * pageSize)
     * @param pageSize rows per page
     * @param page     page number, counted from 0
     */
    public abstract Observable<T> createRequest(int offset, int pageSize, int page);

    /**
     * 重新加载第一页
     */
    public void refresh() {
        load(0, true);
    }

    /**
     * 加载下一页
     */
    public void loadMore() {
        // page starts at -1, so a loadMore before any refresh asks for page 0 at offset 0; after
        // page 2 has loaded it asks for page 3 at offset 60.
        load(page + 1, false);
    }

    private void load(final int target, final boolean refresh) {
        callback.onStart();
        // The offset is target times PAGE_SIZE, so page 1 becomes offset 20 with size 20.
        ApiClient.execute(createRequest(target * PAGE_SIZE, PAGE_SIZE, target), new ApiClient.ApiCallback<T>() {
            @Override
            public void onNext(T data) {
                // page is set only here, so a request that errors before delivering data leaves it
                // unchanged.
                page = target;
                // A refresh result goes to onSuccess and a next-page result to onCache; onUpdate
                // receives both.
                if (refresh) {
                    callback.onSuccess(data);
                } else {
                    callback.onCache(data);
                }
                callback.onUpdate(data);
            }

            @Override
            public void onError(Throwable e) {
                end();
            }

            @Override
            public void onComplete() {
                end();
            }

            // Shared by onError and onComplete, so either way the flag matching the kind of load
            // is cleared before onFinish.
            private void end() {
                if (refresh) {
                    callback.setRefreshing(false);
                } else {
                    callback.setLoading(false);
                }
                callback.onFinish();
            }
        });
    }
}
