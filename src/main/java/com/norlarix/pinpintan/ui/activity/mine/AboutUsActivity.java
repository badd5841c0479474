/*
 * Fetches the contact phone and email once through AboutUsPresenter in initData and shows them;
 * initViews looks up the two labels so the callback can fill them.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.AboutUsBean;
import com.norlarix.pinpintan.presenter.AboutUsPresenter;
import com.norlarix.pinpintan.view.AboutUsView;
import com.norlarix.pinpintan.views.TempMainActivity;

/**
 * 关于我们：显示服务器给出的联系电话和邮箱
 */
public class AboutUsActivity extends TempMainActivity {

    private TextView tvPhone;
    private TextView tvEmail;
    private AboutUsPresenter presenter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.about_us));
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        tvPhone = findViewById(R.id.tv_phone);
        tvEmail = findViewById(R.id.tv_email);
    }

    @Override
    protected void initPresenter() {
        presenter = new AboutUsPresenter(new AboutUsView() {
            @Override
            public void showAboutUs(AboutUsBean bean) {
                // A non-zero code and a zero code without data both end in the toast, so the
                // labels keep their layout text unless a complete reply arrives.
                if (bean.getCode() == 0 && bean.getData() != null) {
                    tvPhone.setText(bean.getData().getPhone());
                    tvEmail.setText(bean.getData().getEmail());
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadAboutUs();
    }
}
