/*
 * Shows why an account cannot log in, using the VerifyLoginBean passed under the "data" extra,
 * which BindPhoneActivity sends when verifyLogin returns a false flag. initContentView reads the
 * bean. initViews fills the text fields from its data and hides the QQ and phone rows when their
 * values are empty. OnViewClicked either closes the screen or copies one contact value to the
 * clipboard.
 */
package com.norlarix.pinpintan.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.VerifyLoginBean;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;

public class BanAccountActivity extends TempMainActivity {

    @BindView(R.id.tv_account_status)
    TextView mTvAccountStatus;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.ll_qq)
    LinearLayout mLlQQ;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    /**
     * Set in initContentView; initViews and OnViewClicked both read its getData() without checks.
     */
    private VerifyLoginBean accountData;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ban_account);
        // The sender must put a VerifyLoginBean under "data"; initViews dereferences it with no
        // null check.
        accountData= (VerifyLoginBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initViews() {
        // A row is hidden when StringUtils.isNotEmpty reports its value empty; e.g. an empty phone
        // hides ll_phone while the QQ row stays visible.
        mLlQQ.setVisibility(StringUtils.isNotEmpty(accountData.getData().getQq())?View.VISIBLE:View.GONE);
        mLlPhone.setVisibility(StringUtils.isNotEmpty(accountData.getData().getPhone())?View.VISIBLE:View.GONE);
        mTvAccountStatus.setText(accountData.getData().getMsg());
        mTvNum.setText(accountData.getData().getQq());
        mTvPhone.setText(accountData.getData().getPhone());
        // The two descriptions are joined with a newline, so each shows on its own line of the
        // remark.
        mTvRemark.setText(StringUtils.concat(accountData.getData().getQqDesc(),"\n",accountData.getData().getPhoneDesc()));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenter() {

    }


    @OnClick({R.id.ll_back, R.id.iv_copy_qq, R.id.iv_copy_phone})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_copy_qq:
                // The copy and its toast happen only for a non-empty value; otherwise the tap does
                // nothing.
                if(StringUtils.isNotEmpty(accountData.getData().getQq())){
                    StringUtils.copyToClipboard(this, accountData.getData().getQq());
                    showToast("已复制");
                }
                break;
            case R.id.iv_copy_phone:
                if(StringUtils.isNotEmpty(accountData.getData().getPhone())){
                    StringUtils.copyToClipboard(this, accountData.getData().getPhone());
                    showToast("已复制");
                }
                break;
        }
    }
}
