/*
 * Shows a row of TextView tabs inside a horizontal scroll view and keeps currentTab in step with a
 * ViewPager both ways. setViewPager builds the tabs and registers this view as the pager's page
 * listener. A tap calls setCurrentTab, which turns the pager, and onPageSelected feeds pager
 * changes back. Every change ends in updateTabs, which recolours the tabs, scrolls the selected
 * one towards the centre and invalidates, so onDraw draws the indicator.
 */
package com.norlarix.pinpintan.views.flycoTabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.norlarix.pinpintan.R;

import java.util.List;

/**
 * Scrollable tab strip bound to a ViewPager: one tab per title, the selected tab in the main
 * colour with an indicator line under it. Tapping a tab turns the pager to its page, and turning
 * the pager selects the tab and scrolls it into view.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The only child of the scroll view. Its children are exactly the tabs made in setViewPager,
     * which updateTabs relies on when it casts them to TextView.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private ViewPager viewPager;
    /**
     * Index into tabsContainer. When no child has this index, nothing is highlighted, scrolled to
     * or underlined.
     */
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the container to at least the visible width, so a few tabs can share the space
        // through their weights.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this the onDraw override is skipped and no indicator is drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.color_main));
    }

    /**
     * Builds one tab per title for the pager's pages and follows the pager from now on.
     */
    public void setViewPager(ViewPager viewPager, List<String> titles) {
        if (this.viewPager != null) {
            // Only the latest pager moves the tabs; the old one is detached first.
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // The tab position goes straight to the pager, so the titles must line up one to one
            // with the pager's pages.
            tab.setOnClickListener(v -> setCurrentTab(position));
            // 标签较少时平分宽度，较多时可横向滚动
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Starts from the page the pager already shows rather than from tab 0.
        currentTab = viewPager.getCurrentItem();
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            // If the page changes, the pager also calls onPageSelected, which runs updateTabs
            // again with the same index.
            viewPager.setCurrentItem(currentTab);
        }
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentTab ? ContextCompat.getColor(getContext(), R.color.color_main) : Color.GRAY);
        }
        View selected = tabsContainer.getChildAt(currentTab);
        if (selected != null) {
            // 让选中的标签居中显示
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = tabsContainer.getChildAt(currentTab);
        if (selected != null) {
            // Tab bounds are in the container's coordinates, which are the scroll view's content
            // coordinates, so the line moves with the tab as the strip scrolls. It is
            // indicatorHeight tall along the bottom edge.
            canvas.drawRect(selected.getLeft(), getHeight() - indicatorHeight, selected.getRight(), getHeight(), indicatorPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 布局完成后标签位置才确定
        if (changed) {
            // Before the first layout every tab's left and width are 0, so the earlier scroll in
            // updateTabs had nothing to go on.
            updateTabs();
        }
    }

    /**
     * Drag offsets are ignored, so the indicator jumps to the new tab when a page is selected
     * instead of sliding with the drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
