/*
 * Shows one image full-screen with a title. In deal mode a menu button lets the user replace the
 * image from the camera or the gallery. The chosen image is not displayed here; it is posted as a
 * type 1 ImageEventMessage. The shown image changes only when a type 2 event arrives with a new
 * avatar URL. The chooser opens only after the permission check in OnViewClicked passes, or
 * through onPermissionsGranted.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.listener.DualActionCallback;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.model.eventBus.ImageEventMessage;
import com.norlarix.pinpintan.views.ChoosePicDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.widget.dialog.ActionSheet;
import com.lf.tempcore.tempModule.photoview.PhotoView;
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

//单张图片预览，可拍照或从相册选择替换
public class SingleImagePreviewActivity extends TempMainActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.pv_pic)
    PhotoView pvPic;

    private String content;
    private String avatarUrl;
    /**
     * Comes from the isDeal extra; false hides the menu button, which leaves no path to the
     * replace flow.
     */
    private boolean dealMode;
    /**
     * Created in initData with the app image directory. It supplies the camera intent, the output
     * file name and the camera file path that onActivityResult uses.
     */
    private PhotoHelper takePhotoUtil;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_single_pic);
        content = getIntent().getStringExtra("content");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        dealMode = getIntent().getBooleanExtra("isDeal", false);
    }

    @Override
    protected void initData() {
        // Registered in initData and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        ImageLoader.loadImage(avatarUrl, pvPic);
        File takePhotoDir = new File(AppConstants.imageDir);
        takePhotoUtil = new PhotoHelper(takePhotoDir);
    }

    @Override
    protected void initViews() {
        iv_right.setVisibility(dealMode ? View.VISIBLE : View.GONE);
        iv_right.setImageResource(R.mipmap.ic_more);
        tv_title.setText(content);
    }

    @Override
    protected void initPresenter() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageEventMessage point) {
        // Only type 2 events change the image. Type 1, which this screen posts itself, is ignored
        // here.
        if (point.getType() == 2) {
            avatarUrl = point.getAvatar();
            ImageLoader.loadImage(avatarUrl, pvPic);
        }
    }

    @OnClick({R.id.rl_left_back, R.id.iv_right})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left_back:
                finish();
                break;
            case R.id.iv_right:
                // If the permissions are already held, the chooser opens at once. Otherwise they
                // are requested with code 1002, and onPermissionsGranted opens the chooser on
                // approval.
                if (EasyPermissions.hasPermissions(this, AppConstants.cameraReadPermissions)) {
                    initToolbar();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.access_camera_and_write_read_files), 1002, AppConstants.cameraWriteReadPermissions);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows ChoosePicDialog. Its confirm action starts the camera with request 86, and its cancel
     * action starts the gallery picker with request 87, limited to one photo with no preselection.
     */
    private void initToolbar() {
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(this);
        builder.setDismissOnTouchOutside(false);
        builder.setAutoDismiss(true);
        builder.setCancelable(true);
        DualActionCallback cAction = new DualActionCallback() {
            @Override
            public void onConfirm() {
                try {
                    Intent intent = takePhotoUtil.getTakePhotoIntent();
                    startActivityForResult(intent, 86);
                } catch (IOException e) {
                    showToast(getString(R.string.public_toast_start_camera_fail));
                }
            }

            @Override
            public void onCancel() {
                BGAPhotoPickerActivity.IntentBuilder photoPickerIntentBuilder = new BGAPhotoPickerActivity.IntentBuilder(SingleImagePreviewActivity.this);
                photoPickerIntentBuilder.maxChooseCount(1);
                photoPickerIntentBuilder.selectedPhotos(null);
                photoPickerIntentBuilder.pauseOnScroll(false);
                Intent intent = photoPickerIntentBuilder.build();
                startActivityForResult(intent, 87);
            }
        };
        BasePopupView basePopupView = new ChoosePicDialog(this, cAction);
        builder.setPopupView(basePopupView);
        basePopupView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 87) {
                if (data == null) {
                    return;
                }
                // Only the first selected path is used, which matches the one-photo limit set on
                // the picker. It is compressed into the image directory under a fresh output name,
                // and the URI of the compressed file is posted.
                if (StringUtils.isNotEmpty(BGAPhotoPickerActivity.getSelectedPhotos(data))) {
                    String outPath = PhotoHelper.compressImage(BGAPhotoPickerActivity.getSelectedPhotos(data).get(0), AppConstants.imageDir,
                            takePhotoUtil.getOutputName(), 720, 1280);
                    ImageEventMessage eventMessage = new ImageEventMessage();
                    eventMessage.setType(1);
                    eventMessage.setUrl(Uri.fromFile(new File(outPath)));
                    EventBus.getDefault().post(eventMessage);
                }
            } else if (requestCode == 86) {
                // The camera result's file path comes from takePhotoUtil rather than from data, so
                // a null data does not stop this branch.
                ImageEventMessage eventMessage = new ImageEventMessage();
                eventMessage.setType(1);
                eventMessage.setUrl(PhotoHelper.createFileUri(new File(takePhotoUtil.getCameraFilePath())));
                EventBus.getDefault().post(eventMessage);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        initToolbar();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the system settings dialog; an ordinary denial does
        // nothing, and the user can tap the menu again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
