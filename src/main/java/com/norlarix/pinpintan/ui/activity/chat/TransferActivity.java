/*
 * Lets the user send money to a friend, or to a group when a group id is given, paying from the
 * in-app wallet or from Alipay. initData shows the recipient, limits the amount field and loads
 * the balance, and the balance callback builds the two pay options and selects the wallet. Tapping
 * transfer fills in a default remark, disables the button and opens a pay-password dialog.
 * Entering a password runs prerequisite checks and then presenter.recharge. A successful result
 * closes the screen, while a failed one shows the message and re-enables the button.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.listener.BankListener;
import com.norlarix.pinpintan.presenter.WalletPresenter4;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.DecimalDigitsInputFilter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.model.TransferResultBean;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.ui.activity.mine.PayPasswordActivity;
import com.norlarix.pinpintan.ui.activity.mine.VerifiedActivity;
import com.norlarix.pinpintan.ui.activity.mine.WalletActivity;
import com.norlarix.pinpintan.view.TransferCallback;
import com.norlarix.pinpintan.views.PayTypeDialogView;
import com.norlarix.pinpintan.views.ShowPayPasswordDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.widget.dialog.ActionSheet;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempModule.pop.core.BasePopupView;
import com.lf.tempcore.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 转账页面
 */
public class TransferActivity extends TempMainActivity implements TextWatcher {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_transfer)
    Button btnTransfer;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Read from "group_id"; an empty value means a friend transfer (type "1"), otherwise a group
     * transfer (type "2").
     */
    private String groupId;
    private String friendId; //接收人id
    /**
     * Read from the "id" extra; sent as the recharge's second id whenever transferType is not "1".
     */
    private String recordId;
    /**
     * The avatar and nickname from the intent are shown first; for a friend transfer, the
     * friend-info load may replace them.
     */
    private String avatarUrl;//头像
    private String nickName;//昵称
    private WalletPresenter4 presenter;
    /**
     * Also overwritten from the "type" intent extra in initContentView, then set again from groupId
     * in initData.
     */
    private String transferType; // 无群id时为1，否则为2
    /**
     * Built on the first submitTransfer call that has a selected pay option and reused afterwards;
     * set back to null by initToolbar.
     */
    private ShowPayPasswordDialog payPasswordDialog;
    // 银行列表
    private List<BankListBean.DataBean.ListBean> bankList;
    // 选中的银行
    private BankListBean.DataBean.ListBean selectedBank;
    /**
     * Both balances stay "0" until a balance load succeeds, and each is shown as the card number
     * of its pay option.
     */
    private String balance = "0"; // 余额
    private String aliBalance = "0"; // 支付宝余额
    private String pendingAmount;
    private String pendingRemark;

    /**
     * Dismisses the pay dialog if it is showing and drops it, so any later submitTransfer builds a
     * new one.
     */
    private void initToolbar() {
        if (null != payPasswordDialog) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }

    /**
     * Opens the pay-type chooser over the current options and selection; picking an option only
     * updates selectedBank. The listener's onRefresh reruns submitTransfer with the fields'
     * current text, which refreshes the reused dialog's pay info.
     */
    private void showProgress() {
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(this);
        builder.setDismissOnTouchOutside(false);
        builder.setShowToolbar(true);
        builder.setConfirmOnRight(true);

        BasePopupView xPopup = new PayTypeDialogView(this, new BankListener() {
            @Override
            public void onBankSelected(BankListBean.DataBean.ListBean item) {
                selectedBank = item;
            }

            @Override
            public void onRefresh() {
                // An empty remark here becomes the cancel_hint string, not one of the defaults the
                // transfer button uses.
                submitTransfer(etAmount.getText().toString().trim(), StringUtils.isEmpty(etRemark.getText().toString().trim()) ? getString(R.string.cancel_hint) : etRemark.getText().toString().trim());
            }
        }, bankList, selectedBank);

        builder.setPopupView(xPopup);

        xPopup.show();
    }

    @OnClick({R.id.ib_back, R.id.btn_transfer})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // An empty amount stops here with a toast. An empty remark gets a default: when
            // friendId is empty, the transfer_hint1 text formatted with nickName; otherwise a
            // fixed note.
            case R.id.btn_transfer:
                String amount = etAmount.getText().toString().trim();
                if (StringUtils.isEmpty(amount)) {
                    showToast("请输入转账金额");
                    return;
                }
                String remark = etRemark.getText().toString().trim();
                if (StringUtils.isEmpty(remark)) {
                    if (StringUtils.isEmpty(friendId)) {
                        remark = getString(R.string.transfer_hint1, nickName);
                    } else {
                        remark = "添加转账说明";
                    }
                }

                // Disabled so one tap cannot submit twice. It is enabled again by the dialog's
                // onDismiss, by a failed recharge, or by submitTransfer's no-selection path.
                btnTransfer.setEnabled(false);
                submitTransfer(amount, remark);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the pay dialog so it is not left showing once the activity is destroyed.
        super.onDestroy();
        initToolbar();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Enables the button only for non-empty text that parses to a non-zero number: "0" or
        // "0.00" keep it disabled, while "0.5" enables it.
        btnTransfer.setEnabled(!StringUtils.isEmpty(charSequence.toString()) && StringUtils.toDouble(charSequence.toString()) != 0.0);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void initData() {
        // Created only once; onUserBalanceLoaded appends the pay options to it.
        if (null == bankList) {
            bankList = new ArrayList<>();
        }
        // transferType is set here from groupId, replacing whatever value the "type" extra
        // supplied. Friend info is loaded only for a friend transfer.
        if (StringUtils.isEmpty(groupId)) {
            this.transferType = "1";
            presenter.loadFriendInfo(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), friendId);
        } else {
            this.transferType = "2";
        }
        // Starts disabled; onTextChanged enables it once a non-zero amount is typed.
        btnTransfer.setEnabled(false);
        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), avatarUrl, ivAvatar);
        tvNickName.setText(nickName);
        // LengthFilter caps the amount at 8 characters, counting any decimal point.
        etAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(8)});
        etAmount.addTextChangedListener(this);

        // If this load does not succeed, bankList stays empty and selectedBank stays null, so
        // submitTransfer only reloads the balance.
        presenter.loadUserBalance();
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.i_transfer));
    }

    @Override
    protected void initPresenter() {
        // Handles the friend-info, recharge and balance callbacks; onTransferResult, load, release
        // and refresh are empty, and getNetworkType returns null.
        presenter = new WalletPresenter4(new TransferCallback() {
            @Override
            public void onFriendInfoLoaded(FriendInfoBean bean) {
                // On success the server's avatar is shown, and the friend remark is preferred over
                // the nickname.
                if (bean.getCode() == 0) {
                    ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), bean.getData().getAvatarUrl(), ivAvatar);
                    tvNickName.setText(StringUtils.isEmpty(bean.getData().getFriendRemark()) ? bean.getData().getNickName() : bean.getData().getFriendRemark());
                } else {
                    // On failure the application's cached member for friendId is used in the same
                    // way; with no cached member, the avatar and name from the intent stay.
                    MemberBeanRealm memberBeanRealm = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(TransferActivity.this.friendId);
                    if (memberBeanRealm != null) {
                        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), memberBeanRealm.getAvatarUrl(), ivAvatar);
                        tvNickName.setText(StringUtils.isEmpty(memberBeanRealm.getFriendRemark()) ? memberBeanRealm.getNickName() : memberBeanRealm.getFriendRemark());
                    }
                }
            }

            @Override
            public void onTransferResult(TransferResultBean bean) {

            }

            @Override
            public void onRechargeResult(RechargeBean bean) {
                // Code 0 closes the screen; any other code shows its message and lets the user try
                // again.
                if (bean.getCode() == 0) {
                    finish();
                } else {
                    showToast(bean.getMsg());
                    btnTransfer.setEnabled(true);
                }
            }

            @Override
            public void stop() {
                // Hides the loading indicator when a request ends, including the one shown before
                // recharge.
                dismissProgress();
            }

            @Override
            public void onUserBalanceLoaded(UserBalanceBean bean) {
                if (bean.getCode() == 0) {
                    balance = bean.getData().getBalance();
                    aliBalance = bean.getData().getAliBalance();
                    // The wallet option (payCode 1) is added first and the Alipay option (payCode
                    // 2) second, each with its balance in the card-number field and an empty card
                    // token. The wallet then becomes the default choice.
                    for (int i = 0; i < 2; i++) {
                        switch (i) {
                            case 0:
                                // 金额钱包
                                BankListBean.DataBean.ListBean item0 = new BankListBean.DataBean.ListBean();
                                item0.setBankName(getString(R.string.wallet_amount));
                                item0.setBankImg(R.mipmap.amount_wallet);
                                item0.setCardToken("");
                                item0.setPayCode(1);
                                item0.setCardNo(balance);
                                bankList.add(item0);
                                break;
                            case 1:
                                // 支付宝
                                BankListBean.DataBean.ListBean item1 = new BankListBean.DataBean.ListBean();
                                item1.setBankName(getString(R.string.alipay));
                                item1.setBankImg(R.mipmap.alipay_wallet);
                                item1.setCardToken("");
                                item1.setPayCode(2);
                                item1.setCardNo(aliBalance);
                                bankList.add(item1);
                                break;
                        }
                    }
                    selectedBank = bankList.get(0);
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void load(ResultCode resultCode, String bean) {

            }

            @Override
            public void release() {

            }

            @Override
            public void refresh() {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        });
    }

    @Override
    protected void initContentView(Bundle extras) {
        // The extras read below feed initData and the recharge request.
        this.setContentView(R.layout.activity_transfer);
        getIntent().getIntExtra("type", 0);
        transferType = getIntent().getStringExtra("type");

        groupId = getIntent().getStringExtra("group_id");
        friendId = getIntent().getStringExtra("friendId");
        recordId = getIntent().getStringExtra("id");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        nickName = getIntent().getStringExtra("nickName");
    }

    /**
     * The dialog is built once and reused, with only its pay info refreshed on later calls. The
     * amount and remark are saved in fields so a reused dialog's listener sends the latest values.
     */
    private void submitTransfer(String amount, String remark) {
        pendingAmount = amount;
        pendingRemark = remark;
        if (payPasswordDialog == null) {
            // No payment choice yet: the balance is reloaded and this tap ends. The button is
            // enabled again so the transfer can be tapped once the load calls back.
            if (selectedBank == null) {
                presenter.loadUserBalance();
                btnTransfer.setEnabled(true);
                return;
            }
            // Uses mode 1 and shows the pay-type row; tapping that row opens the chooser through
            // showProgress.
            payPasswordDialog = ShowPayPasswordDialog.create(this);
            payPasswordDialog.setTitleText(getString(R.string.i_transfer));
            payPasswordDialog.setMode(1);
            payPasswordDialog.setShowPayType(true);
            payPasswordDialog.setPasswordListener(new ShowPayPasswordDialog.PasswordListener() {
                @Override
                public void onPayTypeClick(String s) {
                    showProgress();
                }

                // Re-enables the transfer button when the dialog reports that it was dismissed.
                @Override
                public void onDismiss() {
                    btnTransfer.setEnabled(true);
                }

                @Override
                public void onClose() {

                }

                @Override
                public void onPasswordEntered(String str) {
                    // The checks run in this order, and each one sends the user to a setup screen
                    // and returns without charging. Wallet payment needs an opened account, Alipay
                    // payment needs a linked Alipay account, and either one needs a pay password.
                    if (selectedBank.getPayCode() == 1 && !UserInfoPrefs.isOpenAccount()) {
                        startActivity(new Intent(TransferActivity.this, VerifiedActivity.class));
                        return;
                    } else if (selectedBank.getPayCode() == 2 && !UserInfoPrefs.isHaveAli()) {
                        Intent intent = new Intent(TransferActivity.this, WalletActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        return;
                    } else if (!UserInfoPrefs.isHavePayPassword()) {
                        startActivity(new Intent(TransferActivity.this, PayPasswordActivity.class));
                        return;
                    }
                    // The loading indicator stays up until the stop() callback hides it.
                    showLoadingWithMessage(false, "");
                    // The target id is groupId when set, else friendId; the next id is friendId
                    // for type "1", else recordId. A friend transfer therefore sends ("1",
                    // friendId, friendId) and a group transfer sends ("2", groupId, recordId). The
                    // entered password and the selected option's payCode are passed near the end.
                    presenter.recharge(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), pendingAmount, transferType, StringUtils.isEmpty(groupId) ? friendId : groupId, StringUtils.isEqual(transferType, "1") ? friendId : recordId, pendingRemark, str, 3, "", selectedBank.getPayCode());

                }
            });
            // The description reads as the app name followed by the transfer label.
            payPasswordDialog.setDescription(StringUtils.concat(this.getString(com.huawei.hms.stats.R.string.app_name),
                    StringUtils.concat(this.getString(R.string.i_transfer))));
            // For the built-in options the card-number field holds the balance, so the dialog
            // shows that balance beside the amount.
            payPasswordDialog.setPayInfo(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), amount);
            payPasswordDialog.setOutsideCancelable(false);
            payPasswordDialog.show();
        } else {
            // selectedBank may have changed through the chooser since the dialog was built, so its
            // pay info is reset before the dialog is shown again.
            payPasswordDialog.setPayInfo(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), amount);
            payPasswordDialog.show();
        }
    }
}
