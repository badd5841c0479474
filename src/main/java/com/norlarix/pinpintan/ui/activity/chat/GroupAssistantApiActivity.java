/*
 * Shows a fixed explanation screen from its layout; the only behaviour is the back arrow, which
 * closes it.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.os.Bundle;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.TempMainActivity;

/**
 * 群助手接口说明页（GroupAssistantActivity 的"接口"入口）：说明群号、邀请码和接口令牌的用法。
 */
public class GroupAssistantApiActivity extends TempMainActivity {

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_assistant_api);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
