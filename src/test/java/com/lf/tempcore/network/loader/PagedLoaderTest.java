/*
 * Drives a PagedLoader whose createRequest builds a string from page, offset and page size, and
 * fails once for each page listed in failingOnce. The callback writes each event into events. The
 * test makes refresh and loadMore calls, waits for each call's events, and compares the full
 * sequence.
 */
package com.lf.tempcore.network.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lf.tempcore.callback.DataCallback;
import com.lf.tempcore.tempApplication.TempApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

/**
 * Paging rules: refresh loads page 0 for onSuccess, loadMore the next page for onCache, a failed
 * page is asked for again, and refresh starts over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TempApplication.class)
public class PagedLoaderTest {

    private final List<String> events = new ArrayList<>();
    private final Set<Integer> failingOnce = new HashSet<>();

    private final PagedLoader<String> loader = new PagedLoader<String>(new DataCallback<String>() {
        @Override
        public void onStart() {
        }

        @Override
        public void setRefreshing(boolean refreshing) {
            events.add("refreshed");
        }

        @Override
        public void setLoading(boolean loading) {
            events.add("loaded");
        }

        @Override
        public void onSuccess(String data) {
            events.add("success " + data);
        }

        @Override
        public void onCache(String data) {
            events.add("more " + data);
        }

        @Override
        public void onUpdate(String data) {
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }) {
        @Override
        public Observable<String> createRequest(int offset, int pageSize, int page) {
            // remove returns true only the first time, so a listed page fails once and succeeds
            // when it is asked for again.
            if (failingOnce.remove(page)) {
                return Observable.error(new IOException("offline"));
            }
            // Page 2 gives "p2@40/20": the expected page size is 20, and the offset is the page
            // times 20.
            return Observable.just("p" + page + "@" + offset + "/" + pageSize);
        }
    };

    private void await(int eventCount) throws InterruptedException {
        // Waits until the event count is reached, up to 500 times at 10 ms, idling the main looper
        // where the callbacks are delivered.
        for (int i = 0; i < 500 && events.size() < eventCount; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void pagesFollowRefreshLoadMoreAndFailures() throws Exception {
        loader.refresh();
        await(3);
        loader.loadMore();
        await(6);
        failingOnce.add(2);
        loader.loadMore();
        // The failed page adds only "loaded" and "finish", so the wait is for two events, not
        // three.
        await(8);
        // Page 2 is asked for again, which shows the failure did not advance the page.
        loader.loadMore();
        await(11);
        loader.refresh();
        // refresh goes back to page 0 at offset 0 and reports through onSuccess again.
        await(14);

        assertEquals(Arrays.asList(
                "success p0@0/20", "refreshed", "finish",
                "more p1@20/20", "loaded", "finish",
                "loaded", "finish",
                "more p2@40/20", "loaded", "finish",
                "success p0@0/20", "refreshed", "finish"), events);
    }
}
