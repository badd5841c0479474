/*
 * Sends a one-to-one red packet to the friend whose id arrives in the "friendId" extra. The
 * initPresenter step builds a BalanceView for WalletPresenter3, and initData then wires the amount
 * field, restores the saved cover and requests the balance. The balance reply adds two payment
 * entries to bankList (wallet balance with pay code 1, Alipay with pay code 2) and selects the
 * first. The send button validates input and opens a pay-password dialog that is kept while the
 * screen is active; a password triggers account checks for the chosen pay code and then the
 * submit, and a successful submit closes the screen. Cover changes arrive as EventBus events, and
 * onPause discards the dialog so the next send rebuilds it.
 */
package com.norlarix.pinpintan.ui.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.listener.BankListener;
import com.norlarix.pinpintan.presenter.WalletPresenter3;
import com.norlarix.pinpintan.view.BalanceView;
import com.norlarix.pinpintan.util.DecimalDigitsInputFilter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.eventBus.SendRedPacketEventMessage;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.ui.activity.mine.PayPasswordActivity;
import com.norlarix.pinpintan.ui.activity.mine.VerifiedActivity;
import com.norlarix.pinpintan.ui.activity.mine.WalletActivity;
import com.norlarix.pinpintan.views.PayTypeDialogView;
import com.norlarix.pinpintan.views.ShowPayPasswordDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.widget.dialog.ActionSheet;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.tempModule.pop.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:接收好友的 红包界面的发送界面...
 */
public class SendRedPacketToFriendActivity extends TempMainActivity implements TextWatcher {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_packet_money)
    EditText etAmount;
    @BindView(R.id.et_packet_greet)
    EditText etRemark;


    /**
     * Mirrors the typed amount, or shows "0.00" when the field is empty or zero (set in
     * onTextChanged).
     */
    @BindView(R.id.tv_packet_num)
    TextView tvAmount;
    @BindView(R.id.btn_send_packet)
    Button btnSendPicker;
    @BindView(R.id.cl_packet_image)
    ConstraintLayout clCover;

    /**
     * Shared by the cover-screen launch and the Alipay-binding launch; each overwrites it before
     * use.
     */
    private Intent intent;

    private WalletPresenter3 presenter;
    private ShowPayPasswordDialog payPasswordDialog;
    /**
     * Cover id loaded from ChatDaoUtil for the current alias, then replaced by type-2 events;
     * setCoverBackground maps 1–9 to images and any other value to a default background.
     */
    private int coverType;

    /**
     * Payment entry the password dialog charges; null until a balance reply arrives or the user
     * picks one in PayTypeDialogView.
     */
    private BankListBean.DataBean.ListBean selectedBank;
    /**
     * Balances stay as the server's strings and are copied into each entry's cardNo so the dialog
     * can show them.
     */
    private String balance = "0";
    private String aliBalance = "0";
    private String score;

    /**
     * Created in initData if null; each successful balance reply appends its two entries, and the
     * list is handed to PayTypeDialogView.
     */
    private List<BankListBean.DataBean.ListBean> bankList;

    /**
     * Null or empty makes the send click do nothing.
     */
    private String friendId;

    //***当前要发送的金额和祝福语，支付密码dialog复用时也以此为准***//
    private String pendingMoney;
    private String pendingRemark;



    /**
     * Dismisses and drops the password dialog, so the next showPayPasswordDialog builds a fresh
     * one with its title, listener and description.
     */
    private void initToolbar() {
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }

    /**
     * Opens the payment chooser over bankList with the current selection marked; either callback
     * reopens the password dialog with the field values read at that moment.
     */
    private void showProgress() {
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(this);
        builder.setCancelable(Boolean.valueOf(false));
        builder.setShadowEnabled(true);
        builder.setDismissOnTouchOutside(true);


        BasePopupView dialogView = new PayTypeDialogView(this, new BankListener() {
            @Override
            public void onBankSelected(BankListBean.DataBean.ListBean bean) {
                selectedBank = bean;
                // The stored selection is replaced before the dialog reads it, and an empty
                // greeting falls back to the great_red_packet string.
                showPayPasswordDialog(etAmount.getText().toString().trim(),
                        StringUtils.isEmpty(etRemark.getText().toString().trim()) ? getString(R.string.great_red_packet) : etRemark.getText().toString().trim());
            }

            @Override
            public void onRefresh() {
                // Keeps the current selection and only reshows the password dialog.
                showPayPasswordDialog(etAmount.getText().toString().trim(),
                        StringUtils.isEmpty(etRemark.getText().toString().trim()) ? getString(R.string.great_red_packet) : etRemark.getText().toString().trim());
            }
        }, bankList, selectedBank);
        builder.setPopupView(dialogView);
        dialogView.show();
    }

    @OnClick({R.id.iv_back, R.id.btn_send_packet, R.id.cl_packet_image})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send_packet:
                // Without a friend there is no target, so the tap is ignored silently.
                if (StringUtils.isEmpty(friendId)) {
                    return;
                }

                // Comparing the parsed value with zero rejects input such as "0", while "0.5"
                // passes.
                if (StringUtils.isEmpty(etAmount.getText().toString().trim()) || StringUtils.toDouble(etAmount.getText().toString().trim()) == 0) {
                    showToast(getString(R.string.please_input_packet_money));
                    return;
                }

                String remark = etRemark.getText().toString().trim();
                if (StringUtils.isEmpty(etRemark.getText().toString().trim())) {
                    remark = getString(R.string.great_red_packet);
                }

                // No payment entry yet: prompt and request the balance again; the reply selects
                // the first entry, and the user must tap send again.
                if (selectedBank == null) {
                    showToast(getString(R.string.pl_choose_pay));

                    presenter.loadBalance();

                    break;
                }
                // Disabled to block repeat taps; the dialog's onDismiss or showRechargeSubmitted
                // enables it again.
                btnSendPicker.setEnabled(false);
                showPayPasswordDialog(etAmount.getText().toString().trim(), remark);
                break;

            case R.id.cl_packet_image:
                // The cover screen receives the current cover id in the "type" extra.
                intent = new Intent(this, RedPacketCoverActivity.class);
                intent.putExtra("type", coverType);
                startActivity(intent);

                break;

        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendRedPacketEventMessage event) {
        // Only type-2 events carry a cover change; other types are ignored here.
        if (event.getType() == 2) {
            coverType = event.getCoverType();
            setCoverBackground(coverType);
        }
    }

    @Override
    protected void onPause() {
        //***在这里释放支付密码dialog***///
        initToolbar();
        super.onPause();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Example: "" or "0" shows "0.00" and disables send; "12.5" is shown exactly as typed and
        // enables send.
        if (StringUtils.isEmpty(s.toString()) || StringUtils.toDouble(s.toString()) == 0) {
            tvAmount.setText("0.00");
            btnSendPicker.setEnabled(false);
        } else {
            tvAmount.setText(s.toString());
            btnSendPicker.setEnabled(true);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        //***一定要记得加在这里***///
        etAmount.addTextChangedListener(this);
        // LengthFilter caps the field at 6 characters, so "9999.9" fits but "99999.9" does not.
        etAmount.setFilters(new InputFilter[] {
                new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(6)
        });

        // Starts disabled until onTextChanged sees a non-zero amount.
        btnSendPicker.setEnabled(false);

        //***默认的图片***//

        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
        // The helper is destroyed as soon as the single query has returned.
        coverType = chatDaoUtil.queryRedPacketCover(UserInfoPrefs.getAlias());

        chatDaoUtil.destroyUtil();

        setCoverBackground(coverType);

        if (bankList == null) {
            bankList = new ArrayList<>();
        }

        // Needs presenter, so initPresenter must have run first; the reply arrives in
        // showUserBalance.
        presenter.loadBalance();



    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.chat_packet));
    }

    @Override
    protected void initPresenter() {
        // Only showUserBalance, showRechargeSubmitted and stop do work; the other callbacks are
        // empty.
        BalanceView balanceView = new BalanceView() {

            @Override
            public void showUserBalance(UserBalanceBean data) {
                // The code treats 0 as success; any other code shows the server message and leaves
                // the list unchanged.
                if (data.getCode() == 0) {
                    balance = data.getData().getBalance();
                    aliBalance = data.getData().getAliBalance();
                    score = data.getData().getScore();

                    // Adds the wallet entry (pay code 1) and then the Alipay entry (pay code 2),
                    // each with an empty card token and its balance string as cardNo.
                    for (int i = 0; i < 2; i++) {
                        switch (i) {
                            case 0: {
                                BankListBean.DataBean.ListBean bean1 = new BankListBean.DataBean.ListBean();
                                bean1.setBankName(getString(R.string.wallet_banlance_str));
                                bean1.setBankImg(R.mipmap.ic_wallet_balance);
                                bean1.setCardToken("");
                                bean1.setPayCode(1);
                                bean1.setCardNo(balance);

                                bankList.add(bean1);

                                break;
                            }
                            case 1: {
                                BankListBean.DataBean.ListBean bean2 = new BankListBean.DataBean.ListBean();
                                bean2.setBankName(getString(R.string.zfb_withdraw));
                                bean2.setBankImg(R.mipmap.ic_alipay);
                                bean2.setCardToken("");
                                bean2.setPayCode(2);
                                bean2.setCardNo(aliBalance);

                                bankList.add(bean2);
                                break;
                            }
                        }
                    }

                    // The first element of the list becomes the default payment.
                    selectedBank = bankList.get(0);

                } else {
                    showToast(data.getMsg());
                }
            }


            @Override
            public void showRechargeSubmitted(RechargeBean data) {
                // Success closes the screen; on either result the send button is enabled again.
                if (data.getCode() == 0) {
                    finish();
                } else {
                    showToast(data.getMsg());
                }
                btnSendPicker.setEnabled(true);
            }

            @Override
            public void stop() {
                // Closes the progress dialog that onPasswordEntered opened before the submit.
                dismissProgress();
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void refresh() {

            }

            @Override
            public void load(ApiResult objs, String pos) {

            }

            @Override
            public void release() {

            }
        };
        presenter = new WalletPresenter3(balanceView);
    }

    private void setCoverBackground(int type) {
        switch (type) {
            case 1: {
                clCover.setBackgroundResource(R.mipmap.pic_redpackage_jpeg_01);
                break;
            }
            case 2: {
                clCover.setBackgroundResource(R.mipmap.pic_redpackage_jpeg_02);
                break;
            }

            case 3: {
                clCover.setBackgroundResource(R.mipmap.pic_redpackage_jpeg_06);
                break;
            }

            case 4: {
                clCover.setBackgroundResource(R.mipmap.pic_redpackage_jpeg_07);
                break;
            }

            case 5: {
                clCover.setBackgroundResource(R.mipmap.pic_redpackage_jpeg_08);
                break;
            }

            case 6: {
                clCover.setBackgroundResource(R.mipmap.pic_redpackage_jpeg_10);
                break;
            }

            case 7: {
                clCover.setBackgroundResource(R.mipmap.pic_redpackage_jpeg_11);
                break;
            }

            case 8: {
                clCover.setBackgroundResource(R.mipmap.pic_redpackage_jpeg_15);
                break;
            }

            case 9: {
                clCover.setBackgroundResource(R.mipmap.pic_redpackage_jpeg_16);
                break;
            }


            default: {
                // Cover id 0 or any id outside 1–9 lands here.
                clCover.setBackgroundResource(R.drawable.bg_expend_home_1);
            }
        }

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_to_friend_redpacket);

        // May be null if the extra is absent, which the send click checks.
        friendId = getIntent().getStringExtra("friendId");
    }

    /**
     * Requires selectedBank to be set. The first call builds and configures the dialog; later
     * calls only refresh the pay info and show it again.
     */
    private void showPayPasswordDialog(String packetMoney, String remark) {
        // The listener is created only with the first dialog, so it reads these fields rather than
        // the first call's arguments.
        pendingMoney = packetMoney;
        pendingRemark = remark;
        if (payPasswordDialog == null) {
            payPasswordDialog = ShowPayPasswordDialog.create(this);
            payPasswordDialog.setTitleText(getString(R.string.transfer_accounts));
            payPasswordDialog.setMode(1);
            payPasswordDialog.setShowPayType(true);

            payPasswordDialog.setPasswordListener(new ShowPayPasswordDialog.PasswordListener() {
                @Override
                public void onPasswordEntered(String pwd) {
                    // Checks run in order: wallet pay needs an opened account, Alipay needs a
                    // bound account, and every payment needs a pay password; any failed check
                    // opens the matching screen and sends nothing.
                    if (selectedBank.getPayCode() == 1 && !UserInfoPrefs.isOpenAccount()) {
                        startActivity(new Intent(SendRedPacketToFriendActivity.this, VerifiedActivity.class));
                        return;
                    }

                    if (selectedBank.getPayCode() == 2 && !UserInfoPrefs.isHaveAli()) {
                        intent = new Intent(SendRedPacketToFriendActivity.this, WalletActivity.class);
                        intent.putExtra("type", 2);//绑定支付宝
                        startActivity(intent);
                        return;
                    }


                    if (!UserInfoPrefs.isHavePayPassword()) {
                        startActivity(new Intent(SendRedPacketToFriendActivity.this,
                                PayPasswordActivity.class));
                        return;
                    }


                    // The result comes back through showRechargeSubmitted, and stop closes this
                    // progress dialog.
                    showProgressDialog(false, "");
                    presenter.sendRedPacket(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), 1, 1,
                            pendingMoney, "", "1", friendId, "", pendingRemark, pwd, 3,
                            "", coverType, selectedBank.getPayCode());
                }

                @Override
                public void onPayTypeClick(String verifyCode) {
                    // Tapping the pay type opens the chooser, whose selection reshows this dialog.
                    showProgress();
                }

                @Override
                public void onDismiss() {
                    // Dismissing the dialog lets the user try again.
                    btnSendPicker.setEnabled(true);
                }

                @Override
                public void onCancel() {


                }
            });

            // The description is the app name joined with the red_packet string.
            payPasswordDialog.setDescription(StringUtils.concat(getString(R.string.app_name),
                    StringUtils.concat(getString(R.string.red_packet))));
            payPasswordDialog.setPayInfo(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), packetMoney);

            payPasswordDialog.setOutsideCancelable(false);
            payPasswordDialog.show();
        } else {

            // A reused dialog keeps its title and description; only the payer entry and amount
            // change.
            payPasswordDialog.setPayInfo(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), packetMoney);

            payPasswordDialog.show();
        }
    }
}
