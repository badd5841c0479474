package com.norlarix.pinpintan.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.model.eventBus.VerifiedEventMessage;
import com.norlarix.pinpintan.model.wallet.VerifiedBean;
import com.norlarix.pinpintan.presenter.RealNamePresenter;
import com.norlarix.pinpintan.view.VerifiedCallback;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureConfig;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureFactory;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 去认证页面
 */
public class GoVerifiedActivity extends TempMainActivity implements MLCnIcrCapture.CallBack {

    @BindView(2131297596)
    TextView tv_title;
    @BindView(2131296607)
    EditText etName;
    @BindView(2131296604)
    EditText etIdCard;
    @BindView(2131296609)
    EditText etPhone;

    private RealNamePresenter presenter;
    /**
     * Set from the intent extra "type". 1 means submit a new real name, and any other value, 0 by
     * default, means verify.
     */
    private int verifyType;

    @Override
    protected void initViews() {
        tv_title.setText(getString(2131821594));
    }

    @Override
    protected void initPresenter() {
        VerifiedCallback callback = new VerifiedCallback() {
            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onRequestStart() {
                showLoadingWithMessage(false, getString(2131821103));
            }

            @Override
            public void onVerifySubmitFailed(ApiResult mResult) {
                // The submit callback is named as a failure but also handles success, told apart
                // by a result code of 0.
                if(mResult.getCode() == 0) {
                    showToast(getString(2131821598));
                    UserInfoPrefs.setOpenAccount(true);
                    // The ID card number and name are read from the fields again here, so any
                    // change made after submitting is what gets saved.
                    UserInfoPrefs.setIdCard(etIdCard.getText().toString().trim());
                    UserInfoPrefs.setRealName(etName.getText().toString().trim());
                    VerifiedEventMessage msg = new VerifiedEventMessage();
                    // Type 1 is posted so that other screens listening for VerifiedEventMessage
                    // can refresh.
                    msg.setType(1);
                    EventBus.getDefault().post(msg);
                    // Users with no pay password are sent to set one before this screen finishes.
                    if(!UserInfoPrefs.isHavePayPassword()){
                        startActivity(new Intent(GoVerifiedActivity.this,PayPasswordActivity.class));
                    }
                    finish();
                } else {
                    showToast(mResult.getMsg());
                }
            }

            @Override
            public void onVerifiedFailed(ApiResult mResult) {
            }

            @Override
            public void onVerifiedLoaded(VerifiedBean mVerifiedBean) {
            }

            @Override
            public void onVerifyReset() {
            }

            @Override
            public void onNetworkError() {
            }

            @Override
            public void hideLoading() {
                dismissProgress();
            }

            @Override
            public void onRequestError(ResultCode mResultCode, String msg) {
            }
        };
        presenter = new RealNamePresenter(callback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; EventBus rejects a second register of the
        // same object.
        EventBus.getDefault().register(this);
        setContentView(2131492915);
        verifyType = getIntent().getIntExtra("type",0);
    }

    @Override
    protected void initData() {

    }

    @OnClick({2131296847, 2131297465, 2131296395})
    protected void OnViewClicked(View view) {
        switch(view.getId()) {
            case 2131296847:
                finish();
                break;
            case 2131297465:
                // Scanning starts only if every camera and storage permission is already granted;
                // otherwise they are requested with code 1002.
                String[] permissionCamera = AppConstants.cameraWriteReadPermissions;
                if (EasyPermissions.hasPermissions(this, permissionCamera)) {
                    MLCnIcrCaptureConfig config =
                            new MLCnIcrCaptureConfig.Factory()
                                    // capture the front side of the ID card
                                    .setFront(true)
                                    .create();
                    MLCnIcrCapture icrCapture = MLCnIcrCaptureFactory.getInstance().getIcrCapture(config);
                    icrCapture.capture(this, this);
                } else {
                    // Apply for permissions.
                    EasyPermissions.requestPermissions(this, getString(2131821344), 1002, permissionCamera);
                }
                break;
            case 2131296395:
                // Checks run in order, name, ID card, phone, then phone format, and stop at the
                // first failure with its own toast.
                if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                    showToast(getString(2131821075));
                    return;
                }
                if (StringUtils.isEmpty(etIdCard.getText().toString().trim())) {
                    showToast(getString(2131821072));
                    return;
                }
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToast(getString(2131821081));
                    return;
                }
                if (!StringUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                    showToast(getString(2131821060));
                    return;
                }
                // Both calls send the same five trimmed values; only the endpoint differs, chosen
                // by verifyType.
                if(verifyType == 1){
                    presenter.submitRealName(
                            UserInfoPrefs.getAlias(),
                            UserInfoPrefs.getToken(),
                            etName.getText().toString().trim(),
                            etIdCard.getText().toString().trim(),
                            etPhone.getText().toString().trim());
                }else {
                    presenter.verifyRealName(
                            UserInfoPrefs.getAlias(),
                            UserInfoPrefs.getToken(),
                            etName.getText().toString().trim(),
                            etIdCard.getText().toString().trim(),
                            etPhone.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * This handler runs on a background thread and does nothing, so the registration only receives
     * events.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(VerifiedEventMessage event) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(MLCnIcrCaptureResult result) {
        // A null result gets the same toast as a failed capture, and neither field is changed.
        if(result == null) {
            showToast(getString(2131821039));
            return;
        }
        // Only the name and ID number come from the scan; the phone must still be typed in.
        etName.setText(result.name);
        etIdCard.setText(result.idNum);
    }

    @Override
    public void onFailure(int retCode, Bitmap bitmap) {
        showToast(getString(2131821039));
    }

    /**
     * Process the user actively rejecting and exiting.
     */
    @Override
    public void onCanceled() {
        showToast(getString(2131821038));
    }

    @Override
    public void onDenied() {

    }
}
