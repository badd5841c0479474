/*
 * Runs a full-screen landscape camera page for ID card capture, tying a CameraManager, a
 * CnIcrCaptureHandler and a ViewfinderView together and reporting outcomes through the
 * MLCnIcrCapture singleton. The camera starts once the preview surface exists, either from
 * surfaceCreated or from onResume when the surface is already ready; startCamera creates the
 * handler the first time and restarts its preview after that. When the camera reports its preview
 * size, postPreviewSize enlarges the preview container to cover the screen at the preview's aspect
 * ratio, publishes that size through a static latch for getPreviewSize, and starts a thread that
 * keeps the viewfinder matched to the screen. Success, failure and back press each set a status on
 * the singleton and fire its callback.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.hms.ml.camera.CameraConfig;
import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlplugin.card.icr.cn.utils.ScreenUtils;
import com.huawei.hms.mlplugin.card.icr.cn.view.ViewfinderView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;

/**
 * CaptureActivity class
 */
public final class CaptureActivity extends Activity implements SurfaceHolder.Callback, CameraManager.CameraSizeListener {

    private static final String TAG = "CaptureActivity";

    // Released once the adapted preview size has been computed.
    private static final CountDownLatch previewLatch = new CountDownLatch(1);

    /**
     * Written on the UI thread just before the latch counts down, and read by getPreviewSize after
     * its await returns.
     */
    private static Point fixedPreviewSize;

    /**
     * Lets onResume start the camera directly when the surface already exists; surfaceDestroyed
     * clears it so the next surfaceCreated starts the camera again.
     */
    private boolean surfaceReady = false;

    private CameraManager cameraManager;

    private CnIcrCaptureHandler captureHandler;

    private ViewfinderView viewfinderView;

    private SurfaceView surfaceView;

    private MLCnIcrCapture capture;

    private FrameLayout previewContainer;

    private UiMonitorThread monitorThread;

    /**
     * True while an error tip is on screen; showTip ignores further side errors until the
     * scheduled task clears the flag about 2000 ms later.
     */
    private boolean tipLocked;

    private java.util.Timer tipTimer;

    private java.util.TimerTask tipTask;
    private void addViewfinder() {
        viewfinderView = new ViewfinderView(this, cameraManager);
        viewfinderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        previewContainer.addView(viewfinderView);
    }

    /**
     * Converts bytes to megabytes by dividing twice by 1024; for example, 3221225472 bytes gives
     * 3072.
     */
    private long getTotalMemoryMb() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem / 1024 / 1024;
    }


    private void bindViews() {
        previewContainer = findViewById(R.id.fl_id);
        surfaceView = findViewById(R.id.IDpreview_view);
    }

    @Override
    public void onBackPressed() {
        // Status -2 makes onCardDectected call onCanceled on the registered callback before the
        // page goes back.
        capture.setStatus(-2);
        capture.onCardDectected();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        CameraConfig contexT;
        // Devices with less memory use a smaller preview size.
        if (getTotalMemoryMb() < 1500) {
            // The limit is 1500 MB: a device reporting 1400 MB asks for 960 by 540, while one
            // reporting 3072 MB asks for 1920 by 1080.
            contexT = new CameraConfig.Factory()
                    .setCameraOrientation(0)
                    .setCameraExpectSize(new Point(960, 540))
                    .setRecordingHint(false).create();
            cameraManager = new CameraManager(getApplicationContext(), contexT);

        } else {
             contexT = new CameraConfig.Factory()
                    .setCameraOrientation(0)
                    .setCameraExpectSize(new Point(1920, 1080))
                    .setRecordingHint(false).create();
            cameraManager = new CameraManager(getApplicationContext(), contexT);
        }
        setContentView(R.layout.mlkit_icr_idcardpreview);
        bindViews();
        addViewfinder();
        // Registered after the views exist because postPreviewSize posts to viewfinderView and
        // resizes previewContainer.
        cameraManager.setCameraSizeListener(this);
        capture = MLCnIcrCapture.getInstance();
    }

    @Override
    protected void onDestroy() {
        if (captureHandler != null) {
            captureHandler.stop();
            captureHandler = null;
        }
        // Clearing the singleton's flag lets a later MLCnIcrCapture.capture call open this page
        // again, since capture returns early while the flag is set.
        capture.setHasActivity(false);
        cameraManager.onDestroy();
        cameraManager = null;
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The monitor thread is only ever started on API 21 and above, in postPreviewSize, so
            // it is only stopped under the same check.
            if (monitorThread != null) {
                monitorThread.stopMonitor();
                monitorThread = null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraManager.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // When the surface survived a pause, surfaceCreated does not fire again, so the camera is
        // started here; otherwise this page waits for surfaceCreated through the callback.
        if (surfaceReady) {
            startCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        Point point = ScreenUtils.getDisplaySize(this);
        // Only a finger release asks for focus, and only outside the upper-right area; returning
        // false leaves every other event unhandled.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!isTapInValidArea(x, y, point)) {
                return false;
            }
            if (null != captureHandler) {
                captureHandler.requestFocus();
            }
            return true;
        }
        return false;
    }


    @Override
    public void postPreviewSize(final Point size) {
        if (viewfinderView != null && previewContainer != null) {
            viewfinderView.post(new Runnable() {
                @Override
                public void run() {
                    Point screen = ScreenUtils.getScreenSize(CaptureActivity.this);
                    int width = size.x;
                    int height = size.y;

                    SmartLog.d(TAG, "ScreenSize = " + screen.x + " x " + screen.y);
                    SmartLog.d(TAG, "PreviewSize = " + width + " x " + height);

                    // Worked case: a 2340 by 1080 landscape screen (ratio 2.167) with a 1920 by
                    // 1080 preview (ratio 1.778) takes the first branch, giving 2340 by (int)(2340
                    // / 1.778) = 1316. The container covers the screen on one axis and overflows
                    // the other, so the preview is not distorted.
                    float screenRatio = screen.x * 1.0f / screen.y;
                    float previewRatio;
                    // In portrait, the camera's width and height are swapped before the ratio is
                    // taken.
                    if (ScreenUtils.isLandscape(CaptureActivity.this)) {
                        previewRatio = width * 1.0f / height;
                    } else {
                        previewRatio = height * 1.0f / width;
                    }
                    int fixWidth;
                    int fixHeight;
                    if (screenRatio > previewRatio) {
                        fixWidth = screen.x;
                        fixHeight = (int) (fixWidth / previewRatio);
                    } else if (screenRatio < previewRatio) {
                        fixHeight = screen.y;
                        fixWidth = (int) (fixHeight * previewRatio);
                    } else {
                        fixWidth = screen.x;
                        fixHeight = screen.y;
                    }
                    SmartLog.d(TAG, "postPreviewSize fixWidth: " + fixWidth);
                    SmartLog.d(TAG, "postPreviewSize fixHeight: " + fixHeight);

                    ViewGroup.LayoutParams params = previewContainer.getLayoutParams();
                    params.width = fixWidth;
                    params.height = fixHeight;
                    previewContainer.setLayoutParams(params);
                    // The size is stored before the latch opens, so any thread blocked in
                    // getPreviewSize wakes up to the fitted size.
                    fixedPreviewSize = new Point(fixWidth, fixHeight);
                    previewLatch.countDown();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The null check keeps repeated preview-size reports from starting more
                        // than one monitor thread.
                        if (monitorThread == null) {
                            monitorThread = new UiMonitorThread(CaptureActivity.this);
                            monitorThread.start();
                        }
                    } else {
                        SmartLog.w(TAG, "postPreviewSize SDK version: " + Build.VERSION.SDK_INT);
                    }
                }
            });
        }  else {
            SmartLog.w(TAG, "postPreviewSize view not ready");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!surfaceReady) {
            surfaceReady = true;
            startCamera(holder);
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }


    /**
     * getAdapterSize
     * @return get preview size
     */
    public static Point getPreviewSize() {
        try {
            // Blocks until the first postPreviewSize task has run. The latch is static with a
            // count of 1, so later calls return at once with whatever size was stored last.
            // Calling this on the UI thread before that task runs would wait on the same thread
            // that must run it.
            previewLatch.await();
        } catch (InterruptedException e) {
            SmartLog.i(TAG, "CaptureActivity::getAdapterSize InterruptedException occur");
            // An interrupted wait yields null instead of a size.
            return null;
        }
        return fixedPreviewSize;
    }


    public void onRecognizeFailed(MLCnIcrCaptureResult result) {
        // Status -1 makes onCardDectected call onFailure, but only when the result holds a card
        // bitmap.
        capture.setStatus(-1);
        capture.setResult(result);
        capture.onCardDectected();
        finish();
    }


    public void onDecodeSucceeded(MLCnIcrCaptureResult result) {
        // Status 0 delivers the result through onSuccess; onCardDectected then drops both the
        // callback and the result.
        capture.setStatus(0);
        capture.setResult(result);
        capture.onCardDectected();
        finish();
    }

    /**
     * Carries the view and the target size from the monitor thread to the UI thread, where
     * updateSize runs.
     */
    private static final class ViewRefreshTask implements Runnable {
        ViewfinderView view;

        Point size;

        public ViewRefreshTask(ViewfinderView view, Point size) {
            this.view = view;
            this.size = size;
        }

        @Override
        public void run() {
            SmartLog.w(TAG, "start to refresh view");
            view.updateSize(size);
            SmartLog.w(TAG, "refresh view end");
        }
    }

    /**
     * Polls every 50 ms and posts a refresh only when the viewfinder's width or height differs
     * from the size ScreenUtils reports. It holds the activity through a weak reference so a
     * finished page can still be collected.
     */
    private static final class UiMonitorThread extends Thread {
        private WeakReference<CaptureActivity> activityRef;

        private boolean running = true;

        public UiMonitorThread(CaptureActivity activity) {
            activityRef = new WeakReference<CaptureActivity>(activity);
        }

        private void checkViewSize() {
            final CaptureActivity activity = activityRef.get();
            // Does nothing once the activity is collected or destroyed, while the loop keeps going
            // until stopMonitor is called.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            final ViewfinderView view = activity.viewfinderView;
            Point screenSize = ScreenUtils.getViewfinderSize(activity);
            int viewfinderWidth = view.getWidth();
            int viewfinderHeight = view.getHeight();
            if (viewfinderWidth == screenSize.x && viewfinderHeight == screenSize.y) {
                return;
            }
            activity.runOnUiThread(new ViewRefreshTask(view, screenSize));
        }

        public void stopMonitor() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                checkViewSize();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    SmartLog.e("UIMonitorThread",
                            "InterruptedException e = " + e.getMessage());
                }
            }
        }
    }

    /**
     * A value of 1 shows the back-side error text and 2 shows the front-side error text; any other
     * value keeps the current text but still turns it to the error color.
     */
    private void showTip(int mIsFront) {
        if (tipLocked) {
            return;
        }
        if (mIsFront == 1) {
            viewfinderView.setTipText(getResources().getString(R.string.mlkit_icr_card_back_error));
        }
        if (mIsFront == 2) {
            viewfinderView.setTipText(getResources().getString(R.string.mlkit_icr_card_front_error));
        }
        viewfinderView.setTipColor(getResources().getColor(R.color.mlkit_icr_tips_error_color));
        // Cancels any earlier timer and task so that only one restore is pending.
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }
        if (tipTask != null) {
            tipTask.cancel();
            tipTask = null;
        }
        // Restores the normal tip after the error tip has been shown for a while.
        tipTask = new java.util.TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the view update is posted to the UI
                // thread; the restored tip follows the side currently set on the singleton.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MLCnIcrCapture.getInstance().isFront()) {
                            viewfinderView.setTipText(getResources().getString(R.string.mlkit_icr_card_front_tips));
                            viewfinderView.setTipColor(getResources().getColor(R.color.mlkit_icr_tips_color));

                        } else {
                            viewfinderView.setTipText(getResources().getString(R.string.mlkit_icr_card_back_tips));
                            viewfinderView.setTipColor(getResources().getColor(R.color.mlkit_icr_tips_color));
                        }
                        tipLocked = false;
                    }
                });
            }
        };
        // A new Timer, with its own background thread, is created for each error tip; the lock is
        // set only after the restore has been scheduled.
        tipTimer = new Timer();
        tipTimer.schedule(tipTask, 2000);
        tipLocked = true;
    }

    public void onSideError(int mIsFront) {
        // Shows the side error, then sends the handler a decode-failed message built from the
        // mlkit_icr_decode_failed id.
        showTip(mIsFront);
        if (captureHandler != null) {
            Message message = Message.obtain(captureHandler, R.id.mlkit_icr_decode_failed);
            captureHandler.sendMessage(message);
        }
    }

    // A tap in the upper right corner of the screen is ignored.
    private boolean isTapInValidArea(float x, float y, Point screen) {
        // On a 2340 by 1080 screen, a tap is ignored only when x > 1872 and y < 270. A tap at
        // (2000, 100) returns false, and one at (2000, 500) returns true.
        return !(x > screen.x * 8 / 10f) || !(y < screen.y / 4f);
    }

    private void startCamera(SurfaceHolder surfaceHolder) {
        // Both camera calls must succeed; an IOException or IllegalArgumentException makes this
        // method return without creating or restarting the handler.
        try {
            cameraManager.initCamera(surfaceHolder);
            cameraManager.preSetCameraCallback();
        } catch (IOException ioe) {
            SmartLog.e(TAG, "initCamera occur IOException");
            return;
        } catch (IllegalArgumentException ire) {
            SmartLog.e(TAG, "initCamera occur IllegalArgumentException");
            return;
        }
        // The handler is created once per activity; on later starts, such as after onResume, only
        // its preview is restarted.
        if (captureHandler == null) {
            captureHandler = new CnIcrCaptureHandler(this, cameraManager);
            captureHandler.start();
        } else {
            captureHandler.restartPreview();
        }
    }
}
