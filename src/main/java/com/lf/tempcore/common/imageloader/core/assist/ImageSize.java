/*
 * Scaling needs both sides positive: if either is 0 or less, decoding ignores the other and keeps
 * full size.
 */
package com.lf.tempcore.common.imageloader.core.assist;

/**
 * 目标尺寸（像素），解码时按它缩小图片；小于等于 0 表示不限制。
 */
public class ImageSize {

    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
