/*
 * Downloads one APK at a time with the system DownloadManager, saving it as update.apk in the
 * app's external Downloads folder, and opens the package installer when the download finishes.
 * downloadId is the shared state. startUpdate sets it from enqueue, isDownloading reads it, and
 * the completion receiver resets it to -1. A second startUpdate before the first download finishes
 * therefore does nothing. Each call registers its own receiver, which unregisters itself after the
 * first broadcast for its download.
 */
package com.norlarix.pinpintan.utils.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.norlarix.pinpintan.util.StringUtils;

/**
 * 应用内更新 In-app update: downloads the new APK through the system DownloadManager, one download
 * at a time, and opens the package installer when it has finished.
 */
public class UpdateManager {

    /**
     * The same MIME type goes on the download request and on the install intent, so the downloaded
     * file is opened as a package.
     */
    private static final String APK_MIME = "application/vnd.android.package-archive";

    private static UpdateManager instance;

    private final Context context;
    /* 当前下载任务id，-1 表示没有进行中的下载 */
    private long downloadId = -1;

    private UpdateManager(Context context) {
        // Only the application context is kept, so the singleton holds no activity. The receiver
        // and the installer launch also use it, so they keep working after the calling screen is
        // gone.
        this.context = context.getApplicationContext();
    }

    /**
     * The method is synchronized, so two first calls from different threads still create a single
     * instance. Contexts passed on later calls are ignored.
     */
    public static synchronized UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager(context);
        }
        return instance;
    }

    /**
     * 是否正在下载安装包
     */
    public boolean isDownloading() {
        return downloadId != -1;
    }

    /**
     * 开始下载安装包；已有下载进行中或地址为空时不做任何事
     */
    public void startUpdate(Context context, String apkUrl) {
        // An empty address, or a download still running (downloadId not -1), returns before
        // anything is enqueued or registered.
        if (isDownloading() || StringUtils.isEmpty(apkUrl)) {
            return;
        }
        final DownloadManager manager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setMimeType(APK_MIME);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(this.context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        // The id from enqueue is stored before the receiver exists. The receiver matches
        // completion broadcasts against this id.
        downloadId = manager.enqueue(request);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Completion broadcasts for other downloads carry other ids and are ignored. The
                // receiver stays registered until its own id arrives.
                if (id != downloadId) {
                    return;
                }
                downloadId = -1;
                // The receiver is removed after its first match, so it runs once per startUpdate.
                UpdateManager.this.context.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(id);
                // A failed download has no file; the user can start the update again.
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, APK_MIME);
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not from an activity. The read grant lets the installer open the
                    // downloaded file's URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    UpdateManager.this.context.startActivity(install);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The completion broadcast comes from the system's download provider, another app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, filter);
        }
    }
}
