/*
 * Builds a TempRefreshRecyclerView in a plain activity, backed by a BaseRecyclerAdapter of forty
 * text rows plus one header. Its click, load-more and refresh listeners only record into fields.
 * layout() measures and lays it out by hand at 480x800 so that rows exist and are bound. Tests
 * read bound views, scroll the inner RecyclerView to reach the end, and feed raw touch sequences
 * to the outer view to pull down. The counters and the clicked list are the state each test
 * asserts on, and layout() must run again after data changes so new rows get bound.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页的基础：条目绑定与点击（头部不计入位置）、滑到底加载更多（上一页结束前不重复）、顶部下拉刷新。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TempRefreshRecyclerViewTest {

    private TempRefreshRecyclerView listView;
    private BaseRecyclerAdapter<String> adapter;
    /**
     * Each entry is item@position as the listener saw it, so a header offset would show up in the
     * text.
     */
    private final List<String> clicked = new ArrayList<>();
    private int loadMoreCalls;
    private int refreshCalls;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new TempRefreshRecyclerView(activity);
        // Attaching to the activity gives the list a parent and window, so its children can be
        // laid out and touched.
        activity.setContentView(listView, new ViewGroup.LayoutParams(480, 800));
        List<String> items = new ArrayList<>();
        // Forty rows are far taller than 800 px, so the list can scroll and its end is not in view
        // on the first layout.
        for (int i = 0; i < 40; i++) {
            items.add("item" + i);
        }
        adapter = new BaseRecyclerAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public void convert(RecyclerViewHolder holder, String item) {
                holder.setText(android.R.id.text1, item);
            }
        };
        // The header takes adapter position 0, so data rows sit one place later inside the
        // RecyclerView.
        adapter.addHeader(new RecyclerHeaderCreator() {
            @Override
            public View createHeader(ViewGroup parent) {
                return new TextView(parent.getContext());
            }

            @Override
            public void bindHeader(View header) {
                ((TextView) header).setText("header");
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, String item, int position) {
                clicked.add(item + "@" + position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, String item, int position) {
                return false;
            }
        });
        adapter.setOnLoadMoreListener(() -> loadMoreCalls++);
        listView.setRefreshListener(() -> refreshCalls++);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
        layout();
    }

    private void layout() {
        // Runs posted work first, such as adapter notifications, then measures and lays out
        // exactly at 480x800 so the RecyclerView creates and binds its children.
        shadowOf(Looper.getMainLooper()).idle();
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 800);
    }

    @Test
    public void bindsItemsAfterHeaderAndReportsDataPositionOnClick() {
        // The outer view wraps the RecyclerView as its first child.
        RecyclerView rv = ((RecyclerView) listView.getChildAt(0));
        assertEquals("header", ((TextView) rv.getChildAt(0)).getText().toString());
        // Child 0 is the header, so item2 sits at child 3, and the click must report data position
        // 2, not adapter position 3.
        View third = rv.getChildAt(3);
        assertEquals("item2", ((TextView) third.findViewById(android.R.id.text1)).getText().toString());
        third.performClick();
        assertEquals("[item2@2]", clicked.toString());
    }

    @Test
    public void loadsMoreAtBottomOncePerPage() {
        RecyclerView rv = ((RecyclerView) listView.getChildAt(0));
        // Scrolling far past the end reaches the bottom and fires load-more once. The small scroll
        // up and the second hit at the bottom must not fire again while that page is still
        // loading, so the count stays 1.
        rv.scrollBy(0, 100000);
        rv.scrollBy(0, -50);
        rv.scrollBy(0, 100000);
        assertEquals(1, loadMoreCalls);

        // loadMoreComplete ends the in-progress state, and the new row plus a fresh layout give a
        // new end, so the next scroll down fires a second time.
        adapter.loadMoreComplete();
        List<String> page = new ArrayList<>();
        page.add("item40");
        adapter.addData(page);
        layout();
        rv.scrollBy(0, 100000);
        assertEquals(2, loadMoreCalls);
        // Scrolling the list must never count as a pull.
        assertEquals(0, refreshCalls);
    }

    @Test
    public void pullDownAtTopRefreshesOnceUntilCompleteAndNotWhenScrolled() {
        // The second pull comes while the first refresh has not been completed, so the listener
        // must not be called again.
        pull(10, 400);
        pull(10, 400);
        assertEquals(1, refreshCalls);
        listView.refreshComplete();

        RecyclerView rv = (RecyclerView) listView.getChildAt(0);
        // With the list scrolled down, a downward drag scrolls the list instead of starting a
        // refresh.
        rv.scrollBy(0, 300);
        pull(10, 400);
        assertEquals(1, refreshCalls);
        // that drag scrolled the list back to the top; once it stops, pulling refreshes again
        rv.stopScroll();
        pull(10, 400);
        assertEquals(2, refreshCalls);
    }

    /**
     * Sends down, then a move every 30 px while y is at most toY, then up. From 10 to 400 that
     * gives moves at 40, 70, up to 400, which is thirteen moves. x stays the same, so only
     * vertical distance counts.
     */
    private void pull(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (float y = fromY + 30; y <= toY; y += 30) {
            listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
