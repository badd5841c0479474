/*
 * Verifies the user's real name. The name and ID number can be typed or filled from a scan of the
 * front of an ID card, and the phone is always typed; all three are checked and then sent through
 * a RealNamePresenter. The intent extra "type" chooses the request: 1 calls submitRealName and any
 * other value, including a missing extra, calls verifyRealName. Replies come through the
 * VerifiedCallback built in initPresenter. A zero code saves the identity in UserInfoPrefs, posts
 * a VerifiedEventMessage, may open PayPasswordActivity, and closes the screen. The activity also
 * serves as the card scanner's callback and is registered with EventBus from initContentView until
 * onDestroy.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import com.norlarix.pinpintan.R;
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

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idCard)
    EditText etIdCard;
    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * Built in initPresenter and used only by the confirm branch of OnViewClicked.
     */
    private RealNamePresenter presenter;
    /**
     * Read once from the "type" extra, which defaults to 0. Example: 1 leads to submitRealName; 0
     * or 2 lead to verifyRealName.
     */
    private int verifyType;

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.verify_real_name));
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
                // Shows a progress dialog with the verifying message while a request runs;
                // hideLoading dismisses it.
                showLoadingWithMessage(false, getString(R.string.is_verifying));
            }

            @Override
            public void onVerifySubmitFailed(ApiResult mResult) {
                // Whatever the method name says, a result code of 0 is handled as success here.
                // Any other code only shows the server's message and leaves the form and the
                // screen as they are.
                if(mResult.getCode() == 0) {
                    showToast(getString(R.string.verify_success));
                    UserInfoPrefs.setOpenAccount(true);
                    // The ID number and name are read from the fields again when the reply
                    // arrives, so the saved values are whatever the fields hold at that moment.
                    UserInfoPrefs.setIdCard(etIdCard.getText().toString().trim());
                    UserInfoPrefs.setRealName(etName.getText().toString().trim());
                    VerifiedEventMessage msg = new VerifiedEventMessage();
                    msg.setType(1);
                    EventBus.getDefault().post(msg);
                    // PayPasswordActivity is started before finish, so a user without a pay
                    // password lands on that screen next instead of going back.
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
        // Registration here is matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_go_verified);
        // Read after setContentView; the default of 0 sends the confirm button to verifyRealName.
        verifyType = getIntent().getIntExtra("type",0);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_back, R.id.tv_identification, R.id.btn_confirm})
    protected void OnViewClicked(View view) {
        switch(view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_identification:
                String[] permissionCamera = AppConstants.cameraWriteReadPermissions;
                // The scanner is started only when every permission in the AppConstants array is
                // already granted.
                if (EasyPermissions.hasPermissions(this, permissionCamera)) {
                    MLCnIcrCaptureConfig config =
                            new MLCnIcrCaptureConfig.Factory()
                                    // capture the front side of the ID card
                                    .setFront(true)
                                    .create();
                    // Set up for the front of the card. Because this activity is passed as the
                    // callback, results arrive in onSuccess, onFailure, onCanceled or onDenied.
                    MLCnIcrCapture icrCapture = MLCnIcrCaptureFactory.getInstance().getIcrCapture(config);
                    icrCapture.capture(this, this);
                } else {
                    // Apply for permissions.
                    EasyPermissions.requestPermissions(this, getString(R.string.request_camera_for_id_card), 1002, permissionCamera);
                }
                break;
            case R.id.btn_confirm:
                // Four checks run in order: name present, ID present, phone present, phone format.
                // The first one that fails shows its toast and returns, so each tap shows at most
                // one message. The ID number is checked only for being non-empty.
                if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                    showToast(getString(R.string.input_name));
                    return;
                }
                if (StringUtils.isEmpty(etIdCard.getText().toString().trim())) {
                    showToast(getString(R.string.input_id_card));
                    return;
                }
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.input_phone));
                    return;
                }
                if (!StringUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.input_right_phone));
                    return;
                }
                // Both branches send the alias and token from UserInfoPrefs together with the same
                // three trimmed field values; only the presenter method differs.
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

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(VerifiedEventMessage event) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy leaves EventBus with no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(MLCnIcrCaptureResult result) {
        // A null result gets the same message as a failed scan.
        if(result == null) {
            showToast(getString(R.string.id_card_scan_failed));
            return;
        }
        // Only the name and ID number come from the card, and they replace any text already in
        // those fields; the phone still has to be typed.
        etName.setText(result.name);
        etIdCard.setText(result.idNum);
    }

    @Override
    public void onFailure(int retCode, Bitmap bitmap) {
        // Every failure shows the same message, whatever retCode is.
        showToast(getString(R.string.id_card_scan_failed));
    }

    /**
     * Process the user actively rejecting and exiting.
     */
    @Override
    public void onCanceled() {
        showToast(getString(R.string.id_card_scan_canceled));
    }

    @Override
    public void onDenied() {

    }
}
