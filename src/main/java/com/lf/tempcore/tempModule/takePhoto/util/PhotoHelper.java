package com.lf.tempcore.tempModule.takePhoto.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.lf.tempcore.tempApplication.TempApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 拍照/裁剪辅助：照片文件放在构造时给的目录里，拍照 Intent 通过 FileProvider
 * （authority 为 包名 + ".fileprovider"）把文件交给相机；另提供图片压缩。
 */
public class PhotoHelper {

    private final File cameraDir;
    private String cameraFilePath;
    private String cropFilePath;

    public PhotoHelper(File cameraDir) {
        this.cameraDir = cameraDir;
    }

    /**
     * 新建一个空的照片文件并返回系统相机的 Intent，拍下的照片写入这个文件。
     *
     * @throws IOException 目录或文件创建失败
     */
    public Intent getTakePhotoIntent() throws IOException {
        File file = createImageFile("camera_");
        cameraFilePath = file.getAbsolutePath();
        Context context = TempApplication.getContext();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * 最近一次拍照 Intent 对应的文件路径。
     */
    public String getCameraFilePath() {
        return cameraFilePath;
    }

    /**
     * 裁剪结果的文件路径（第一次调用时在目录中生成文件名）。
     */
    public String getCropFilePath() {
        if (cropFilePath == null) {
            cropFilePath = new File(cameraDir, "crop_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        }
        return cropFilePath;
    }

    /**
     * 生成一个不重复的输出文件名，供 compressImage 使用。
     */
    public String getOutputName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    public void deleteCameraFile() {
        deleteFile(cameraFilePath);
        cameraFilePath = null;
    }

    public void deleteCropFile() {
        deleteFile(cropFilePath);
        cropFilePath = null;
    }

    public static Uri createFileUri(File file) {
        return Uri.fromFile(file);
    }

    /**
     * 把 srcPath 的图片缩小到 maxWidth x maxHeight 以内（保持比例，2 的幂采样），
     * 以 JPEG 写到 dir/name，返回新文件路径；失败时返回原路径。
     */
    public static String compressImage(String srcPath, String dir, String name, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        File outDir = new File(dir);
        if (!outDir.exists() && !outDir.mkdirs()) {
            return srcPath;
        }
        File out = new File(outDir, name);
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return srcPath;
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    private File createImageFile(String prefix) throws IOException {
        if (!cameraDir.exists() && !cameraDir.mkdirs()) {
            throw new IOException("无法创建目录：" + cameraDir);
        }
        File file = new File(cameraDir, prefix + System.currentTimeMillis() + ".jpg");
        if (!file.createNewFile() && !file.exists()) {
            throw new IOException("无法创建文件：" + file);
        }
        return file;
    }

    private static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
