package com.norlarix.pinpintan.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.broadcast.ChatBroadcastReceiver;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.presenter.VersionPresenter;
import com.norlarix.pinpintan.view.VersionCallback;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.AuditBean;
import com.norlarix.pinpintan.model.ScanQRCodeBean;
import com.norlarix.pinpintan.model.UpdateVersionBean;
import com.norlarix.pinpintan.model.eventBus.ChatEventMessage;
import com.norlarix.pinpintan.model.eventBus.ChatFragmentEventMessage;
import com.norlarix.pinpintan.model.eventBus.MomentsEventMessage;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.ui.activity.chat.FriendInfoActivity;
import com.norlarix.pinpintan.ui.activity.chat.JoinGroupInviteActivity;
import com.norlarix.pinpintan.ui.activity.login.LoginWithPwdActivity;
import com.norlarix.pinpintan.ui.fragment.ConnectFragment;
import com.norlarix.pinpintan.ui.fragment.HomFragment;
import com.norlarix.pinpintan.ui.fragment.MineFragment;
import com.norlarix.pinpintan.ui.fragment.MomentsFragment;
import com.norlarix.pinpintan.utils.update.AppVersion;
import com.norlarix.pinpintan.utils.update.UpdateManager;
import com.norlarix.pinpintan.views.ScaledDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.statusbar.StatusBarHelper;
import com.lf.tempcore.storage.LocationPrefs;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends TempMainActivity implements EasyPermissions.PermissionCallbacks {

  @BindView(R.id.iv_moments) ImageView ivMoments;
  @BindView(R.id.iv_home) ImageView ivHome;
  @BindView(R.id.iv_chat) ImageView ivChat;
  @BindView(R.id.rl_chat) RelativeLayout rlChat;
  @BindView(R.id.iv_mine) ImageView ivMine;
  @BindView(R.id.tv_chat_bot) TextView tvChatBot;
  @BindView(R.id.iv_resell) ImageView ivResell;

  private ImageView[] tabIcons;
  private int unreadPosition;
  private boolean pushResumed;

  private VersionPresenter presenter;
  private ChatBroadcastReceiver chatReceiver;
  private Fragment currentFragment;
  private ScaledDialog updateDialog;
  private String appUrl;

  private int currentTab;

  @Override protected void initContentView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_main_tab);

    EventBus.getDefault().register(this);

    currentTab = getIntent().getIntExtra("position", 0);
  }

  private void dismissUpdateDialog() {
    if (updateDialog != null) {
      if (updateDialog.isShowing()) {
        updateDialog.dismiss();
      }
      updateDialog = null;
    }
  }

  private void showUpdateDialog(UpdateVersionBean updateVersionBean) {

    //强制更新
    if (updateVersionBean.getData().getIsForcedUpdating()) {
      //普通更新
    } else {
      boolean isShow = StringUtils.isEqual(UserInfoPrefs.getUpdateTipDate(), DateUtils.formatNow("yyyy-MM-dd"));
      if (isShow) return;
    }

    dismissUpdateDialog();
    updateDialog = new ScaledDialog(this, R.layout.dialog_upgrade, new int[] {
        R.id.dialog_btn_cancel, R.id.dialog_btn_ok, R.id.iv_close
    }, updateVersionBean.getData().getIsForcedUpdating());
    updateDialog.setOnClickCallback((dialog, v) -> {
      switch (v.getId()) {
        case R.id.dialog_btn_ok:
          if (!UpdateManager.getInstance(this).isDownloading()) {
            //下载apk
            appUrl = updateVersionBean.getData().getAppUrl();
            downloadApkWithPermission(appUrl);
            TanApplication.getInstance().onUpdateStarted();
          }
          dismissUpdateDialog();
          break;
        case R.id.iv_close:
          dismissUpdateDialog();
          break;
        case R.id.dialog_btn_cancel:
          if (updateVersionBean.getData().getIsForcedUpdating()) {
            //直接退出
            TanApplication.getInstance().exitApp();
          } else {
            UserInfoPrefs.setUpdateTipDate(DateUtils.formatNow("yyyy-MM-dd"));
          }
          dismissUpdateDialog();
          break;
      }
    });
    updateDialog.show();

    //设置内容
    TextView updatingContent = updateDialog.findViewById(R.id.tv_updating_content);
    TextView appVersion = updateDialog.findViewById(R.id.tv_version_num);
    TextView btnCancel = updateDialog.findViewById(R.id.dialog_btn_cancel);
    ImageView ivClose = updateDialog.findViewById(R.id.iv_close);

    updatingContent.setText(updateVersionBean.getData().getUpdatingContent());
    appVersion.setText(updateVersionBean.getData().getAppVersion());

    if (updateVersionBean.getData().getIsForcedUpdating()) {
      btnCancel.setText(getString(R.string.update_right_now));
      ivClose.setVisibility(View.GONE);
      updateDialog.setCancelable(false);
    } else {
      btnCancel.setText(getString(R.string.update));
      ivClose.setVisibility(View.VISIBLE);
      updateDialog.setCancelable(true);
    }
  }

  private void downloadApkWithPermission(String appUrl) {
    if (EasyPermissions.hasPermissions(this, AppConstants.storagePermissions)) {
      UpdateManager.getInstance(this).startUpdate(this, appUrl);
    } else {
      EasyPermissions.requestPermissions(this, getString(R.string.permission_request_store),
          1003, AppConstants.storagePermissions);
    }
  }

  private void initFragments() {
    tabIcons = new ImageView[] {
        ivHome, ivMoments, ivChat, ivMine
    };

    currentFragment = new MomentsFragment();
    HomFragment homFragment = new HomFragment();
    MomentsFragment momentsFragment = new MomentsFragment();
    ConnectFragment chatFragment = new ConnectFragment();
    MineFragment mineFragment = new MineFragment();

    fragments.add(homFragment);
    fragments.add(momentsFragment);
    fragments.add(chatFragment);
    fragments.add(mineFragment);

    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.add(R.id.main_fl_container, homFragment);
    fragmentTransaction.add(R.id.main_fl_container, momentsFragment);
    fragmentTransaction.add(R.id.main_fl_container, chatFragment);
    fragmentTransaction.add(R.id.main_fl_container, mineFragment);

    selectTab(0);
    showFragment(0);
  }

  List<Fragment> fragments = new ArrayList<>();


  private void registerChatReceiver() {
    if (chatReceiver == null) {
      chatReceiver = new ChatBroadcastReceiver();
      chatReceiver.setListener(this);
      IntentFilter intentFilter = new IntentFilter("com.norlarix.pinpintan");
      LocalBroadcastManager.getInstance(this).registerReceiver(chatReceiver, intentFilter);
    }
  }

  private void unregisterChatReceiver() {
    if (chatReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
    }
  }

  @Override protected void initTitle() {
    statusBarHelper = StatusBarHelper.with(this);
    statusBarHelper.fitsSystemWindows(false);
    statusBarHelper.setDarkFont(false);
    statusBarHelper.statusBarColor(R.color.color_main);
    statusBarHelper.init();
  }

  @Override protected void initPresenter() {
    VersionCallback versionCallback = new VersionCallback() {
      @Override public NetworkType getNetworkType() {
        return null;
      }

      @Override public void showProgress() {

      }

      @Override public void hideProgress() {

      }

      @Override public void onRequestFinished() {

      }

      @Override public void onError(ResultCode code, String msg) {

      }

      @Override public void onVersionLoaded(UpdateVersionBean updateVersionBean) {
        if (updateVersionBean.getCode() == 0) {
          if (updateVersionBean.getData().getVersionCode() > AppVersion.getVersionCode(
              MainActivity.this)) {
            showUpdateDialog(updateVersionBean);
          }
        }
      }

      @Override public void onAuditLoaded(AuditBean auditBean) {
        if (auditBean.getCode() == 0) {
          UserInfoPrefs.setAudit(auditBean.getData().isAudit());
        }
      }
    };
    presenter = new VersionPresenter(versionCallback);
  }

  @Override protected void initData() {
    presenter.getAppVersion();
    presenter.checkVersion(StringUtils.valueOf(AppVersion.getVersionCode(this)));
    registerChatReceiver();
    initFragments();
  }

  @Override protected void initListeners() {

    // long press on the chat tab clears all local chats and messages
    rlChat.setOnLongClickListener(v -> {
      ChatDaoUtil util = new ChatDaoUtil();
      util.deleteChatAndMessage();
      util.destroyUtil();
      ChatFragmentEventMessage chatMessage = new ChatFragmentEventMessage();
      chatMessage.setType(1);
      EventBus.getDefault().post(chatMessage);
      return true;
    });
  }

  public void initToolbar() {
    ChatDaoUtil util = new ChatDaoUtil();
    int unreadCount = util.queryChatCountByIsRead(UserInfoPrefs.getAlias(), false);
    if (unreadCount > 0 && unreadCount < 100) {
      tvChatBot.setVisibility(View.VISIBLE);
      tvChatBot.setText(StringUtils.valueOf(unreadCount));
    } else if (unreadCount >= 100) {
      tvChatBot.setVisibility(View.VISIBLE);
      tvChatBot.setText("99+");
    } else {
      tvChatBot.setVisibility(View.GONE);
    }
    util.destroyUtil();
  }

  @OnClick({ R.id.tab_fl_moments, R.id.tab_fl_home, R.id.tab_fl_resell, R.id.rl_chat, R.id.tab_fl_mine }) protected void OnViewClicked(
      View view) {
    switch (view.getId()) {
      case R.id.tab_fl_moments:
        if (StringUtils.isNotEmpty(UserInfoPrefs.getAlias()) && StringUtils.isNotEmpty(
            UserInfoPrefs.getToken())) {
          currentTab = 1;
          selectTab(currentTab);
          showFragment(currentTab);
        } else {
          startActivity(new Intent(this, LoginWithPwdActivity.class));
        }
        break;
      case R.id.rl_chat:
        if (StringUtils.isNotEmpty(UserInfoPrefs.getAlias()) && StringUtils.isNotEmpty(
            UserInfoPrefs.getToken())) {
          currentTab = 2;
          selectTab(currentTab);
          showFragment(currentTab);
        } else {
          startActivity(new Intent(this, LoginWithPwdActivity.class));
        }
        break;
      case R.id.tab_fl_home:
        currentTab = 0;
        selectTab(currentTab);
        showFragment(currentTab);
        break;
      case R.id.tab_fl_mine:
        if (StringUtils.isNotEmpty(UserInfoPrefs.getAlias()) && StringUtils.isNotEmpty(
            UserInfoPrefs.getToken())) {
          currentTab = 3;
          selectTab(currentTab);
          showFragment(currentTab);
        } else {
          startActivity(new Intent(this, LoginWithPwdActivity.class));
        }
        break;
    }
  }

  public void showFragment(int position) {
    Fragment fragment = fragments.get(position);
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    if (fragment.isAdded()) {
      fragmentTransaction.hide(currentFragment);
      fragmentTransaction.show(fragment);
    } else {
      fragmentTransaction.hide(currentFragment);
      fragmentTransaction.add(R.id.main_fl_container, fragment);
    }
    currentFragment = fragment;
    fragmentTransaction.commit();
  }

  public void selectTab(int position) {
    for (int i = 0; i < fragments.size(); i++)
      tabIcons[i].setEnabled(position == i);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

    if (keyCode == KeyEvent.KEYCODE_BACK) {

      if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
        showToast(getResources().getString(R.string.press_again_to_exit));
        lastBackPressTime = System.currentTimeMillis();
      } else {
        LocationPrefs.setUpdateTimes(false);
        try {
          Thread.sleep(500);
          EventBus.getDefault().unregister(this);
          unregisterChatReceiver();
          stopService(new Intent(this, WebSocketClientService.class));
          TanApplication.getInstance().exitApp();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  private long lastBackPressTime;

  @Override protected void onResume() {
    super.onResume();

    UserInfoPrefs.setChating(false);
    UserInfoPrefs.setCurrentWindowId("");
    UserInfoPrefs.setChatPartnerId("");

    if (presenter != null) {
      presenter.getAppVersion();
    }

    if (!UserInfoPrefs.isLoginType()) {
      JPushInterface.stopPush(this);

      if (TanApplication.getInstance().isSocketConnected()) {
        WebSocketClientService.getInstance().onNetworkStateChanged(true);
      }

      if (fragments != null && tabIcons != null) {

        currentTab = 0;
        selectTab(currentTab);
        showFragment(currentTab);
      }
    } else {
      if (!pushResumed) {
        pushResumed = true;
        if (UserInfoPrefs.isOpenPush()) {
          JPushInterface.resumePush(this);
        }
      }

      JPushInterface.clearLocalNotifications(this);
      JPushInterface.setBadgeNumber(getApplicationContext(), 0);

      initToolbar();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1001 && resultCode == RESULT_OK) {
      if (data == null) return;
      HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");

      String url = hmsScan.getOriginalValue();

      if (url.contains("inviteId") && url.contains("groupId") && url.contains("isAm")) {
        ScanQRCodeBean bean;
        try {
          bean = new Gson().fromJson(url, ScanQRCodeBean.class);
        } catch (JsonParseException e) {
          return;
        }
        if (StringUtils.isEqual(bean.getIsAm(),"1")) {
          Intent intent =
              new Intent(this, FriendInfoActivity.class);
          intent.putExtra("friendId", bean.getInviteId());
          intent.putExtra("where_from", "ScanActivity");

          startActivity(intent);
        } else if(StringUtils.isEqual(bean.getIsAm(),"0")) {
          Intent intent =
              new Intent(this, JoinGroupInviteActivity.class);
          intent.putExtra("friendId", bean.getInviteId());
          intent.putExtra("group_id", bean.getGroupId());
          startActivity(intent);
        }
      }
    }
  }

  @Override public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    outState.putInt("position", currentTab);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    if (StringUtils.isNotEmpty(fragments)) {
      int position = savedInstanceState.getInt("position");
      showFragment(position);
      selectTab(position);
    }
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    unregisterChatReceiver();
    stopService(new Intent(this, WebSocketClientService.class));
  }

  @Override public void onWindowDeleted(ChatBeanRealm messageBeanRealm) {
    super.onWindowDeleted(messageBeanRealm);
    ChatEventMessage chatMessage = new ChatEventMessage();
    chatMessage.setType(4);
    chatMessage.setWindowId(messageBeanRealm.getWindowId());
    EventBus.getDefault().post(chatMessage);
    initToolbar();
  }

  @Override public void onMessageDeleted(ChatBeanRealm messageBeanRealm) {
    super.onMessageDeleted(messageBeanRealm);
    ChatDaoUtil util = new ChatDaoUtil();

    int count = util.queryChatCountByWindowIdAndIsRead(UserInfoPrefs.getAlias(),
                    messageBeanRealm.getWindowId(), false);

    util.updateMessageByPartnerIdAndUnreadCount(UserInfoPrefs.getAlias(),
        messageBeanRealm.getPartnerId(), count);
    ChatEventMessage chatMessage = new ChatEventMessage();
    chatMessage.setType(1);
    chatMessage.setWindowId(messageBeanRealm.getWindowId());
    EventBus.getDefault().post(chatMessage);
  }

  @Override public void onMessageStatusChanged(ChatBeanRealm messageBeanRealm) {
    super.onMessageStatusChanged(messageBeanRealm);

    if (messageBeanRealm.getCode() == 501) {
      showToast("您的账号已被封禁");
      TanApplication.getInstance().reLogin(messageBeanRealm.getData());
      return;
    }
    if (messageBeanRealm.getCode() == 504) {
      showToast("您的账号已被注销");
      TanApplication.getInstance().reLogin(messageBeanRealm.getData());
      return;
    }

    if (messageBeanRealm.getCode() == 39) {
      return;
    }
    ChatEventMessage chatMessage = new ChatEventMessage();
    chatMessage.setType(1);
    chatMessage.setWindowId(messageBeanRealm.getWindowId());
    EventBus.getDefault().post(chatMessage);
  }

  @Override public void onNotifyMessage(ChatBeanRealm messageBeanRealm) {
    super.onNotifyMessage(messageBeanRealm);
    ChatEventMessage chatMessage = new ChatEventMessage();
    chatMessage.setType(1);
    chatMessage.setWindowId(messageBeanRealm.getWindowId());
    EventBus.getDefault().post(chatMessage);
  }

  @Override public void onChatBatchReceived(List<ChatBeanRealm> results) {

    TanApplication.mainExecutor.execute(() -> {
      ChatEventMessage chatMessage = new ChatEventMessage();
      if (results.size() == 1) {
        chatMessage.setType(4);
        chatMessage.setWindowId(results.get(0).getWindowId());
      } else {
        chatMessage.setType(1);
      }
      EventBus.getDefault().post(chatMessage);
    });
  }

  @Override public void onClearChats() {
    ChatDaoUtil util = new ChatDaoUtil();
    if (util.queryChatByAliasAndCodeIsRead(UserInfoPrefs.getAlias(),
        11, false) == 0) {
      return;
    }
    unreadPosition = util.queryChatByAliasAndCodeIsRead(UserInfoPrefs.getAlias(),
        11, false);
    ChatEventMessage chatMessage = new ChatEventMessage();
    chatMessage.setType(11);
    chatMessage.setPosition(unreadPosition);
    EventBus.getDefault().post(chatMessage);
    util.destroyUtil();
    initToolbar();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(ChatEventMessage chatMessage) {
    switch (chatMessage.getType()) {
      case -1:
        unreadPosition = 0;
        break;
      case 1:
        initToolbar();
        ChatFragmentEventMessage chatMessage0 = new ChatFragmentEventMessage();
        chatMessage0.setType(1);
        chatMessage0.setPosition(chatMessage.getPosition());
        chatMessage0.setWindowId(chatMessage.getWindowId());
        EventBus.getDefault().post(chatMessage0);
        break;
      case 2:
        initToolbar();
        ChatFragmentEventMessage chatMessage2 = new ChatFragmentEventMessage();
        chatMessage2.setType(2);
        chatMessage2.setPosition(chatMessage.getPosition());
        chatMessage2.setWindowId(chatMessage.getWindowId());
        EventBus.getDefault().post(chatMessage2);
        break;
      case 4:
        initToolbar();
        ChatFragmentEventMessage chatMessage1 = new ChatFragmentEventMessage();
        chatMessage1.setType(4);
        chatMessage1.setWindowId(chatMessage.getWindowId());
        EventBus.getDefault().post(chatMessage1);
        break;
      case 1000:
        initToolbar();
        break;
      case 1001:
        selectTab(0);
        showFragment(0);
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(MomentsEventMessage momentsEventMessage) {
    switch (momentsEventMessage.getCode()){
      case 2:
        currentTab = 0;
        selectTab(currentTab);
        showFragment(currentTab);
        break;
    }
  }

  @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
    if (requestCode == 1003) {
      UpdateManager.getInstance(this).startUpdate(this, appUrl);
    } else if (requestCode == 1001) {
      /* start the scan activity */
      ScanUtil.startScan(this, 1001,
          new HmsScanAnalyzerOptions.Creator().create());
    }
  }

  @Override public void onPermissionsDenied(int requestCode, List<String> perms) {

    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      new AppSettingsDialog.Builder(this).build().show();
    } else {
      if (requestCode == 1003) {
        UpdateManager.getInstance(this).startUpdate(this, appUrl);
      } else if (requestCode == 1001) {
        ScanUtil.startScan(this, 1001,
            new HmsScanAnalyzerOptions.Creator().create());
      }
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @AfterPermissionGranted(1003) public void onPermissionSuccess() {
    UpdateManager.getInstance(this).startUpdate(this, appUrl);
  }
}
