/*
 * Runs the wallet top-up screen. It loads preset amounts and top-up rules, and the payment source
 * depends on the "type" extra: type 1 loads the user's bank cards, and type 2 adds a single
 * Alipay-transfer entry if the user has Alipay. The user picks a source and an amount, the
 * recharge button sends a recharge request through WalletPresenter2, and the replies arrive on the
 * anonymous RechargeView built in initPresenter. For a card (pay code 1), the returned requestNo
 * and authSn feed a verification-code dialog whose input triggers the confirm call and opens
 * RechargeResultActivity. For Alipay (pay code 2), the returned URL goes to ALiRechargeActivity.
 * initData calls the presenter, so initPresenter must have created it first.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.presenter.WalletPresenter2;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.eventBus.BankEventMessage;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.RechargeAmountListBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.RechargeConfirmBean;
import com.norlarix.pinpintan.ui.activity.mine.PayPasswordActivity;
import com.norlarix.pinpintan.ui.activity.mine.VerifiedActivity;
import com.norlarix.pinpintan.view.RechargeView;
import com.norlarix.pinpintan.views.ShowPayPasswordDialog;
import com.norlarix.pinpintan.R;
import com.lf.tempcore.display.DisplayUtils;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.SpacingItemDecoration;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends TempActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    //余额
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_amount)
    TempRefreshRecyclerView rvAmount;//充值金额列表
    //添加银行卡
    @BindView(R.id.tv_addBank)
    TextView tvAddBank;
    @BindView(R.id.rv_bankList)
    TempRefreshRecyclerView rvBankList;
    //规则
    @BindView(R.id.rv_rule)
    TempRefreshRecyclerView rvRule;
    //充值
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    /**
     * Reused for each navigation this screen starts, so it only ever holds the most recently built
     * intent.
     */
    private Intent intent;
    private BaseRecyclerAdapter<BankListBean.DataBean.ListBean> bankAdapter;//银行卡列表
    private List<BankListBean.DataBean.ListBean> bankList;
    /**
     * -1 means no amount is chosen. It is kept in step with selectedAmount, which is then "", and
     * the amount adapter compares it to row positions to draw the highlight.
     */
    private int selectedAmountIndex = -1;
    private String selectedAmount;
    private String balance;
    /**
     * The chosen payment source. Its pay code decides which branch onRecharge takes, and its card
     * token decides which row shows a ticked checkbox.
     */
    private BankListBean.DataBean.ListBean selectedBank;
    /**
     * Saved from a successful card recharge reply together with authSn, so later button taps can
     * resend the code and reopen the dialog without a new recharge request.
     */
    private String requestNo;
    private String authSn;
    private BaseRecyclerAdapter<String> amountAdapter;//定额列表
    private List<String> amountList;
    private BaseRecyclerAdapter<String> ruleAdapter;//规则列表
    private List<String> ruleList;
    private WalletPresenter2 presenter;
    private int rechargeType;
    private ShowPayPasswordDialog payPasswordDialog;
    /**
     * Set to true after the first successful recharge reply and never reset here. From then on the
     * button takes the resend-code path instead of calling recharge again.
     */
    private boolean rechargeRequested;

    @OnClick({R.id.ll_back, R.id.tv_addBank, R.id.btn_recharge})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();//返回
                break;
            //新增银行卡
            case R.id.tv_addBank:
                // Checks run in a fixed order: identity verification first, then pay password, and
                // only when both exist does it open InputPasswordActivity with type 1.
                if (!UserInfoPrefs.isOpenAccount()) {
                    //未认证
                    startActivity(new Intent(this, VerifiedActivity.class));
                } else if (!UserInfoPrefs.isHavePayPassword()) {
                    //未设置密码
                    startActivity(new Intent(this, PayPasswordActivity.class));
                } else {
                    intent = new Intent(this, InputPasswordActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.btn_recharge:
                //充值

                if (selectedBank == null) {
                    showToast(getString(R.string.choose_recharge_bank));
                } else if (StringUtils.isEmpty(selectedAmount)) {
                    showToast(getString(R.string.choose_recharge_amount));
                } else {
                    // Disabled to block repeat taps while a request or dialog is pending.
                    // onRecharge or the dialog's onDismiss enables it again.
                    btnRecharge.setEnabled(false);
                    if (!rechargeRequested) {
                        // The fourth-to-last argument is the card token, which is "" for the
                        // Alipay entry, and the last is the pay code that selects the flow.
                        presenter.recharge(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(), selectedAmount, selectedBank.getCardToken(), 1, selectedBank.getPayCode());
                    } else {
                        // Reuses the requestNo and authSn saved from the earlier reply, so the
                        // same pending recharge is confirmed with a fresh code.
                        presenter.sendVerificationCode(requestNo, authSn);
                        showVerificationDialog(selectedAmount, requestNo, authSn);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in initContentView, so no events are
        // delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        // 销毁弹窗
        dismissPayPasswordDialog();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage messageEvent) {
        // Only type 1 messages reload the cards. The presenter null check covers an event
        // delivered before initPresenter has run.
        if (messageEvent.getType() == 1) {
            if (presenter != null) {
                presenter.getBankList();
            }
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_recharge);
        //获取上层传递参数
        balance = getIntent().getStringExtra("amount");
        rechargeType = getIntent().getIntExtra("type", 0);
    }


    @Override
    protected void initData() {
        // The lists are created once because each adapter keeps the list it was built with. Later
        // updates clear and refill these same lists instead of replacing them.
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        if (amountList == null) {
            amountList = new ArrayList<>();
        }
        if (ruleList == null) {
            ruleList = new ArrayList<>();
        }

        // Stays disabled until an amount row is tapped, even when a payment source is already
        // preselected.
        btnRecharge.setEnabled(false);

        //设置布局管理器
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvAmount.setLayoutManager(manager);
        rvAmount.addItemDecoration(new SpacingItemDecoration((int) DisplayUtils.dp2px(this, 8)));
        //设置布局管理器
        StaggeredGridLayoutManager manager2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvBankList.setLayoutManager(manager2);

        StaggeredGridLayoutManager manager3 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvRule.setLayoutManager(manager3);
        //初始化列表适配器
        initAmountAdapter();
        initBankAdapter();
        initRuleAdapter();
        presenter.getRechargeAmounts(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias());
        presenter.getRechargeRules("");
        // Any type other than 1 or 2 leaves the source list empty, so tapping recharge only shows
        // the choose-source toast.
        if (rechargeType == 1) {
            presenter.getBankList();
        } else if (rechargeType == 2) {
            if (UserInfoPrefs.isHaveAli()) {
                // 添加支付宝转账
                BankListBean.DataBean.ListBean zfb = new BankListBean.DataBean.ListBean();
                zfb.setBankName(getString(R.string.alipay_transfer));
                zfb.setPayType(4);
                zfb.setPayCode(2);
                zfb.setCardToken("");
                bankList.add(zfb);
                selectedBank = zfb;
            }
        }


    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.recharge));
        tvBalance.setText(balance);

        //是否显示添加按钮
        tvAddBank.setVisibility(rechargeType == 1 ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void initPresenter() {
        RechargeView view = new RechargeView() {
            /**
             * 银行卡列表
             *
             * @param bankListBean
             */
            @Override
            public void onBankList(BankListBean bankListBean) {
                // A non-zero code is ignored and leaves the current list as it was. On success,
                // each card is tagged pay type 4 and pay code 1 so the adapter and onRecharge
                // treat it as a card.
                if (bankListBean.getCode() == 0) {
                    bankList.clear();
                    for (BankListBean.DataBean.ListBean bean : bankListBean
                            .getData().getList()) {
                        bean.setPayType(4);
                        bean.setPayCode(1);
                        bankList.add(bean);
                    }
                    // Picks the first card only when nothing is selected, so a reload keeps an
                    // earlier choice. For example, three cards and no selection give card 0.
                    if (selectedBank == null && StringUtils.isNotEmpty(bankList)) {
                        selectedBank = bankList.get(0);
                    }
                    initBankAdapter();
                }
            }

            /**
             * 充值请求结果
             * @param bean
             */
            @Override
            public void onRecharge(RechargeBean bean) {

                if (bean.getCode() == 0) {
                    rechargeRequested = true;

                    // Pay code 1 opens the code dialog in this screen. Pay code 2 hands the reply
                    // URL to the Alipay page and closes this screen.
                    if (selectedBank.getPayCode() == 1) {
                        requestNo = bean.getData().getRequestNo();
                        authSn = bean.getData().getAuthSn();
                        // 输入验证码
                        showVerificationDialog(selectedAmount, requestNo, authSn);
                    } else if (selectedBank.getPayCode() == 2) {
                        intent = new Intent(RechargeActivity.this,
                                ALiRechargeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("data", bean.getData().getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    showToast(bean.getMsg());
                }
                // Runs for success and failure alike, so a failed request can be retried right
                // away.
                btnRecharge.setEnabled(true);
            }

            /**
             * 获取验证码
             *
             * @param result
             */
            @Override
            public void onSendVerificationCode(ApiResult result) {
                if (result.getCode() == 0) {
                    showToast(getString(R.string.sent_code));
                } else {
                    showToast(result.getMsg());
                }
            }

            /**
             * 确认充值
             *
             * @param confirmBean
             */
            @Override
            public void onRechargeConfirm(RechargeConfirmBean confirmBean) {

                // 充值结果页面
                intent = new Intent(RechargeActivity.this, RechargeResultActivity.class);
                intent.putExtra("status", confirmBean.getCode());
                intent.putExtra("type",
                        getString(R.string.bank_card_tail,
                                selectedBank.getBankName(),
                                StringUtils.lastChars(selectedBank.getCardNo(),
                                        4)));
                intent.putExtra("transferAmount", selectedAmount);
                intent.putExtra("content", confirmBean.getMsg());
                startActivity(intent);
                // Only code 0 closes this screen. Otherwise it stays open, and because
                // rechargeRequested is already true, the next tap resends a code for the same
                // request.
                if (confirmBean.getCode() == 0) {
                    finish();
                } else {
                    showToast(confirmBean.getMsg());
                }
            }

            // Closes the progress dialog that onPasswordEntered opened before the confirm call.
            @Override
            public void hideLoading() {
                dismissProgressDialog();
            }

            /**
             * 充值金额列表
             *
             * @param bean
             */
            @Override
            public void onRechargeAmountList(RechargeAmountListBean bean) {
                // The contents are replaced in place so the existing amount adapter sees them
                // after the notify in initAmountAdapter.
                if (bean.getCode() == 0) {
                    amountList.clear();
                    amountList.addAll(bean.getData().getList());
                    initAmountAdapter();
                }
            }

            /**
             * 充值规则
             *
             * @param list
             */
            @Override
            public void onRechargeRules(List<String> list) {
                ruleList.clear();
                ruleList.addAll(list);
                initRuleAdapter();
            }

            // The remaining callbacks return null or do nothing.
            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onResult(ResultCode resultModel, String message) {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestError() {
            }
        };
        presenter = new WalletPresenter2(view);
    }

    /**
     * 初始化定额布局列表
     */
    private void initAmountAdapter() {
        if (amountAdapter == null) {
            amountAdapter = new BaseRecyclerAdapter<String>(this, R.layout.item_recharge_amount, amountList) {
                @Override
                public void convert(RecyclerViewHolder holder, String s) {
                    int index = getPosition(holder);
                    if (index == selectedAmountIndex) {
                        holder.setImageResource(R.id.ll_amount, R.drawable.recharge_amount_selected);
                    } else {
                        holder.setImageResource(R.id.ll_amount, R.drawable.recharge_amount_normal);
                    }
                    holder.setText(R.id.tv_amount, getString(R.string.recharge_amount_yuan, s));
                }
            };
            amountAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public boolean onItemLongClick(ViewGroup parent, View clickView, String data, int position) {
                    return false;
                }

                @Override
                public void onItemClick(ViewGroup parent, View clickView, String data, int position) {
                    // Tapping the selected row clears the choice, and tapping another row moves
                    // it. For example, with index 2 selected, tapping 2 gives -1 and "" and
                    // disables the button, while tapping 0 gives index 0 and that row's amount.
                    if (selectedAmountIndex == position) {
                        selectedAmountIndex = -1;
                        selectedAmount = "";
                        //按钮设为不可用
                        btnRecharge.setEnabled(false);
                    } else {
                        selectedAmountIndex = position;
                        selectedAmount = data;
                        //按钮设为可用
                        btnRecharge.setEnabled(true);
                    }
                    // A full refresh redraws both the row that lost the highlight and the row that
                    // gained it.
                    amountAdapter.notifyDataSetChanged();
                }
            });
            rvAmount.setAdapter(amountAdapter);
        } else {
            amountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化银行卡列表
     */
    private void initBankAdapter() {
        if (bankAdapter == null) {
            bankAdapter = new BaseRecyclerAdapter<BankListBean.DataBean.ListBean>(this, R.layout.item_recharge_bank, bankList) {
                @Override
                public void convert(RecyclerViewHolder holder, BankListBean.DataBean.ListBean listBean) {

                    // Pay code 1 rows show the icon for the bank's name plus the name with the
                    // last 4 card digits. Pay code 2 rows show the Alipay icon and the plain entry
                    // name.
                    if (listBean.getPayCode() == 1) {
                        // 银行卡
                        holder.setImageResource(R.id.iv_bankPic, StringUtils.getBankIcon(listBean.getBankName()));
                        holder
                                .setText(
                                        R.id.tv_bankName,
                                        getString(
                                                R.string.bank_card_tail,
                                                listBean.getBankName(),
                                                StringUtils.lastChars(
                                                        listBean.getCardNo(), 4)));
                    } else if (listBean.getPayCode() == 2) {
                        // 支付宝
                        holder
                                .setImageResource(R.id.iv_bankPic,
                                        R.mipmap.ic_alipay);
                        holder.setText(R.id.tv_bankName, listBean
                                .getBankName());
                    }

                    // 选中状态
                    holder.setVisible(R.id.cb_choose, true);
                    CheckBox checkBox = (CheckBox) holder
                            .getView(R.id.cb_choose);
                    // The tick is decided by comparing card tokens, not object identity, so a card
                    // kept selected across a reload still matches its new row.
                    checkBox.setChecked(StringUtils
                            .isEqual(listBean.getCardToken(),
                                    selectedBank.getCardToken()));
                }
            };

            //添加点击事件
            bankAdapter.setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {
                @Override
                public boolean onItemLongClick(ViewGroup parent, View clickView, BankListBean.DataBean.ListBean data, int position) {
                    return false;
                }

                @Override
                public void onItemClick(ViewGroup parent, View clickView, BankListBean.DataBean.ListBean data, int position) {
                    // Only moves the selection and redraws the ticks. It does not change the
                    // recharge button state.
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
     * 初始化规则列表
     */
    private void initRuleAdapter() {
        // Uses the same build-once-then-notify pattern, showing each rule string in one row.
        if (ruleAdapter == null) {
            ruleAdapter = new BaseRecyclerAdapter<String>(this, R.layout.item_recharge_rule, ruleList) {
                @Override
                public void convert(RecyclerViewHolder holder, String s) {
                    holder.setText(R.id.tv_content, s);
                }
            };
            rvRule.setAdapter(ruleAdapter);
        } else {
            ruleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 充值验证码输入弹窗
     *
     * @param money     交易金额
     * @param requestNo 充值请求返回的参数
     * @param authSn    充值请求返回的参数
     */
    private void showVerificationDialog(String money, final String requestNo, final String authSn) {
        // A new dialog is built on every call. Its reference is kept so onDestroy can dismiss it,
        // and the listener uses the requestNo and authSn passed in, not the fields.
        final ShowPayPasswordDialog dialog = ShowPayPasswordDialog
                .create(this);
        payPasswordDialog = dialog;
        dialog.setHintText("请输入验证码");
        dialog.setTitleText(getString(R.string.recharge));
        // Mode 3 is used for code input, and the forget link is hidden.
        dialog.setMode(3);
        dialog.setForgetVisible(false);
        dialog.setPasswordListener(new ShowPayPasswordDialog.PasswordListener() {
            @Override
            public void onForgetPassword() {
                showToast(getString(R.string.input_password_first));
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onDismiss() {
                // 关闭弹窗时重新将按钮设为可点击
                btnRecharge.setEnabled(true);
            }

            @Override
            public void onPasswordEntered(String verification) {
                // 确认充值
                showProgressDialog(false, getString(R.string.recharging));
                presenter.rechargeConfirm(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(), requestNo, authSn,
                        verification);
            }
        });
        // The description joins the app name and the recharge label into one string.
        dialog.setDescription(StringUtils.concat(new Object[]{getString(R.string.app_name),
                StringUtils.concat(new Object[]{getString(R.string.recharge)})}));
        dialog.setAmount(money);
        // Keeps an outside tap from closing the dialog, so it can only be left through its own
        // controls.
        dialog.setOutsideCancelable(false);
        dialog.show();
    }

    private void dismissPayPasswordDialog() {
        // Clearing the reference after dismissing makes a second call do nothing.
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }
}
