/*
 * Shows a group's invitation page: it reads the group id, the inviting friend's id and an optional
 * message from the launching Intent, asks GroupPresenter3 for the group's info, and fills in the
 * avatar, name, member count and join button from the reply. When a successful reply has a status
 * of true, it also creates or refreshes the local MemberBeanRealm record for the group in both
 * ChatDaoUtil and the application's member map. The join button sends modifyGroupSetting. The
 * onQuitFailed callback treats code 0 as joined: it opens ChatActivity and finishes every activity
 * in ActivityStack.settingsActivities. initData and the callbacks read groupId, chatDao and
 * presenter, so initContentView and initPresenter must run before them.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.ActivityStack;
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
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.presenter.GroupPresenter3;
import com.norlarix.pinpintan.view.GroupCallback;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;

import java.util.LinkedList;
import java.util.List;

/**
 * Class: 加入群组/邀请页面
 */

public class JoinGroupInviteActivity extends TempMainActivity
{
    /**
     * Built in initPresenter with the callback below; every group request and reply of this screen
     * goes through it.
     */
    private GroupPresenter3 presenter;
    /**
     * Group id from the "group_id" extra. It is sent with each request, used as the partner id and
     * member-map key of the stored record, and passed to ChatActivity after joining.
     */
    private String groupId;
    /**
     * Set from a successful group info reply and null until then, so the avatar click does nothing
     * before that reply arrives.
     */
    private String avatarUrl;
    /**
     * Friend id from the "friendId" extra, passed as the last argument of modifyGroupSetting.
     */
    private String friendId;
    /**
     * Optional invitation text from the "content" extra; when it is empty, the text view is
     * hidden.
     */
    private String content;
    /**
     * Local store for member records; created in initContentView and released in onDestroy.
     */
    private ChatDaoUtil chatDao;
    /**
     * Membership flag from the last successful info reply; it stays false until one arrives.
     */
    private boolean joined;
    /**
     * Status flag from the info reply; when it is false, the join button is disabled and no local
     * record is written.
     */
    private boolean groupStatus;

    @BindView(R.id.tv_title)
    TextView tv_title;                    // 标题
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;                    // 头像
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;                // 群名称
    @BindView(R.id.tv_group_count)
    TextView tvGroupCount;                // 群人数
    @BindView(R.id.tv_content)
    TextView tvContent;                // 邀请内容
    @BindView(R.id.btn_join_group)
    Button btnJoinGroup;                // 加入群按钮


    /**
     * One handler for the back, join and avatar views, wired through the binding class, which
     * dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.btn_join_group, R.id.iv_avatar})
    protected void OnViewClicked(View v)
    {
        switch(v.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_join_group:
                // When the info reply already marked the user as a member, only a toast is shown
                // and no second join request is sent.
                if (joined)
                {
                    showToast(getString(R.string.group_joined));
                }
                else
                {
                    // Sends the join request with the stored alias and token, the group id and the
                    // inviting friend's id.
                    presenter.modifyGroupSetting(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, friendId);
                }
                break;
            case R.id.iv_avatar:
                // The preview opens only after a successful info reply has set avatarUrl to a
                // non-empty value.
                if (StringUtils.isNotEmpty(avatarUrl))
                {
                    Intent intentImageDetail = new Intent(JoinGroupInviteActivity.this, SingleImagePreviewActivity.class);
                    intentImageDetail.putExtra("avatarUrl", avatarUrl);
                    intentImageDetail.putExtra("isDeal", false);
                    intentImageDetail.putExtra("content", getString(R.string.image_size_limit));
                    startActivity(intentImageDetail);
                }
                break;
        }
    }

    @Override
    protected void initData()
    {
        // Needs presenter from initPresenter and groupId from initContentView. The views are
        // filled later, when the reply reaches onGroupInfoLoaded.
        presenter.loadGroupInfo(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, "joinGroup");

        if (StringUtils.isEmpty(content))
        {
            tvContent.setVisibility(View.GONE);
        }
        else
        {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }


    }

    @Override
    protected void initTitle()
    {
        tv_title.setText(getString(R.string.group_join));
    }

    @Override
    protected void initPresenter()
    {
        // Only onGroupInfoLoaded and onQuitFailed act on their results; the remaining interface
        // methods have empty bodies, or, for getNetworkType, return null.
        GroupCallback callback = new GroupCallback()
        {
            @Override
            public void onGroupInfoLoaded(GroupInfoBean infoBean)
            {
                // Code 0 means success; any other code only shows the server message and leaves
                // the views, flags and store untouched.
                if (infoBean.getCode() == 0)
                {
                    // Kept for the avatar preview click; the image is drawn with corners rounded
                    // to 8 dp, converted to pixels.
                    avatarUrl = infoBean.getData().getPic();
                    ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), infoBean.getData().getPic(), ivAvatar);
                    tvGroupName.setText(infoBean.getData().getName());
                    tvGroupCount.setText(getString(R.string.chat_group_count, StringUtils.valueOf(infoBean.getData().getMemberSize())));

                    // The button has three states: status false gives disabled with group_destory;
                    // status true and joined gives disabled with group_in; status true and not
                    // joined gives enabled with group_join_title.
                    joined = infoBean.getData().isJoin();
                    groupStatus = infoBean.getData().isStatus();
                    if (!groupStatus)
                    {
                        btnJoinGroup.setEnabled(false);
                        btnJoinGroup.setText(getString(R.string.group_destory));
                    }
                    else
                    {
                        if (joined)
                        {
                            btnJoinGroup.setEnabled(false);
                            btnJoinGroup.setText(getString(R.string.group_in));
                        }
                        else
                        {
                            btnJoinGroup.setEnabled(true);
                            btnJoinGroup.setText(getString(R.string.group_join_title));
                        }

                        // 存储进DB
                        List<MemberBeanRealm> memberList = chatDao.queryMemberByPartnerId(UserInfoPrefs.getAlias(), groupId);
                        // When no record is stored for this group under the current alias, a new
                        // one is built; its dataId is the current time in milliseconds and disturb
                        // starts as false.
                        if (StringUtils.isEmpty(memberList))
                        {
                            MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                            memberBeanRealm.setDataId(System.currentTimeMillis());
                            memberBeanRealm.setAccountId(UserInfoPrefs.getAlias());
                            memberBeanRealm.setDisturb(false);
                            memberBeanRealm.setCreateTime(infoBean.getData().getCreateTime());
                            memberBeanRealm.setGroupId(StringUtils.toInt(groupId));
                            memberBeanRealm.setGroupName(infoBean.getData().getName());
                            memberBeanRealm.setGroupPic(infoBean.getData().getPic());
                            memberBeanRealm.setStatus(infoBean.getData().isStatus());
                            memberBeanRealm.setUserId(infoBean.getData().getUserId());
                            memberBeanRealm.setPartnerId(groupId);
                            // The in-memory member map and the database receive the same object,
                            // keyed by the group id.
                            TanApplication.getInstance().getMemberMap().put(groupId, memberBeanRealm);
                            chatDao.insertOrUpdateMemberAsync(memberBeanRealm);
                        }
                        else
                        {
                            // Existing records keep their dataId, disturb and createTime; only the
                            // account, group and owner fields are refreshed. With several records,
                            // each one is saved, and the map ends up holding the last.
                            for (MemberBeanRealm memberBeanRealm : memberList)
                            {
                                memberBeanRealm.setAccountId(UserInfoPrefs.getAlias());
                                memberBeanRealm.setGroupId(StringUtils.toInt(groupId));
                                memberBeanRealm.setGroupName(infoBean.getData().getName());
                                memberBeanRealm.setGroupPic(infoBean.getData().getPic());
                                memberBeanRealm.setStatus(infoBean.getData().isStatus());
                                memberBeanRealm.setUserId(infoBean.getData().getUserId());
                                memberBeanRealm.setPartnerId(groupId);
                                TanApplication.getInstance().getMemberMap().put(groupId, memberBeanRealm);
                                chatDao.insertOrUpdateMemberAsync(memberBeanRealm);
                            }

                        }
                    }
                }
                else
                {
                    showToast(infoBean.getMsg());
                }

            }

            @Override
            public void onGroupAdded(AddGroupBean addGroupBean)
            {
            }

            @Override
            public void onMembersPromoted(GroupMemberListBean bean)
            {
            }

            @Override
            public void onMembersDemoted(GroupMemberListBean bean)
            {
            }

            @Override
            public void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean bean)
            {

            }

            @Override
            public void onJoinFailed(ApiResult result)
            {
            }

            @Override
            public void onSaveFailed(ApiResult result)
            {
            }

            @Override
            public void onDismissFailed(ApiResult result)
            {
            }

            @Override
            public void onQuitFailed(ApiResult result)
            {
                // Code 0 shows the group_joined toast and opens ChatActivity with the group id,
                // the name currently shown and the avatar URL. Any other code shows the server
                // message and closes only this screen.
                if (result.getCode() == 0)
                {
                    showToast(getString(R.string.group_joined));
                    Intent intent = new Intent(JoinGroupInviteActivity.this, ChatActivity.class);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("nickName", tvGroupName.getText().toString());
                    intent.putExtra("avatarUrl", avatarUrl);
                    startActivity(intent);
                    // This activity added itself to the list in initContentView, so it is finished
                    // here too; entries leave the list later, in each activity's onDestroy, not
                    // during this loop.
                    for (Activity activity : ActivityStack.settingsActivities)
                    {
                        activity.finish();
                    }
                }
                else
                {
                    showToast(result.getMsg());
                    finish();
                }
            }

            @Override
            public void onSetFailed(ApiResult result)
            {
            }

            @Override
            public void onTransferFailed(ApiResult result)
            {
            }

            @Override
            public void onUpdateFailed(ApiResult result)
            {
            }

            @Override
            public void onRemoveFailed(ApiResult result)
            {
            }

            @Override
            public void onKickFailed(ApiResult result)
            {
            }

            @Override
            public void onInviteFailed(ApiResult result)
            {
            }


            @Override
            public void onGroupListLoaded(GroupListBean bean)
            {
            }

            @Override
            public void onGroupMembersLoaded(GroupMemberListBean bean)
            {
            }

            @Override
            public void onInactiveMembersLoaded(MemberInactiveListBean bean)
            {

            }

            @Override
            public void onGroupMemberInfoLoaded(GroupMemberInfoBean bean)
            {
            }

            @Override
            public void onFriendBookLoaded(FriendBookBean bean)
            {

            }

            @Override
            public void onMembersRemoved(GroupMemberListBean bean)
            {
            }

            @Override
            public void onMuteFailed(ApiResult result)
            {
            }

            @Override
            public void onMembersMuted(GroupMemberListBean bean)
            {
            }

            @Override
            public void onMembersUnmuted(GroupMemberListBean bean)
            {
            }

            @Override
            public void onGroupDetailLoaded(GroupDetailBean bean)
            {
            }

            @Override
            public void onGroupNumberLoaded(GroupNumberBean bean)
            {
            }

            @Override
            public NetworkType getNetworkType()
            {
                return null;
            }

            @Override
            public void onError(ResultCode code, String message)
            {

            }

            @Override
            public void onRequestStart()
            {

            }

            @Override
            public void onRequestFinish()
            {

            }

            @Override
            public void onSessionExpired()
            {

            }

        };
        presenter = new GroupPresenter3(callback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_join_group);
        chatDao = new ChatDaoUtil();
        // The extras may be absent; groupId is then null and is still sent with the info request.
        groupId = getIntent().getStringExtra("group_id");
        friendId = getIntent().getStringExtra("friendId");
        content = getIntent().getStringExtra("content");
        // The shared list is created lazily. This activity adds itself to it and removes itself
        // in onDestroy.
        if(ActivityStack.settingsActivities == null)
        {
            ActivityStack.settingsActivities = new LinkedList<Activity>();
        }
        ActivityStack.settingsActivities.add(this);
    }

    @Override
    protected void onDestroy()
    {
        // The null check covers a destroy that happens before initContentView created the DAO.
        if (chatDao != null)
        {
            chatDao.destroyUtil();
        }
        if (ActivityStack.settingsActivities != null)
        {
            ActivityStack.settingsActivities.remove(this);
        }
        super.onDestroy();
    }
}
