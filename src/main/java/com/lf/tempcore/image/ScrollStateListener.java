/*
 * Pauses the shared image engine while a RecyclerView is dragged and resumes it once scrolling
 * goes idle; the settling state changes nothing, so a fling keeps loading paused until it stops.
 */
package com.lf.tempcore.image;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollStateListener extends RecyclerView.OnScrollListener {

    private Activity activity;

    public ScrollStateListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ImageLoader.resume(activity);
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            ImageLoader.pause(activity);
        }
    }
}
