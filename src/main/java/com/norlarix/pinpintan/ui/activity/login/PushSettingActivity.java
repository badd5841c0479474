package com.norlarix.pinpintan.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;

public class PushSettingActivity extends TempActivity {

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.sb_push) Switch sbPush;

    @OnClick({R.id.finish})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_push_setting);
    }

    @Override
    protected void initViews() {
        // Checked means push is off. Each click stores the opposite of the new checked state, so
        // the switch and isOpenPush stay matched.
        sbPush.setChecked(!UserInfoPrefs.isOpenPush());
        sbPush.setOnClickListener(view -> {
            UserInfoPrefs.setOpenPush(!sbPush.isChecked());
        });
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.title_push_manager));
    }

    @Override
    protected void initPresenter() {

    }
}
