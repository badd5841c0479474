/*
 * Defines the image engine contract that ImageLoader delegates to: showing an image in a view,
 * downloading a bitmap, and pausing or resuming work, plus the callbacks that report results.
 */
package com.lf.tempcore.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class BaseImageLoader {

    protected String toUri(String path) {
        path = (null == path) ? "" : path;
        path = path.startsWith("http") || path.startsWith("file") ? path : "file://" + path;
        return path;
    }

    public abstract void display(ImageView imageView, String path, int defaultDrawable, int displayDrawable, int w, int h, DisplayCallback callback);

    public abstract void downloadImage(String uri, LoadCallback callback);

    public abstract void pause(Activity activity);

    public abstract void resume(Activity activity);

    public interface DisplayCallback {
        void onDisplayed(View view, String uri);
    }

    public interface LoadCallback {
        void onLoadComplete(String path, Bitmap bitmap);

        void onLoadFailed(String path);
    }

}
