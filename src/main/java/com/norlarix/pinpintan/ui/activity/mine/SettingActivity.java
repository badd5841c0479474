/*
 * Settings screen that sends taps on its rows to sub-screens. For cache clearing and logout, it
 * first asks for confirmation in a dialog, then calls the presenter with the stored alias and
 * token. The presenter answers through the callback built in initPresenter. A result code of 0
 * there wipes the stored profile fields, notifies the socket service when the socket is connected,
 * and finishes every activity held in ActivityStack.loginActivities. One dialog field serves both
 * confirmations, and showProgress closes it from either button, on pause and on destroy. The
 * screen adds itself to that shared list when its content is set and removes itself when
 * destroyed.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.model.LoginBean;
import com.norlarix.pinpintan.model.MessageCodeBean;
import com.norlarix.pinpintan.model.VerifyLoginBean;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.presenter.LoginPresenter;
import com.norlarix.pinpintan.view.LoginCallback;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.ui.activity.MainActivity;
import com.norlarix.pinpintan.ui.activity.login.LoginWithPwdActivity;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 设置页面
 */
public class SettingActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Holds the confirmation dialog currently shown, for either cache clearing or logout;
     * showProgress dismisses it and sets it back to null.
     */
    private ActionDialog cacheDialog; // 提示框
    /**
     * Created in initPresenter and bound to the callback built there; the right button of both
     * dialogs calls it, so it must exist before any dialog opens.
     */
    private LoginPresenter presenter;


    /**
     * Every id listed here reaches the switch below through the binding class. The navigation rows
     * start a sub-screen straight away, while cache and logout only open a dialog and send nothing
     * until its right button is pressed.
     */
    @OnClick({R.id.backIv, R.id.Rl_account, R.id.Rl_user_info, R.id.Rl_message_notice, R.id.Rl_privacy_setting, R.id.Rl_universal, R.id.Rl_cache, R.id.Btn_logout})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                // 返回
                finish();
                break;
            case R.id.Rl_account:
                // 账号安全
                startActivity(new Intent(SettingActivity.this, AccountActivity.class));
                break;
            case R.id.Rl_user_info:
                // 用户信息
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.Rl_message_notice:
                // 消息通知
                startActivity(new Intent(this, MessageNoticeActivity.class));
                break;
            case R.id.Rl_privacy_setting:
                // 隐私设置
                startActivity(new Intent(this, PrivacySettingActivity.class));
                break;
            case R.id.Rl_universal:
                // 通用设置
                startActivity(new Intent(SettingActivity.this, UniversalActivity.class));
                break;
            case R.id.Rl_cache:
                // 缓存清理
                showCacheDialog();
                break;
            case R.id.Btn_logout:
                // 退出登录
                showLogoutDialog();
                break;
        }
    }

    // 请求清理缓存
    private void showCacheDialog() {
        // The left button only closes the dialog. The right button sends the clear-cache request
        // with the stored alias and token and then closes the dialog without waiting for the
        // result.
        cacheDialog = new ActionDialog(this, R.layout.loading_dialog, new int[]{R.id.Btn_left, R.id.Btn_right});
        cacheDialog.setOnViewClickListener((dialog, view) -> {
            int i = view.getId();
            if (i == R.id.Btn_left) {
                showProgress();
            } else if (i == R.id.Btn_right) {
                presenter.clearCache(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
                showProgress();
            }
        });
        cacheDialog.show();
        // The warning text is written after show(), so the shared layout carries a different
        // message for each dialog.
        TextView tvWarm = cacheDialog.findViewById(R.id.tv_warm);
        tvWarm.setText(getResources().getString(R.string.please_clear_cache));
    }

    // 显示退出登录的提示框
    private void showLogoutDialog() {
        // Same layout and buttons as the cache dialog; here the right button sends the logout
        // request instead.
        cacheDialog = new ActionDialog(this, R.layout.loading_dialog, new int[]{R.id.Btn_left, R.id.Btn_right});
        cacheDialog.show();
        TextView tvWarm = cacheDialog.findViewById(R.id.tv_warm);
        tvWarm.setText(getResources().getString(R.string.please_logout));
        cacheDialog.setOnViewClickListener((dialog, view) -> {
            int i = view.getId();
            if (i == R.id.Btn_left) {
                showProgress();
            } else if (i == R.id.Btn_right) {
                presenter.logout(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
                showProgress();
            }
        });
    }

    /**
     * Despite its name, closes the current confirmation dialog if it is showing and drops the
     * reference. With no dialog it does nothing, so buttons, onPause and onDestroy can all call it
     * repeatedly.
     */
    private void showProgress() {
        if (cacheDialog != null) {
            if (cacheDialog.isShowing()) {
                cacheDialog.dismiss();
            }
            cacheDialog = null;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // Whichever screen registers first creates the shared list.
        if (ActivityStack.loginActivities == null) {
            ActivityStack.loginActivities = new LinkedList<>();
        }
        // 加入到集合中
        ActivityStack.loginActivities.add(SettingActivity.this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.txt_setting));
    }

    @Override
    protected void initPresenter() {
        // Only onLoginFailed and onVerifyFailed act on their input; every other callback is left
        // empty.
        LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onLoginSucceeded(LoginBean loginBean) {

            }

            @Override
            public void onError(ResultCode resultCode, String msg) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoginFailed(ApiResult apiResult) {
                // A code of 0 is handled as a successful logout and also deletes local chat data.
                // Any other code only shows the message returned in the result.
                if (apiResult.getCode() == 0) {
                    // 注销成功后需删除缓存
                    showToast(getString(R.string.logout_success));
                    ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                    // This reads the stored user id, so it must run before setAlias("") below.
                    chatDaoUtil.deleteAccount(UserInfoPrefs.getAlias());
                    chatDaoUtil.destroyUtil();
                    // Each profile field is reset to "" or false, so later reads find no logged-in
                    // user.
                    UserInfoPrefs.setPhone("");
                    UserInfoPrefs.setNickName("");
                    UserInfoPrefs.setAvatar("");
                    UserInfoPrefs.setAlias("");
                    UserInfoPrefs.setLoginType(false);
                    UserInfoPrefs.setHavePhone(false);
                    UserInfoPrefs.setSignature("");
                    UserInfoPrefs.setRealName("");
                    UserInfoPrefs.setHavePayPassword(false);
                    UserInfoPrefs.setOpenAccount(false);
                    // The socket service is notified only when the application reports the socket
                    // as connected.
                    boolean tcp = TanApplication.getInstance().isSocketConnected();
                    if (tcp) {
                        //如果长连接开启，则停止长链接
                        WebSocketClientService.getInstance().onNetworkStateChanged(true);
                    }
                    // MainActivity is started before the list is walked, so a screen remains once
                    // every registered one, this screen included, has been finished.
                    startActivity(new Intent(getActivityInstance(), MainActivity.class));
                    // Entries are only finished here, not removed; this class takes itself out of
                    // the list in onDestroy.
                    Iterator<Activity> it = ActivityStack.loginActivities.iterator();
                    while (it.hasNext()) {
                        Activity next = it.next();
                        if (next != null) {
                            next.finish();
                        }
                    }
                } else {
                    showToast(apiResult.getMsg());
                }

            }

            @Override
            public void onVerifyFailed(ApiResult apiResult) {
                // A code of 0 runs the same profile wipe as logout but leaves local chat data in
                // place, then sends the user to the password login screen.
                if (apiResult.getCode() == 0) {
                    UserInfoPrefs.setPhone("");
                    UserInfoPrefs.setNickName("");
                    UserInfoPrefs.setAvatar("");
                    UserInfoPrefs.setAlias("");
                    UserInfoPrefs.setLoginType(false);
                    UserInfoPrefs.setHavePhone(false);
                    UserInfoPrefs.setSignature("");
                    UserInfoPrefs.setRealName("");
                    UserInfoPrefs.setHavePayPassword(false);
                    UserInfoPrefs.setOpenAccount(false);
                    boolean tcp = TanApplication.getInstance().isSocketConnected();
                    if (tcp) {
                        //如果长连接开启，则停止长链接
                        WebSocketClientService.getInstance().onNetworkStateChanged(true);
                    }
                    //finish掉账户相关的页面
                    Iterator<Activity> it = ActivityStack.loginActivities.iterator();
                    while (it.hasNext()) {
                        Activity next = it.next();
                        if (next != null) {
                            next.finish();
                        }
                    }
                    // FLAG_ACTIVITY_NEW_TASK is required because the start goes through the
                    // application context, which is not an activity.
                    Intent intent = new Intent(SettingActivity.this, LoginWithPwdActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                    showToast(getResources().getString(R.string.relogin));
                } else {
                    showToast(apiResult.getMsg());
                }
            }

            @Override
            public void onLoginUpdated(LoginBean loginBean) {

            }

            @Override
            public void onMessageCodeSent(MessageCodeBean messageCodeBean) {

            }

            @Override
            public void onMessageCodeVerified(MessageCodeBean messageCodeBean) {

            }

            @Override
            public void onVerifyLoginResult(VerifyLoginBean verifyLoginBean) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onRegisterSucceeded(LoginBean loginBean) {

            }

            @Override
            public void onCancel() {

            }
        };
        presenter = new LoginPresenter(loginCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing this screen keeps a later logout from calling finish on an activity that is
        // already destroyed.
        if (ActivityStack.loginActivities != null) {
            ActivityStack.loginActivities.remove(SettingActivity.this);
        }
        // Closes any open dialog so it is not left attached to the window of a destroyed activity.
        showProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the dialog on pause means a confirmation never survives leaving the screen; the
        // user has to open it again.
        showProgress();
    }
}
