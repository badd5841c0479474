/** Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.ConvenientBanner: a paging image banner built on ViewPager (the library is not served). */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager with one page per item, each made by a {@link Holder}, and a row of
 * indicator dots over its bottom edge. Turning moves to the next page at a fixed interval and,
 * while looping is on, from the last page back to the first.
 */
public class ConvenientBanner<T> extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    private final List<T> data = new ArrayList<>();
    private CBViewHolderCreator<? extends Holder<T>> creator;
    private int[] indicatorDrawables;
    private boolean canLoop = true;
    private long turningInterval;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            int next = pager.getCurrentItem() + 1;
            // The pager has exactly one page per item, and looping jumps back to page 0 with an
            // animated scroll. ConvenientBanner instead gives its adapter many virtual pages, so
            // that looping runs on seamlessly.
            if (next >= count) {
                if (!canLoop || count < 2) {
                    return;
                }
                next = 0;
            }
            pager.setCurrentItem(next, true);
            postDelayed(this, turningInterval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectedDot();
            }
        });
    }

    /**
     * Shows one page per item; the creator makes each page's holder.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        this.creator = holderCreator;
        data.clear();
        data.addAll(datas);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Holder<T> holder = creator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, data.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        buildDots();
        return this;
    }

    /**
     * The dots' drawables: [0] for the other pages, [1] for the page shown.
     */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        this.indicatorDrawables = pageIndicatorId;
        buildDots();
        return this;
    }

    /**
     * Where the dots sit along the bottom edge.
     */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        // The align argument is ignored and the dots always stay centred, unlike ConvenientBanner,
        // where the left and right alignments move them.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicator.setLayoutParams(params);
        return this;
    }

    /**
     * Moves to the next page every interval milliseconds, until the view is detached.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        removeCallbacks(turn);
        turningInterval = autoTurningTime;
        postDelayed(turn, autoTurningTime);
        return this;
    }

    /**
     * Whether turning goes on from the last page to the first.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void buildDots() {
        indicator.removeAllViews();
        dots.clear();
        if (indicatorDrawables == null || indicatorDrawables.length < 2) {
            return;
        }
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicator.addView(dot);
            dots.add(dot);
        }
        showSelectedDot();
    }

    private void showSelectedDot() {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorDrawables[i == pager.getCurrentItem() ? 1 : 0]);
        }
    }

    /**
     * Where the indicator dots sit.
     */
    public enum PageIndicatorAlign {
        /**
         * Only the centred value exists here; ConvenientBanner also has left and right alignments.
         */
        CENTER_HORIZONTAL
    }
}
