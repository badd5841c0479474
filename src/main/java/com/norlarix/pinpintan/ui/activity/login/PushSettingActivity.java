/*
 * Lets the user turn push notifications off and back on, storing the choice in UserInfoPrefs.
 */
package com.norlarix.pinpintan.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;

public class PushSettingActivity extends TempActivity {

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.sb_push) Switch sbPush;

    /**
     * Only the finish view is bound to this handler.
     */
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
        // The switch is inverted: checked means push is off. A user with push enabled sees it
        // unchecked, and tapping it sets the stored flag to false and stops JPush at once.
        sbPush.setChecked(!UserInfoPrefs.isOpenPush());
        sbPush.setOnClickListener(view -> {
            UserInfoPrefs.setOpenPush(!sbPush.isChecked());
            // 关闭推送后立即停止；开启在下次登录/回到首页时恢复
            if (!UserInfoPrefs.isOpenPush()) {
                JPushInterface.stopPush(getApplicationContext());
            }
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
