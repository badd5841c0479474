/*
 * Shows a fixed list of fragments as ViewPager pages, adding fragments and placing their views by
 * hand rather than through a FragmentPagerAdapter. Each constructor attaches the adapter to the
 * pager as both its adapter and its page-change listener. instantiateItem adds a fragment to the
 * FragmentManager without a container, runs the transaction at once and puts the fragment's view
 * into the pager; destroyItem only detaches that view. onPageSelected calls onPause on the
 * previous page's fragment and onResume on the new one, tracking the selected index in
 * currentPosition.
 */
package com.norlarix.pinpintan.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class FragmentPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * Starts at 0, so the first selection pauses fragment 0 whichever page was shown.
     */
    private int currentPosition = 0;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private PageChangeListener pageChangeListener;
    private float pageWidth = 1.0f;
    private List<String> titles;
    private ViewPager viewPager;

    public static class PageChangeListener {
        public void onPageSelected2(int i) {
            throw null;
        }

        public void onScrollStateChanged(int i) {
            throw null;
        }

        public void onScrolled(int i, float f, int positionOffsetPixels) {
            throw null;
        }
    }

    public FragmentPageAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }

    public FragmentPageAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments, List<String> titles) {
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        this.fragments = fragments;
        this.titles = titles;
        viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Only the view is removed and the fragment stays added. A later instantiateItem therefore
        // skips the transaction and just re-adds its view.
        viewGroup.removeView(this.fragments.get(i).getView());
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        if (this.titles == null || this.titles.isEmpty()) {
            // Without titles, the fragment's tag is used; instantiateItem sets it to the fragment
            // class's simple name.
            return this.fragments.get(i).getTag();
        }
        return this.titles.get(i);
    }

    @Override
    public float getPageWidth(int i) {
        return this.pageWidth;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Fragment fragment = this.fragments.get(i);
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.add(fragment, fragment.getClass().getSimpleName());
            transaction.commit();
            // commit is asynchronous, so pending transactions are executed here to create the
            // fragment's view before getView is read below.
            this.fragmentManager.executePendingTransactions();
        }
        // A view that already has a parent is not added again, since ViewGroup.addView throws for
        // a child that has a parent.
        if (fragment.getView().getParent() == null) {
            viewGroup.addView(fragment.getView());
        }
        return fragment.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the fragment's view as the page key, so an identity comparison
        // is enough.
        return view == obj;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        PageChangeListener listener = this.pageChangeListener;
        if (listener != null) {
            listener.onScrollStateChanged(i);
            throw null;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int positionOffsetPixels) {
        PageChangeListener listener = this.pageChangeListener;
        if (listener != null) {
            listener.onScrolled(i, f, positionOffsetPixels);
            throw null;
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Lifecycle callbacks are called directly on the fragments, not through the
        // FragmentManager. The new page is resumed only if it has been added.
        this.fragments.get(this.currentPosition).onPause();
        if (this.fragments.get(i).isAdded()) {
            this.fragments.get(i).onResume();
        }
        this.currentPosition = i;
        PageChangeListener listener = this.pageChangeListener;
        if (listener != null) {
            listener.onPageSelected2(i);
            throw null;
        }
    }
}
