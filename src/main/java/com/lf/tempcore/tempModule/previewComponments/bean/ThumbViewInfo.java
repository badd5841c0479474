package com.lf.tempcore.tempModule.previewComponments.bean;

import java.io.Serializable;

/**
 * 缩略图在屏幕上的位置（像素），预览页据此做放大动画的起点。
 */
public class ThumbViewInfo implements Serializable {

    public int left;
    public int top;
}
