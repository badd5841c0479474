/*
 * Static entry point that forwards every display, download, pause and resume call to one shared
 * BaseImageLoader, created as ImageLoaderImpl on first use. The display overloads funnel into the
 * seven-argument version and fill in missing values: the same placeholder for loading and failure,
 * a null callback, or a square size. Display and download catch engine exceptions and log them at
 * debug level instead of throwing.
 */
package com.lf.tempcore.image;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.lf.tempcore.R;

public class ImageLoader {

    private static final String TAG = "a";

    private static BaseImageLoader loader;

    /**
     * 获取全局单例引擎
     */
    private static final BaseImageLoader getLoader() {
        loader = (null != loader) ? loader : new ImageLoaderImpl();
        return loader;
    }

    public static void resume(Activity activity) {
        getLoader().resume(activity);
    }

    public static void display(ImageView imageView, int defaultDrawable, int displayDrawable, String uri, int w, int h,
                               BaseImageLoader.DisplayCallback callback) {
        try {
            // When this throws, the callback is never invoked, so a caller waiting on it gets no
            // signal.
            getLoader().display(imageView, uri, defaultDrawable, displayDrawable, w, h, callback);
        } catch (Exception e) {
            Log.d(TAG, "显示图片失败：" + e.getMessage());
        }
    }

    public static void display(ImageView imageView, int defaultDrawable, String uri, int w, int h,
                               BaseImageLoader.DisplayCallback callback) {
        // Reuses defaultDrawable as the failure image too.
        display(imageView, defaultDrawable, defaultDrawable, uri, w, h, callback);
    }

    public static void display(ImageView imageView, int defaultDrawable, String uri, int w, int h) {
        display(imageView, defaultDrawable, uri, w, h, null);
    }

    public static void display(ImageView imageView, int defaultDrawable, String uri, int wh) {
        // wh is used for both width and height, so 120 requests a 120x120 image.
        display(imageView, defaultDrawable, uri, wh, wh);
    }

    /**
     * Loads uri into imageView at the view's current size (full size before layout), with the
     * placeholder shown while loading and on failure.
     */
    public static void loadImage(String uri, ImageView imageView) {
        display(imageView, R.mipmap.bga_pp_ic_holder_light, uri, imageView.getWidth(), imageView.getHeight());
    }

    /**
     * Same as loadImage, then the loaded bitmap is shown with rounded corners of radius px.
     */
    public static void loadRoundImage(final int radius, String uri, ImageView imageView) {
        display(imageView, R.mipmap.bga_pp_ic_holder_light, uri, imageView.getWidth(), imageView.getHeight(),
                new BaseImageLoader.DisplayCallback() {
                    @Override
                    public void onDisplayed(View view, String uri) {
                        ImageView target = (ImageView) view;
                        Drawable drawable = target.getDrawable();
                        // Only bitmap-backed drawables are rounded; any other drawable in the view
                        // is left as it is.
                        if (drawable instanceof BitmapDrawable) {
                            RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(
                                    target.getResources(), ((BitmapDrawable) drawable).getBitmap());
                            rounded.setCornerRadius(radius);
                            target.setImageDrawable(rounded);
                        }
                    }
                });
    }

    public static void downloadImage(String uri, BaseImageLoader.LoadCallback callback) {
        try {
            getLoader().downloadImage(uri, callback);
        } catch (Exception e) {
            Log.d(TAG, "下载图片失败：" + e.getMessage());
        }
    }

    public static void pause(Activity activity) {
        // Unlike display and download, pause and resume let engine exceptions reach the caller.
        getLoader().pause(activity);
    }

}
