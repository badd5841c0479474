/*
 * Adapts ImageLoaderCore to the BaseImageLoader contract. Every public method runs initEngine
 * first, so whichever call comes first configures the singleton core with a three-thread pool and
 * default options that cache in memory and on disk, and later calls reuse that setup. display
 * builds options for each call from the given placeholders and reports only successful loads to
 * its DisplayCallback. downloadImage reports both success and failure through LoadCallback. Every
 * path passes through toUri before it reaches the core.
 */
package com.lf.tempcore.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lf.tempcore.common.imageloader.core.DisplayOptions;
import com.lf.tempcore.common.imageloader.core.DisplayOptions.DisplayOptionsBuilder;
import com.lf.tempcore.common.imageloader.core.ImageLoaderConfiguration;
import com.lf.tempcore.common.imageloader.core.ImageLoaderConfiguration.ConfigurationBuilder;
import com.lf.tempcore.common.imageloader.core.ImageLoaderCore;
import com.lf.tempcore.common.imageloader.core.assist.FailReason;
import com.lf.tempcore.common.imageloader.core.assist.ImageSize;
import com.lf.tempcore.common.imageloader.core.imageaware.ImageViewAware;
import com.lf.tempcore.common.imageloader.core.listener.SimpleImageLoadingListener;
import com.lf.tempcore.tempApplication.TempApplication;

public class ImageLoaderImpl extends BaseImageLoader {

    private void initEngine() {
        ImageLoaderCore engine = ImageLoaderCore.getInstance();
        // The guard means init runs once; later calls skip it, so the configuration is not
        // rebuilt.
        if (!engine.isInited()) {
            DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            DisplayOptions defaultOptions = builder.build();

            // The core is configured with the context from TempApplication.getContext(), not with
            // the Activity passed to pause or resume.
            ConfigurationBuilder configBuilder = new ConfigurationBuilder(TempApplication.getContext());
            configBuilder.threadPoolSize(3);
            configBuilder.defaultDisplayImageOptions(defaultOptions);
            ImageLoaderConfiguration configuration = configBuilder.build();

            engine.init(configuration);
        }
    }

    @Override
    public void resume(Activity activity) {
        initEngine();
        ImageLoaderCore engine = ImageLoaderCore.getInstance();
        engine.resume();
    }

    @Override
    public void display(ImageView imageView, String path, int defaultDrawable, int displayDrawable, int w, int h, final DisplayCallback callback) {
        initEngine();
        DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
        builder.showImageOnLoading(defaultDrawable);
        // The failure image is displayDrawable; the public overloads usually pass defaultDrawable
        // for both, so one image shows while loading and after a failure.
        builder.showImageOnFail(displayDrawable);
        builder.cacheInMemory(true);
        DisplayOptions options = builder.build();
        ImageSize imageSize = new ImageSize(w, h);
        ImageLoaderCore engine = ImageLoaderCore.getInstance();
        engine.displayImage(toUri(path), new ImageViewAware(imageView), options, imageSize, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A failed load does not invoke the callback, so the rounding in
                // ImageLoader.loadRoundImage happens only after a success.
                if (null != callback)
                    callback.onDisplayed(view, imageUri);
            }
        }, null);
    }

    @Override
    public void downloadImage(String uri, final LoadCallback callback) {
        initEngine();
        ImageLoaderCore engine = ImageLoaderCore.getInstance();
        engine.loadImage(toUri(uri), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (null != callback)
                    callback.onLoadComplete(imageUri, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Failures report only the uri; the FailReason is dropped.
                if (null != callback)
                    callback.onLoadFailed(imageUri);
            }
        });
    }

    @Override
    public void pause(Activity activity) {
        initEngine();
        ImageLoaderCore engine = ImageLoaderCore.getInstance();
        engine.pause();
    }
}
