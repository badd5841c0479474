/*
 * Shows the user's avatar, nickname and a QR code built from a JSON invite, and saves that card as
 * an image on request. initData serialises a ScanQRCodeBean carrying the user's alias to JSON and
 * renders it as a 550 by 550 bitmap through HMS ScanUtil. Saving needs storage permission: it runs
 * at once when the permission is held, or from onPermissionsGranted after the user grants it. Both
 * paths go through saveViewAsImage and report the outcome with a toast.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.model.ScanQRCodeBean;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import com.google.gson.Gson;

/**
 * 生成二维码页面
 */
public class UserQRCodeActivity extends TempMainActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * The container captured by saveViewAsImage, so whatever it holds, such as the avatar, name
     * and code, ends up in the saved image.
     */
    @BindView(R.id.ll_qr_code)
    LinearLayout llQRCode;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    @OnClick({R.id.iv_back, R.id.tv_right})
    protected void OnViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_right:
                // With request code 1002, the grant comes back to onPermissionsGranted, which runs
                // the same save.
                if (EasyPermissions.hasPermissions(this, AppConstants.storagePermissions)) {
                    if (saveViewAsImage(UserQRCodeActivity.this, llQRCode)) {
                        showToast(getString(R.string.save_qr_code_success));
                    } else {
                        showToast(getString(R.string.save_qr_code_fail));
                    }
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.permission_storage_camera_denied_request), 1002, AppConstants.storagePermissions);
                }
                break;
        }
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_qr_code);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial gets a response, the system-settings dialog; an ordinary denial
        // leaves the page as it is.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (saveViewAsImage(UserQRCodeActivity.this, llQRCode)) {
            showToast(getString(R.string.save_qr_code_success));
        } else {
            showToast(getString(R.string.save_qr_code_fail));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.qr_code_title));

        ImageLoader.loadImage(UserInfoPrefs.getAvatar(), ivAvatar);
        tvName.setText(UserInfoPrefs.getNickName());

        // The QR payload is the Gson JSON of this bean: an empty group id, the user's alias as
        // invite id, and isAm set to "1".
        ScanQRCodeBean bean = new ScanQRCodeBean();
        bean.setGroupId("");
        bean.setInviteId(UserInfoPrefs.getAlias());
        bean.setIsAm("1");

        Gson parser = new Gson();

        try {
            // Margin 1, with black modules on white. The save button is shown only after this
            // succeeds; a WriterException hides it and shows a failure image instead.
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator().setBitmapMargin(1).setBitmapColor(Color.BLACK).setBitmapBackgroundColor(Color.WHITE).create();
            Bitmap bitmap = ScanUtil.buildBitmap(parser.toJson(bean),
                    0, 550, 550, options);
            ivQrCode.setImageBitmap(bitmap);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(getString(R.string.save_qr_code_to_phone));
        } catch (WriterException e) {
            tvRight.setVisibility(View.GONE);
            Toast.makeText(UserQRCodeActivity.this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            ivQrCode.setImageResource(R.drawable.load_fail);
        }
    }

    /**
     * 需要先获取系统的存储权限
     */
    public boolean saveViewAsImage(Activity activity, View view) {
        //指定存储的路径
        String dirFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "accs";
        // mkdir creates only the last directory level. If it fails, opening the output stream
        // throws and the method returns false.
        File file = new File(dirFilePath);
        if (!file.exists()) {
            file.mkdir();
        }
        // File names are the current time in milliseconds, so saves made in different milliseconds
        // never overwrite one another.
        String fileName = System.currentTimeMillis() + ".jpg";
        File fileJPG = new File(file, fileName);

        // The drawing cache holds the view as last laid out. If the view has no size,
        // getDrawingCache returns null and compress throws, which the catch turns into false.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        try {
            FileOutputStream out = new FileOutputStream(fileJPG);
            boolean result = bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(fileJPG);
            // The media scanner broadcast makes the new file visible to gallery apps, and it is
            // sent only after the stream is closed.
            activity.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // Returns the result of compress itself, so a false from compress reports failure even
            // though the file was created.
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initPresenter() {
    }
}
