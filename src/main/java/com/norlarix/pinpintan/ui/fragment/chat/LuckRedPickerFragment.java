/*
 * Lets a user create a lucky red packet in a group chat: the count and total amount fields are
 * checked on every edit, and a send click validates them again before opening a reused
 * pay-password dialog. Payment options arrive as a sticky event that fills bankList and selects
 * its first entry, and the pay-type sheet can replace that choice and resend. An entered password
 * triggers account checks and then WalletPresenter3.sendRedPacket, whose BalanceView callbacks
 * close the loading dialog, finish the activity on code 0 and re-enable the send button. initViews
 * creates bankList before registering with EventBus, so sticky events always find the list.
 */
package com.norlarix.pinpintan.ui.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.WalletPresenter3;
import com.norlarix.pinpintan.util.DecimalDigitsInputFilter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.listener.BankListener;
import com.norlarix.pinpintan.view.BalanceView;
import com.norlarix.pinpintan.model.eventBus.SendRedPacketEventMessage;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.ui.activity.mine.PayPasswordActivity;
import com.norlarix.pinpintan.ui.activity.mine.VerifiedActivity;
import com.norlarix.pinpintan.ui.activity.mine.WalletActivity;
import com.norlarix.pinpintan.ui.activity.redpacket.RedPacketCoverActivity;
import com.norlarix.pinpintan.views.PayTypeDialogView;
import com.norlarix.pinpintan.views.ShowPayPasswordDialog;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.widget.dialog.ActionSheet;
import com.lf.tempcore.tempModule.pop.core.BasePopupView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 幸运红包 创建
 */

public class LuckRedPickerFragment extends BaseDialogFragment implements TextWatcher {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.et_red_picker_count)
    EditText etRedPickerCount;
    @BindView(R.id.tv_group_member_count)
    TextView tvGroupMemberCount;
    @BindView(R.id.et_total_amount)
    EditText etTotalAmount;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.btn_send_picker)
    Button btnSendPicker;
    @BindView(R.id.fl_remark)
    FrameLayout flRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.cl_cover)
    ConstraintLayout clCover;

    /**
     * Cover style id: read from ChatDaoUtil in initViews, replaced by type 2 events, sent with the
     * packet and passed to RedPacketCoverActivity.
     */
    private int coverType;
    private String chatId;
    /**
     * Payment options built from type 1 events and handed to the pay-type sheet.
     */
    private List<BankListBean.DataBean.ListBean> bankList;
    /**
     * Payment source used for the dialog's pay info and the payCode sent; it must be non-null
     * before sendRedPacket runs.
     */
    private BankListBean.DataBean.ListBean selectedBank;
    private WalletPresenter3 redPacketPresenter;
    private int memberCount;
    private boolean showRemark;
    private String remark;
    /**
     * Values from the latest sendRedPacket call, read when the password is entered.
     */
    private int pendingNumber;
    private String pendingAmount;
    private String pendingContent;

    private Intent intent;
    /**
     * Balances as strings from type 1 events, stored as the card numbers of the two payment
     * entries; both are "0" until an event arrives.
     */
    private String balance = "0", aliBalance="0";
    private ShowPayPasswordDialog payPasswordDialog;
    /**
     * Dismisses any showing password dialog and drops the reference, so the next sendRedPacket
     * builds a new one.
     */
    private void showDialog() {
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing())
                payPasswordDialog.dismiss();
            payPasswordDialog = null;
        }
    }
    /**
     * Opens the payment-type sheet over bankList with the current selection. Picking an entry only
     * replaces selectedBank, while onRefresh reads the fields again and calls sendRedPacket so the
     * password dialog shows the new payment info.
     */
    private void showPayTypeDialog(){
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(getActivity());
        builder.setCancelable(false);
        builder.setDismissOnTouchOutside(true);//外部点击收起弹出框
        builder.setShadowEnabled(true);
        BasePopupView popupView = new PayTypeDialogView(getActivity(), new BankListener() {
            @Override
            public void onBankSelected(BankListBean.DataBean.ListBean selectedBank) {
                LuckRedPickerFragment.this.selectedBank = selectedBank;
            }

            @Override
            public void onRefresh() {
                // An empty remark falls back to the default wish text, as in the send click.
                sendRedPacket(StringUtils.toInt(etRedPickerCount.getText().toString().trim()), etTotalAmount.getText().toString().trim(),
                        StringUtils.isEmpty(etRemark.getText().toString().trim()) ? getString(R.string.wish_you_good_luck) : etRemark.getText().toString().trim());
            }
        }, bankList, selectedBank);
        builder.setPopupView(popupView);
        popupView.show();
    }

    /**
     * Send checks count, amount, the per-packet cap and the payment choice before disabling the
     * button; the cover area opens cover selection with the current type.
     */
    @OnClick({R.id.btn_send_picker, R.id.cl_cover})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_picker:
                String redCount = etRedPickerCount.getText().toString().trim();
                String totalAmount = etTotalAmount.getText().toString().trim();
                String remark = etRemark.getText().toString().trim();
                if (StringUtils.isEmpty(redCount)) {
                    showToast(getString(R.string.input_lucky_red_packet_count));
                    return;
                }
                if (StringUtils.isEmpty(totalAmount)) {
                    showToast(getString(R.string.input_lucky_red_packet_total_amount));
                    return;
                }
                if(StringUtils.isEmpty(remark)){
                    remark= getString(R.string.wish_you_good_luck);
                }
                // The total may not exceed 200 per packet: with 3 packets, 600 passes and 600.01
                // is rejected.
                if (StringUtils.toDouble(totalAmount)>200*StringUtils.toDouble(redCount)){
                    showToast(getString(R.string.more_than_200));
                    return;
                }

                if (selectedBank == null) {
                    showToast(getString(R.string.pl_choose_pay));
                    return;
                }
                // Disabled to stop repeat sends; re-enabled by the dialog's onDismiss or by
                // showRechargeSubmitted.
                btnSendPicker.setEnabled(false);
                sendRedPacket(StringUtils.toInt(redCount), totalAmount, remark);

                break;
            case R.id.cl_cover:
                intent = new Intent(getActivity(), RedPacketCoverActivity.class);
                intent.putExtra("type", coverType);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in initViews, so no events reach the fragment after its views
        // are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Closes the password dialog when paused; a later send creates it afresh.
        showDialog();
        super.onPause();
    }



    /**
     * Sticky, so a message posted before initViews registers is still delivered. Type 1 adds a
     * balance entry (payCode 1) and an Ali account entry (payCode 2) to bankList and selects the
     * list's first item; type 2 changes the cover.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SendRedPacketEventMessage redPacketEventMessage) {
        switch (redPacketEventMessage.getType()) {
            case 1:
                balance= redPacketEventMessage.getBalance();
                aliBalance = redPacketEventMessage.getALiBalance();
                for (int i = 0; i < 2; i++) {
                    switch (i) {
                        case 0:
                            BankListBean.DataBean.ListBean listBean = new BankListBean.DataBean.ListBean();
                            listBean.setBankName(getString(R.string.yue));
                            listBean.setBankImg(R.mipmap.pinpintan);
                            listBean.setCardToken("");
                            listBean.setPayCode(1);
                            listBean.setCardNo(balance);
                            bankList.add(listBean);
                            break;
                        case 1:
                            BankListBean.DataBean.ListBean listBean1 = new BankListBean.DataBean.ListBean();
                            listBean1.setBankName(getString(R.string.ali_account));
                            listBean1.setBankImg(R.mipmap.ic_zfb);
                            listBean1.setCardToken("");
                            listBean1.setPayCode(2);
                            listBean1.setCardNo(aliBalance);
                            bankList.add(listBean1);
                            break;
                    }
                }
                selectedBank = bankList.get(0);
                break;
            case 2:
                coverType = redPacketEventMessage.getCoverType();
                setCoverBackground(coverType);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * Runs after each edit of either field. With no count, send stays disabled and the warning
     * shows only when the amount alone exceeds 200. Counts above 100 are refused. Otherwise the
     * amount per packet decides: 500 over 2 gives 250, above the cap; 0.02 over 3 gives about
     * 0.0067, under 0.01; 10 over 4 gives 2.5 and enables send.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
        double amount=StringUtils.toDouble(etTotalAmount.getText().toString().trim());
        double redCount=StringUtils.toDouble(etRedPickerCount.getText().toString().trim());
        if (redCount==0) {
            btnSendPicker.setEnabled(false);
            if ( amount > 200) {
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(getString(R.string.more_than_200));
                // The displayed total is rounded half-up to two places.
                BigDecimal amountBig = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
                tvAmount.setText(StringUtils.valueOf(amountBig));
            }else {
                tvRemind.setVisibility(View.GONE);
            }
            return;
        }
        if (redCount>100){
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(getString(R.string.more_than_100));
            btnSendPicker.setEnabled(false);
            BigDecimal amountBig = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
            tvAmount.setText(StringUtils.valueOf(amountBig));
            return;
        }

        BigDecimal amountBig = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
        tvAmount.setText(StringUtils.valueOf(amountBig));
        // An empty amount field hides the warning and keeps send disabled, without reaching the
        // per-packet check.
        if(StringUtils.isEmpty(etTotalAmount.getText().toString().trim())){
            tvRemind.setVisibility(View.GONE);
            btnSendPicker.setEnabled(false);
            return;
        }
        // redCount is non-zero here, so the division is defined.
        double current=amount/redCount;
        if (current > 200) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(getString(R.string.more_than_200));
            btnSendPicker.setEnabled(false);
        }else if(current < 0.01){
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(getString(R.string.less_than_0_01));
            btnSendPicker.setEnabled(false);
        } else {
            tvRemind.setVisibility(View.GONE);
            btnSendPicker.setEnabled(true);
        }
    }

    @Override
    protected void initViews() {
        // The arguments override the fields set in newInstance and still hold their values after
        // the system recreates the fragment.
        Bundle args = getArguments();
        if (args != null) {
            chatId = args.getString("chatId");
            memberCount = args.getInt("memberCount");
            showRemark = args.getBoolean("showRemark");
            remark = args.getString("remark");
        }
        // Created only once, so entries already added survive a second initViews.
        if(bankList==null) {
            bankList=new ArrayList<>();
        }
        // The guard stops a repeat initViews from registering twice. bankList must exist first
        // because sticky events are delivered during register.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // With showRemark, the input block is hidden and the fixed remark text is shown instead.
        llContent.setVisibility(showRemark ? View.GONE : View.VISIBLE);
        flRemark.setVisibility(showRemark ? View.VISIBLE : View.GONE);
        tvRemark.setText(showRemark ? remark : "");
        // Send stays disabled until onTextChanged finds valid values.
        btnSendPicker.setEnabled(false);
        etRedPickerCount.addTextChangedListener(this);
        etTotalAmount.addTextChangedListener(this);
        // The count is limited to 3 characters and the amount to 8, each with a
        // DecimalDigitsInputFilter (0 for the count, 2 for the amount).
        etRedPickerCount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0), new InputFilter.LengthFilter(3)});
        etTotalAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(8)});
        tvGroupMemberCount.setText(getString(R.string.include_member, StringUtils.valueOf(memberCount)));
        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
        // Loads the saved cover for the current alias; the DAO is released right after the lookup.
        coverType = chatDaoUtil.queryRedPacketCover(UserInfoPrefs.getAlias());
        chatDaoUtil.destroyUtil();
        setCoverBackground(coverType);
    }


    @Override
    protected void initData() {
        // Only stop and showRechargeSubmitted act; the other callbacks are empty.
        BalanceView redPacketView = new BalanceView() {
            @Override
            public void onRequestStarted() {
            }

            @Override
            public void stop() {
                dismissLoading();
            }

            @Override
            public void showError(ResultCode resultCode, String msg) {
            }

            @Override
            public void showRechargeSubmitted(RechargeBean rechargeBean) {
                dismissLoading();
                // Code 0 closes the hosting activity, and any other code shows the server message;
                // the button is re-enabled either way.
                if (rechargeBean.getCode() == 0) {
                    getActivity().finish();
                } else {
                    showToast(rechargeBean.getMsg());
                }
                btnSendPicker.setEnabled(true);
            }

            @Override
            public void showUserBalance(UserBalanceBean userBalance) {
            }

            @Override
            public void onRetry() {
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        };
        redPacketPresenter = new WalletPresenter3(redPacketView);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout params are not applied.
        return inflater.inflate(R.layout.fragment_lucky_reed_picker, null);
    }


    /**
     * 红包封面显示选择
     */
    private void setCoverBackground(int coverType) {
        // Types 1 to 9 pick a mipmap image; any other value, including 0, uses the default
        // drawable.
        switch (coverType) {
            case 1:
                clCover.setBackgroundResource(R.mipmap.img_red_packet_cover_night);
                break;
            case 2:
                clCover.setBackgroundResource(R.mipmap.img_red_packet_cover_great_wall);
                break;
            case 3:
                clCover.setBackgroundResource(R.mipmap.img_red_packet_cover_some_words);
                break;
            case 4:
                clCover.setBackgroundResource(R.mipmap.img_red_packet_cover_hot);
                break;
            case 5:
                clCover.setBackgroundResource(R.mipmap.img_red_packet_cover_cherry);
                break;
            case 6:
                clCover.setBackgroundResource(R.mipmap.img_red_packet_cover_cup);
                break;
            case 7:
                clCover.setBackgroundResource(R.mipmap.img_red_packet_cover_snow_moutain);
                break;
            case 8:
                clCover.setBackgroundResource(R.mipmap.img_red_packet_cover_snow);
                break;
            case 9:
                clCover.setBackgroundResource(R.mipmap.img_red_packet_cover_egg);
                break;
            default:
                clCover.setBackgroundResource(R.drawable.img_red_packet_cover);
                break;
        }

    }

    /**
     * The arguments are kept in the fragment's argument Bundle so they survive recreation by the
     * system.
     */
    public static LuckRedPickerFragment newInstance(String chatId, int memberCount, boolean showRemark, String remark) {

        // The fields are also set directly, though initViews replaces them from the arguments.
        LuckRedPickerFragment fragment = new LuckRedPickerFragment();

        fragment.chatId = chatId;
        fragment.memberCount = memberCount;
        fragment.showRemark = showRemark;
        fragment.remark = remark;
        Bundle args = new Bundle();
        args.putString("chatId", chatId);
        args.putInt("memberCount", memberCount);
        args.putBoolean("showRemark", showRemark);
        args.putString("remark", remark);
        fragment.setArguments(args);

        return fragment;

    }

    /**
     * 发送幸运红包
     *
     * @param number  个数
     * @param amount  金额
     * @param content 备注
     */
    private void sendRedPacket(int number, String amount, String content) {
        // The dialog is built once and reused; later calls only refresh the payment info and
        // amount. Its listener sends the pending values, so a reused dialog sends the latest ones.
        pendingNumber = number;
        pendingAmount = amount;
        pendingContent = content;
        // The first call builds and wires the dialog. It reads selectedBank, so the caller must
        // have set it.
        if (payPasswordDialog == null) {
            payPasswordDialog = ShowPayPasswordDialog.create(getActivity());
            payPasswordDialog.setTitleText(getString(R.string.input_trade_password));
            payPasswordDialog.setMode(1);
            payPasswordDialog.setBackCancelable(true);
            payPasswordDialog.setPasswordListener(new ShowPayPasswordDialog.PasswordListener() {
                @Override
                public void onPasswordEntered(String password) {
                    // Checks run in order before sending: balance payments (payCode 1) need an
                    // opened account, Ali payments (payCode 2) need a linked account, and every
                    // payment needs a pay password. Each failure opens the matching setup screen
                    // and sends nothing.
                    if(selectedBank.getPayCode()==1&&!UserInfoPrefs.isOpenAccount()){
                        startActivity(new Intent(getActivity(), VerifiedActivity.class));
                        return;
                    }
                    if(selectedBank.getPayCode()==2&&!UserInfoPrefs.isHaveAli()){
                        intent = new Intent(getActivity(), WalletActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        return;
                    }
                    if (!UserInfoPrefs.isHavePayPassword()) {
                        startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                        return;
                    }
                    // The loading dialog is closed in stop or showRechargeSubmitted.
                    showLoadingDialog(false,"");
                    // Count, amount and remark come from the pending fields; cover type and
                    // payCode come from the current state.
                    redPacketPresenter.sendRedPacket(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), 2, pendingNumber, "", pendingAmount, "2", chatId, "", pendingContent, password, 3, "",coverType,selectedBank.getPayCode());
                }

                @Override
                public void onPayTypeClick(String phone) {
                    showPayTypeDialog();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onDismiss() {
                    // Dismissing the dialog re-enables send so the user can retry.
                    btnSendPicker.setEnabled(true);
                }
            });
            payPasswordDialog.setDescription(StringUtils.concat(getString(R.string.app_name), StringUtils.concat(getString(R.string.lucky_red_packet))));
            payPasswordDialog.setPayInfo(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), amount);
            payPasswordDialog.setOutsideCancelable(false);
            payPasswordDialog.show();
        } else {
            payPasswordDialog.setPayInfo(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), amount);
            payPasswordDialog.show();
        }

    }
}
