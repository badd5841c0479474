/*
 * Shows and edits the signed-in user's profile: avatar, nickname, WeChat binding, account and pay
 * password, and QR code, reading current values from UserInfoPrefs. On start, initPresenter builds
 * two presenters, then initData asks userInfoPresenter for file-store credentials, which
 * onFileUploaded turns into ossClient. An avatar change goes through a permission check, the
 * source dialog, the camera or gallery result in onActivityResult, then uploadAvatar. uploadAvatar
 * puts the image in the store off the main thread and hands the resulting URL to avatarPresenter,
 * whose answer in onPrivacySaveFailed updates the image, prefs and avatarChanged and posts a
 * MomentsEventMessage. Other rows open their own screens and refresh labels from prefs when those
 * return RESULT_OK.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.listener.DualActionCallback;
import com.norlarix.pinpintan.presenter.UpdateFilePresenter;
import com.norlarix.pinpintan.presenter.AccountPresenter;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.TransferHelper;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.view.FileUploadCallback;
import com.norlarix.pinpintan.view.PrivacyCallback;
import com.norlarix.pinpintan.model.PrivacySettingBean;
import com.norlarix.pinpintan.model.UpdateFileBean;
import com.norlarix.pinpintan.model.eventBus.MomentsEventMessage;
import com.norlarix.pinpintan.ui.activity.login.BindWxActivity;
import com.norlarix.pinpintan.views.ChoosePicDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.widget.dialog.ActionSheet;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempModule.pop.core.BasePopupView;
import com.lf.tempcore.tempModule.takePhoto.activity.BGAPhotoPickerActivity;
import com.lf.tempcore.tempModule.takePhoto.util.PhotoHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoActivity extends TempMainActivity implements EasyPermissions.PermissionCallbacks {

  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.ivAvatar) ImageView ivAvatar;
  @BindView(R.id.tvNickname) TextView tvNickname;
  @BindView(R.id.tvAssociateWechat) TextView tvAssociateWechat;
  @BindView(R.id.tvSetPayPassword) TextView tvSetPayPassword;

  /**
   * Built in initData over AppConstants.imageDir; it makes the camera intent, the camera output
   * path and the name for compressed gallery copies, so it must exist before any avatar click.
   */
  private PhotoHelper photoUtil;
  /**
   * Null until a credential reply with code 0 arrives; uploadAvatar treats a null client as a
   * failed upload.
   */
  private OSS ossClient;
  /**
   * Set once the server accepts a new avatar; pressing back then returns RESULT_OK instead of
   * RESULT_CANCELED.
   */
  private boolean avatarChanged;
  private String ossKey;//上传到oss需要校验字段
  private String ossSecret;//上传到oss需要校验字段
  private String ossToken;//上传到oss需要校验字段
  private String ossExpiration;//上传到oss需要校验字段
  private String ossBucketName;//上传到oss需要校验字段
  private String ossEndPoint;//上传到oss需要校验字段
  /**
   * Sends the uploaded avatar URL to the server; its replies come to the PrivacyCallback built in
   * initPresenter.
   */
  private AccountPresenter avatarPresenter;
  /**
   * Key prefix for avatar objects, formatted from the user's alias in initData.
   */
  private String uploadDir;
  /**
   * URL of the just-uploaded avatar, kept between the upload and the server's reply so
   * onPrivacySaveFailed can show and store it.
   */
  private String avatarUrl;
  /**
   * Fetches the file-store credentials in initData; its replies land in onFileUploaded.
   */
  private UpdateFilePresenter userInfoPresenter;

  // 弹出选择头像来源（拍照或相册）的对话框
  private void initToolbar() {
    ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(this);
    builder.setShadowEnabled(false);
    builder.setDestroyOnDismiss(true);
    builder.setCancelable(true);
    // Confirm starts the camera with request code 86, cancel opens a gallery picker with request
    // code 87, and onActivityResult branches on these two codes.
    BasePopupView popup =
        new ChoosePicDialog(
            this,
            new DualActionCallback() {
              @Override
              public void onConfirm() {
                // getTakePhotoIntent can throw IOException when it cannot create the file the
                // camera writes into; the user then only sees a toast.
                try {
                  startActivityForResult(
                      photoUtil.getTakePhotoIntent(),
                      86);
                } catch (IOException e) {
                  showToast(getString(R.string.photo_create_temp_film_error));
                }
              }

              @Override
              public void onCancel() {
                BGAPhotoPickerActivity.IntentBuilder intentBuilder =
                    new BGAPhotoPickerActivity.IntentBuilder(UserInfoActivity.this);
                // One photo at most and none preselected, so onActivityResult reads only
                // paths.get(0).
                intentBuilder.maxChooseCount(1);
                intentBuilder.selectedPhotos(null);
                intentBuilder.pauseOnScroll(false);
                Intent intent = intentBuilder.build();
                startActivityForResult(
                    intent, 87);
              }
            });
    builder.setPopupView(popup);
    popup.show();
  }

  @OnClick({
    R.id.rlAvatar, R.id.llLeftArrow, R.id.head_container, R.id.rlWXBind, R.id.rlSetAccountPwd,
    R.id.rlSetPayPwd, R.id.rlQRCode
  })
  protected void OnViewClicked(View view) {
    switch (view.getId()) {
      // The toolbar arrow always reports RESULT_OK, while the back key reports it only after an
      // avatar change.
      case R.id.llLeftArrow:
        setResult(RESULT_OK);
        finish();
        break;
      case R.id.rlWXBind:
        // Already bound: only a toast is shown and no screen is opened.
        if (UserInfoPrefs.isHaveWechat()) {
          showToast(getString(R.string.toast_wx_already_bound));
        } else {
          startActivityForResult(new Intent(this, BindWxActivity.class), 1000);
        }
        break;
      case R.id.rlAvatar:
        // Without camera and storage access, request code 1002 asks for them; onPermissionsGranted
        // then opens the dialog.
        if (EasyPermissions.hasPermissions(this, AppConstants.cameraWriteReadPermissions)) {
          initToolbar();
        } else {
          EasyPermissions.requestPermissions(this,
              getString(R.string.permission_camera_storage_read),
              1002, AppConstants.cameraWriteReadPermissions);
        }
        break;
      case R.id.head_container:
        
        // Passes the current nickname; on RESULT_OK the label is reread from UserInfoPrefs, not
        // from the returned Intent.
        Intent intent = new Intent(this, ChangeNickNameActivity.class);
        intent.putExtra("nickName", UserInfoPrefs.getNickName());
        startActivityForResult(intent, 10002);
        break;
  
      case R.id.rlQRCode:
        startActivity(new Intent(this, UserQRCodeActivity.class));
        break;
      case R.id.rlSetAccountPwd:
        startActivity(new Intent(this, SetPasswordActivity.class));
        break;
      case R.id.rlSetPayPwd:
        // This password screen returns a result, which is used to switch the label between set and
        // verify.
        startActivityForResult(new Intent(this, PayPasswordActivity.class), 1023);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Gallery pick: data is null when the picker closes without a result, and then nothing is
    // shown or uploaded.
    if (requestCode == 87) {
      if (data == null) {
        return;
      }
      showLoadingWithMessage(true, "");
      // A gallery image is compressed into a new file under AppConstants.imageDir before upload,
      // while a camera photo is uploaded from the camera file as it is.
      List<String> paths = BGAPhotoPickerActivity.getSelectedPhotos(data);
      if (StringUtils.isNotEmpty(paths)) {
        // 压缩图片
        String path = PhotoHelper.compressImage(
            paths.get(0), AppConstants.imageDir, photoUtil.getOutputName(), 400, 600);//压缩生成新的图片放到此路径
        Uri uri = Uri.fromFile(new File(path));
        uploadAvatar(uri);
        return;
      }
      return;
    }
    // 调用相机返回的结果
    if (requestCode == 86) {
      if (resultCode == RESULT_OK) {
        showLoadingWithMessage(true, "");
        // The camera wrote to photoUtil's camera file path, so that path, not data, locates the
        // photo.
        Uri uri = PhotoHelper.createFileUri(new File(photoUtil.getCameraFilePath()));
        uploadAvatar(uri);
      }
    } else if (requestCode == 10002) {
      if (resultCode == RESULT_OK) {
        tvNickname.setText(UserInfoPrefs.getNickName());
      }
    } else if (requestCode == 1000) {
      if (resultCode == RESULT_OK) {
        // The bind is recorded in prefs so a later tap on the row only shows the already-bound
        // toast.
        tvAssociateWechat.setText(
            getString(R.string.wx_has_bind));
        UserInfoPrefs.setHaveWechat(true);
      }

    } else if (requestCode == 1023) {
      if (resultCode == RESULT_OK) {
        // Reads the flag from prefs, making the same choice initViews makes at start.
        if (UserInfoPrefs.isHavePayPassword()) {
          tvSetPayPassword.setText(getString(R.string.bnStr_verifyPayPassword));
        } else {
          tvSetPayPassword.setText(getString(R.string.bnStr_setPayPassword));
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Balances the register call in initContentView.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Only the back key is handled here; returning super keeps the normal finish.
      setResult(avatarChanged ? RESULT_OK : RESULT_CANCELED);
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the outcome to EasyPermissions, which calls onPermissionsGranted or
    // onPermissionsDenied below.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  protected void initData() {
    // Must be set before any upload, since uploadAvatar prefixes every object key with it.
    uploadDir = getString(R.string.text_format_oss_avatar, UserInfoPrefs.getAlias());
    File file = new File(AppConstants.imageDir);
    photoUtil = new PhotoHelper(file);
    tvAssociateWechat.setText(getString(UserInfoPrefs.isHaveWechat() ? R.string.wx_has_bind : R.string.ffx_not_bind));
    // Asks for file-store credentials with alias and token and nulls for the last two arguments;
    // the reply arrives later in onFileUploaded.
    userInfoPresenter.uploadFile(
        UserInfoPrefs.getAlias(),
        UserInfoPrefs.getToken(),
        null, null);
  }

  @Override
  protected void initViews() {
    tv_title.setText(getString(R.string.txt_user_info));
    // Corner radius is 8 dp converted to pixels; the same call is repeated after a successful
    // avatar change.
    ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8f), UserInfoPrefs.getAvatar(), ivAvatar);
    tvNickname.setText(UserInfoPrefs.getNickName());
    if (UserInfoPrefs.isHavePayPassword()) {
      tvSetPayPassword.setText(getString(R.string.bnStr_verifyPayPassword));
    } else {
      tvSetPayPassword.setText(getString(R.string.bnStr_setPayPassword));
    }
  }

  @Override
  protected void initPresenter() {
    // Only onFileUploaded acts; the other callback methods are empty and getNetworkType returns
    // null.
    FileUploadCallback uploadCallback = new FileUploadCallback() {
      @Override
      public NetworkType getNetworkType() {
        return null;
      }

      @Override
      public void refresh() {

      }

      @Override
      public void stop() {

      }

      @Override
      public void release() {

      }

      @Override
      public void load(ResultCode resultCode, String msg) {

      }

      @Override
      public void onFileUploaded(UpdateFileBean bean, Uri fileUri, String objectKey) {
        // Any code other than 0 leaves the earlier credentials and ossClient as they were, null on
        // a first reply.
        if (bean.getCode() == 0) {
          ossKey = bean.getData().getKey();
          ossSecret = bean.getData().getSecret();
          ossToken = bean.getData().getToken();
          ossExpiration = bean.getData().getExpiration();
          ossBucketName = bean.getData().getBucketName();
          ossEndPoint = bean.getData().getEndPoint();
          // ossClient is rebuilt from key, secret, token and endpoint, while ossBucketName is kept
          // for the request built in uploadAvatar.
          ossClient = TransferHelper.createDownloader(
              getApplicationContext(), ossKey, ossSecret, ossToken, ossEndPoint);
        }
      }
    };
    // Both presenters are built here, and initData calls userInfoPresenter right away. So
    // initPresenter has to run before initData.
    userInfoPresenter = new UpdateFilePresenter(uploadCallback);
    PrivacyCallback privacyCallback = new PrivacyCallback() {
      @Override
      public NetworkType getNetworkType() {
        return null;
      }

      @Override
      public void refresh() {

      }

      @Override
      public void stop() {
        // This callback closes the loading indicator opened in onActivityResult in stop().
        dismissProgress();
      }

      @Override
      public void release() {

      }

      @Override
      public void load(ResultCode resultCode, String msg) {

      }

      @Override
      public void onPrivacySaveFailed(ApiResult result) {
        // Code 0 means the server took the new URL: the avatar view and prefs are updated,
        // avatarChanged makes the back key return RESULT_OK, and a MomentsEventMessage with id 6
        // goes out on the EventBus; any other code shows the server's message.
        if (result.getCode() == 0) {
          ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8f), avatarUrl, ivAvatar);
          UserInfoPrefs.setAvatar(avatarUrl);
          avatarChanged = true;
          MomentsEventMessage event = new MomentsEventMessage();
          event.setId(6);
          EventBus.getDefault().post(event);
        } else {
          showToast(result.getMsg());
        }
      }

      @Override
      public void onPrivacyUpdateFailed(ApiResult result) {

      }

      @Override
      public void onPrivacyLoadFailed(ApiResult result) {

      }

      @Override
      public void onPrivacySettingLoaded(PrivacySettingBean bean) {

      }
    };
    avatarPresenter = new AccountPresenter(privacyCallback);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    // Runs for any request code, though only 1002 is requested here.
    initToolbar();
  }


  @Override
  protected void initContentView(Bundle savedInstanceState) {
    // Registered here and unregistered in onDestroy, so registration lasts for the whole life of
    // the screen.
    EventBus.getDefault().register(this);
    setContentView(R.layout.activity_user_info);
  }


  private void uploadAvatar(Uri uri) {
    // The object key is uploadDir + current millis + "." + the text after the last dot of the
    // path, e.g. ".../1700000000000.jpg"; a path with no dot gives the whole path as that text.
    PutObjectRequest putObjectRequest =
        TransferHelper.createRequest(ossBucketName,
            StringUtils.concat(uploadDir, StringUtils.valueOf(DateUtils.currentMillis()), ".", uri.getPath().substring(uri.getPath().lastIndexOf('.') + 1)),
            uri, "image/jpeg");
    // The upload waits for the file store, so it runs off the main thread and its result is
    // handled back on it. It needs ossClient and ossBucketName, which are only set once the
    // credential request from initData has come back with code 0; before that it counts as failed.
    TanApplication.dbExecutor.submitTask(() -> {
      boolean result = ossClient != null && TransferHelper.executeSync(ossClient, putObjectRequest);
      runOnUiThread(() -> {
        if (result) {
          // The public URL is the fixed base plus the same object key used for the upload;
          // submitRecord sends it with the value 2, and the answer comes to onPrivacySaveFailed.
          avatarUrl = StringUtils.concat(new Object[]{"https://oss.avatar-storage.example/", putObjectRequest.getObjectKey()});
          avatarPresenter.submitRecord(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), 2, avatarUrl);
        } else {
          // On failure the loading indicator is closed here, since no server call follows.
          dismissProgress();
          showToast(getString(R.string.update_aliyun_failed));
        }
      });
    });
  }


  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    // Only a permanently denied permission leads to the settings screen; a plain denial does
    // nothing, and the next avatar tap asks again.
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      new AppSettingsDialog.Builder(this).build().show();
    }
  }


  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEvent(MomentsEventMessage eventMessage) {
  }
}
