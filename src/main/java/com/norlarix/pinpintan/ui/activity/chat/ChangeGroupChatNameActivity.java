/*
 * Lets the user rename a group or chat: the intent supplies the type, avatar, current name and id,
 * initViews fills the screen, the text watcher keeps the complete button and the clear icon in
 * step with the input, and a complete click sends the trimmed name through GroupPresenter3. The
 * callback handed to the presenter acts only in onGroupNameUpdated; on code 0 it stores the new
 * name, posts a ChangeNameEventMessage on EventBus, returns the name to the caller as the
 * "group_name" result extra and closes. groupName is the baseline that both the watcher and the
 * click handler compare against. The activity registers with EventBus in initContentView and
 * unregisters in onDestroy.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.GroupPresenter3;
import com.norlarix.pinpintan.view.GroupCallback;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.eventBus.ChangeNameEventMessage;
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
import com.lf.tempcore.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TextWatcher itself so initViews can register the activity on etName; only
 * onTextChanged does any work.
 */
public class ChangeGroupChatNameActivity extends TempMainActivity implements TextWatcher{

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_group_head)
    ImageView ivGroupHead;
    @BindView(R.id.iv_clear_name)
    ImageView ivClearName;
    @BindView(R.id.btn_complete)
    Button btnComplete;


    /**
     * Read from the "type" extra and also sent with the rename request; initViews picks the titles
     * and the avatar visibility from it.
     */
    private int chatType;
    private String groupAvatar;
    /**
     * Holds the name the screen opened with, and the new name after a successful update; the
     * watcher and the complete check both compare the input against it.
     */
    private String groupName;
    private String groupId;
    /**
     * Built only after a successful rename, to carry the new name back through setResult.
     */
    private Intent resultIntent;
    /**
     * Created in initPresenter; a complete click calls it, so that click relies on initPresenter
     * having run first.
     */
    private GroupPresenter3 presenter;

    /**
     * Handles back, clear and complete; the listeners for these three ids are attached in
     * ChangeGroupChatNameActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back,R.id.iv_clear_name,R.id.btn_complete})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_name:
                // Clearing triggers onTextChanged with empty text, which hides this icon and
                // disables the complete button.
                etName.setText("");
                break;
            case R.id.btn_complete:
                // Checks the trimmed text, so input made only of spaces counts as empty and is
                // rejected with a toast.
                if (StringUtils.isEmpty(etName.getText().toString().trim())){
                    showToast(getString(R.string.please_input_group_name));
                    return;
                }
                // Unlike onTextChanged, this comparison trims first: with groupName "Team", typing
                // "Team " leaves the button enabled, but the click stops here with the no-change
                // toast.
                if (StringUtils.isEqual(groupName, etName.getText().toString().trim())){
                    showToast(getString(R.string.name_no_change));
                    return;
                }
                // Sends token, alias, group id, chat type and the trimmed name; nothing else
                // happens here, and the screen reacts to the outcome in the callback's
                // onGroupNameUpdated.
                presenter.updateGroupName(UserInfoPrefs.getToken(),UserInfoPrefs.getAlias(),groupId, chatType,etName.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_group_chat_name);
        EventBus.getDefault().register(this);
        // A missing "type" extra gives -1, which matches neither branch in initViews, so the title
        // texts and avatar visibility keep their layout defaults.
        chatType = getIntent().getIntExtra("type", -1);
        groupAvatar = getIntent().getStringExtra("group_avatar");
        groupName = getIntent().getStringExtra("group_name");
        groupId = getIntent().getStringExtra("group_id");
    }

    @Override
    protected void initViews() {
        // The watcher is attached before setText so the initial name runs through onTextChanged: a
        // non-empty name equal to groupName starts with the button disabled and the clear icon
        // shown, while an empty name hides the icon and disables the button.
        etName.addTextChangedListener(this);
        etName.setText(groupName);
        // Type 2 shows and loads the avatar with the group-name titles; type 0 hides the avatar
        // and uses the chat-name titles.
        if (chatType == 2) {
            ivGroupHead.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(groupAvatar, ivGroupHead);
            tvTitleName.setText(getString(R.string.change_group_name));
            tvTitleContent.setText(getString(R.string.other_group_can_see_group_name));
        } else if (chatType == 0) {
            ivGroupHead.setVisibility(View.GONE);
            tvTitleName.setText(getString(R.string.change_chat_name));
            tvTitleContent.setText(getString(R.string.group_name));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text hides the clear icon and disables complete; any other text shows the icon and
        // enables complete only when the untrimmed text differs from groupName.
        if (StringUtils.isEmpty(s.toString())) {
            ivClearName.setVisibility(View.GONE);
            btnComplete.setEnabled(false);
        } else {
            btnComplete.setEnabled(StringUtils.isEqual(groupName,s.toString()) ? false : true);
            ivClearName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void initPresenter() {
        // Only onGroupNameUpdated has a body; every other callback, including onError and the
        // request start, finish and cancel hooks, is left empty.
        GroupCallback groupCallback = new GroupCallback() {

            @Override
            public void onGroupListLoaded(GroupListBean groupListBean) {

            }

            @Override
            public void onGroupInfoLoaded(GroupInfoBean groupInfoBean) {

            }

            @Override
            public void onGroupDetailLoaded(GroupDetailBean groupDetailBean) {

            }

            @Override
            public void onGroupMemberInfoLoaded(GroupMemberInfoBean groupMemberInfoBean) {

            }

            @Override
            public void onGroupMemberListLoaded(GroupMemberListBean groupMemberListBean) {

            }

            @Override
            public void onGroupNumberLoaded(GroupNumberBean groupNumberBean) {

            }

            @Override
            public void onFriendBookLoaded(FriendBookBean friendBookBean) {

            }

            @Override
            public void onInactiveMembersLoaded(MemberInactiveListBean memberInactiveListBean) {

            }

            @Override
            public void onGroupNameUpdated(ApiResult result) {
                // Code 0 is taken as success; any other code shows the result's message and keeps
                // the screen open, so the user can edit the name and try again.
                if (result.getCode() == 0) {
                    showToast(getString(R.string.if_change_success_different_will_see_new_name));

                    // groupName is updated before the event and the result are built, so both
                    // carry the same trimmed name that was sent.
                    groupName = etName.getText().toString().trim();
                    ChangeNameEventMessage eventMessage = new ChangeNameEventMessage();
                    // The message always carries type 2, whatever chatType is; this activity's own
                    // onEvent subscriber receives it too, but its body does nothing.
                    eventMessage.setType(2);
                    eventMessage.setName(etName.getText().toString().trim());
                    EventBus.getDefault().post(eventMessage);
                    // The caller reads the new name from the "group_name" extra when it gets
                    // RESULT_OK.
                    resultIntent = new Intent();
                    resultIntent.putExtra("group_name", groupName);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    showToast(result.getMsg());
                }

            }

            @Override
            public void onCurrentGroupSet(CurrentGroupSetForUserBean currentGroupSetForUserBean) {

            }

            @Override
            public void onGroupAdded(AddGroupBean addGroupBean) {

            }

            @Override
            public void onQuitGroupResult(ApiResult apiResult) {

            }

            @Override
            public void onManagerListLoaded(GroupMemberListBean groupMemberListBean) {

            }

            @Override
            public void onInviteMembersResult(ApiResult apiResult) {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onMutedListLoaded(GroupMemberListBean groupMemberListBean) {

            }

            @Override
            public void onRemoveMembersResult(ApiResult apiResult) {

            }

            @Override
            public void onRequestFinish() {

            }

            @Override
            public void onSearchMembersLoaded(GroupMemberListBean groupMemberListBean) {

            }

            @Override
            public void onDismissGroupResult(ApiResult apiResult) {

            }

            @Override
            public void onTransferGroupResult(ApiResult apiResult) {

            }

            @Override
            public void onRequestCancel() {

            }

            @Override
            public void onMentionMembersLoaded(GroupMemberListBean groupMemberListBean) {

            }

            @Override
            public void onSetManagerResult(ApiResult apiResult) {

            }

            @Override
            public void onRemovableMembersLoaded(GroupMemberListBean groupMemberListBean) {

            }

            @Override
            public void onGroupNoticeResult(ApiResult apiResult) {

            }

            @Override
            public void onMuteMemberResult(ApiResult apiResult) {

            }

            @Override
            public void onUpdateNicknameResult(ApiResult apiResult) {

            }

            @Override
            public void onSetTopResult(ApiResult apiResult) {

            }

            @Override
            public void onError(ResultCode resultCode, String msg) {

            }

            @Override
            public NetworkType getLoadingDialog() {
                // Supplies no NetworkType to the presenter.
                return null;
            }
        };

        // The presenter receives the callback above; onGroupNameUpdated is where this screen
        // reacts to the rename.
        presenter = new GroupPresenter3(groupCallback);
    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the register in initContentView; without it the bus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeNameEventMessage event) {

    }
}
