/*
 * Holds shared paths under external storage for the app's cache, a fallback avatar URL, and the
 * permission groups that are requested together before camera, audio or file work.
 */
package com.norlarix.pinpintan.global;

import android.Manifest;
import android.os.Environment;

public class AppConstants {
    // cache
    public static final String cacheRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pinpintan/Cache";
    /**
     * These subdirectory paths end with a slash, unlike cacheRoot, so a file name can be appended
     * directly. All of them are built once, when the class loads.
     */
    public static final String apkDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pinpintan/Cache/apk/";
    public static final String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pinpintan/Cache/img/";
    public static final String audioDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pinpintan/Cache/audio/";
    /**
     * Not final, so this fallback avatar URL can be reassigned at runtime.
     */
    public static String defaultAvatarUrl = "https://oss.chatapp.example/sys/register/pic/headInit.jpg";

    // permissions
    public static final String[] cameraReadPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] audioWritePermissions = new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] cameraWriteReadPermissions = new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};

    // 读写文件权限
    public static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Union of the groups above: camera, both storage permissions and audio recording.
     */
    public static final String[] allPermissions = new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO};
}
