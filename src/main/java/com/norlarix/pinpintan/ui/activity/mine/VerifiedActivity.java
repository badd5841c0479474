/*
 * Shows whether the signed-in user has passed real-name verification and lets them start or change
 * it. initViews first draws the state cached in UserInfoPrefs, initData asks RealNamePresenter for
 * fresh data, and the presenter callback redraws the same views and writes the result back to that
 * cache. A VerifiedEventMessage of type 1 posted on EventBus redraws the verified state as well,
 * so all three paths set the same two panels, the change button and the two text views. Both
 * action buttons open GoVerifiedActivity, told apart only by the integer extra "type".
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.RealNamePresenter;
import com.norlarix.pinpintan.view.VerifiedCallback;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.eventBus.VerifiedEventMessage;
import com.norlarix.pinpintan.model.wallet.VerifiedBean;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.exception.ApiException;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户认证
 */
public class VerifiedActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView  tv_title;
    @BindView(R.id.tv_verified_status)
    TextView tvVerifiedStatus;
    @BindView(R.id.cl_no_verified)
    ConstraintLayout clNoVerified;

    @BindView(R.id.cl_is_verified)
    ConstraintLayout clIsVerified;

    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.btn_change_verified)
    Button btnChangeVerified;

    private RealNamePresenter verifyPresenter;
    /**
     * Reused for each click; it holds only the most recently built GoVerifiedActivity intent.
     */
    private Intent intent;


    @OnClick({R.id.iv_back, R.id.btn_go_verified, R.id.btn_change_verified})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_go_verified:
                // The unverified panel's button sends type 1; btn_change_verified below sends type
                // 2.
                intent = new Intent(this, GoVerifiedActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.btn_change_verified:
                intent = new Intent(this, GoVerifiedActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEvent receives messages only while
        // this activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_verified);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it changes views. Only type 1 is handled; any other
     * type leaves the screen as it is. The ID card number is masked by StringUtils.hideIdCard
     * before it is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerifiedEventMessage message) {
        if (message.getType() == 1) {
            //认证成功
            clIsVerified.setVisibility(View.VISIBLE);
            clNoVerified.setVisibility(View.GONE);
            btnChangeVerified.setVisibility(View.GONE);
            btnChangeVerified.setText(getString(R.string.change_verified));
            tvIdCard.setText(StringUtils.hideIdCard(message.getIdCard()));
            tvVerifiedStatus.setText(getString(R.string.who_verified, message.getName()));

        }
    }

    @Override
    protected void initData() {
        // verifyPresenter is assigned in initPresenter, so that method must already have run or
        // this call hits a null field. The alias and token come from the stored UserInfoPrefs
        // values.
        verifyPresenter.getVerifiedInfo(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.verified));
        // The cached flag picks one of two layouts: verified shows the name and masked ID card and
        // hides btnChangeVerified; unverified shows the other panel, clears the ID card text and
        // labels the button with R.string.verified.
        if (UserInfoPrefs.isOpenAccount()) {
            //认证成功
            clIsVerified.setVisibility(View.VISIBLE);
            clNoVerified.setVisibility(View.GONE);
            btnChangeVerified.setVisibility(View.GONE);
            btnChangeVerified.setText(getString(R.string.change_verified));

            tvVerifiedStatus.setText(getString(R.string.who_verified, UserInfoPrefs.getRealName()));
            tvIdCard.setText(StringUtils.hideIdCard(UserInfoPrefs.getIdCard()));
        }else {
            //未认证
            clIsVerified.setVisibility(View.GONE);
            clNoVerified.setVisibility(View.VISIBLE);
            btnChangeVerified.setVisibility(View.VISIBLE);
            tvVerifiedStatus.setText(getString(R.string.unverified));
            tvIdCard.setText("");
            btnChangeVerified.setText(getString(R.string.verified));
        }
    }

    @Override
    protected void initPresenter() {
        // Only onVerifiedLoaded, showLoading and hideLoading do work; errors, result codes and
        // start or completion events are ignored, so a failed request leaves whatever initViews
        // drew.
        VerifiedCallback callback = new VerifiedCallback() {

            @Override
            public void onVerifiedLoaded(VerifiedBean bean) {
                // Code 0 means success, and getData() is then read without a null check; any other
                // code only toasts the server message and leaves both the views and the cache
                // unchanged.
                if (bean.getCode() == 0) {
                    //认证成功
                    clIsVerified.setVisibility(View.VISIBLE);
                    clNoVerified.setVisibility(View.GONE);
                    btnChangeVerified.setVisibility(View.GONE);
                    btnChangeVerified.setText(getString(R.string.change_verified));
                    tvIdCard.setText(StringUtils.hideIdCard(bean.getData().getRealIdcard()));
                    tvVerifiedStatus.setText(getString(R.string.who_verified, bean.getData().getRealName()));

                    // Caches the verified state so the next initViews can draw it without waiting
                    // for the network.
                    UserInfoPrefs.setOpenAccount(true);
                    UserInfoPrefs.setIdCard(bean.getData().getRealIdcard());
                    UserInfoPrefs.setRealName(bean.getData().getRealName());
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onServerError(ApiException apiException) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void hideLoading() {
                dismissProgressDialog();
            }

            @Override
            public void showLoading() {
                // Shows a progress dialog with R.string.see_faith while the request runs;
                // hideLoading closes it.
                showProgressDialog(false, getString(R.string.see_faith));
            }

            @Override
            public void onResultCode(ResultCode code, String msg) {

            }

            @Override
            public void onRequestError(ApiException apiException) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        };
        // The callback's methods write to the bound views, so the presenter must not deliver
        // results before the views are bound.
        verifyPresenter = new RealNamePresenter(callback);

    }
}
