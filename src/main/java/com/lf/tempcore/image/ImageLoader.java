package com.lf.tempcore.image;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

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
        // Exceptions from display are logged at debug level and dropped, so callers never see a
        // load failure here. resume and pause are not guarded this way.
        try {
            getLoader().display(imageView, uri, defaultDrawable, displayDrawable, w, h, callback);
        } catch (Exception e) {
            Log.d(TAG, "显示图片失败：" + e.getMessage());
        }
    }

    /**
     * Uses defaultDrawable both while loading and on failure.
     */
    public static void display(ImageView imageView, int defaultDrawable, String uri, int w, int h,
                               BaseImageLoader.DisplayCallback callback) {
        display(imageView, defaultDrawable, defaultDrawable, uri, w, h, callback);
    }

    public static void display(ImageView imageView, int defaultDrawable, String uri, int w, int h) {
        display(imageView, defaultDrawable, uri, w, h, null);
    }

    /**
     * Square target: wh serves as both width and height.
     */
    public static void display(ImageView imageView, int defaultDrawable, String uri, int wh) {
        display(imageView, defaultDrawable, uri, wh, wh);
    }

    public static void downloadImage(String uri, BaseImageLoader.LoadCallback callback) {
        try {
            getLoader().downloadImage(uri, callback);
        } catch (Exception e) {
            Log.d(TAG, "下载图片失败：" + e.getMessage());
        }
    }

    public static void pause(Activity activity) {
        getLoader().pause(activity);
    }

}
