/*
 * Abstract base activity. In onCreate it reads the screen size, sends volume keys to the music
 * stream, styles an optional toolbar, sets the status bar colour unless a subclass opts out, and
 * adds itself to the application's activity list. Every touch passes through dispatchTouchEvent,
 * which drops an ACTION_DOWN that comes within 500 ms of the last accepted one. It also offers one
 * loading dialog that is created lazily and reused, hides the keyboard on pause, and frees the
 * dialog and subscription in onDestroy. The chat event callbacks are empty defaults that
 * subclasses may override.
 */
package com.norlarix.pinpintan.views;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.broadcast.ChatEventListener;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.lf.tempcore.statusbar.StatusBarHelper;
import com.lf.tempcore.tempActivity.TempBaseActivity;
import com.lf.tempcore.tempApplication.TempApplication;
import com.lf.tempcore.tempViews.LoadingDialog;
import com.lf.tempcore.util.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class TempMainActivity extends TempBaseActivity implements ChatEventListener{

    /**
     * Screen size in pixels, taken from the display metrics in onCreate.
     */
    private float screenWidth, screenHeight;

    private rx.subscriptions.CompositeSubscription subscription;

    private LoadingDialog progressDialog;

    /**
     * Time of the last accepted ACTION_DOWN in ms; it stays 0 until the first one.
     */
    private long lastClickTime = 0L;

    private WeakReference<TempMainActivity> activityRef;

    public TempMainActivity() {
        super();
        activityRef = new WeakReference(this);
    }

    /**
     * 设置Toolbar样式
     */
    private void initToolbar() {
        // The toolbar is optional; a layout without R.id.bar gets no toolbar setup.
        Toolbar toolbar = findViewById(R.id.bar);
        if (null == toolbar) {
            return;
        }
        toolbar.setTitle("");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorTrans));
        toolbar.setNavigationIcon(R.mipmap.back);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbarTitle);
        if (null != toolbar_title){
            toolbar_title.setText(getResources().getString(com.huawei.hms.stats.R.string.app_name));
        }
        setSupportActionBar(toolbar);
        // The navigation icon acts as the back key.
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );
    }
    /**
     * 显示Loading封装方法
     */
    private void showProgress() {
        if (null != progressDialog) {
            progressDialog.show();
        }
    }

    /**
     * 显示普通的Loading
     */
    protected void showLoading(boolean cancalable) {
        // The dialog is built once with the default hint. Later calls only change the
        // outside-touch setting and show it again.
        if (null == progressDialog) {
            progressDialog = new LoadingDialog(this,getResources().getString(R.string.loading_dialog_hint));
        }
        progressDialog.setCanceledOnTouchOutside(cancalable);
        showProgress();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered. Consuming it means no view gets the start of the gesture,
        // so the whole tap is lost.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastClick()) {
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The metrics are read before super.onCreate; the values are raw pixels, not dp.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        Logger.debug("Width=" + screenWidth + "||Height=" + screenHeight);

        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        initToolbar();
        // Subclasses return false from needsLoading to keep the status bar helper from being
        // created; statusBarHelper then stays null.
        if (needsLoading()) {
          initLoading();
        }

        TempApplication.getInstance().getActivityList().add(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the reference is cleared, so it is closed with its
        // activity and not just left behind.
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (null != subscription) {
            subscription.unsubscribe();
        }

        // statusBarHelper is a field of the base class; it is set only by initLoading and may
        // already be null here.
        if (statusBarHelper != null) {
            statusBarHelper = null;
        }
    }

    /**
     * 不使用部分
     */
    @Override
    public void onChatBatchReceived(List<ChatBeanRealm> messages) {

    }

    @Override
    public void onNotifyMessage(ChatBeanRealm chatBean) {

    }

    @Override
    public void onMessageUpdate(ChatBeanRealm chatBean) {

    }

    @Override
    public void onMessageStatusChanged(ChatBeanRealm chatBean) {

    }

    @Override
    public void onMessageDeleted(ChatBeanRealm chatBean) {

    }

    @Override
    public void onWindowDeleted(ChatBeanRealm window) {

    }

    @Override
    public void onClearChats() {
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the keyboard on pause keeps it from staying on screen after the activity leaves
        // the foreground.
        hideKeyboard(this);
    }

    //隐藏loading对话框
    protected void dismissProgress() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    /**
     * If the weak reference was cleared, it is rebuilt from this, so the result is always this
     * activity.
     */
    public TempMainActivity getActivityInstance() {
        if (activityRef.get() == null) {
            activityRef = new WeakReference(this);
        }

        return activityRef.get();
    }

    protected boolean needsLoading() {
        // Default is true; subclasses override this to skip initLoading.
        return true;
    }

    protected void initLoading() {

                // Sets the status bar to colorLoading without fitting the content to system
                // windows. The settings take effect only when init() is called.
                statusBarHelper = StatusBarHelper.with(this);
                statusBarHelper.statusBarColor(R.color.colorLoading);
                statusBarHelper.fitsSystemWindows(false);
                statusBarHelper.init();
    }


    /**
     * 通过记录上次点击的时间戳，和当前时间戳的差距达到间隔时间，来判断是否是快速点击
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Both bounds are strict. A gap of 0 or less, such as the same millisecond or a clock set
        // back, counts as not fast and moves the timestamp. Only accepted taps update it. Example:
        // taps at 0, 300 and 600 ms: 0 is accepted, 300 is rejected (gap 300), and 600 is accepted
        // (gap 600 from 0).
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    protected void showLoadingWithMessage(boolean cancalable, String message) {
        // Unlike showLoading, the message is used only when the dialog is first created; an
        // existing dialog keeps its old text.
        if (null == progressDialog) {
            progressDialog = new LoadingDialog(this, message);
            progressDialog.setCanceledOnTouchOutside(cancalable);
            showProgress();
        } else {
            progressDialog.setCanceledOnTouchOutside(cancalable);
            showProgress();
        }
    }

    /**
     * 功能：显示前提示信息(Toast  短时间尽早显示)
     */
    protected void showToast(String text) {
        // The application context is used so the toast does not hold a reference to this activity.
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // peekDecorView gives null before the window's decor exists, and then nothing is done. Its
        // window token is what hideSoftInputFromWindow needs.
        View currentFocus = activity.getWindow().peekDecorView();
        if (currentFocus != null) {
            if (currentFocus.getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    public void showKeyboard(Activity act, EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)act.getSystemService(Context.INPUT_METHOD_SERVICE); //获得输入法管理器
        inputManager.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 判断触摸点是否在RelativeLayout区域之外
     */
    public boolean isTouchOutside(View relative, MotionEvent ev) {
        // Only a RelativeLayout is checked; any other view returns false, which counts as inside.
        // The edges are exclusive. Example: a view at (100,200) of size 300×50 gives right 400 and
        // bottom 250, so a touch at (400,220) counts as outside.
        if (relative instanceof RelativeLayout) {
            int[] location = {0, 0};
            relative.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + relative.getHeight(), right = left + relative.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }
}
