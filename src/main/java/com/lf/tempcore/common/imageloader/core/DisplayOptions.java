/*
 * Immutable per-request display settings that ImageLoaderCore, in the same package, reads field by
 * field. They can only be made through DisplayOptionsBuilder, whose build copies the builder's
 * current values.
 */
package com.lf.tempcore.common.imageloader.core;

/**
 * 一次显示的选项：加载中/失败时的占位图，是否使用内存和磁盘缓存。由 DisplayOptionsBuilder 创建。
 */
public class DisplayOptions {

    /**
     * 0 means no resource. ImageLoaderCore then clears the view while loading, and on failure
     * leaves whatever the view showed in place.
     */
    final int imageOnLoading;
    final int imageOnFail;
    final boolean cacheInMemory;
    final boolean cacheOnDisk;

    private DisplayOptions(DisplayOptionsBuilder builder) {
        this.imageOnLoading = builder.imageOnLoading;
        this.imageOnFail = builder.imageOnFail;
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
    }

    public static class DisplayOptionsBuilder {
        private int imageOnLoading;
        private int imageOnFail;
        /**
         * A builder with no calls yields both caches off and no placeholders; this is also the
         * configuration's fallback default.
         */
        private boolean cacheInMemory;
        private boolean cacheOnDisk;

        /**
         * 加载中显示的图片资源，0 为不显示。
         */
        public DisplayOptionsBuilder showImageOnLoading(int resId) {
            this.imageOnLoading = resId;
            return this;
        }

        /**
         * 加载失败时显示的图片资源，0 为不显示。
         */
        public DisplayOptionsBuilder showImageOnFail(int resId) {
            this.imageOnFail = resId;
            return this;
        }

        public DisplayOptionsBuilder cacheInMemory(boolean cache) {
            this.cacheInMemory = cache;
            return this;
        }

        public DisplayOptionsBuilder cacheOnDisk(boolean cache) {
            this.cacheOnDisk = cache;
            return this;
        }

        public DisplayOptions build() {
            return new DisplayOptions(this);
        }
    }
}
