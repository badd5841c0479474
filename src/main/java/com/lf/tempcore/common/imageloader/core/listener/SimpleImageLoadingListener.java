/*
 * Both callbacks are empty, so subclasses override only what they need; view is null for results
 * from loadImage.
 */
package com.lf.tempcore.common.imageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.lf.tempcore.common.imageloader.core.assist.FailReason;

/**
 * 加载结果回调（主线程），按需重写。
 */
public class SimpleImageLoadingListener {

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }
}
