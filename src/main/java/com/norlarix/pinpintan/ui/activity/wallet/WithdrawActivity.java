/*
 * Lets the user withdraw money from the wallet. The launching intent supplies the available
 * balance and a withdraw type. The screen shows the payout accounts and the withdrawal rules in
 * two lists, and checks the entered amount before asking for the pay password. initData uses the
 * presenter that initPresenter creates, so initPresenter has to run first; the presenter callback
 * refills bankList and ruleItems in place and refreshes the adapters. Type 1 loads card accounts
 * from the server and reloads them on a BankEventMessage of type 1, while type 2 adds one local
 * entry. A successful withdraw response opens WithdrawResultActivity with the amount, request
 * number and type, then closes this screen.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.WithdrawPresenter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.eventBus.BankEventMessage;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.WithDrawBean;
import com.norlarix.pinpintan.model.wallet.WithDrawResultBean;
import com.norlarix.pinpintan.ui.activity.mine.PayPasswordActivity;
import com.norlarix.pinpintan.ui.activity.mine.VerifiedActivity;
import com.norlarix.pinpintan.view.WithdrawCallback;
import com.norlarix.pinpintan.views.ShowPayPasswordDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_addBank)
    TextView tvAddBank;
    @BindView(R.id.rv_bank_list)
    TempRefreshRecyclerView rvBankList;
    @BindView(R.id.rv_rule)
    TempRefreshRecyclerView rvRule;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;

    /**
     * Available balance as a string from the "amount" extra. It is shown in the balance text, used
     * as the upper limit for the entered amount, and copied into the field by the all-amount
     * button.
     */
    private String amount;
    /**
     * Rule lines shown in rvRule. ruleAdapter holds this same instance, so the callback clears and
     * refills it instead of replacing it.
     */
    private List<String> ruleItems;
    private BaseRecyclerAdapter<String> ruleAdapter;
    private BaseRecyclerAdapter<BankListBean.DataBean.ListBean> bankAdapter;
    /**
     * Accounts shown in rvBankList. bankAdapter holds this same instance, so onBankListLoaded
     * clears and refills it in place.
     */
    private List<BankListBean.DataBean.ListBean> bankList;

    /**
     * 1-银行卡 2-支付宝
     */
    private int withdrawType;
    /**
     * Reused for each screen this activity starts: the add-account flow and the result screen.
     */
    private Intent resultIntent;
    /**
     * Kept so onDestroy can dismiss a dialog that is still open.
     */
    private ShowPayPasswordDialog passwordDialog;

    private WithdrawPresenter requester;

    /**
     * Account the withdrawal goes to. Its card token is passed to the password dialog and compared
     * in the adapter to tick one checkbox. It stays null until a row is tapped, the first loaded
     * card is picked, or the type 2 entry is added.
     */
    private BankListBean.DataBean.ListBean selectedBank;
    /**
     * Trimmed amount the user asked for, kept so the success callback can hand it to the result
     * screen.
     */
    private String withdrawAmount;


    @Override
    protected void initContentView(Bundle extras) {
        // Paired with the unregister call in onDestroy, so onEvent receives BankEventMessage posts
        // only while this screen exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.v6_activity_withdraw);
        amount = getIntent().getStringExtra("amount");
        // A missing extra gives 0, which matches neither type. In that case no accounts are
        // loaded, the add-account link is hidden and the password step sends the non-card request.
        withdrawType = getIntent().getIntExtra("type", 0);
    }

    /**
     * Creates the rule adapter on the first call and attaches it to rvRule. Later calls only tell
     * the existing adapter that ruleItems changed.
     */
    private void setupRuleAdapter() {
        if (ruleAdapter == null) {
            ruleAdapter = new BaseRecyclerAdapter<String>(this, R.layout.v6_item_withdraw_rule, ruleItems) {
                @Override
                public void convert(RecyclerViewHolder holder, String rule) {
                    holder.setText(R.id.tv_text, rule);
                }
            };
            rvRule.setAdapter(ruleAdapter);
        } else {
            ruleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new pay-password dialog for the given amount. The token is used only when
     * withdrawType is 1. Entering a password starts the request, and the server answer arrives in
     * onWithdrawLoaded.
     */
    private void showPasswordDialog(final String amount, final String token) {
        passwordDialog = ShowPayPasswordDialog.create(this);
        passwordDialog.setTitleText(getString(R.string.v6_withdraw));
        passwordDialog.setMode(4);
        passwordDialog.setShowPayType(false);
        passwordDialog.setPasswordListener(new ShowPayPasswordDialog.PasswordListener() {

            @Override
            public void onPasswordEntered(String pwd) {
                showLoadingWithMessage(false, "");
                // Type 1 goes through requestWithdraw with the card token; any other type goes
                // through requestAlipayWithdraw without a token.
                if (withdrawType == 1) {
                    requester.requestWithdraw(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), amount, pwd, token);
                } else {
                    requester.requestAlipayWithdraw(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), amount, pwd);
                }
            }

            @Override
            public void onForgetPassword() {
            }

            @Override
            public void onDismiss() {
                // Closing the dialog re-enables the withdraw button that OnViewClicked disabled,
                // so a cancelled password entry lets the user try again.
                btnWithdraw.setEnabled(true);
            }

            @Override
            public void onInputChange(String s) {

            }
        });
        passwordDialog.setDescription(StringUtils.concat(getString(com.huawei.hms.stats.R.string.app_name), StringUtils.concat(getString(R.string.v6_withdraw))));
        passwordDialog.setAmount(amount);
        passwordDialog.setShowPayType(false);
        passwordDialog.show();
    }


    /**
     * Dismisses the password dialog if it is still showing, then drops the reference. Called from
     * onDestroy.
     */
    private void initToolbar() {
        if (passwordDialog != null){
            if (passwordDialog.isShowing()){
                passwordDialog.dismiss();
            }
            passwordDialog = null;
        }
    }

    /**
     * Creates the account adapter on the first call; later calls only refresh it. A pay code 1 row
     * shows a bank icon and the bank name with the last four card digits. A pay code 2 row shows a
     * fixed icon and the name. Tapping a row makes it the selection and redraws every row, so only
     * rows whose token matches stay ticked.
     */
    private void showProgress() {
        if (bankAdapter == null) {
            (bankAdapter = new BaseRecyclerAdapter<BankListBean.DataBean.ListBean>(this, R.layout.v6_item_bank_card, bankList) {

                @Override
                public void convert(RecyclerViewHolder holder, BankListBean.DataBean.ListBean dataBean) {
                    if (dataBean.getPayCode() == 1) {
                        holder.setImageResource(R.id.iv_logo, StringUtils.getBankIcon(dataBean.getBankName()));
                        holder.setText(R.id.tv_bank_num, getString(R.string.v6_bank_num, dataBean.getBankName(), StringUtils.lastChars(dataBean.getCardNo(), 4)));
                    } else if (dataBean.getPayCode() == 2) {
                        holder.setImageResource(R.id.iv_logo, R.mipmap.ic_zhifubao);
                        holder.setText(R.id.tv_bank_num, dataBean.getBankName());
                    }
                    holder.setVisible(R.id.cb_bank, true);
                    CheckBox checkBox = holder.getView(R.id.cb_bank);
                    // Needs selectedBank to be set whenever the list has rows. Both paths that
                    // fill bankList set it before the rows are drawn.
                    checkBox.setChecked(StringUtils.isEqual(dataBean.getCardToken(), selectedBank.getCardToken()));
                }
            }).setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean data, int position) {
                    return false;
                }

                @Override
                public void onItemClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean data, int position) {
                    selectedBank = data;
                    bankAdapter.notifyDataSetChanged();
                }
            });
            rvBankList.setAdapter(bankAdapter);
        } else {
            bankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the four click targets that the binding class wires to this method.
     */
    @OnClick({R.id.iv_back, R.id.tv_addBank, R.id.btn_withdraw, R.id.iv_AllAmount})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_withdraw:
                // Checks run in order: an account must be selected, the trimmed amount must not be
                // empty, and it must not exceed the balance. Example: balance "100.00" and input "
                // 150 " gives 150.0 > 100.0, so a toast shows and no dialog opens. Input "100"
                // passes, because only a strictly larger amount is refused.
                if (selectedBank == null) {
                    showToast(getString(R.string.v6_please_select_bank_card));
                    return;
                }
                withdrawAmount = etAmount.getText().toString().trim();
                if (StringUtils.isEmpty(withdrawAmount)) {
                    showToast(getString(R.string.v6_please_input_withdraw_amount));
                    return;
                }
                if (StringUtils.toDouble(withdrawAmount) > StringUtils.toDouble(amount)) {
                    showToast(getString(R.string.v6_withdraw_amount_not_valid));
                    return;
                }
                // Stays disabled until the dialog is dismissed or the request fails, so further
                // taps cannot open a second dialog.
                btnWithdraw.setEnabled(false);
                showPasswordDialog(withdrawAmount, selectedBank.getCardToken());
                break;
            case R.id.iv_AllAmount:
                // Only a balance that converts to more than 0 is copied into the field. Otherwise
                // the not-valid toast shows and the field is left as it was.
                if (StringUtils.toDouble(amount) > 0) {
                    etAmount.setText(amount);
                    withdrawAmount = amount;
                } else {
                    showToast(getString(R.string.v6_withdraw_amount_not_valid));
                }
                break;
            case R.id.tv_addBank:
                // Opens the first step the user still lacks: identity verification, then setting a
                // pay password. Only when both exist does it open the password entry screen with
                // type 1.
                if (!UserInfoPrefs.isOpenAccount()) {
                    startActivity(new Intent(this, VerifiedActivity.class));
                } else {
                    if (!UserInfoPrefs.isHavePayPassword()) {
                        startActivity(new Intent(this, PayPasswordActivity.class));
                    } else {
                        resultIntent = new Intent(this, InputPasswordActivity.class);
                        resultIntent.putExtra("type", 1);
                        startActivity(resultIntent);
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }


    @Override
    protected void onDestroy() {
        // Stops event delivery first, then dismisses any open password dialog, before the base
        // class cleanup.
        EventBus.getDefault().unregister(this);
        initToolbar();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage message) {
        // Only type 1 reacts. A reload replaces bankList but keeps the current selectedBank
        // object. Rows are ticked by token, so a reloaded card with the same token still shows as
        // selected.
        if (withdrawType != 1) return;
        if (message.getType() == 1) {
            if (requester != null) requester.loadBankList();
        }
    }


    @Override
    protected void initData() {
        // Both lists are created before the adapters, so the adapters hold the same instances that
        // the callback later refills.
        if (ruleItems == null) {
            ruleItems = new ArrayList<>();
        }

        if (bankList == null) {
            bankList = new ArrayList<>();
        }

        // A one-column staggered grid, which lays the rows out as a plain vertical list.
        rvBankList.setLayoutManager(new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL));
        rvRule.setLayoutManager(new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL));

        showProgress();
        setupRuleAdapter();

        // Requested for every type, before any type-specific account loading.
        requester.loadBankCodes();

        if (withdrawType == 1) {
            requester.loadBankList();
        } else if (withdrawType == 2) {
            // For type 2 no request is made. One local entry with pay code 2 and an empty card
            // token is added and selected, but only when the user profile reports such an account.
            // Otherwise the list stays empty and the withdraw button stops at the select-account
            // toast.
            if (UserInfoPrefs.isHaveAli()) {
                BankListBean.DataBean.ListBean dataBean = new BankListBean.DataBean.ListBean();
                dataBean.setBankName(getString(R.string.v6_alipay));
                dataBean.setPayCode(2);
                dataBean.setCardToken("");
                bankList.add(dataBean);
                selectedBank = dataBean;
            }
        }
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.v6_withdraw));
        tvBalance.setText(getString(R.string.withdraw_account_balance, amount));
        // The add-account link is offered only for type 1, the only type whose accounts come from
        // the server.
        tvAddBank.setVisibility(withdrawType == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The callback routes presenter results back into this screen's lists, button and navigation.
     * Methods left empty ignore those events.
     */
    @Override
    protected void initPresenter() {
        WithdrawCallback callback = new WithdrawCallback() {
            @Override
            public void onBankListLoaded(BankListBean loaded) {
                // On code 0 the list is rebuilt from the response, and each entry is marked pay
                // type 4 and pay code 1 so the adapter draws it as a card. The first card is
                // selected only when nothing is selected yet, so a reload keeps the user's choice.
                // A non-zero code changes nothing.
                if (loaded.getCode() == 0) {
                    bankList.clear();
                    for (BankListBean.DataBean.ListBean dataBean : loaded.getData().getList()) {
                        dataBean.setPayType(4);
                        dataBean.setPayCode(1);
                        bankList.add(dataBean);
                    }

                    if (selectedBank == null && StringUtils.isNotEmpty(bankList)) {
                        selectedBank = bankList.get(0);
                    }
                    showProgress();
                }
            }

            @Override
            public void onWithdrawLoaded(WithDrawBean loaded) {
                // On success it passes the requested amount, the server request number and the
                // type to the result screen, then finishes this one. On failure it shows the
                // server message and re-enables the button.
                if (loaded.getCode() == 0) {
                    resultIntent = new Intent(WithdrawActivity.this, WithdrawResultActivity.class);
                    resultIntent.putExtra("transferAmount", withdrawAmount);
                    resultIntent.putExtra("orderSn", loaded.getData().getRequestNo());
                    resultIntent.putExtra("type", withdrawType);
                    startActivity(resultIntent);
                    finish();
                } else {
                    showToast(loaded.getMsg());
                    btnWithdraw.setEnabled(true);
                }
            }

            @Override
            public void onWithdrawResult(WithDrawResultBean loaded) {

            }

            @Override
            public void onWithdrawAccountsLoaded(List<String> accounts) {
                // Refilled in place because ruleAdapter holds this list.
                ruleItems.clear();
                ruleItems.addAll(accounts);
                setupRuleAdapter();
            }

            @Override
            public void stop() {
                dismissProgress();
            }

            @Override
            public void load(ResultCode resultCode, String msg) {

            }

            @Override
            public void refresh() {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void release() {

            }
        };
        requester = new WithdrawPresenter(callback);
    }
}
