/*
 * Gives every list item the same pixel inset on all four sides.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目四周留出相同的间距（像素）。
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items both add space, so items sit 2×space apart: a space of 8 gives 16
        // pixels between items and 8 at the edges.
        outRect.set(space, space, space, space);
    }
}
