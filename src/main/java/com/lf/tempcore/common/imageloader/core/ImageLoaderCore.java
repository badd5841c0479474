/*
 * Loads images through one fixed thread pool. displayImage first tries the size-specific memory
 * cache on the calling thread. On a miss it shows the loading placeholder and queues a task that
 * waits while paused, reads the bytes (disk cache, network, content resolver or file), decodes
 * them down to the target size and posts the outcome to the main thread. viewKeys records each
 * ImageView's latest key, and a posted result is applied only if it still matches. init must run
 * first, because the load methods read configuration, executor and memoryCache without a check.
 */
package com.lf.tempcore.common.imageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lf.tempcore.common.imageloader.core.assist.FailReason;
import com.lf.tempcore.common.imageloader.core.assist.ImageSize;
import com.lf.tempcore.common.imageloader.core.imageaware.ImageViewAware;
import com.lf.tempcore.common.imageloader.core.listener.SimpleImageLoadingListener;
import com.lf.tempcore.network.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片加载引擎（单例）：在线程池中读取 http(s)/file/content 地址，按目标尺寸解码，
 * 缓存到内存和磁盘，再在主线程显示或回调。网络请求走 ApiClient 的 OkHttpClient（含服务器设置）。
 * 显示前先放加载中占位图；同一个 ImageView 又被用于别的地址时，旧结果不再显示。
 */
public class ImageLoaderCore {

    private static volatile ImageLoaderCore instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest request key per view. The weak keys let collected views drop out, and the
     * synchronized wrapper covers access from more than one thread.
     */
    private final Map<ImageView, String> viewKeys = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final Object pauseLock = new Object();
    private boolean paused;

    private ImageLoaderConfiguration configuration;
    private ExecutorService executor;
    private LruCache<String, Bitmap> memoryCache;
    private File diskCacheDir;

    public static ImageLoaderCore getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderCore.class) {
                if (instance == null) {
                    instance = new ImageLoaderCore();
                }
            }
        }
        return instance;
    }

    public synchronized boolean isInited() {
        return configuration != null;
    }

    /**
     * 只有第一次调用生效。
     */
    public synchronized void init(ImageLoaderConfiguration configuration) {
        if (this.configuration != null) {
            return;
        }
        this.configuration = configuration;
        executor = Executors.newFixedThreadPool(configuration.threadPoolSize);
        // One eighth of the maximum heap, in KB to match sizeOf: a 256 MB heap gives 262144 / 8 =
        // 32768 KB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // A 1080x1920 ARGB_8888 bitmap counts as 8294400 / 1024 = 8100 KB.
                return value.getByteCount() / 1024;
            }
        };
        Context context = configuration.context;
        if (context != null) {
            // The folder is only named here; read creates it when it first writes a file.
            diskCacheDir = new File(context.getCacheDir(), "images");
        }
    }

    /**
     * 暂停：还未开始读取的任务等待 resume。
     */
    public void pause() {
        // Tasks already past waitIfPaused keep reading and decoding; only tasks that haven't
        // reached it yet block.
        synchronized (pauseLock) {
            paused = true;
        }
    }

    public void resume() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    /**
     * 加载 uri 显示到 imageAware 包装的 ImageView。
     *
     * @param options          null 用配置里的默认选项
     * @param targetSize       解码的目标尺寸
     * @param progressListener 读取进度，可为 null
     */
    public void displayImage(final String uri, ImageViewAware imageAware, DisplayOptions options, ImageSize targetSize,
                             final SimpleImageLoadingListener listener, final ProgressListener progressListener) {
        final ImageView imageView = imageAware.getWrappedView();
        if (imageView == null) {
            return;
        }
        final DisplayOptions displayOptions = options != null ? options : configuration.defaultOptions;
        final int width = targetSize != null ? targetSize.getWidth() : 0;
        final int height = targetSize != null ? targetSize.getHeight() : 0;
        // The key includes the target size, so the same uri at 200x200 and at full size (0x0) is
        // cached and tracked separately, for example as uri_200x200.
        final String key = uri + "_" + width + "x" + height;
        // Recorded before the cache check so that any earlier task still running for this view
        // sees a different key and drops its result.
        viewKeys.put(imageView, key);

        // A memory hit is shown and reported synchronously on the calling thread, so displayImage
        // must be called on the main thread.
        Bitmap cached = displayOptions.cacheInMemory ? memoryCache.get(key) : null;
        if (cached != null) {
            imageView.setImageBitmap(cached);
            if (listener != null) {
                listener.onLoadingComplete(uri, imageView, cached);
            }
            return;
        }
        if (displayOptions.imageOnLoading != 0) {
            imageView.setImageResource(displayOptions.imageOnLoading);
        } else {
            // Clearing keeps a recycled view from showing its previous image while the new one
            // loads.
            imageView.setImageDrawable(null);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    waitIfPaused();
                    // decode returns null for bytes BitmapFactory cannot parse, and that null
                    // becomes an IOException below.
                    bitmap = decode(read(uri, displayOptions.cacheOnDisk, imageView, progressListener), width, height);
                    if (bitmap == null) {
                        error = new IOException("无法解码图片：" + uri);
                    } else if (displayOptions.cacheInMemory) {
                        // Only successful bitmaps enter the memory cache; disk caching has already
                        // happened inside read.
                        memoryCache.put(key, bitmap);
                    }
                } catch (Exception e) {
                    // Every exception, including an InterruptedException from waitIfPaused and an
                    // HTTP status error, ends up as the FailReason.
                    error = e;
                }
                final Bitmap result = bitmap;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 这个 ImageView 已经换成别的地址，丢弃结果
                        if (!key.equals(viewKeys.get(imageView))) {
                            return;
                        }
                        if (result != null) {
                            imageView.setImageBitmap(result);
                            if (listener != null) {
                                listener.onLoadingComplete(uri, imageView, result);
                            }
                        } else {
                            // With no failure image set, the view keeps the loading placeholder or
                            // stays cleared.
                            if (displayOptions.imageOnFail != 0) {
                                imageView.setImageResource(displayOptions.imageOnFail);
                            }
                            if (listener != null) {
                                listener.onLoadingFailed(uri, imageView, new FailReason(failure));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 只加载不显示，原尺寸解码，结果在主线程回调。
     */
    public void loadImage(final String uri, final SimpleImageLoadingListener listener) {
        // Only the defaults' cacheOnDisk is used. loadImage neither reads nor fills the memory
        // cache, and it decodes at full size.
        final DisplayOptions options = configuration.defaultOptions;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    waitIfPaused();
                    bitmap = decode(read(uri, options.cacheOnDisk, null, null), 0, 0);
                    if (bitmap == null) {
                        error = new IOException("无法解码图片：" + uri);
                    }
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener the load still runs and its result is dropped.
                        if (listener == null) {
                            return;
                        }
                        if (result != null) {
                            listener.onLoadingComplete(uri, null, result);
                        } else {
                            listener.onLoadingFailed(uri, null, new FailReason(failure));
                        }
                    }
                });
            }
        });
    }

    private void waitIfPaused() throws InterruptedException {
        synchronized (pauseLock) {
            // A loop rather than an if, so a spurious wakeup, or a pause set again before this
            // thread runs, keeps it waiting.
            while (paused) {
                pauseLock.wait();
            }
        }
    }

    /**
     * 读取图片字节：http(s) 先查磁盘缓存再走网络；file:// 和 content:// 直接读取。
     */
    private byte[] read(String uri, boolean cacheOnDisk, View view, ProgressListener progressListener) throws IOException {
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            // The cache file is named by the uri's MD5, so any URL maps to a fixed-length file
            // name. With cacheOnDisk off or no cache folder, nothing is read from or written to
            // disk.
            File cacheFile = cacheOnDisk && diskCacheDir != null ? new File(diskCacheDir, md5(uri)) : null;
            if (cacheFile != null && cacheFile.exists()) {
                // A disk hit reports no progress: total is -1 and no listener is passed.
                return readAll(new FileInputStream(cacheFile), -1, uri, view, null);
            }
            Request request = new Request.Builder().url(uri).build();
            try (Response response = ApiClient.getHttpClient().newCall(request).execute()) {
                // Any non-2xx status fails the load with an IOException carrying the status code.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + "：" + uri);
                }
                // contentLength is -1 when the server sends no length, and that -1 becomes the
                // reported total.
                byte[] bytes = readAll(response.body().byteStream(), response.body().contentLength(), uri, view, progressListener);
                // The file is written only after the whole body has been read, and mkdirs creates
                // the folder on first use. An IOException while writing fails this load even
                // though the bytes were read.
                if (cacheFile != null && (diskCacheDir.exists() || diskCacheDir.mkdirs())) {
                    try (FileOutputStream out = new FileOutputStream(cacheFile)) {
                        out.write(bytes);
                    }
                }
                return bytes;
            }
        }
        if (uri.startsWith("content://")) {
            InputStream in = configuration.context.getContentResolver().openInputStream(Uri.parse(uri));
            if (in == null) {
                throw new IOException("无法打开：" + uri);
            }
            return readAll(in, -1, uri, view, progressListener);
        }
        String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
        return readAll(new FileInputStream(path), new File(path).length(), uri, view, progressListener);
    }

    /**
     * Reads the whole stream into memory in 8 KB chunks and closes it in finally, also when
     * reading throws.
     */
    private static byte[] readAll(InputStream in, long total, String uri, View view, ProgressListener progressListener) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                if (progressListener != null) {
                    // current is the running byte count after each chunk; total is cast to int, so
                    // -1 stays -1.
                    progressListener.onProgressUpdate(uri, view, out.size(), (int) total);
                }
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * 按目标尺寸取 2 的幂的采样率解码，尺寸不限时原样解码。
     */
    private static Bitmap decode(byte[] bytes, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sample = 1;
            // Doubles the sample while halving again would still leave both sides at least the
            // target size. For 4000x3000 with a 1000x750 target it goes 1, 2, 4 and stops before
            // 8, since 4000 / 8 = 500 is below 1000, so the image decodes at 1000x750.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            // Fresh options, so inJustDecodeBounds from the bounds pass isn't carried into the
            // real decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032x restores the leading zeros that BigInteger drops, so every name is 32 hex
            // characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }

    /**
     * 读取进度（工作线程回调），total 未知时为 -1。
     */
    public interface ProgressListener {
        /**
         * Runs on the worker thread, so a listener that touches views must post to the main thread
         * itself.
         */
        void onProgressUpdate(String imageUri, View view, int current, int total);
    }
}
