/*
 * Immutable engine settings built once through ConfigurationBuilder and passed to
 * ImageLoaderCore.init, which reads the context for the disk cache, the pool size and the default
 * options.
 */
package com.lf.tempcore.common.imageloader.core;

import android.content.Context;

/**
 * 加载引擎的全局配置：线程数和默认显示选项。
 */
public class ImageLoaderConfiguration {

    final Context context;
    final int threadPoolSize;
    final DisplayOptions defaultOptions;

    private ImageLoaderConfiguration(ConfigurationBuilder builder) {
        this.context = builder.context;
        this.threadPoolSize = builder.threadPoolSize;
        this.defaultOptions = builder.defaultOptions;
    }

    public static class ConfigurationBuilder {
        private final Context context;
        private int threadPoolSize = 3;
        private DisplayOptions defaultOptions;

        public ConfigurationBuilder(Context context) {
            // Keeps the application context so that no Activity is held; a null context leaves the
            // engine without a disk cache folder.
            this.context = context == null ? null : context.getApplicationContext();
        }

        public ConfigurationBuilder threadPoolSize(int size) {
            // Values below 1 become 1; for example, 0 gives a one-thread pool.
            this.threadPoolSize = Math.max(1, size);
            return this;
        }

        public ConfigurationBuilder defaultDisplayImageOptions(DisplayOptions options) {
            this.defaultOptions = options;
            return this;
        }

        public ImageLoaderConfiguration build() {
            if (defaultOptions == null) {
                defaultOptions = new DisplayOptions.DisplayOptionsBuilder().build();
            }
            return new ImageLoaderConfiguration(this);
        }
    }
}
