/*
 * Links a WeChat account to the logged-in user. Tapping the WeChat icon starts authorization
 * through AccountPresenter, and the result arrives as a WechatRespBean on the "wx_auth_to_login"
 * LiveEventBus channel, whose code is kept in wxCode. Submit sends that code, with the stored
 * alias and token, to updateRecord. A zero code in onPrivacyLoadFailed ends the screen with
 * RESULT_OK, while the right-hand text finishes it without setting a result.
 */
package com.norlarix.pinpintan.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.PrivacySettingBean;
import com.norlarix.pinpintan.model.WechatRespBean;
import com.norlarix.pinpintan.presenter.AccountPresenter;
import com.norlarix.pinpintan.view.PrivacyCallback;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

public class BindWxActivity extends TempMainActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_choose_we_chat)
    ImageView ivChooseWeChat;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Its replies arrive through the PrivacyCallback built in initPresenter.
     */
    private AccountPresenter presenter;
    /**
     * Null until an authorization succeeds; each later success overwrites it.
     */
    private String wxCode;

    @OnClick({R.id.tv_right, R.id.iv_choose_we_chat, R.id.btn_submit})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                finish();
                break;
            case R.id.iv_choose_we_chat:
                presenter.loginWithWeChat(this);//绑定微信号换取code
                break;
            case R.id.btn_submit:
                // Submitting before a successful authorization shows a toast and sends nothing.
                if (StringUtils.isEmpty(wxCode)) {
                    showToast(getString(R.string.invalid_wechat_auth));
                    return;
                }
                presenter.updateRecord(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(),wxCode);
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_wechat);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        // The back arrow is hidden and the right-hand text is shown instead, so the header's only
        // way out is the tv_right tap, which finishes without a result.
        ivBack.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("跳过");
    }

    @Override
    protected void initPresenter() {
        // The observer is tied to this activity's lifecycle, so events are delivered only while it
        // is active, and the observer is removed when the activity is destroyed.
        LiveEventBus
                .get("wx_auth_to_login", WechatRespBean.class)
                .observe(this, resp -> {
                    // These are WeChat SDK error codes: -4 means denied, -2 means canceled by the
                    // user, and 0 means success with an auth code. Any other code is ignored and
                    // leaves wxCode as it was.
                    switch (resp.getErrCode()) {
                        case -4:
                            showToast(getString(R.string.msg_wx_auth_denied));
                            break;
                        case -2:
                            showToast(getString(R.string.msg_wx_auth_canceled));
                            break;
                        case 0:
                            wxCode = resp.getCode();
                            break;
                    }
                });
        PrivacyCallback callback = new PrivacyCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onPrivacyUpdateFailed(ApiResult result) {

            }

            @Override
            public void onPrivacySaveFailed(ApiResult result) {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onLoadFailed(ResultCode code, String msg) {

            }

            @Override
            public void onPrivacyLoadFailed(ApiResult result) {
                // The updateRecord reply comes back here. Code 0 returns RESULT_OK to the caller
                // and closes the screen; any other code shows the server message and keeps the
                // screen open for another try.
                if (result.getCode() == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onPrivacySettingLoaded(PrivacySettingBean resp) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        };
        presenter = new AccountPresenter(callback);
    }
}
