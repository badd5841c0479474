/*
 * Builds and sends a red packet meant for one chosen group member. The amount field drives a live
 * two-decimal preview, a 200 limit check and the send button's enabled state. Pay options and the
 * chosen cover arrive as sticky events, and the member comes back from a chooser screen as an
 * activity result. Sending checks member, amount, limit and pay option, disables the button, and
 * opens a pay password dialog that is built once and reused until the fragment pauses. The entered
 * password sends through WalletPresenter3, whose callbacks close the host on success or re-enable
 * the button.
 */
package com.norlarix.pinpintan.ui.fragment.chat;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.listener.BankListener;
import com.norlarix.pinpintan.model.eventBus.SendRedPacketEventMessage;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.presenter.WalletPresenter3;
import com.norlarix.pinpintan.ui.activity.chat.ChooseMemberActivity;
import com.norlarix.pinpintan.ui.activity.mine.PayPasswordActivity;
import com.norlarix.pinpintan.ui.activity.mine.VerifiedActivity;
import com.norlarix.pinpintan.ui.activity.mine.WalletActivity;
import com.norlarix.pinpintan.ui.activity.redpacket.RedPacketCoverActivity;
import com.norlarix.pinpintan.util.DecimalDigitsInputFilter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.view.BalanceView;
import com.norlarix.pinpintan.views.PayTypeDialogView;
import com.norlarix.pinpintan.views.ShowPayPasswordDialog;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempModule.pop.core.BasePopupView;
import com.lf.tempcore.widget.dialog.ActionSheet;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专属红包 创建: one packet for one member of the group, chosen in ChooseMemberActivity (type
 * 1011). Pay options and cover choice arrive as SendRedPacketEventMessage like the other two tabs.
 */
public class ExclusiveRedPacketFragment extends BaseDialogFragment implements TextWatcher {

    /** ChooseMemberActivity page type that hands the chosen member back as the result. */
    private static final int CHOOSE_MEMBER = 1011;

    @BindView(R.id.bt_send_picker)
    Button btnSendPicker;
    @BindView(R.id.cl_cover)
    ConstraintLayout clCover;
    @BindView(R.id.tv_choose_member)
    TextView tvChooseMember;
    @BindView(R.id.et_total_amount)
    EditText etTotalAmount;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_remind)
    TextView tvRemind;

    private WalletPresenter3 redPacketPresenter;
    private String groupId;
    private int memberCount;
    /**
     * Index into the cover images. It is loaded from ChatDaoUtil in initViews, replaced by a type
     * 2 event, and passed both to RedPacketCoverActivity and to the send request.
     */
    private int coverType;
    /** Alias of the member the packet is for; empty until one is chosen. */
    private String memberId = "";
    /**
     * Filled by a type 1 event with the two balances and handed to the pay type sheet; it stays
     * empty until that event arrives.
     */
    private List<BankListBean.DataBean.ListBean> bankList;
    /**
     * Null until the first balance event, and sending is refused while it is null. The pay type
     * sheet replaces it.
     */
    private BankListBean.DataBean.ListBean selectedBank;
    /**
     * Built lazily by sendRedPacket and dropped in onPause.
     */
    private ShowPayPasswordDialog payPasswordDialog;
    /**
     * Reused for every screen this fragment starts.
     */
    private Intent intent;
    /** Amount and remark of the send in progress; a reused dialog sends these. */
    private String pendingAmount;
    private String pendingRemark;

    /**
     * The values go into both the fields and the arguments, so a fragment re-created from its
     * arguments still knows its group.
     */
    public static ExclusiveRedPacketFragment newInstance(String groupId, int memberCount) {
        ExclusiveRedPacketFragment fragment = new ExclusiveRedPacketFragment();
        fragment.groupId = groupId;
        fragment.memberCount = memberCount;
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putInt("memberCount", memberCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exclusive_red_packet, null);
    }

    @Override
    protected void initViews() {
        // Arguments win over the fields, which are unset when the system re-creates the fragment
        // without newInstance.
        if (getArguments() != null) {
            groupId = getArguments().getString("groupId");
            memberCount = getArguments().getInt("memberCount");
        }
        // The list survives view re-creation, so a balance delivered earlier is not lost.
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        // initViews can run again for a new view, and registering twice with EventBus throws. The
        // sticky subscription then delivers the last posted event right away.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The button stays off until the text watcher sees a positive amount within the limit.
        btnSendPicker.setEnabled(false);
        etTotalAmount.addTextChangedListener(this);
        // The length filter caps the text at 8 characters, for example 12345.67.
        etTotalAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(8)});
        ChatDaoUtil daoUtil = new ChatDaoUtil();
        // Restores the cover last saved for this user; the util is released straight after the
        // query.
        coverType = daoUtil.queryRedPacketCover(UserInfoPrefs.getAlias());
        daoUtil.destroyUtil();
        setCoverBackground(coverType);
    }

    @Override
    protected void initData() {
        redPacketPresenter = new WalletPresenter3(new BalanceView() {
            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void showUserBalance(UserBalanceBean beans) {

            }

            @Override
            public void showRechargeSubmitted(RechargeBean beans) {
                // Code 0 closes the host activity; otherwise the server message is shown.
                dismissLoading();
                if (beans.getCode() == 0) {
                    // The whole host screen closes on success, not just this tab.
                    getActivity().finish();
                } else {
                    showToast(beans.getMsg());
                }
                // Re-enabled after any reply so a failed send can be retried.
                btnSendPicker.setEnabled(true);
            }

            @Override
            public void refresh() {
                dismissLoading();
                btnSendPicker.setEnabled(true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initViews, so the fragment gets no events without a view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // 释放支付密码dialog, the next send builds a fresh one
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SendRedPacketEventMessage event) {
        switch (event.getType()) {
            case 1:
                // Balance reply: app balance (pay code 1) first, Alipay balance (pay code 2) second.
                BankListBean.DataBean.ListBean app = new BankListBean.DataBean.ListBean();
                app.setBankName(getString(R.string.app_type_name));
                app.setBankImg(R.mipmap.img_app);
                app.setCardToken("");
                app.setPayCode(1);
                // The card number field carries the balance text, which setPayInfo shows in the
                // pay dialog.
                app.setCardNo(event.getBalance());
                BankListBean.DataBean.ListBean ali = new BankListBean.DataBean.ListBean();
                ali.setBankName(getString(R.string.ali_type_name));
                ali.setBankImg(R.mipmap.img_ali);
                ali.setCardToken("");
                ali.setPayCode(2);
                ali.setCardNo(event.getALiBalance());
                bankList.clear();
                bankList.add(app);
                bankList.add(ali);
                // The app balance is selected by default each time a balance event arrives,
                // replacing any earlier choice.
                selectedBank = app;
                break;
            case 2:
                coverType = event.getCoverType();
                setCoverBackground(coverType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the member chooser with data counts; a cancelled choice keeps the
        // previous member.
        if (requestCode == CHOOSE_MEMBER && resultCode == Activity.RESULT_OK && data != null) {
            // The chosen id becomes the packet's receiver, and the remark is shown as the member's
            // label.
            memberId = data.getStringExtra("id");
            tvChooseMember.setText(data.getStringExtra("friendRemark"));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s; both hold the same text.
        String amount = etTotalAmount.getText().toString().trim();
        if (StringUtils.isEmpty(amount) || StringUtils.toDouble(amount) == 0) {
            tvAmount.setText("0.00");
            tvRemind.setVisibility(View.GONE);
            btnSendPicker.setEnabled(false);
            return;
        }
        // The preview rounds half-up to two places, for example 5.5 shows 5.50 and 1.005 shows
        // 1.01. This preview text is also what gets sent.
        tvAmount.setText(StringUtils.valueOf(new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP)));
        // One packet, so the single-packet limit of 200 applies to the whole amount.
        if (StringUtils.toDouble(amount) > 200) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(getString(R.string.red_picker_amount_greater_than_200));
            btnSendPicker.setEnabled(false);
        } else {
            tvRemind.setVisibility(View.GONE);
            btnSendPicker.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.bt_send_picker, R.id.cl_cover, R.id.tv_choose_member})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send_picker:
                // These checks repeat the text watcher's rules and add the member and pay option
                // ones, in this order, so the first missing piece is what the toast names.
                String amount = etTotalAmount.getText().toString().trim();
                String remark = etRemark.getText().toString().trim();
                if (StringUtils.isEmpty(memberId)) {
                    showToast(getString(R.string.red_packet_member_cannot_empty));
                    return;
                }
                if (StringUtils.isEmpty(amount) || StringUtils.toDouble(amount) == 0) {
                    showToast(getString(R.string.please_input_packet_money));
                    return;
                }
                if (StringUtils.toDouble(amount) > 200) {
                    showToast(getString(R.string.red_picker_amount_greater_than_200));
                    return;
                }
                if (selectedBank == null) {
                    showToast(getString(R.string.pl_choose_pay));
                    return;
                }
                // Disabled against a double send. It comes back on when the dialog is dismissed or
                // the presenter replies.
                btnSendPicker.setEnabled(false);
                // An empty remark is replaced by the default packet greeting.
                sendRedPacket(tvAmount.getText().toString(), StringUtils.isEmpty(remark) ? getString(R.string.red_packet_remind) : remark);
                break;
            case R.id.tv_choose_member:
                intent = new Intent(getActivity(), ChooseMemberActivity.class);
                intent.putExtra("type", CHOOSE_MEMBER);
                intent.putExtra("group_id", groupId);
                // The request code equals the chooser's type, which onActivityResult matches
                // against.
                startActivityForResult(intent, CHOOSE_MEMBER);
                break;
            case R.id.cl_cover:
                intent = new Intent(getActivity(), RedPacketCoverActivity.class);
                intent.putExtra("type", coverType);
                // Not started for a result; the new cover comes back as a type 2 event.
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Values 1 to 9 map to the matching cover image; any other value uses the default cover.
     */
    private void setCoverBackground(int value) {
        int[] covers = {R.drawable.iv_default_cover, R.mipmap.img_redcover_bg1, R.mipmap.img_redcover_bg2,
                R.mipmap.img_redcover_bg3, R.mipmap.img_redcover_bg4, R.mipmap.img_redcover_bg5,
                R.mipmap.img_redcover_bg6, R.mipmap.img_redcover_bg7, R.mipmap.img_redcover_bg8,
                R.mipmap.img_redcover_bg9};
        // covers has 10 entries, so value 3 picks img_redcover_bg3. A value of 0, a negative value
        // or 12 falls back to index 0, the default cover.
        clCover.setBackgroundResource(covers[value > 0 && value < covers.length ? value : 0]);
    }

    /**
     * Asks for the pay password, then sends one packet (count 1) to the group for the chosen
     * member (receivedIds).
     */
    private void sendRedPacket(String amount, String remark) {
        // Stored in fields because the dialog's listener is created only once and must send the
        // latest values, not those captured at creation.
        pendingAmount = amount;
        pendingRemark = remark;
        // Only the first send after creation or after a pause builds the dialog; later sends reuse
        // it.
        if (payPasswordDialog == null) {
            payPasswordDialog = ShowPayPasswordDialog.create(getActivity());
            payPasswordDialog.setTitleText(getString(R.string.input_trade_password));
            payPasswordDialog.setDescription(StringUtils.concat(getString(R.string.app_name),
                    StringUtils.concat(getString(R.string.exclusive_packet))));
            payPasswordDialog.setMode(1);
            payPasswordDialog.setShowPayType(true);
            payPasswordDialog.setOutsideCancelable(false);
            payPasswordDialog.setPasswordListener(new ShowPayPasswordDialog.PasswordListener() {
                @Override
                public void onPasswordEntered(String password) {
                    // Each missing setup opens its screen and stops the send, as in the other tabs.
                    if (selectedBank.getPayCode() == 1 && !UserInfoPrefs.isOpenAccount()) {
                        startActivity(new Intent(getActivity(), VerifiedActivity.class));
                        return;
                    }
                    if (selectedBank.getPayCode() == 2 && !UserInfoPrefs.isHaveAli()) {
                        intent = new Intent(getActivity(), WalletActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        return;
                    }
                    if (!UserInfoPrefs.isHavePayPassword()) {
                        startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                        return;
                    }
                    showLoadingDialog(false, "");
                    // memberId goes in as the receiver, with the chosen cover and the selected pay
                    // code alongside.
                    redPacketPresenter.sendRedPacket(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), 3, 1,
                            pendingAmount, pendingAmount, "2", groupId, memberId, pendingRemark, password,
                            3, "", coverType, selectedBank.getPayCode());
                }

                @Override
                public void onPayTypeClick(String password) {
                    // Opens the pay option sheet over the password dialog.
                    showPayTypeDialog();
                }

                @Override
                public void onDismiss() {
                    // Closing the dialog without a reply makes the button usable again.
                    btnSendPicker.setEnabled(true);
                }
            });
        }
        // Pay info is set on every show, so a reused dialog shows the current pay option and
        // amount.
        payPasswordDialog.setPayInfo(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), amount);
        payPasswordDialog.show();
    }

    private void showPayTypeDialog() {
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(getActivity());
        builder.setDismissOnTouchOutside(false);
        builder.setCancelable(true);
        builder.setAutoDismiss(true);
        BasePopupView payTypeDialogView = new PayTypeDialogView(getActivity(), new BankListener() {
            @Override
            public void onBankSelected(BankListBean.DataBean.ListBean bean) {
                // Only the selection changes here; the open dialog is refreshed through onRefresh.
                selectedBank = bean;
            }

            @Override
            public void onRefresh() {
                // Re-runs the send with the stored amount and remark, which reshows the dialog
                // with the new pay option.
                sendRedPacket(pendingAmount, pendingRemark);
            }
        }, bankList, selectedBank);
        builder.setPopupView(payTypeDialogView);
        payTypeDialogView.show();
    }
}
