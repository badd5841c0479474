/*
 * Pays for a blind box from the wallet balance. The price and the box id come from the starting
 * intent, and the balance is fetched when the data loads. The pay button opens a password dialog
 * whose entry submits the order through WalletPresenter, and the anonymous BlindView receives both
 * replies. A code-0 open result is posted on EventBus as a type-1 BlindGoodsEventMessage carrying
 * the won goods, and the page closes. Any other code shows the server message and keeps the page
 * open, so the user can try again. stop() ends the progress dialog that is shown when the order is
 * submitted.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.os.Bundle;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.blind.BlindResultBean;
import com.norlarix.pinpintan.model.eventBus.BlindGoodsEventMessage;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.presenter.WalletPresenter;
import com.norlarix.pinpintan.view.BlindView;
import com.norlarix.pinpintan.views.ShowPayPasswordDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.result.NetworkType;

import org.greenrobot.eventbus.EventBus;

/**
 * 盲盒支付: BlindActivity 传入价格 {@code amount} 与盲盒 id {@code id}; 输入支付密码后用余额开盒,
 * 成功时把抽中的商品以 type 1 的 BlindGoodsEventMessage 交回 BlindActivity 播放开盒动画并关闭本页。
 */
public class BlindPayActivity extends TempMainActivity {

    /** 余额支付的支付方式 (服务端 payCode 1 = 余额, 2 = 支付宝余额)。 */
    private static final int PAY_CODE_BALANCE = 1;

    private TextView tvBalance;
    private WalletPresenter presenter;
    private ShowPayPasswordDialog payPasswordDialog;
    /**
     * The price string exactly as passed in. It is shown with a ¥ prefix and handed to the dialog,
     * but never parsed.
     */
    private String amount;
    /**
     * 0 when the intent carries no id; it is passed to submitBlind unchanged.
     */
    private int blindId;
    /**
     * Last balance text from the server. It stays empty until showBlindBalance gets a code-0 reply
     * with data.
     */
    private String balance = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_blind_pay);
        amount = getIntent().getStringExtra("amount");
        blindId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initViews() {
        tvBalance = findViewById(R.id.tv_balance);
        ((TextView) findViewById(R.id.tv_amount)).setText("¥" + amount);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_pay).setOnClickListener(v -> showPayPasswordDialog());
    }

    @Override
    protected void initPresenter() {
        presenter = new WalletPresenter(new BlindView() {
            @Override
            public void showBlindResult(BlindResultBean bean) {
                // Only code 0 carries the won goods. They leave as a type-1 event and the page
                // finishes; on any other code the page stays open for another attempt.
                if (bean.getCode() == 0) {
                    BlindGoodsEventMessage message = new BlindGoodsEventMessage();
                    message.setType(1);
                    message.setData(bean.getData());
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void showBlindBalance(UserBalanceBean bean) {
                // The label changes only on a code-0 reply that has data, so a failed lookup
                // leaves the layout text in place.
                if (bean.getCode() == 0 && bean.getData() != null) {
                    balance = bean.getData().getBalance();
                    tvBalance.setText("余额: ¥" + balance);
                }
            }

            @Override
            public void stop() {
                dismissProgressDialog();
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        });
    }

    @Override
    protected void initData() {
        // The balance is fetched once when the page opens and is not refreshed after a payment.
        presenter.loadUserBalance();
    }

    /** 输入六位支付密码后提交开盒订单。 */
    private void showPayPasswordDialog() {
        // The dialog is built once and reused, so its listener is attached only once; later taps
        // only show it again.
        if (payPasswordDialog == null) {
            payPasswordDialog = ShowPayPasswordDialog.create(this);
            payPasswordDialog.setMode(1);
            payPasswordDialog.setBackCancelable(true);
            payPasswordDialog.setPasswordListener(new ShowPayPasswordDialog.PasswordListener() {
                @Override
                public void onPasswordEntered(String pwd) {
                    // The password dialog closes before the progress dialog appears. The progress
                    // dialog is closed by the view's stop().
                    payPasswordDialog.dismiss();
                    showProgressDialog(false);
                    // The payment always uses the balance code, together with the box id from the
                    // intent and the entered password.
                    presenter.submitBlind(blindId, pwd, PAY_CODE_BALANCE);
                }
            });
        }
        payPasswordDialog.show();
        // The pay info is set on every opening, after show(), with the same amount string the page
        // displays.
        payPasswordDialog.setPayInfo(R.mipmap.ic_small_change, "余额", "", amount);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (payPasswordDialog != null && payPasswordDialog.isShowing()) {
            payPasswordDialog.dismiss();
        }
        super.onDestroy();
    }
}
