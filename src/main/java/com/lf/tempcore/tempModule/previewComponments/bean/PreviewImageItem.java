package com.lf.tempcore.tempModule.previewComponments.bean;

/**
 * 预览图片条目：地址和原图宽高（像素）。
 */
public class PreviewImageItem implements java.io.Serializable {

    public String url;
    public float width;
    public float height;

    public PreviewImageItem() {
    }
}
