/*
 * Holds one album folder's name, cover image path and image paths, optionally with a reserved
 * camera slot at the front of the path list.
 */
package com.lf.tempcore.album;

import java.util.ArrayList;

/**
 * 相册目录
 */

public class PhotoFolder {
    /**
     * 目录名
     */
    public String name;

    /**
     * 目录封面图片路径
     */
    public String coverPath;

    /**
     * 该目录下的图片路径
     */
    private ArrayList<String> paths = new ArrayList<>();

    /**
     * 是否有相机位
     */
    private boolean hasCamera;

    public PhotoFolder(boolean hasCamera) {
        this.hasCamera = hasCamera;
        if (hasCamera) {
            // An empty entry takes index 0 as the camera placeholder, so real image paths start at
            // index 1.
            paths.add("");
        }
    }

    public PhotoFolder(String name, String coverPath) {
        this.name = name;
        this.coverPath = coverPath;
    }

    public void addPath(String path) {
        paths.add(path);
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    public boolean isHasCamera() {
        return hasCamera;
    }

    public int getImageCount() {
        // Leaves out the camera placeholder: a camera folder with three added images holds four
        // paths and reports 3.
        return hasCamera ? paths.size() - 1 : paths.size();
    }
}
