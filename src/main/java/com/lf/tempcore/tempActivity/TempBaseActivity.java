/*
 * Fixes the start-up order of every screen, so each hook can rely on earlier ones: views are bound
 * before initTitle and initViews, and a presenter exists before initData. EventBus registration is
 * decided after all hooks by scanning the class for @Subscribe methods. onDestroy reverses that
 * registration and hides the progress dialog. The progress dialog is created on first show and
 * kept for the activity's lifetime.
 */
package com.lf.tempcore.tempActivity;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.lf.tempcore.R;
import com.lf.tempcore.statusbar.StatusBarHelper;
import com.lf.tempcore.tempViews.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;

/**
 * 库的 Activity 基类. onCreate builds the screen through the subclass hooks, always in this order:
 * {@link #initContentView(Bundle)} (the subclass sets its layout and reads its extras), ButterKnife
 * binding, {@link #initTitle()}, {@link #initPresenter()}, {@link #initViews()},
 * {@link #initListeners()}, {@link #initData()}. A subclass with {@code @Subscribe} methods that did
 * not register itself with EventBus in a hook is registered afterwards; it is unregistered in
 * onDestroy. Also holds a reusable progress dialog and the {@link #statusBarHelper}.
 */
public abstract class TempBaseActivity extends AppCompatActivity {

    /**
     * 状态栏设置, created by the subclass that styles the status bar
     */
    protected StatusBarHelper statusBarHelper;

    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must set the layout, because ButterKnife.bind on the next line looks up views in it.
        initContentView(savedInstanceState);
        // Bound views are not unbound: subclasses still reach them after super.onDestroy().
        ButterKnife.bind(this);
        initTitle();
        initPresenter();
        initViews();
        initListeners();
        initData();
        // isRegistered is checked because EventBus throws when the same subscriber registers
        // twice, and a hook may already have registered.
        if (hasSubscriberMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, while the activity's window still exists.
        dismissProgressDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 设置布局 (setContentView) 并读取 Intent 参数
     */
    protected abstract void initContentView(Bundle savedInstanceState);

    /**
     * 标题栏
     */
    protected void initTitle() {
    }

    /**
     * 创建 Presenter
     */
    protected void initPresenter() {
    }

    /**
     * 初始化控件
     */
    protected void initViews() {
    }

    /**
     * 设置监听
     */
    protected void initListeners() {
    }

    /**
     * 加载数据
     */
    protected void initData() {
    }

    /**
     * 显示进度对话框 (默认提示文字)
     */
    protected void showProgressDialog(boolean cancelable) {
        showProgressDialog(cancelable, getString(R.string.loading));
    }

    /**
     * 显示进度对话框. The dialog is created once and reused, keeping the text it was created with.
     */
    protected void showProgressDialog(boolean cancelable, String message) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, message);
            // Dialog.create() only exists from API 21; it builds the dialog's views ahead of the
            // first show.
            if (Build.VERSION.SDK_INT >= 21) {
                progressDialog.create();
            }
        }
        progressDialog.setCanceledOnTouchOutside(cancelable);
        // A finishing activity's window may no longer accept a dialog, so show is skipped, while
        // the cancel setting is still stored.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏进度对话框
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Fragment 管理器
     */
    protected FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Whether this class or a superclass below this base declares an EventBus subscriber method.
     */
    private boolean hasSubscriberMethods() {
        // Walks from the runtime class up to, but not including, this base class.
        // getDeclaredMethods returns private methods but not inherited ones, so each class in the
        // chain is checked on its own.
        for (Class<?> c = getClass(); c != null && c != TempBaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
