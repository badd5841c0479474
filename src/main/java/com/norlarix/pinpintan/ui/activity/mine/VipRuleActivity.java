/*
 * Shows the VIP rules screen opened from VipActivity's rules link: it sets the layout, titles it
 * with R.string.vip_rule and closes on the back arrow, while its presenter and data steps do
 * nothing.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempActivity.TempActivity;

public class VipRuleActivity extends TempActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_rule);
    }

    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        // iv_back is the only bound click, so any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initViews() {

        tv_title.setText(getString(R.string.vip_rule));
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }
}
