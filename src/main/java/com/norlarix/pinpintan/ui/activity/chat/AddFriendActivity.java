/*
 * Screen for finding a user to add as a friend, either by typing an account or phone number or by
 * scanning a QR code with the Huawei scan kit. Scanning needs camera permission, so clicks,
 * EasyPermissions callbacks and the return from the settings screen all lead to the same startScan
 * call. Each one uses request code 1001, which onActivityResult matches. A valid personal QR code
 * or a submitted search opens FriendInfoActivity. The activity adds itself to the shared
 * ActivityStack.chatActivities list when created and removes itself when destroyed, so later
 * screens can finish it.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.model.ScanQRCodeBean;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.LinkedList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 *
 *添加好友
 */
public class AddFriendActivity extends TempMainActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Holds the trimmed search text from the last IME search action.
     */
    private String searchText;
    /**
     * Reused for each navigation to FriendInfoActivity. It is overwritten on every scan or search.
     */
    private Intent intent;

    @OnClick({R.id.go_back, R.id.v_scan})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.go_back:
                finish();
                break;
            //二维码
            case R.id.v_scan:
                // With the permission already held, scanning starts at once. Otherwise permission
                // is requested with code 1002, and a grant reaches onPermissionsGranted through
                // onRequestPermissionsResult.
                if (EasyPermissions.hasPermissions(this, AppConstants.cameraReadPermissions)) { //华为扫码库
                    ScanUtil.startScan(this, 1001, new HmsScanAnalyzerOptions.Creator().create());
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.need_some_permissions),
                            1002, AppConstants.cameraReadPermissions);
                }
                break;

        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_friend);
        // The list is created lazily. Whatever the indentation suggests, the add below runs on
        // every call, not only when the list was just created.
        if (ActivityStack.chatActivities == null)
            ActivityStack.chatActivities = new LinkedList<>();
            ActivityStack.chatActivities.add(this);
    }


    /**
     * Neither requestCode nor perms is checked, so any grant reported here starts a scan.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ScanUtil.startScan(this, 1001, new HmsScanAnalyzerOptions.Creator().create());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed scans have a result code other than RESULT_OK and are ignored
        // without a message.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                // getOriginalValue gives the raw text encoded in the QR code.
                String scanResult = ((HmsScan) data.getParcelableExtra("SCAN_RESULT")).getOriginalValue();
                //判断扫描的二维码是否为本应用的邀请码
                if (scanResult.contains("inviteId") && scanResult.contains("groupId") && scanResult.contains("isAm")) {
                    Gson gson = new Gson();
                    ScanQRCodeBean infoBean;
                    // Text that contains the keys but is not valid JSON ends the handling quietly.
                    try {
                        infoBean = gson.fromJson(scanResult, ScanQRCodeBean.class);
                    } catch (JsonParseException e) {
                        return;
                    }
                    //判断扫描的二维码是否是个人二维码
                    if (StringUtils.isEqual(infoBean.getIsAm(), "1")) {
                        intent = new Intent(AddFriendActivity.this, FriendInfoActivity.class);
                        // The inviteId from the code becomes the friendId extra, and where_from
                        // marks the scan path.
                        intent.putExtra("friendId", infoBean.getInviteId());
                        intent.putExtra("where_from", "ScanActivity");
                        startActivity(intent);
                    }
                }
            }
        }
        //从应用设置页返回
        else  if (requestCode == 16061) {
            //判断是否有相机权限
            boolean hasCamera = EasyPermissions.hasPermissions(this, AppConstants.cameraReadPermissions);
            // After returning from the settings screen, permission is checked again. If it was
            // granted there, scanning resumes without another tap.
            if (hasCamera) {
                ScanUtil.startScan(this, 1001, new HmsScanAnalyzerOptions.Creator().create());
            } else {
                //没有相机权限
                showToast(getString(R.string.permission_camera));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied for
        // this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //判断用户是否勾选了 禁止后不再询问
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The settings dialog appears only after "don't ask again" has been chosen. A plain
            // denial does nothing, and the next tap on the scan button asks again.
            new AppSettingsDialog.Builder(this).build().show();
        }

    }

    /**
     * This screen uses no presenter.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListeners() {
        //搜索账号
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is handled. Returning false for other actions leaves them
            // to the default EditText handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //获取输入文本
                searchText = etSearch.getText().toString().trim();
                // Input made only of spaces trims to empty, so it shows a prompt and does not
                // navigate.
                if (StringUtils.isEmpty(searchText)) {
                    showToast(getString(R.string.enter_pinpin_unique_number));
                } else {
                    intent = new Intent(AddFriendActivity.this, FriendInfoActivity.class);
                    intent.putExtra("friendId", searchText);
                    intent.putExtra("where_from", "AddFriendActivity");
                    // friendId carries the raw text either way. key_type tells the next screen
                    // whether that text passed StringUtils.isPhoneNumber (1) or not (0).
                    if(StringUtils.isPhoneNumber(searchText)){
                        //只有搜索手机号时 key_type 传1
                        intent.putExtra("key_type",1);
                    }else {
                        intent.putExtra("key_type",0);
                    }
                    startActivity(intent);
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.add_friend));
    }

    @Override
    protected void onDestroy() {
        // Removing itself stops the shared list from holding a destroyed activity that later
        // finish loops would still reach.
        if (ActivityStack.chatActivities != null) {
            ActivityStack.chatActivities.remove(this);
        }
        super.onDestroy();
    }
}
