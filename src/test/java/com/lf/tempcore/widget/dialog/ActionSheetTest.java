/*
 * Shows ActionSheets built with ActionSheetBuilder over a plain activity. Each check uses whether
 * the returned BasePopupView is still attached: a non-null parent means shown, and null means
 * dismissed. showItems gives every sheet the same two items and a listener that records
 * position:text into picked, then idles the main looper. item digs the row views out of the
 * popup's layout, while tapOn and pressBack deliver the outside tap and the back key.
 */
package com.lf.tempcore.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lf.tempcore.tempModule.pop.core.BasePopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作菜单（置顶/删除等）：点条目回调位置和文字并自动关闭；builder 的外部点击、返回键选项生效；
 * 依附在某个 View 上的菜单可由 ActionSheet.dismiss(View) 关闭。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionSheetTest {

    private Activity activity;
    /**
     * Shared by every sheet in one test, so later assertions also see earlier picks.
     */
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
    }

    private BasePopupView showItems(ActionSheet.ActionSheetBuilder builder) {
        BasePopupView popup = builder.setItems(new String[]{"置顶", "删除"}, null,
                (position, text) -> picked.add(position + ":" + text));
        popup.show();
        // Runs whatever the show posted to the main looper, so the popup's state is settled before
        // the test inspects its parent.
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    private TextView item(BasePopupView popup, int index) {
        // Relies on the popup's first child holding the item list as its own first child, with one
        // TextView per item in order; a change to ActionSheet's layout breaks this lookup.
        ViewGroup list = (ViewGroup) ((ViewGroup) popup.getChildAt(0)).getChildAt(0);
        return (TextView) list.getChildAt(index);
    }

    @Test
    public void itemClickReportsItemAndDismisses() {
        BasePopupView popup = showItems(new ActionSheet.ActionSheetBuilder(activity));
        assertNotNull(popup.getParent());
        item(popup, 1).performClick();
        assertEquals("[1:删除]", picked.toString());
        assertNull(popup.getParent());

        // With auto dismiss off, the listener still fires but the sheet stays attached, so picked
        // grows to two entries while kept keeps its parent.
        BasePopupView kept = showItems(new ActionSheet.ActionSheetBuilder(activity).setAutoDismiss(false));
        item(kept, 0).performClick();
        assertEquals("[1:删除, 0:置顶]", picked.toString());
        assertNotNull(kept.getParent());
    }

    @Test
    public void outsideTouchAndBackKeyFollowBuilderOptions() {
        BasePopupView locked = showItems(new ActionSheet.ActionSheetBuilder(activity)
                .setDismissOnTouchOutside(false).setCancelable(false));
        // The outside tap and the back key are both ignored when the builder turned them off.
        // dismiss() is then called directly so the following sheets start with nothing else on
        // screen.
        tapOn(locked);
        pressBack();
        assertNotNull(locked.getParent());
        locked.dismiss();

        // By default a sheet closes on an outside tap and on back, and neither counts as picking
        // an item, so picked stays empty.
        BasePopupView open = showItems(new ActionSheet.ActionSheetBuilder(activity));
        tapOn(open);
        assertNull(open.getParent());
        BasePopupView back = showItems(new ActionSheet.ActionSheetBuilder(activity));
        pressBack();
        assertNull(back.getParent());
        assertTrue(picked.isEmpty());
    }

    @Test
    public void dismissByAnchorClosesTheAttachedSheet() {
        View anchor = new View(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(anchor);
        // ActionSheet.dismiss(View) finds the sheet through this anchor, so the anchor is the only
        // handle the test passes to close it.
        BasePopupView popup = showItems(new ActionSheet.ActionSheetBuilder(activity).attachTo(anchor));
        assertNotNull(popup.getParent());
        ActionSheet.dismiss(anchor);
        assertNull(popup.getParent());
    }

    private void pressBack() {
        // Down then up through the activity, the way a real key press arrives.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * 点在遮罩上（内容之外）
     */
    private void tapOn(View popup) {
        long t = SystemClock.uptimeMillis();
        // The events go straight to the popup's onTouchEvent rather than through the window, so
        // (1,1) is relative to the popup's own top-left corner.
        popup.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        popup.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
