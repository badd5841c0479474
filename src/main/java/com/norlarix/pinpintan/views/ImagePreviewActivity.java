/*
 * Builds a full-screen black pager of zoomable images in code, with a page counter at the bottom,
 * from the list passed in the intent. initContentView creates the views and reads the list.
 * initViews uses both, so it relies on initContentView having run first. It attaches the adapter,
 * keeps the counter in step with page changes and jumps to the starting page.
 */
package com.norlarix.pinpintan.views;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempModule.photoview.PhotoView;
import com.lf.tempcore.tempModule.previewComponments.bean.PreviewImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图预览（动态图片、群截屏）：extras data = ArrayList&lt;PreviewImageItem&gt;，index = 先显示的一张，
 * type（-1 = 只看）。左右滑动切换，点击图片关闭，底部显示“当前/总数”。
 */
public class ImagePreviewActivity extends TempMainActivity {

    private ViewPager viewPager;
    private TextView tvIndex;
    private List<PreviewImageItem> images;

    @Override
    @SuppressWarnings("unchecked")
    protected void initContentView(Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        root.addView(tvIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        Object data = getIntent().getSerializableExtra("data");
        // A missing or non-list extra gives an empty list, so the pager has no pages and the
        // counter stays blank.
        images = data instanceof List ? (List<PreviewImageItem>) data : new ArrayList<>();
    }

    @Override
    protected void initViews() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its PhotoView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                ImageLoader.loadImage(images.get(position).url, photoView);
                // Tapping a picture closes the whole preview.
                photoView.setOnClickListener(v -> finish());
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed from the container. Each is rebuilt and its
                // image loaded again when it comes back.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The start index is clamped into the list. An index of 5 with 3 images gives 2. With no
        // images size - 1 is -1, and the outer max turns it into 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("index", 0), images.size() - 1));
        // Passing false jumps without the scroll animation.
        viewPager.setCurrentItem(index, false);
        // The counter is set directly, because no page change is reported when the start page is
        // already 0.
        showIndex(index);
    }

    private void showIndex(int position) {
        // Positions are 0-based, so page 0 of 3 shows "1/3".
        tvIndex.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }
}
