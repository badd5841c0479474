/*
 * Shows one of two wallets, chosen by the int extra "type": type 1 shows balance and links to the
 * bank card list, and type 2 shows aliBalance and links to Alipay binding. Taps on the record,
 * recharge, withdraw and card views open other screens after checking flags stored in
 * UserInfoPrefs. Balances come from AliPayAuthPresenter through the callback built in
 * initPresenter, and they are reloaded on resume and on a type 2 BankEventMessage. Alipay binding
 * runs as a chain: loadAliAuth, then onAliAuthLoaded, then authAlipay on a worker thread, then
 * handler on the main thread, then submitAliAuth, then onAliAuthFailed.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.AliPayAuthPresenter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.eventBus.BankEventMessage;
import com.norlarix.pinpintan.model.wallet.ALiAuthBean;
import com.norlarix.pinpintan.model.wallet.AuthResult;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.ui.activity.wallet.BankCardListActivity;
import com.norlarix.pinpintan.ui.activity.wallet.InputPasswordActivity;
import com.norlarix.pinpintan.ui.activity.wallet.RechargeActivity;
import com.norlarix.pinpintan.ui.activity.wallet.RedPacketRecordActivity;
import com.norlarix.pinpintan.ui.activity.wallet.TransactionRecordActivity;
import com.norlarix.pinpintan.ui.activity.wallet.WithdrawActivity;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.view.AliPayAuthCallback;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.model.ApiResult;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends TempMainActivity {

    /**
     * Created in initPresenter. initData uses it without a null check, so it must exist by then.
     * onResume and onEvent check it for null before use.
     */
    private AliPayAuthPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.ic_bind)
    ImageView icBind;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    @BindView(R.id.ll_transaction_record)
    LinearLayout llTransactionRecord;
    @BindView(R.id.ll_red_record)
    LinearLayout llRedRecord;

    /**
     * Reused for each navigation, so it only holds the last Intent that was built.
     */
    private Intent intent;
    /**
     * Read from the "type" extra in initContentView and 0 when the extra is missing. With type 0,
     * initViews sets no title or images, bank_card does nothing, and recharge or withdraw pass
     * aliBalance.
     */
    private int type;
    /**
     * Kept as server strings. Both stay "0" until onAliBalanceLoaded succeeds, so a recharge tap
     * before loading passes "0" as the amount.
     */
    private String balance = "0", aliBalance = "0";

    @OnClick({R.id.iv_back, R.id.ll_red_record, R.id.ll_transaction_record, R.id.btn_recharge, R.id.btn_withdraw, R.id.bank_card})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_red_record:
                intent = new Intent(WalletActivity.this, RedPacketRecordActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.ll_transaction_record:
                intent = new Intent(WalletActivity.this, TransactionRecordActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.btn_recharge:
                // The checks run in order and stop at the first one that fails. For type 1 the
                // account must be open, then a pay password is needed for any type, then for type
                // 2 Alipay must be bound. For example, type 2 with a pay password but no Alipay
                // only shows a toast.
                if (type == 1) {
                    if (!UserInfoPrefs.isOpenAccount()) {
                        startActivity(new Intent(WalletActivity.this, VerifiedActivity.class));
                        return;
                    }
                }
                if (!UserInfoPrefs.isHavePayPassword()) {
                    startActivity(new Intent(WalletActivity.this, PayPasswordActivity.class));
                    return;
                }
                if (type == 2) {
                    if (!UserInfoPrefs.isHaveAli()) {
                        showToast(getString(R.string.bind_alipay_first));
                        return;
                    }
                }
                intent = new Intent(WalletActivity.this, RechargeActivity.class);
                // Any type other than 1 passes aliBalance, not only type 2.
                intent.putExtra("amount", type == 1 ? balance : aliBalance);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.btn_withdraw:
                // Runs the same three checks as recharge, then opens WithdrawActivity with the
                // matching amount.
                if (type == 1) {
                    if (!UserInfoPrefs.isOpenAccount()) {
                        startActivity(new Intent(WalletActivity.this, VerifiedActivity.class));
                        return;
                    }
                }
                if (!UserInfoPrefs.isHavePayPassword()) {
                    startActivity(new Intent(WalletActivity.this, PayPasswordActivity.class));
                    return;
                }
                if (type == 2) {
                    if (!UserInfoPrefs.isHaveAli()) {
                        showToast(getString(R.string.bind_alipay_first));
                        return;
                    }
                }
                intent = new Intent(WalletActivity.this, WithdrawActivity.class);
                intent.putExtra("amount", type == 1 ? balance : aliBalance);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.bank_card:
                // Type 1 opens the card list. For type 2, an unbound account starts the Alipay
                // auth chain, and a bound one opens InputPasswordActivity with type 3. Any other
                // type does nothing.
                if (type == 1) {
                    startActivity(new Intent(WalletActivity.this, BankCardListActivity.class));
                } else if (type == 2) {
                    if (!UserInfoPrefs.isHaveAli()) {
                        presenter.loadAliAuth();
                    } else {
                        intent = new Intent(this, InputPasswordActivity.class);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initContentView, so the bus stops delivering events to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread so it can touch views. Type 1 resets the bind label and clears the
     * Alipay flag. Type 2 refreshes the balances. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage msg) {
        if (msg.getType() == 1) {
            tvBind.setText(getString(R.string.added_card));
            UserInfoPrefs.setHaveAli(false);
        } else if (msg.getType() == 2) {
            if (presenter != null) presenter.loadBalance();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balances every time the screen comes back, for example after returning
        // from recharge or withdraw.
        if(presenter != null)presenter.loadBalance();
    }

    @Override
    protected void initData() {
        presenter.loadBalance();
    }

    @Override
    protected void initViews() {
        // Branches on type, which initContentView reads. For type 2 the label picks text_wallet15
        // when bound and added_card otherwise, the same two strings that onAliAuthFailed and
        // onEvent set.
        if (type == 1) {
            tv_title.setText(R.string.text_wallet5);
            ivPic.setImageDrawable(getResources().getDrawable(R.mipmap.bg_red_envelope));
            icBind.setImageDrawable(getResources().getDrawable(R.mipmap.ic_bind_card));
            tvBind.setText(getString(R.string.bind_bank_card));
        } else if (type == 2) {
            tv_title.setText(R.string.text_mine2);
            ivPic.setImageDrawable(getResources().getDrawable(R.mipmap.bg_red_envelope2));
            icBind.setImageDrawable(getResources().getDrawable(R.mipmap.ic_zhifubao1));
            tvBind.setText(getString(UserInfoPrefs.isHaveAli() ? R.string.text_wallet15 : R.string.added_card));
        }
        // The record rows are shown or removed together, depending on one stored flag.
        if (!UserInfoPrefs.isRecordHidden()) {
            llTransactionRecord.setVisibility(View.VISIBLE);
            llRedRecord.setVisibility(View.VISIBLE);
        } else {
            llTransactionRecord.setVisibility(View.GONE);
            llRedRecord.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {
        // Only the three result methods act. The request-state methods are empty.
        AliPayAuthCallback mCallback = new AliPayAuthCallback() {
            @Override
            public void onAliAuthFailed(ApiResult result) {
                // Reached after submitAliAuth. Code 0 is treated as a completed binding: the label
                // changes, the flag is stored, and PayPasswordActivity opens if no pay password
                // exists. Any other code shows the server message.
                if (result.getCode() == 0) {
                    showToast(getString(R.string.text_wallet16));
                    tvBind.setText(getString(R.string.text_wallet15));
                    UserInfoPrefs.setHaveAli(true);
                    if (!UserInfoPrefs.isHavePayPassword()) {
                        startActivity(new Intent(WalletActivity.this, PayPasswordActivity.class));
                    }
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onAliBalanceLoaded(UserBalanceBean result) {
                // Both amounts are stored even though only one is shown, because recharge and
                // withdraw pick between them by type.
                if (result.getCode() == 0) {
                    balance = result.getData().getBalance();
                    aliBalance = result.getData().getAliBalance();
                    if (type == 1) {
                        tvBalance.setText(balance);
                    } else if (type == 2) {
                        tvBalance.setText(aliBalance);
                    }
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onAliAuthLoaded(ALiAuthBean result) {
                // On code 0, the data field is the auth string that authAlipay hands to the Alipay
                // SDK.
                if (result.getCode() == 0) {
                    authAlipay(result.getData());
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onRequestError(ResultCode code, String msg) {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void onRequestFinished() {
            }
        };
        presenter = new AliPayAuthPresenter(mCallback);
    }

    /**
     * 支付宝验证
     */
    private void authAlipay(final String authInfoStr) {
        // authV2 blocks until the user finishes the Alipay flow, so it runs on a new thread. The
        // result map goes back through handler, so it is read on the main thread.
        Runnable authRun = () -> {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(WalletActivity.this);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(authInfoStr, true);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        };
        Thread authThread = new Thread(authRun);
        authThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The cast matches the Map the auth thread placed in obj.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultInfo = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (StringUtils.isEqual(resultInfo, "9000") && StringUtils.isEqual(authResult.getResultCode(), "200")) {
                        // Sends the auth code and user id to the server. The reply arrives in
                        // onAliAuthFailed.
                        presenter.submitAliAuth(authResult.getAuthCode(), authResult.getUserId());
                    } else {
                        // 其他状态值则为授权失败
                        showToast(getString(R.string.str_submit_failed));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. Reading type here lets initViews and the
        // click handling branch on it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_wallet);
        type = getIntent().getIntExtra("type", 0);
    }

}
