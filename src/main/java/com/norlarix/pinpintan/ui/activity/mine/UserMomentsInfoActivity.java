/*
 * Lets the signed-in user pick a background image by camera or gallery, type a description, and
 * publish both as a moment. A FilePresenter, created in initPresenter with an inline callback, is
 * asked in initViews for file-store credentials, and onAvatarUploaded turns a successful reply
 * into an OSS client. Submitting uploads the chosen file on a background executor, under a key
 * built from uploadKeyPrefix and the current time, then passes the resulting URL and the
 * description to uploader.bindAccount. When onUploadCancelled reports code 0, the activity posts a
 * MomentsEventMessage on EventBus, clears its state and finishes.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.listener.DualActionCallback;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.presenter.FilePresenter;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.util.TransferHelper;
import com.norlarix.pinpintan.view.AvatarUploadCallback;
import com.norlarix.pinpintan.model.UpdateFileBean;
import com.norlarix.pinpintan.model.eventBus.MomentsEventMessage;
import com.norlarix.pinpintan.views.ChoosePicDialog;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lf.tempcore.statusbar.StatusBarHelper;
import com.lf.tempcore.widget.dialog.ActionSheet;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempModule.pop.core.BasePopupView;
import com.lf.tempcore.image.ImageLoader;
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

/**
 * 发布动态信息页面
 */
public class UserMomentsInfoActivity extends TempActivity implements EasyPermissions.PermissionCallbacks, TextWatcher {

    /**
     * Its layout params are cast to ConstraintLayout.LayoutParams in initViews, so the layout must
     * keep this toolbar inside a ConstraintLayout or that cast throws.
     */
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    /**
     * Mirrors the description text: it is set from extraData at start and from every later edit
     * through onTextChanged.
     */
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.et_desc)
    EditText etDesc;

    /**
     * Set in initViews from a string resource and the user's alias. Every object key starts with
     * it, followed by the upload time in milliseconds and the file extension.
     */
    private String uploadKeyPrefix;

    /**
     * Credential fields are copied from the presenter's reply in onAvatarUploaded. ossClient stays
     * null until a reply with code 0 arrives, and the submit handler checks it to decide between
     * uploading and asking for credentials again.
     */
    private String ossKey;
    private String ossSecret;
    private String ossToken;
    private String ossExpiration;
    private String bucketName;
    private String endPoint;
    private OSS ossClient;
    private PhotoHelper photoHelper;
    private FilePresenter uploader;
    /**
     * Local path of the chosen image, set in onActivityResult. Empty or null means nothing is
     * chosen, which blocks submit and makes onAvatarUploaded stop after building the client.
     */
    private String picPath;
    /**
     * The trimmed description is captured on each submit click and sent with picUrl. Both are
     * cleared, together with picPath, after a successful publish.
     */
    private String desc;
    private String picUrl;

    /**
     * Intent extras read once in initContentView: goods_pic is an image URL shown as the initial
     * background, and data prefills both the description and tvId.
     */
    private String goodsPic;
    private String extraData;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. EventBus refuses to register an object
        // that has no @Subscribe method, and onEvent supplies one.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_user_moments);

        goodsPic = getIntent().getStringExtra("goods_pic");
        extraData = getIntent().getStringExtra("data");
    }

    @OnClick({R.id.iv_back, R.id.btn_submit, R.id.tv_choosePic})
    protected void OnViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_choosePic:
                // A grant that arrives later and a denial that is not permanent both lead back to
                // showChoosePicDialog through the permission callbacks below.
                if (EasyPermissions.hasPermissions(this, AppConstants.allPermissions)) {
                    showChoosePicDialog();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.permission_denied_request), 1003, AppConstants.allPermissions);
                }
                break;

            case R.id.btn_submit:
                if (StringUtils.isEmpty(picPath)) {
                    showToast("请选择背景图片");
                    return;
                }
                desc = etDesc.getText().toString().trim();
                // Without a client, this repeats the credential request made in initViews instead
                // of uploading. onAvatarUploaded is the method that builds the client and, when
                // picPath is set, runs the same upload.
                if (ossClient == null) {
                    uploader.downloadUpdate(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), null, null);
                } else {
                    File file = new File(picPath);
                    final Uri uri = PhotoHelper.createFileUri(file);
                    // The extension is whatever follows the last dot of the file path. For
                    // example, .../IMG_20.jpg splits into [..., "jpg"], giving a key of prefix +
                    // millis + ".jpg".
                    final String[] split = uri.getPath().split("\\.");
                    String objectKey = StringUtils.concat(uploadKeyPrefix,
                            StringUtils.valueOf(DateUtils.currentMillis()), ".", split[split.length - 1]);
                    PutObjectRequest uploadRequest = TransferHelper.createRequest(bucketName, objectKey, uri, "image/jpeg");
                    // The upload waits for the file store, so it runs off the main thread and its
                    // result is handled back on it.
                    TanApplication.dbExecutor.submitTask(() -> {
                        boolean uploadResult = TransferHelper.executeSync(ossClient, uploadRequest);
                        runOnUiThread(() -> {
                            if (uploadResult) {
                                // picUrl is a fixed public prefix plus the object key, and
                                // bindAccount receives it together with desc as captured at this
                                // click.
                                picUrl = StringUtils.concat("https://files.example/", uploadRequest.getObjectKey());
                                uploader.bindAccount(picUrl, desc);
                            } else {
                                showToast(getString(R.string.upload_fail_desc));
                            }
                        });
                    });
                }
                break;
        }
    }

    // 拍照或者选择照片
    private void showChoosePicDialog() {
        // Builder flags: taps outside the sheet do not dismiss it, a shadow is drawn, and
        // back-press cancels.
        final ActionSheet.ActionSheetBuilder actionSheetBuilder = new ActionSheet.ActionSheetBuilder(UserMomentsInfoActivity.this);
        actionSheetBuilder.setDismissOnTouchOutside(false);
        actionSheetBuilder.setShadowEnabled(true);
        actionSheetBuilder.setCancelable(true);
        BasePopupView dialog = new ChoosePicDialog(UserMomentsInfoActivity.this, new DualActionCallback() {
            @Override
            public void onConfirm() {
                // 点击了拍照
                try {
                    // Request code 86 routes the result to the camera branch of onActivityResult,
                    // which reads the photo from the camera file path of photoHelper, created in
                    // initData.
                    startActivityForResult(photoHelper.getTakePhotoIntent(), 86);
                } catch (IOException e) {
                    showToast(getString(R.string.picture_album_no_camera));
                }
            }

            @Override
            public void onCancel() {
                // 点击了本地上传
                BGAPhotoPickerActivity.IntentBuilder tempFile = new BGAPhotoPickerActivity.IntentBuilder(UserMomentsInfoActivity.this)
                        .maxChooseCount(1)
                        .selectedPhotos(null)
                        .pauseOnScroll(false);
                Intent photoPickerIntent = tempFile
                        .build();
                startActivityForResult(photoPickerIntent, 87);
            }
        });
        actionSheetBuilder.setPopupView(dialog);

        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back this way, the dialog opens only if every permission in allPermissions is now
        // granted; otherwise nothing happens.
        if (requestCode == 16061) {
            // 从应用设置页面返回
            if (EasyPermissions.hasPermissions(this, AppConstants.allPermissions)) {
                showChoosePicDialog();
            }
        } else {
            if (resultCode == RESULT_OK) {
                if (requestCode == 86) {
                    // 拍照
                    picPath = photoHelper.getCameraFilePath();
                    String iconUrl = StringUtils.concat("file://", picPath);
                    ImageLoader.loadImage(iconUrl, ivBg);
                } else if (requestCode == 87) {
                    // An empty selection leaves picPath and the preview unchanged.
                    if (StringUtils.isNotEmpty(BGAPhotoPickerActivity.getSelectedPhotos(data))) {
                        picPath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                        String iconUrl = StringUtils.concat("file://", picPath);
                        ImageLoader.loadImage(iconUrl, ivBg);
                    }
                } else if (requestCode == 85) {
                    // Code 85 reads the crop path of photoHelper rather than the camera path.
                    picPath = photoHelper.getCropFilePath();
                    String iconUrl = StringUtils.concat("file://", picPath);
                    ImageLoader.loadImage(iconUrl, ivBg);
                } else if (requestCode == 1015) {
                    if (StringUtils.isNotEmpty(BGAPhotoPickerActivity.getSelectedPhotos(data))) {
                        picPath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                        String iconUrl = StringUtils.concat("file://", picPath);
                        ImageLoader.loadImage(iconUrl, ivBg);
                    }
                }
            } else if (requestCode == 86) {
                // 删除拍照时生成的占位图片
                photoHelper.deleteCameraFile();
                // 删除上次裁剪图片
                photoHelper.deleteCropFile();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanent denial can only be undone in system settings, so the settings dialog is
        // shown. Any other denial still opens the picture dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            showChoosePicDialog();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs for any requestCode, although 1003 is the only code this activity requests.
        showChoosePicDialog();
    }

    @Override
    protected void initViews() {
        // 工具栏下移状态栏的高度
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) llToolbar.getLayoutParams();
        // The top margin equals the status bar height in pixels, so the toolbar sits just below
        // the status bar.
        layoutParams.setMargins(0, StatusBarHelper.getStatusBarHeight(this), 0, 0);
        llToolbar.setLayoutParams(layoutParams);

        if (StringUtils.isNotEmpty(goodsPic)) {
            ImageLoader.loadImage(goodsPic, ivBg);
        } else {
            ivBg.setImageDrawable(getDrawable(R.drawable.shape_button_invite));
        }

        // etDesc is prefilled before the text watcher is added below, so tvId is set explicitly
        // here rather than through onTextChanged.
        if (StringUtils.isNotEmpty(extraData)) {
            tvId.setText(extraData);
            etDesc.setText(extraData);
        } else {
            tvId.setText("");
        }

        ImageLoader.loadImage(UserInfoPrefs.getAvatar(), ivAvatar);
        tvNickName.setText(UserInfoPrefs.getNickName());
        uploadKeyPrefix = getString(R.string.oss_upload_avatar, UserInfoPrefs.getAlias());
        etDesc.addTextChangedListener(this);
        // Asks for credentials as soon as the page opens, so a client can exist before the first
        // submit. With no picPath yet, onAvatarUploaded only builds the client.
        uploader.downloadUpdate(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), null, null);
    }

    @Override
    protected void initData() {
        // photoHelper is built on the app image directory and serves both the camera and crop
        // branches of onActivityResult.
        File dir = new File(AppConstants.imageDir);
        photoHelper = new PhotoHelper(dir);
    }

    /**
     * Runs on a background thread and does nothing. It also receives the message this activity
     * posts after a successful publish, because the activity stays registered until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MomentsEventMessage message) {

    }

    @Override
    protected void initPresenter() {
        AvatarUploadCallback callback = new AvatarUploadCallback() {
            @Override
            public void load(ResultCode resultCode, String resultDesc) {
            }

            @Override
            public void stop() {
            }

            @Override
            public void release() {
            }

            @Override
            public void refresh() {
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onAvatarUploaded(UpdateFileBean result, Uri uri, String originalAvatar) {
                // Code 0 carries credentials. Any other code shows the server message and leaves
                // ossClient as it was.
                if (result.getCode() == 0) {
                    ossKey = result.getData().getKey();
                    ossSecret = result.getData().getSecret();
                    ossToken = result.getData().getToken();
                    ossExpiration = result.getData().getExpiration();
                    bucketName = result.getData().getBucketName();
                    endPoint = result.getData().getEndPoint();
                    ossClient = TransferHelper.createDownloader(getApplicationContext(), ossKey, ossSecret, ossToken, endPoint);
                    // With no image chosen, the reply only prepares the client for a later submit.
                    if (StringUtils.isEmpty(picPath)) {
                        return;
                    }
                    File file = new File(picPath);
                    final Uri uri2 = PhotoHelper.createFileUri(file);
                    final String[] split = uri2.getPath().split("\\.");
                    String objectKey = StringUtils.concat(uploadKeyPrefix,
                            StringUtils.valueOf(DateUtils.currentMillis()), ".", split[split.length - 1]);
                    PutObjectRequest uploadRequest = TransferHelper.createRequest(bucketName, objectKey, uri2, "image/jpeg");
                    // Off the main thread as on the click path.
                    TanApplication.dbExecutor.submitTask(() -> {
                        boolean uploadResult = TransferHelper.executeSync(ossClient, uploadRequest);
                        runOnUiThread(() -> {
                            if (uploadResult) {
                                picUrl = StringUtils.concat("https://files.example/", uploadRequest.getObjectKey());
                                uploader.bindAccount(picUrl, desc);
                            } else {
                                showToast(getString(R.string.upload_fail_desc));
                            }
                        });
                    });
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onUploadProgress(ApiResult result, int requestId) {
            }

            @Override
            public void onUploadFailed(ApiResult fail) {
            }

            @Override
            public void onUploadCancelled(ApiResult result) {
                // Code 0 is handled as a published moment: the event with code 3 carries picUrl
                // and desc to subscribers, then the state is cleared and the page closes. Other
                // codes keep the page open with a failure toast.
                if (result.getCode() == 0) {
                    MomentsEventMessage message = new MomentsEventMessage();
                    message.setCode(3);
                    message.setPic(picUrl);
                    message.setDesc(desc);
                    EventBus.getDefault().post(message);
                    showToast(getString(R.string.upload_success_desc));
                    picPath = "";
                    picUrl = "";
                    desc = "";
                    finish();
                } else {
                    showToast(getString(R.string.upload_fail_desc));
                }
            }
        };
        // initPresenter must run before initViews, which calls uploader.downloadUpdate right away.
        uploader = new FilePresenter(callback);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Copies every edit of the description into tvId, so tvId keeps showing the same text as
        // etDesc.
        tvId.setText(s.toString());
    }

    @Override
    protected void initTitle() {
        // Configures the status bar helper for this page, with top_view as its title bar and a tag
        // naming the page.
        statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.titleBar(R.id.top_view);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.addTag("MomentsInfoActivity");
        statusBarHelper.init();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
