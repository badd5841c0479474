/*
 * Robolectric tests of PickerView that build the picker in a bare activity, give it data and idle
 * the main looper before reading its rows. The rows sit in the picker's first child, a ViewGroup
 * that also holds padding rows, so row indexes count those rows too. The tests check the highlight
 * colour after setPosition, the rows after a second setData, and the scroll offset after a
 * simulated fling.
 */
package com.norlarix.pinpintan.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.BaseDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

/**
 * 滚动选择器：居中的一行高亮；数据重新加载时列表换成新数据；快速滑动松手后列表继续滑行，停下后才对齐到一行。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PickerViewTest {

    /** Entries named by repeating one letter nameLength times. */
    private static ArrayList<BaseDataBean> entries(int count, int nameLength) {
        ArrayList<BaseDataBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            BaseDataBean bean = new BaseDataBean();
            bean.setId(String.valueOf(i));
            // The name repeats one letter per entry, counting up from 'a': i = 2 with nameLength 3
            // gives "ccc".
            bean.setName(new String(new char[nameLength]).replace('\0', (char) ('a' + i)));
            list.add(bean);
        }
        return list;
    }

    private static PickerView showPicker(ArrayList<BaseDataBean> data) {
        // setup() takes the activity through create, start and resume, so it can host the picker.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PickerView picker = new PickerView(activity);
        picker.setData(data);
        activity.setContentView(picker, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Idling runs posted layout work, so rows are measured before any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** The text colour of the row at index (padding rows included). */
    private static int rowColor(PickerView picker, int index) {
        ViewGroup rows = (ViewGroup) picker.getChildAt(0);
        return ((TextView) rows.getChildAt(index).findViewById(R.id.tv_text)).getCurrentTextColor();
    }

    @Test
    public void longNamesHighlightTheCentredRow() {
        // Four entries with 33-letter names: rows are too tall for five, so three rows show and
        // one padding row sits above the first entry.
        PickerView picker = showPicker(entries(4, 33));
        picker.setPosition(1);
        shadowOf(Looper.getMainLooper()).idle();

        int orange = picker.getResources().getColor(R.color.main_orange);
        // With one padding row at index 0, entry 1 is at index 2 and entry 2 is at index 3.
        assertEquals(orange, rowColor(picker, 2));
        assertEquals(picker.getResources().getColor(R.color.font_b2), rowColor(picker, 3));
    }

    @Test
    public void reloadedDataReplacesTheRows() {
        PickerView picker = showPicker(entries(4, 2));
        picker.setData(entries(2, 3));
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup rows = (ViewGroup) picker.getChildAt(0);
        // A single child shows the earlier rows container was not kept beside the new one.
        assertEquals(1, picker.getChildCount());
        // One padding row above and below the two entries.
        assertEquals(4, rows.getChildCount());
        // Index 1 holds "aaa", so index 2 holds the second entry, "bbb".
        assertEquals("bbb", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void flungListGlidesOnBeforeSnapping() {
        PickerView picker = showPicker(entries(20, 2));
        // A quick upward swipe: down, four moves of 60 px, lift.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share one down time, and y falls from 600 to 300 at a fixed x of 50.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 50, 600 - i * 60, 0);
            picker.dispatchTouchEvent(event);
            event.recycle();
            if (i < 5) {
                // Each 8 ms idle moves the clock between events, so each 60 px step takes 8 ms,
                // about 7500 px per second.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8));
            }
        }
        // The offset at release is the baseline for measuring how far the list glides.
        int lifted = picker.getScrollY();
        // Robolectric draws no frames: computeScroll is the step of the fling each frame runs.
        for (int frame = 0; frame < 100; frame++) {
            picker.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }

        int rowHeight = ((ViewGroup) picker.getChildAt(0)).getChildAt(0).getHeight();
        // A zero remainder means the list came to rest on a whole row.
        assertEquals(0, picker.getScrollY() % rowHeight);
        // Moving more than five rows past the release point shows that the list kept gliding and
        // did not only snap.
        assertTrue(picker.getScrollY() > lifted + 5 * rowHeight);
    }
}
