/*
 * Runs a dialog fragment where the user sends a red packet to a group chat. It reads a packet
 * count, an entered value and a remark, and shows count × value as the amount to pay. The send
 * button is enabled only for at most 100 packets and an entered value of at most 200. Pay options
 * and cover changes arrive as sticky EventBus messages, and the starting cover is read from
 * ChatDaoUtil. A send click opens a pay-password dialog whose listener checks account setup before
 * calling WalletPresenter3, which reports back through the BalanceView built in initData. bankList
 * is created in initViews before registration, so type 1 events always have a list to fill.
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
import com.norlarix.pinpintan.ui.activity.redpacket.RedPacketCoverActivity;
import com.norlarix.pinpintan.views.PayTypeDialogView;
import com.norlarix.pinpintan.views.ShowPayPasswordDialog;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.widget.dialog.ActionSheet;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.tempModule.pop.core.BasePopupView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrdinaryRedPacketFragment extends BaseDialogFragment implements TextWatcher {

    @BindView(R.id.bt_send_picker)
    Button btnSendPicker;
    @BindView(R.id.cl_cover)
    ConstraintLayout clCover;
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
    /**
     * Created in initData and used only after the pay password is entered.
     */
    private WalletPresenter3 redPacketPresenter;
    private String groupId;
    /**
     * Shown in the member-count label; not used when sending.
     */
    private int memberCount;
    /**
     * Cover numbers 1–9 pick an image in setCoverBackground, and any other value shows the
     * default. It is also sent with the packet and passed to RedPacketCoverActivity.
     */
    private int coverType;
    /**
     * Pay options offered in the picker, filled by type 1 events with two entries per event, app
     * balance first.
     */
    private List<BankListBean.DataBean.ListBean> bankList;
    /**
     * Built lazily by sendRedPacket and then reused; onPause drops it, so the next send builds a
     * fresh one with a fresh listener.
     */
    private ShowPayPasswordDialog payPasswordDialog;
    /**
     * Stays null until a type 1 event or the picker sets it; the send click refuses to go on while
     * it is null.
     */
    private BankListBean.DataBean.ListBean selectedBank;
    private Intent intent;
    /**
     * Copies of the latest send request. The password listener is built only once, so it reads
     * these when the password is entered.
     */
    private int pendingPiece;
    private String pendingRemark;
    private String pendingTotal;
    /**
     * Balance texts from the last type 1 event, displayed in the card-number slot of the two pay
     * options.
     */
    private String balance = "0";
    private String aliBalance = "0";


    @Override
    public void onDestroy() {
        // Unregisters from EventBus before the parent teardown, pairing the register call in
        // initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // Dismisses and drops the pay-password dialog whenever the fragment pauses, for example
        // when a setup screen is started from the password listener.
        showDialog();
        super.onPause();

    }

    /**
     * Dismisses the dialog if it is showing and clears the reference; a null field makes this a
     * no-op.
     */
    private void showDialog() {
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }

    /**
     * Sticky, so a message posted before the register call in initViews is still delivered on
     * registration; it runs on the main thread because it touches views. Type 1 carries balances
     * and type 2 a new cover; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SendRedPacketEventMessage event) {
        switch (event.getType()) {
            case 1:
                balance = event.getBalance();
                aliBalance = event.getALiBalance();
                // Builds two pay options in fixed order: index 0 is the app balance with pay code
                // 1, and index 1 is the ali balance with pay code 2.
                for (int i = 0; i < 2; i++) {
                    if (i == 0) {
                        BankListBean.DataBean.ListBean dataBean = new BankListBean.DataBean.ListBean();
                        dataBean.setBankName(getString(R.string.app_type_name));
                        dataBean.setBankImg(R.mipmap.img_app);
                        dataBean.setCardToken("");
                        dataBean.setPayCode(1);
                        dataBean.setCardNo(balance);
                        bankList.add(dataBean);
                    }
                    if (i == 1) {
                        BankListBean.DataBean.ListBean dataBean = new BankListBean.DataBean.ListBean();
                        dataBean.setBankName(getString(R.string.ali_type_name));
                        dataBean.setBankImg(R.mipmap.img_ali);
                        dataBean.setCardToken("");
                        dataBean.setPayCode(2);
                        dataBean.setCardNo(aliBalance);
                        bankList.add(dataBean);
                    }
                }
                // Defaults the choice to the first list entry, which after the first event is the
                // app balance.
                selectedBank = bankList.get(0);
                break;
            case 2:
                // Storing the cover as well as drawing it makes the new choice go out with the
                // packet.
                coverType = event.getCoverType();
                setCoverBackground(coverType);
                break;
            default:
                break;
        }
    }


    /**
     * Registered on both EditTexts, so it ignores its arguments and rereads both fields on every
     * edit. tvAmount shows count × value rounded half-up to two places: count 3 and value 0.1
     * multiply to 0.30000000000000004, shown as 0.30.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Over 100 packets the button stays off and the count warning is shown, but the amount
        // still updates.
        if (StringUtils.toDouble(etRedPickerCount.getText().toString().trim()) > 100) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(getString(R.string.red_picker_count_greater_than_100));
            btnSendPicker.setEnabled(false);
            if (StringUtils.toDouble(etTotalAmount.getText().toString().trim()) > 0.01) {
                BigDecimal decimal = new BigDecimal(StringUtils.toDouble(etRedPickerCount.getText().toString().trim()) * StringUtils.toDouble(etTotalAmount.getText().toString().trim())).setScale(2, RoundingMode.HALF_UP);
                tvAmount.setText(StringUtils.valueOf(decimal));
            } else {
                tvAmount.setText("0.00");
            }
        } else if (!StringUtils.isEmpty(etRedPickerCount.getText().toString().trim()) && StringUtils.toDouble(etRedPickerCount.getText().toString().trim()) != 0) {
            BigDecimal decimal = new BigDecimal(StringUtils.toDouble(etRedPickerCount.getText().toString().trim()) * StringUtils.toDouble(etTotalAmount.getText().toString().trim())).setScale(2, RoundingMode.HALF_UP);
            tvAmount.setText(StringUtils.valueOf(decimal));
            if (StringUtils.isEmpty(etTotalAmount.getText().toString().trim())) {
                btnSendPicker.setEnabled(false);
                tvRemind.setVisibility(View.GONE);
            } else if (StringUtils.toDouble(etTotalAmount.getText().toString().trim()) > 200) {
                btnSendPicker.setEnabled(false);
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(getString(R.string.red_picker_amount_greater_than_200));
            } else {
                btnSendPicker.setEnabled(true);
                tvRemind.setVisibility(View.GONE);
            }

        } else {
            btnSendPicker.setEnabled(false);
            tvAmount.setText("0.00");
            if (StringUtils.toDouble(etTotalAmount.getText().toString().trim()) > 200) {
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(getString(R.string.red_picker_amount_greater_than_200));
            } else {
                tvRemind.setVisibility(View.GONE);
            }

        }


    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ordinary_red_packet, null);
    }

    @Override
    protected void initViews() {
        // Keeps an existing list so pay options added earlier by events survive a second initViews.
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        // The guard lets initViews run again on the same instance, since EventBus throws when one
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Starts disabled; onTextChanged enables it once both inputs pass its checks.
        btnSendPicker.setEnabled(false);
        etRedPickerCount.addTextChangedListener(this);
        etTotalAmount.addTextChangedListener(this);
        // The length filter allows three characters, so counts up to 999 can be typed;
        // onTextChanged handles those over 100.
        etRedPickerCount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0), new InputFilter.LengthFilter(3)});
        etTotalAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(8)});
        // Arguments overwrite the fields set in newInstance, which matters after recreation when
        // only the Bundle survives.
        if (getArguments() != null) {
            groupId = getArguments().getString("groupId");
            memberCount = getArguments().getInt("memberCount");
        }
        tvGroupMemberCount.setText(getString(R.string.group_chat_count, StringUtils.valueOf(memberCount)));

        // Reads the cover saved for the current user and releases the DAO at once; a type 2 event
        // can replace it later.
        ChatDaoUtil daoUtil = new ChatDaoUtil();
        coverType = daoUtil.queryRedPacketCover(UserInfoPrefs.getAlias());
        daoUtil.destroyUtil();
        setCoverBackground(coverType);

    }

    @Override
    protected void initData() {
        BalanceView balanceView = new BalanceView() {
            @Override
            public NetworkType getNetworkType() {
                // Only the recharge-submitted and stop callbacks act; the rest are
                // deliberately empty.
                return null;
            }

            @Override
            public void showUserBalance(UserBalanceBean beans) {

            }

            @Override
            public void showLoading() {

            }

            // Result of the send: code 0 closes the host activity, and any other code toasts the
            // message and stays. Both paths hide the loading dialog shown in onPasswordEntered and
            // re-enable the button.
            @Override
            public void showRechargeSubmitted(RechargeBean beans) {
                dismissLoading();
                if (beans.getCode() == 0) {
                    getActivity().finish();
                } else {
                    showToast(beans.getMsg());
                }
                btnSendPicker.setEnabled(true);
            }

            @Override
            public void showError(ResultCode resultCode, String msg) {

            }

            @Override
            public void stop() {
                dismissLoading();
            }


            @Override
            public void onComplete() {

            }
        };
        redPacketPresenter = new WalletPresenter3(balanceView);

    }

    /**
     * Wired by the generated binding: the send case validates the inputs and the cover case opens
     * the cover picker.
     */
    @OnClick({R.id.bt_send_picker, R.id.cl_cover})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send_picker:
                String count = etRedPickerCount.getText().toString().trim();
                String total = etTotalAmount.getText().toString().trim();
                String remark = etRemark.getText().toString().trim();
                // The checks run in this order, and the first failure toasts and returns. The 200
                // cap applies to the entered value, not to the displayed product, so count 5 and
                // value 200 pass with an amount of 1000.00.
                if (StringUtils.isEmpty(count)) {
                    showToast(getString(R.string.red_picker_count_cannot_empty));
                    return;
                } else if (StringUtils.isEmpty(total)) {
                    showToast(getString(R.string.red_picker_amount_cannot_empty));
                    return;
                } else if (StringUtils.toDouble(total) > 200) {
                    showToast(getString(R.string.red_picker_amount_greater_than_200));
                    return;
                } else if (selectedBank == null) {
                    showToast(getString(R.string.pl_choose_pay));
                    return;
                }
                if (StringUtils.isEmpty(remark)) {
                    remark = getString(R.string.red_packet_remind);
                }

                // Passes the displayed product as the pay amount and the raw entered value as the
                // total.
                sendRedPacket(StringUtils.toInt(count), tvAmount.getText().toString(), remark, total);
                break;
            case R.id.cl_cover:
                intent = new Intent(getActivity(), RedPacketCoverActivity.class);
                // Passes the current cover number under the key "type".
                intent.putExtra("type", coverType);
                startActivity(intent);
                break;
            default:
                break;

        }


    }

    /**
     * Maps cover numbers 1–9 to their images; 0, negatives and anything above 9 show the default
     * cover.
     */
    private void setCoverBackground(int value) {
        switch (value) {
            case 1:
                clCover.setBackgroundResource(R.mipmap.img_redcover_bg1);
                break;
            case 2:
                clCover.setBackgroundResource(R.mipmap.img_redcover_bg2);
                break;
            case 3:
                clCover.setBackgroundResource(R.mipmap.img_redcover_bg3);
                break;
            case 4:
                clCover.setBackgroundResource(R.mipmap.img_redcover_bg4);
                break;
            case 5:
                clCover.setBackgroundResource(R.mipmap.img_redcover_bg5);
                break;
            case 6:
                clCover.setBackgroundResource(R.mipmap.img_redcover_bg6);
                break;
            case 7:
                clCover.setBackgroundResource(R.mipmap.img_redcover_bg7);
                break;
            case 8:
                clCover.setBackgroundResource(R.mipmap.img_redcover_bg8);
                break;
            case 9:
                clCover.setBackgroundResource(R.mipmap.img_redcover_bg9);
                break;
            default:
                clCover.setBackgroundResource(R.drawable.iv_default_cover);
                break;


        }

    }

    /**
     * Arguments go into fields and also into a Bundle, so they are restored if the system
     * recreates the fragment.
     */
    public static OrdinaryRedPacketFragment newInstance(String groupId, int memberCount) {
        OrdinaryRedPacketFragment fragment = new OrdinaryRedPacketFragment();
        fragment.groupId = groupId;
        fragment.memberCount = memberCount;
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putInt("memberCount", memberCount);
        fragment.setArguments(args);
        return fragment;
    }

    private void sendRedPacket(int piece, String amount, String remark, String total) {
        // Builds the dialog once, then reuses it. On reuse only the pay info is refreshed; the
        // listener sends the pending piece, total and remark of the latest call.
        pendingPiece = piece;
        pendingRemark = remark;
        pendingTotal = total;
        if (payPasswordDialog == null) {
            // Fixed codes passed to the presenter, with FIXED also setting the dialog mode. The
            // listener reads these, the pending fields, tvAmount, groupId and coverType when the
            // password is entered, not when the dialog is built.
            final int CHAT_ROOM = 3;
            final int RED_PACKET_TOPIC = 3;
            final int FIXED = 1;
            final String IP = "";
            payPasswordDialog = ShowPayPasswordDialog.create(getActivity());
            payPasswordDialog.setDescription(getString(R.string.pay_confirm_tips));
            payPasswordDialog.setMode(FIXED);
            payPasswordDialog.setShowPayType(true);
            payPasswordDialog.setPasswordListener(new ShowPayPasswordDialog.PasswordListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onPayTypeClick(String password) {
                    showPayTypeDialog();
                }

                @Override
                public void onDismiss() {
                    btnSendPicker.setEnabled(true);
                }

                @Override
                public void onPasswordEntered(String password) {
                    // Each pay code needs its own setup first: code 1 needs an opened account and
                    // code 2 a linked ali account, and both also need a pay password. A missing
                    // step opens its setup screen and drops this attempt.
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
                    // The BalanceView callbacks stop and showRechargeSubmitted hide this loading
                    // dialog.
                    showLoadingDialog(false, "");
                    redPacketPresenter.sendRedPacket(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(),
                            CHAT_ROOM, pendingPiece, pendingTotal, tvAmount.getText().toString(), "2",
                            groupId, "", pendingRemark, password,
                            RED_PACKET_TOPIC, IP, coverType, selectedBank.getPayCode());

                }


            });
            payPasswordDialog.setTitleText(StringUtils.concat(getString(R.string.app_name),
                    StringUtils.concat(getString(R.string.red_packet_amount_name))));

            // selectedBank is only set by a type 1 event or the picker; without one, the click
            // handler stops before sending.
            payPasswordDialog.setPayInfo(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), amount);
            payPasswordDialog.setOutsideCancelable(false);
            payPasswordDialog.show();
        } else {
            // Reuse path: refreshes the pay info for the current selection and amount, then shows
            // the dialog again.
            payPasswordDialog.setPayInfo(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), amount);
            payPasswordDialog.show();
        }

    }

    /**
     * Offers bankList with the current choice marked. A selection only changes selectedBank;
     * onRefresh then rereads all inputs and calls sendRedPacket, which finds the dialog already
     * built and only updates its pay info.
     */
    private void showPayTypeDialog() {
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(getActivity());
        builder.setDismissOnTouchOutside(false);
        builder.setCancelable(true);
        builder.setAutoDismiss(true);
        BasePopupView payTypeDialogView = new PayTypeDialogView(getActivity(), new BankListener() {
            @Override
            public void onBankSelected(BankListBean.DataBean.ListBean bean) {
                selectedBank = bean;
            }

            @Override
            public void onRefresh() {
                sendRedPacket(StringUtils.toInt(etRedPickerCount.getText().toString().trim())
                        , tvAmount.getText().toString(),
                        StringUtils.isEmpty(etRemark.getText().toString().trim()) ? getString(R.string.red_packet_remind) : etRemark.getText().toString().trim(), etTotalAmount.getText().toString().trim());

            }
        }, bankList, selectedBank);
        builder.setPopupView(payTypeDialogView);
        payTypeDialogView.show();
    }

}
