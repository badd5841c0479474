/*
 * Routes every image change through PhotoViewAttacher. The attacher is created in the constructor
 * and, whenever a new drawable or resource is set, recomputes the fit and resets the zoom. Tap
 * listeners are handed straight to it.
 */
package com.lf.tempcore.tempModule.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的 ImageView，手势由 PhotoViewAttacher 处理；换图后缩放还原。
 */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher switches this view to matrix scaling and takes over all its touch events.
        attacher = new PhotoViewAttacher(this);
        // 长按时调用方用 getDrawingCache() 取当前显示的图片（保存、识别二维码）
        setDrawingCacheEnabled(true);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时也会调用，此时 attacher 还没有创建
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }
}
