/*
 * Shows a group's developer-API details and lets the user copy them or reset the token.
 * initContentView reads group_id, initListeners builds the GroupApiPresenter with its callback,
 * and initData then requests the details, so initListeners must run first. A successful reply
 * fills the groupCode and token fields and the text views. The copy actions check those fields and
 * show a loading message while a value they need is empty. A reset reply replaces only the token,
 * so later copies carry the new value.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.GroupApiPresenter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.chat.GroupApiInfoBean;
import com.norlarix.pinpintan.model.chat.GroupTokenBean;
import com.norlarix.pinpintan.view.GroupTokenCallback;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;

/**
 * 功能：
 * 1、页面初始化展示：群号、群邀请码、群昵称、群小助手开发接口令牌
 * 2、可以单独复制群邀请码，也可复制群号和令牌
 * 3、可点击重置令牌，请求重置令牌
 * 4、点击群小助手开发接口，跳转到接口说明页
 */

public class GroupAssistantActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_group_no)
    TextView tvGroupNo;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_token)
    TextView tvToken;

    /**
     * groupCode and token stay null until onApiInfoLoaded gets code 0, and the copy buttons use
     * that to tell whether data has arrived.
     */
    private String groupId, token, groupCode;
    private GroupApiPresenter presenter;

    /**
     * Dispatches the five clickable views registered by the view binding.
     */
    @OnClick({R.id.iv_back, R.id.tv_reset_token, R.id.tv_copy_info, R.id.tv_api, R.id.tv_copy_invite})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reset_token:
                // Sends a reset request; the new token arrives in onTokenReset.
                presenter.resetToken(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(), groupId);
                break;
            case R.id.tv_copy_info:
                // Copying the group number with the token needs both values loaded. The copied
                // text is formatted from the displayed group number and token views, not from the
                // fields.
                if (StringUtils.isEmpty(groupCode) || StringUtils.isEmpty(token)) {
                    showToast(getString(R.string.info_is_loading_please_try_later));
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(getString(R.string.info_no_with_nic_with_token,
                        tvGroupNo.getText().toString(), tvToken.getText().toString()));
                showToast(getString(R.string.copied));
                break;
            case R.id.tv_api:
                Intent intent = new Intent(GroupAssistantActivity.this, GroupAssistantApiActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_copy_invite:
                // The invite copy needs only groupCode, because the invite code view shows that
                // same value.
                if (StringUtils.isEmpty(groupCode)) {
                    showToast(getString(R.string.info_is_loading_please_try_later));
                    return;
                }
                ClipboardManager cmbC = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmbC.setText(getString(R.string.join_grp_for_my_api, tvInviteCode.getText().toString()));
                showToast(getString(R.string.copied));
                break;
        }
    }


    @Override
    protected void initData() {
        presenter.getApiInfo(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(), groupId);
        // Loads a fixed picture into ivPic that does not depend on the group.
        ImageLoader.loadImage("https://oss.app.example/sys/other/yxzs.jpg", ivPic);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.mine_api));
    }

    @Override
    protected void initListeners() {
        GroupTokenCallback callback = new GroupTokenCallback() {
            @Override
            public void onApiInfoLoaded(GroupApiInfoBean response) {
                // Non-zero codes are ignored here, leaving the fields empty so the copy buttons
                // keep showing the loading message.
                if (response.getCode() == 0) {
                    groupCode = response.getData().getGroupCode();
                    token = response.getData().getToken();
                    tvGroupNo.setText(groupCode);
                    // The group number and the invite code both display the group code from the
                    // reply.
                    tvInviteCode.setText(groupCode);
                    tvNickName.setText(response.getData().getName());
                    tvToken.setText(token);
                }
            }

            @Override
            public void onTokenReset(GroupTokenBean response) {
                // On code 0, replaces the token in both the field and the view. Otherwise it shows
                // the server message and keeps the old token.
                if (response.getCode() == 0) {
                    showToast(getString(R.string.reset_success));
                    token = response.getData();
                    tvToken.setText(response.getData());
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void showError(ResultCode resultCode, String message) {

            }

            // The returned null and the empty hooks below mean request start, finish and errors
            // produce no feedback on this screen.
            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestComplete() {

            }

            @Override
            public void onRequestFinish() {

            }
        };
        presenter = new GroupApiPresenter(callback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_group_api);
        // The group id must be read here, before initData uses it for the request.
        groupId = getIntent().getStringExtra("group_id");
    }
}
