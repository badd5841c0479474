/*
 * Holds the view weakly; once the view is collected, getWrappedView returns null and displayImage
 * returns without loading.
 */
package com.lf.tempcore.common.imageloader.core.imageaware;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 对 ImageView 的弱引用包装，View 被回收后不再显示。
 */
public class ImageViewAware {

    private final WeakReference<ImageView> viewRef;

    public ImageViewAware(ImageView imageView) {
        this.viewRef = new WeakReference<>(imageView);
    }

    public ImageView getWrappedView() {
        return viewRef.get();
    }
}
