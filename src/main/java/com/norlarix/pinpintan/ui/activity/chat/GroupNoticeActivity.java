/*
 * Shows a group notice passed in by the launching intent and lets members with role 1 or 2 edit
 * and save it. initContentView reads the role, group id and original text, and initTitle uses the
 * role to choose between editable and read-only mode. A text watcher enables the save button only
 * when the text differs from the original. Saving sends the trimmed text through
 * GroupPresenter3.joinGroupByCode with value 3, and the answer arrives in the onInviteFailed
 * callback. On code 0 that callback returns the new text with RESULT_OK and finishes.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.GroupPresenter3;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.view.GroupCallback;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.group.AddGroupBean;
import com.norlarix.pinpintan.model.group.CurrentGroupSetForUserBean;
import com.norlarix.pinpintan.model.group.GroupDetailBean;
import com.norlarix.pinpintan.model.group.GroupInfoBean;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.norlarix.pinpintan.model.group.GroupMemberInfoBean;
import com.norlarix.pinpintan.model.group.GroupMemberListBean;
import com.norlarix.pinpintan.model.group.GroupNumberBean;
import com.norlarix.pinpintan.model.group.MemberInactiveListBean;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

public class GroupNoticeActivity extends TempMainActivity implements TextWatcher{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.et_content)
    EditText etContent;

    private int userIdentity;
    private String groupId;
    /**
     * Notice text at launch; it is compared against edits so an unchanged notice cannot be saved.
     */
    private String originalContent;

    private Intent resultIntent;
    private GroupPresenter3 requestHelper;

    @OnClick({R.id.iv_close, R.id.btn_right})
    protected void OnViewClicked(View v) {
        switch(v.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_right:
                //点击保存
                if(StringUtils.isEmpty(etContent.getText().toString().trim())){
                    showToast(getString(R.string.group_notice_not_null));
                    return;
                }
                // Compares trimmed text, while the watcher compares untrimmed text. Example:
                // original "Hi" and typed "Hi " enables the button, but tapping it shows the
                // not-changed toast.
                if(StringUtils.isEqual(originalContent, etContent.getText().toString().trim())){
                    showToast(getString(R.string.group_notice_not_change));
                    return;
                }
                // The response is delivered to onInviteFailed, not to a dedicated save callback.
                requestHelper.joinGroupByCode(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId,
                        3, etContent.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_notice);
        // Read here because initTitle depends on it; a missing extra gives -1, which selects
        // read-only mode.
        userIdentity = getIntent().getIntExtra("user_identity", -1);
        groupId = getIntent().getStringExtra("group_id");
        originalContent = getIntent().getStringExtra("content");
    }

    @Override
    protected void initData() {
        // If the watcher is already attached, this fires onTextChanged with text equal to the
        // original, which keeps the save button disabled.
        etContent.setText(originalContent);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.group_notice));
        // Only roles 1 and 2 get a visible save button and an editable field; the button starts
        // disabled until the text changes.
        if (userIdentity == 1 || userIdentity == 2) {
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setText(getString(R.string.save_));
            btn_right.setBackground(getDrawable(R.drawable.ripple_for_save_button2));
            btn_right.setEnabled(false);
            etContent.setEnabled(true);
            // The watcher is attached only in editable mode, so the read-only layout never toggles
            // the hidden button.
            etContent.addTextChangedListener(this);
        } else {
            btn_right.setVisibility(View.GONE);
            etContent.setEnabled(false);
        }
    }

    @Override
    protected void initPresenter() {
        GroupCallback callback = new GroupCallback() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {

            }

            @Override
            public void onLoadEmpty() {

            }

            @Override
            public void onFailure(ResultCode resultCode, String method) {

            }

            @Override
            public void onFriendBookLoaded(FriendBookBean response) {

            }

            @Override
            public void onGroupAdded(AddGroupBean response) {

            }

            @Override
            public void onGroupMembersLoaded(GroupMemberListBean response) {

            }

            @Override
            public void onGroupDetailLoaded(GroupDetailBean response) {

            }

            @Override
            public void onGroupInfoLoaded(GroupInfoBean response) {

            }

            @Override
            public void onGroupListLoaded(GroupListBean response) {

            }

            @Override
            public void onGroupNumberLoaded(GroupNumberBean response) {

            }

            @Override
            public void onGroupMemberInfoLoaded(GroupMemberInfoBean response) {

            }

            @Override
            public void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean response) {

            }

            @Override
            public void onInactiveMembersLoaded(MemberInactiveListBean response) {

            }

            @Override
            public void onMembersPromoted(GroupMemberListBean response) {

            }

            @Override
            public void onMembersDemoted(GroupMemberListBean response) {

            }

            @Override
            public void onMembersMuted(GroupMemberListBean response) {

            }

            @Override
            public void onMembersUnmuted(GroupMemberListBean response) {

            }

            @Override
            public void onMembersRemoved(GroupMemberListBean response) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onJoinFailed(ApiResult bean) {

            }

            @Override
            public void onQuitFailed(ApiResult bean) {

            }

            @Override
            public void onDismissFailed(ApiResult bean) {

            }

            @Override
            public void onInviteFailed(ApiResult bean) {
                // Code 0 returns the trimmed text as "content" with RESULT_OK and closes the
                // screen. Any other code shows the server message and keeps the editor open.
                if(bean.getCode() == 0){
                    showToast(getString(R.string.save_success));
                    resultIntent = new Intent();
                    resultIntent.putExtra("content", etContent.getText().toString().trim());
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }else{
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onRemoveFailed(ApiResult bean) {

            }

            @Override
            public void onSetFailed(ApiResult bean) {

            }

            @Override
            public void onUpdateFailed(ApiResult bean) {

            }

            @Override
            public void onTransferFailed(ApiResult bean) {

            }

            @Override
            public void onKickFailed(ApiResult bean) {

            }

            @Override
            public void onMuteFailed(ApiResult bean) {

            }

            @Override
            public void onSaveFailed(ApiResult bean) {

            }
        };
        requestHelper = new GroupPresenter3(callback);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text or text identical to the original swaps in the inactive drawable and disables
        // saving; anything else enables it.
        if(StringUtils.isEmpty(s.toString()) || StringUtils.isEqual(originalContent, s.toString())){
            btn_right.setBackground(getDrawable(R.drawable.ripple_for_save_button));
            btn_right.setEnabled(false);
        }else{
            btn_right.setBackground(getDrawable(R.drawable.ripple_for_save_button2));
            btn_right.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
