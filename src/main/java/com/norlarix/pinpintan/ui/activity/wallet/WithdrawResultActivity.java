/*
 * Shows the outcome of a withdrawal whose amount, request number and type come from the launching
 * intent. initData queries the record right away and again after three seconds. isFirstQuery tells
 * the shared callback which of the two answers it is handling. The first answer fills in the
 * status text, remark and fee; the second maps the order status onto the step icons and labels.
 * The bank block is visible only for type 1.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.WithdrawPresenter;
import com.norlarix.pinpintan.view.WithdrawCallback;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.WithDrawBean;
import com.norlarix.pinpintan.model.wallet.WithDrawResultBean;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

import java.util.List;

public class WithdrawResultActivity extends TempMainActivity {


    @BindView(R.id.iv_step2)
    ImageView ivStep2;
    @BindView(R.id.tv_step2)
    TextView tvStep2;
    @BindView(R.id.tv_handle_time)
    TextView tvHandleTime;
    @BindView(R.id.iv_line_step2)
    ImageView ivLineStep2;
    @BindView(R.id.iv_step3)
    ImageView ivStep3;
    @BindView(R.id.tv_step3)
    TextView tvStep3;
    @BindView(R.id.tv_withdraw_amount)
    TextView tvWithdrawAmount;
    @BindView(R.id.tv_bankCard)
    TextView tvBankCard;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.cl_bank)
    ConstraintLayout clBank;

    private String transferAmount;
    /**
     * The intent value in initContentView replaces this default, and getStringExtra gives null
     * when the extra is missing.
     */
    private String orderSn = "";
    /**
     * 1-银行卡 2-支付宝
     */
    private int withdrawType;
    /**
     * Created in initPresenter, then used by both queries in initData.
     */
    private WithdrawPresenter requester;
    /**
     * True until the delayed query is sent. onWithdrawResult reads it to choose how to show the
     * answer.
     */
    private boolean isFirstQuery = true;

    @Override
    protected void initContentView(Bundle extras) {
        setContentView(R.layout.v6_activity_withdraw_result);
        transferAmount = getIntent().getStringExtra("transferAmount");
        orderSn = getIntent().getStringExtra("orderSn");
        withdrawType = getIntent().getIntExtra("type", 0);
    }



    @OnClick(R.id.iv_back)
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }


    @Override
    protected void initData() {
        requester.queryRecords(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), orderSn, withdrawType);
        // Runs on the main looper three seconds later. The flag is cleared just before the second
        // query is sent, so a first answer that arrives after that point is handled as the second
        // one.
        new Handler(getMainLooper()).postDelayed(() -> {
            isFirstQuery = false;
            requester.queryRecords(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), orderSn, withdrawType);
        }, 3000);
    }

    @Override
    protected void initViews() {
        // The bank block appears only for type 1.
        clBank.setVisibility(withdrawType == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initPresenter() {
        WithdrawCallback callback = new WithdrawCallback() {
            @Override
            public void onBankListLoaded(BankListBean loadedBeans) {

            }

            @Override
            public void onWithdrawLoaded(WithDrawBean loaded) {

            }

            @Override
            public void onWithdrawResult(WithDrawResultBean loaded) {
                // Amount and account line are written for every successful answer. The amount
                // comes from the intent, not from the response.
                if (loaded.getCode() == 0) {
                    WithDrawResultBean.ResultBean resultBean = loaded.getData();
                    tvWithdrawAmount.setText(String.format("￥%s", transferAmount));
                    tvBankCard.setText(String.format("%s %s", resultBean.getBankName(), resultBean.getBankCardNumber()));
                    // First answer: the server's status text, remark and fee are shown as they
                    // are.
                    if (isFirstQuery) {
                        tvStep2.setText(resultBean.getStatus());
                        tvHandleTime.setText(resultBean.getRemark());
                        tvServiceCharge.setText(resultBean.getFee());
                    } else {
                        // Second answer: the order status picks one of four fixed looks for step
                        // 2, the connecting line and step 3. Any other status leaves the views as
                        // the first answer set them.
                        switch (resultBean.getOrderStatus()) {
                            case "处理完成":
                                ivStep2.setImageResource(R.mipmap.icon_v6_step1);
                                tvStep2.setText("提现成功");
                                ivLineStep2.setImageResource(R.mipmap.icon_v6_line_pass);
                                ivStep3.setImageResource(R.mipmap.icon_v6_step3);
                                tvStep3.setText("到账成功");

                                tvWithdrawAmount.setText(String.format("￥%s", transferAmount));
                                tvBankCard.setText(String.format("%s %s", resultBean.getBankName(), resultBean.getBankCardNumber()));
                                break;
                            case "失败":
                                ivStep2.setImageResource(R.mipmap.icon_v6_step_fail);
                                tvStep2.setText("提现失败");

                                ivLineStep2.setImageResource(R.mipmap.icon_v6_line_wait);
                                ivStep3.setImageResource(R.mipmap.icon_v6_step3_wait);
                                tvStep3.setText("");
                                break;
                            case "银行处理中":
                                ivStep2.setImageResource(R.mipmap.icon_v6_step2);
                                tvStep2.setText("银行处理中");
                                ivLineStep2.setImageResource(R.mipmap.icon_v6_line_wait);
                                ivStep3.setImageResource(R.mipmap.icon_v6_step3_wait);
                                tvStep3.setText("");
                                break;
                            case "取消":
                                ivStep2.setImageResource(R.mipmap.icon_v6_step2);
                                tvStep2.setText("银行处理中");
                                ivLineStep2.setImageResource(R.mipmap.icon_v6_line_wait);
                                ivStep3.setImageResource(R.mipmap.icon_v6_step3_wait);
                                tvStep3.setText("");
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // A non-zero code shows the server message and leaves the views unchanged.
                    showToast(loaded.getMsg());
                }
            }

            @Override
            public void onWithdrawAccountsLoaded(List<String> accounts) {

            }

            @Override
            public void stop() {

            }

            @Override
            public void load(ResultCode resultCode, String apiException) {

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
