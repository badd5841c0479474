/*
 * Shows a five-column grid of group member entries under the group_admin_set title and opens
 * GroupAdminDelOrAddActivity to add or remove entries. initData creates an empty member list and
 * its adapter, then asks GroupPresenter3 to load members for the group id from the intent. Among
 * the GroupCallback methods, only onMembersUnmuted acts on a response: it rebuilds the shared
 * memberList and refreshes the adapter. Blank entries at the end of the list act as action tiles,
 * found by their position. When the child screen returns RESULT_OK with "is_refresh" set, the same
 * load runs again.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.ContactMemberAdapter;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.group.AddGroupBean;
import com.norlarix.pinpintan.model.group.CurrentGroupSetForUserBean;
import com.norlarix.pinpintan.model.group.GroupDetailBean;
import com.norlarix.pinpintan.model.group.GroupInfoBean;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.norlarix.pinpintan.model.group.GroupMemberInfoBean;
import com.norlarix.pinpintan.model.group.GroupMemberListBean;
import com.norlarix.pinpintan.model.group.GroupNumberBean;
import com.norlarix.pinpintan.model.group.MemberBaseBean;
import com.norlarix.pinpintan.model.group.MemberInactiveListBean;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.presenter.GroupPresenter3;
import com.norlarix.pinpintan.view.GroupCallback;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupAdminActivity extends TempMainActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    /**
     * Overwritten by each tile click before the child screen is started.
     */
    private Intent intent;
    private ContactMemberAdapter adapter;
    /**
     * Owned by the activity and shared by reference with the adapter. The callback clears and
     * refills it in place, so it must be created in initData before any response arrives.
     */
    private List<MemberBaseBean> memberList;
    private GroupPresenter3 presenter;
    /**
     * groupId and groupName come from the launching intent and are passed unchanged to the child
     * screen.
     */
    private String groupId;
    private String groupName;

    @OnClick({R.id.ll_back})
    protected void OnViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        }
    }

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_group_admin);
        groupId = getIntent().getStringExtra("group_id");
        groupName = getIntent().getStringExtra("group_name");
    }

    @Override
    protected void initPresenter() {
        // Every method here is empty except onMembersUnmuted, and getNetworkType returns null.
        GroupCallback callback = new GroupCallback() {
            @Override
            public void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean response) {
            }

            @Override
            public void onGroupListLoaded(GroupListBean response) {
            }

            @Override
            public void onGroupDetailLoaded(GroupDetailBean response) {
            }

            @Override
            public void onGroupInfoLoaded(GroupInfoBean response) {
            }

            @Override
            public void onGroupNumberLoaded(GroupNumberBean response) {
            }

            @Override
            public void onGroupMembersLoaded(GroupMemberListBean response) {
            }

            @Override
            public void onGroupMemberInfoLoaded(GroupMemberInfoBean response) {
            }

            @Override
            public void onInactiveMembersLoaded(MemberInactiveListBean response) {
            }

            @Override
            public void onMembersRemoved(GroupMemberListBean response) {
            }

            @Override
            public void onRemoveFailed(ApiResult error) {
            }

            @Override
            public void onInviteFailed(ApiResult error) {
            }

            @Override
            public void onJoinFailed(ApiResult error) {
            }

            @Override
            public void onUpdateFailed(ApiResult error) {
            }

            @Override
            public void onKickFailed(ApiResult error) {
            }

            @Override
            public void onSetFailed(ApiResult error) {
            }

            @Override
            public void onTransferFailed(ApiResult error) {
            }

            @Override
            public void onSaveFailed(ApiResult error) {
            }

            @Override
            public void onMuteFailed(ApiResult error) {
            }

            @Override
            public void onQuitFailed(ApiResult error) {
            }

            @Override
            public void onDismissFailed(ApiResult error) {
            }

            @Override
            public void onFriendBookLoaded(FriendBookBean response) {
            }

            @Override
            public void onGroupAdded(AddGroupBean response) {
            }

            @Override
            public void onFailure(ResultCode code, String message) {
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
                // Only a code of 0 rebuilds the list; any other code leaves the previous contents
                // on screen.
                if (response.getCode() == 0) {
                    // Clearing before refilling makes a reload replace the entries instead of
                    // adding to them. The list object stays the same, so the adapter still wraps
                    // it.
                    memberList.clear();
                    for (MemberBaseBean memberBaseBean : response.getData().getList()) {
                        // Looked up by userId. When a local record is found, its remark, avatar
                        // and nickname overwrite the server values even if they are empty.
                        MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(memberBaseBean.getUserId());
                        if (memberBeanRealm != null) {
                            memberBaseBean.setFriendRemark(memberBeanRealm.getFriendRemark());
                            memberBaseBean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                            memberBaseBean.setNickName(memberBeanRealm.getNickName());
                        }
                        memberList.add(memberBaseBean);
                    }
                    // 末尾追加的空项作为进入管理员增删页面的入口
                    if (memberList.size() > 0)
                        memberList.add(new MemberBaseBean());
                    // This is added on every successful response. With n members the list ends up
                    // holding n+2 entries, and with no members it holds 1.
                    memberList.add(new MemberBaseBean());
                    // The adapter already exists from initData, so this call only notifies it of
                    // the change.
                    initToolbar();
                }
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void dismissProgress() {
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        };
        presenter = new GroupPresenter3(callback);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.group_admin_set));
    }

    @Override
    protected void initData() {
        if (null == memberList)
            memberList = new ArrayList<>();
        // Five columns in vertical orientation. The trailing action entries take the last cells of
        // the grid.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        initToolbar();

        // The response is handled in the callback; until it arrives, the grid shows the empty
        // list.
        presenter.loadGroupMembersByPage(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, "", 2);
    }

    /**
     * Builds the member adapter and the click logic on the first call; later calls only refresh
     * the adapter.
     */
    private void initToolbar() {
        if (null == adapter) {
            adapter = new ContactMemberAdapter(this, R.layout.item_contact_friends_icon_vo, memberList);
            adapter.setOnItemClickListener(new OnItemClickListener<MemberBaseBean>() {
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, MemberBaseBean o, int position) {

                    return false;
                }

                @Override
                public void onItemClick(ViewGroup parent, View view, MemberBaseBean data, int position) {

                    // Only the last two positions act. For example, with 3 members the size is 5:
                    // position 3 opens the child with type 1, position 4 opens it with type 2, and
                    // positions 0 to 2 do nothing.
                    if (memberList.size() > 1) {
                        if (position == memberList.size() - 2) {
                            intent = new Intent(GroupAdminActivity.this, GroupAdminDelOrAddActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            // Request code 1007 is the one onActivityResult checks before
                            // reloading.
                            startActivityForResult(intent, 1007);
                        } else if (position == memberList.size() - 1) {
                            intent = new Intent(GroupAdminActivity.this, GroupAdminDelOrAddActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            startActivityForResult(intent, 1007);
                        }
                    } else if (position == memberList.size() - 1) {
                        intent = new Intent(GroupAdminActivity.this, GroupAdminDelOrAddActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("group_name", groupName);
                        startActivityForResult(intent, 1007);
                    }
                }
            });
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen never triggers a reload.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1007:
                // A missing "is_refresh" extra counts as false, so only an explicit true reloads
                // the members.
                boolean isRefresh = data.getBooleanExtra("is_refresh", false);
                if (!isRefresh) return;
                presenter.loadGroupMembersByPage(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, "", 2);
                break;
        }
    }
}
