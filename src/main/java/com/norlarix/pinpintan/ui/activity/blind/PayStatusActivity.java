/*
 * Shows a payment result screen whose title and repay button depend on the integer "type" extra.
 * Both the close icon and the repay button close it; the view fields are filled by
 * PayStatusActivity_ViewBinding.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.TempMainActivity;

public class PayStatusActivity extends TempMainActivity {
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.btn_repay)
    TextView btnRepay;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private int type;

    /**
     * Close and repay both just finish the activity; no payment is retried here.
     */
    @OnClick({R.id.iv_close, R.id.btn_repay, R.id.action})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.btn_repay:
                finish();
                break;
            case R.id.action:
                break;
        }
    }

    @Override
    protected void initTitle() {
        // A missing extra gives -1, which falls to the else branch, so only an explicit 0 shows
        // the failure title with repay hidden. For example, type 1 and no extra at all both show
        // the success title with repay visible.
        type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            tv_title.setText(getString(R.string.pay_failure));
            btnRepay.setVisibility(View.GONE);
        } else {
            tv_title.setText(getString(R.string.pay_success));
            btnRepay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_status);
    }
}
