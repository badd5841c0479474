/*
 * Writes a Bitmap to a JPEG file and registers it with the device gallery. saveBitmap creates the
 * directory and compresses at quality 100. In its finally block it calls addToGallery, closes the
 * stream and recycles the bitmap, so the caller must not use the bitmap afterwards. addToGallery
 * inserts and copies a MediaStore entry in DCIM on API 29 and above, and uses
 * MediaScannerConnection below that.
 */
package com.norlarix.pinpintan.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;

public class ImageSaver {
    public static String saveBitmap(Context context, Bitmap bitmap, String path, String name){
        // Only a null path is rejected; an empty one is passed on to File as is.
        if (path == null)
            return null;
        File dir = new File(path);
        if(!dir.exists())
            dir.mkdirs();
        File file = new File(path, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 keeps the most detail JPEG allows; the name is used unchanged, whatever
            // extension it has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs inside finally, so the gallery step is attempted even when the output file
                // could not be opened.
                addToGallery(context,file);
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                // The bitmap is recycled on every path through this method, even when compressing
                // failed.
                bitmap.recycle();
                System.gc();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns the absolute path even when writing failed, so a non-null result does not prove
        // the file exists.
        return file.getAbsolutePath();
    }

    public static void addToGallery(Context context, File f){
        Intent mediaScanIntent;
        // 29 is Android 10; from there the file's bytes are copied into a new MediaStore row
        // rather than the file being scanned in place.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, f.getName());
            // Detected from the file extension; for example "a.jpg" gives "image/jpeg".
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(f));
            //生成的文件路径为以相对路径表示形式
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver resolver = context.getContentResolver();
            Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (insertUri == null) {
                // A null insert result returns here, so the broadcast below is skipped in that
                // case.
                return;
            }
            try {
                OutputStream fos = resolver.openOutputStream(insertUri);
                FileInputStream fis = new FileInputStream(f);
                FileUtils.copy(fis, fos);
                fis.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final File file = f;
            // Below API 29 the file is scanned where it lies and the type is always given as
            // image/jpeg, whatever the name.
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"},
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
        }

        // Sent after either branch, except when the MediaStore insert returned null.
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        context.sendBroadcast(mediaScanIntent);
    }

    public static String getMimeType(File file) {
        String fileName = file.getName();
        // Uses the JDK's file-name map, which returns null for an extension it does not know.
        return URLConnection.getFileNameMap().getContentTypeFor(fileName);
    }
}
