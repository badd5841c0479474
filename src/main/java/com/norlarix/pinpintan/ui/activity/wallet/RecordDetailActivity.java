/*
 * Shows the detail of one wallet record. The record id comes from the launching intent, and
 * RecordPresenter is asked for that record with the stored alias and token. The screen is filled
 * when the presenter calls back showRecordDetail. The presenter is built in initPresenter around
 * an anonymous RecordView whose other callbacks do nothing, and initData needs both that presenter
 * and recordId to be set when it runs. A response code other than 0 only shows the response
 * message as a toast.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.wallet.RecordDetailBean;
import com.norlarix.pinpintan.model.wallet.RecordTypeBean;
import com.norlarix.pinpintan.presenter.RecordPresenter;
import com.norlarix.pinpintan.view.RecordView;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

public class RecordDetailActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_date)
    TextView tvPayDate;
    @BindView(R.id.ll_pay_type)
    ConstraintLayout llPayType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.ll_remark)
    ConstraintLayout llRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Created in initPresenter and null until then, so initData would throw a NullPointerException
     * if it ran first.
     */
    private RecordPresenter presenter;
    /**
     * Read from the "id" intent extra in initContentView; null if the extra is absent, and it is
     * passed to the presenter as is.
     */
    private String recordId;

    /**
     * The binding class wires this to the back icon; the id check lets further ids share the
     * handler without each one closing the screen.
     */
    @OnClick({R.id.iv_back,})
    protected void OnViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Uses recordId, so it relies on initContentView having run first.
     */
    @Override
    protected void initData() {
        // Alias and token are fetched from UserInfoPrefs on each call rather than stored in the
        // activity; the reply arrives in showRecordDetail below.
        presenter.loadRecordDetail(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), recordId);
    }

    @Override
    protected void initViews() {
        tv_title.setText(R.string.title_recordDetail);
    }

    @Override
    protected void initPresenter() {
        // Only showRecordDetail does any work. Whatever the presenter reports through onError is
        // dropped, and getNetworkType returns null.
        RecordView view = new RecordView() {
            @Override
            public void showRecordTypes(RecordTypeBean model) {

            }

            @Override
            public void showRecordDetail(RecordDetailBean model) {
                // Code 0 is treated as success; any other code skips all view updates and falls
                // through to the toast.
                if (model.getCode() == 0) {
                    //状态
                    if (StringUtils.isEqual(model.getData().getTradeType(), getString(R.string.record_partnerDeposit))) { //合伙人充值
                        // The icon is chosen by comparing tradeType with StringUtils.isEqual
                        // against localized string resources, so a match needs the server text to
                        // equal the resource text. The two deposit results share one icon, and a
                        // trade type matching none of the strings keeps whatever image the view
                        // already had.
                        ivStatus.setImageResource(R.mipmap.ic_record_partner_deposit);
                    } else if (StringUtils.isEqual(model.getData().getTradeType(), getString(R.string.record_depositSuccess))
                            || StringUtils.isEqual(model.getData().getTradeType(), getString(R.string.record_depositError))) { //充值成功失败
                        ivStatus.setImageResource(R.mipmap.ic_record_deposit);
                    } else if (StringUtils.isEqual(model.getData().getTradeType(), getString(R.string.transfer_return))) {
                        ivStatus.setImageResource(R.mipmap.ic_return);
                    } else if (StringUtils.isEqual(model.getData().getTradeType(), getString(R.string.recharge))) {
                        ivStatus.setImageResource(R.mipmap.ic_recharge_record);
                    } else if (StringUtils.isEqual(model.getData().getTradeType(), getString(R.string.withdraw))) {
                        ivStatus.setImageResource(R.mipmap.ic_withdraw_record);
                    }
                    // For example, summary S with an empty paymentType shows just S; with
                    // paymentType P it shows float_status formatted with S, then P.
                    tvStatus.setText(StringUtils.isEmpty(model.getData().getPaymentType()) ? model.getData().getSummary() : getString(R.string.float_status, model.getData().getSummary(), model.getData().getPaymentType()));
                    // Only the exact direction "INCREASE" picks type_add; any other direction
                    // formats the same amount with type_reduce.
                    tvAmount.setText(StringUtils.isEqual(model.getData().getDirection(), "INCREASE") ? getString(R.string.type_add, model.getData().getAmount()) : getString(R.string.type_reduce, model.getData().getAmount()));
                    tvOrderStatus.setText(model.getData().getOrderStatus());
                    tvOrderNo.setText(model.getData().getSerialNumber());
                    tvPayDate.setText(model.getData().getCompleteDateTime());

                    //支付方式
                    if (StringUtils.isEmpty(model.getData().getPaymentType())) {
                        // Both branches set visibility explicitly, so the payment row follows the
                        // current response and not the view's earlier state.
                        llPayType.setVisibility(View.GONE);
                    } else {
                        llPayType.setVisibility(View.VISIBLE);
                        tvPayType.setText(model.getData().getPaymentType());
                    }

                    tvOrderNumber.setText(model.getData().getRequestId());

                    //备注
                    if (StringUtils.isEmpty(model.getData().getRemark())) {
                        // The remark row follows the same show-or-hide rule as the payment row.
                        llRemark.setVisibility(View.GONE);
                    } else {
                        llRemark.setVisibility(View.VISIBLE);
                        tvRemark.setText(model.getData().getRemark());
                    }
                } else {
                    // On failure the fields keep their previous contents; only the message is
                    // shown.
                    showToast(model.getMsg());
                }
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onError(ResultCode code, String message) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRelease() {

            }
        };
        presenter = new RecordPresenter(view);

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.temp_activity_record_detail);
        recordId = getIntent().getStringExtra("id");
    }


}
