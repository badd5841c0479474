/*
 * Binds a bank card in two steps through BankPresenter. The send-code button checks the card
 * number and phone and asks the bank to text a code; on code 0 it keeps the returned requestNo and
 * starts the button's countdown. The confirm button needs that requestNo and a typed code, and
 * sends them with the card number read again from its field. A code 0 result posts
 * BankEventMessage type 1, opens BankResultActivity and closes this screen. stop() hides the
 * loading indicator shown before each request.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.eventBus.BankEventMessage;
import com.norlarix.pinpintan.model.wallet.AddBankSendCodeBean;
import com.norlarix.pinpintan.model.wallet.BankTypeBean;
import com.norlarix.pinpintan.model.wallet.SupportBankBean;
import com.norlarix.pinpintan.presenter.BankPresenter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.view.BankView;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.WHawkTimerBtn;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 添加银行卡：卡号和预留手机号 -> 银行发短信 -> 验证码确认绑定 (BankPresenter). Opened by
 * InputPasswordActivity (type 1) after the pay password was checked.
 */
public class AddBankCardActivity extends TempMainActivity {

    private EditText etCardNo;
    private EditText etPhone;
    private EditText etCode;
    private WHawkTimerBtn btnSendCode;

    private BankPresenter presenter;
    /**
     * requestNo of the binding the bank sent the code for; null until then.
     */
    private String requestNo;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_bank_card);
        etCardNo = findViewById(R.id.et_card_no);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        btnSendCode = findViewById(R.id.btn_send_code);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.bind_bank_card));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_support_bank).setOnClickListener(v -> presenter.loadSupportBanks());
        btnSendCode.setOnClickListener(v -> {
            // Both fields are trimmed; the card number is only checked for emptiness, while the
            // phone must pass isPhoneNumber.
            String cardNo = etCardNo.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            if (StringUtils.isEmpty(cardNo)) {
                showToast(getString(R.string.enter_bank_card_number));
                return;
            }
            if (!StringUtils.isPhoneNumber(phone)) {
                showToast(getString(R.string.please_enter_a_valid_mobile_number));
                return;
            }
            // The loading indicator shown here is hidden by stop() when the presenter finishes.
            showLoadingWithMessage(false, "");
            presenter.addBankSendCode(cardNo, phone);
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            // A null requestNo means no code has been sent yet, so the user is asked to get one
            // first.
            if (requestNo == null) {
                showToast(getString(R.string.please_yourCode));
                return;
            }
            if (StringUtils.isEmpty(code)) {
                showToast(getString(R.string.enter_sms_verification_code));
                return;
            }
            showLoadingWithMessage(false, "");
            // The card number is read from the field at confirm time, not saved when the code was
            // sent.
            presenter.addBank(requestNo, code, etCardNo.getText().toString().trim());
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new BankPresenter(new BankView() {
            @Override
            public void showSendCode(AddBankSendCodeBean bean) {
                if (bean.getCode() == 0) {
                    // Overwritten on every successful send, so confirm always uses the latest
                    // request.
                    requestNo = bean.getData();
                    showToast(getString(R.string.code_sent));
                    btnSendCode.startCountdown();
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void showBankTypes(BankTypeBean bean) {
            }

            @Override
            public void showSupportBanks(SupportBankBean bean) {
                if (bean.getCode() == 0) {
                    Intent intent = new Intent(AddBankCardActivity.this, SupportBankActivity.class);
                    // Copied into an ArrayList to pass through the intent as "data".
                    intent.putExtra("data", new ArrayList<>(bean.getData().getList()));
                    startActivity(intent);
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void showBankError(ApiResult result) {
                // Success also arrives here, as code 0.
                if (result.getCode() == 0) {
                    BankEventMessage message = new BankEventMessage();
                    // Type 1 is the event BankCardListActivity listens for to reload its cards.
                    message.setType(1);
                    EventBus.getDefault().post(message);
                    Intent intent = new Intent(AddBankCardActivity.this, BankResultActivity.class);
                    // Status 1 with the bind_success text tells the result screen to show success.
                    intent.putExtra("status", 1);
                    intent.putExtra("content", getString(R.string.bind_success));
                    startActivity(intent);
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void stop() {
                dismissProgress();
            }
        });
    }
}
