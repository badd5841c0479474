/*
 * Lists the members of one group returned by loadMembersPage and lets the user decide on each one:
 * a tap sends setGroupMemberLimit with actionType 2, and a long press sends it with actionType 1.
 * The group id comes from the launching intent, the presenter is built around an inline
 * GroupCallback, and initData then fills the list, so it relies on presenter and groupId already
 * being set. Only one decision can be in flight at a time: auditPending and selectedPosition
 * record it, and onAuditHandled clears the flag and, on code 0, drops that row from the shared
 * members list before refreshing the adapter.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.GroupInviteAdapter;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.listener.ItemActionListener;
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
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NonAuditMembersActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    /**
     * The same list object is handed to the adapter when it is created, and later loads and
     * removals clear, refill or shorten it in place rather than replace it.
     */
    private List<MemberBaseBean> members;
    private GroupInviteAdapter adapter;
    private GroupPresenter3 presenter;
    private String groupId;
    /**
     * Set to 2 by a tap and to 1 by a long press just before the request, then passed unchanged as
     * the last argument to setGroupMemberLimit.
     */
    private int actionType;
    /**
     * Adapter position of the member whose decision is pending; onAuditHandled removes the list
     * entry at this index. It stays -1 until the first tap or long press.
     */
    private int selectedPosition = -1;
    /**
     * True while a member decision is awaiting its reply; further taps are ignored until it ends.
     */
    private boolean auditPending;

    /**
     * Creates the adapter and attaches it to the list on the first call only; every later call
     * just notifies it, which is how a cleared, refilled or shortened members list reaches the
     * screen.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new GroupInviteAdapter(NonAuditMembersActivity.this, R.layout.layout_non_ex_item, members,
                    new ItemActionListener<MemberBaseBean>() {
                        @Override
                        public void onItemClick(View v, MemberBaseBean bean, int position) {
                            if (auditPending) {
                                return;
                            }
                            actionType = 2;
                            // Only one pending position is kept, so further actions are ignored
                            // until the first reply arrives.
                            auditPending = true;
                            selectedPosition = position;
                            presenter.setGroupMemberLimit(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(),
                                    groupId, bean.getUserId(),
                                    actionType);
                        }

                        @Override
                        public void onItemLongClick(View v, MemberBaseBean bean, int position) {
                            if (auditPending) {
                                return;
                            }
                            actionType = 1;
                            auditPending = true;
                            selectedPosition = position;
                            // Only the long-press path shows this progress message; stop()
                            // dismisses it when the request ends.
                            showLoadingWithMessage(false, "处理中，请稍后");
                            presenter.setGroupMemberLimit(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(),
                                    groupId, bean.getUserId(),
                                    actionType);
                        }
                    });
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Wired to the back button by the generated binding class, which passes in the clicked view.
     */
    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }

    @Override
    protected void initData() {
        // Creates the list only once, so a repeat call keeps the object the adapter was built
        // with.
        if (members == null) {
            members = new ArrayList<>();
        }
        // A staggered grid with one span and vertical orientation lays the rows out as a single
        // vertical column.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initAdapter();
        // The reply arrives in onNonAuditMembersLoaded, which fills members.
        presenter.loadMembersPage(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId);
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.not_entered));
    }

    @Override
    protected void initPresenter() {
        // Of the callback methods, only onAuditHandled, onNonAuditMembersLoaded and stop do any
        // work; the others are left empty.
        GroupCallback callback = new GroupCallback() {

            @Override
            public void onGroupNumberLoaded(GroupNumberBean bean) {

            }

            @Override
            public void onMembersPromoted(GroupMemberListBean bean) {

            }

            @Override
            public void onMembersDemoted(GroupMemberListBean bean) {

            }

            @Override
            public void onFriendBookLoaded(FriendBookBean bean) {

            }

            @Override
            public void onGroupAdded(AddGroupBean bean) {

            }

            @Override
            public void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean bean) {

            }

            @Override
            public void onGroupInfoLoaded(GroupInfoBean bean) {

            }

            @Override
            public void onGroupDetailLoaded(GroupDetailBean bean) {

            }

            @Override
            public void onGroupListLoaded(GroupListBean bean) {

            }

            @Override
            public void onGroupMemberInfoLoaded(GroupMemberInfoBean bean) {

            }

            @Override
            public void onGroupMembersLoaded(GroupMemberListBean bean) {

            }

            @Override
            public void onUpdateFailed(ApiResult result) {

            }

            @Override
            public void onSetFailed(ApiResult result) {

            }

            @Override
            public void onQuitFailed(ApiResult result) {

            }

            @Override
            public void onAuditHandled(ApiResult result) {
                // Cleared before the result check so that a refused decision also lets the user
                // tap again.
                auditPending = false;
                if (result.getCode() == 0) {
                    // Removes by the index saved when the action started: after acting on position
                    // 3 and getting code 0, entry 3 goes and entries 4 onward shift up by one
                    // before initAdapter notifies the adapter.
                    members.remove(selectedPosition);
                    initAdapter();
                }
                // The server message is shown for success and failure alike.
                showToast(result.getMsg());
            }

            @Override
            public void onInviteFailed(ApiResult result) {

            }

            @Override
            public void onKickFailed(ApiResult result) {

            }

            @Override
            public void onRemoveFailed(ApiResult result) {

            }

            @Override
            public void onMembersMuted(GroupMemberListBean bean) {

            }

            @Override
            public void onMembersUnmuted(GroupMemberListBean bean) {

            }

            @Override
            public void onMuteFailed(ApiResult result) {

            }

            @Override
            public void onInactiveMembersLoaded(MemberInactiveListBean bean) {

            }

            @Override
            public void onTransferFailed(ApiResult result) {

            }

            @Override
            public void onJoinFailed(ApiResult result) {

            }

            @Override
            public void onSaveFailed(ApiResult result) {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onNonAuditMembersLoaded(GroupMemberListBean bean) {
                // On a non-zero code, the current list and adapter are left as they are and
                // nothing is shown.
                if (bean.getCode() == 0) {
                    // Cleared first so that a repeated load replaces the rows instead of appending
                    // duplicates.
                    members.clear();
                    for (MemberBaseBean baseBean : bean.getData().getList()) {
                        // Looks up locally stored profile data by user id in the application-wide
                        // member map; when an entry is found, its nickname, avatar and friend
                        // remark overwrite the server values, otherwise the server entry is kept
                        // unchanged.
                        MemberBeanRealm info = (MemberBeanRealm) TanApplication.getInstance().getMemberMap()
                                .get(baseBean.getUserId());
                        if (info != null) {
                            baseBean.setNickName(info.getNickName());
                            baseBean.setAvatarUrl(info.getAvatarUrl());
                            baseBean.setFriendRemark(info.getFriendRemark());
                        }
                        members.add(baseBean);
                    }
                    initAdapter();
                }
            }

            @Override
            public void onError(ResultCode msg, String str) {

            }

            @Override
            public void stop() {
                // Also resets the pending flag, so a request that ends without onAuditHandled
                // being called still unlocks the list.
                auditPending = false;
                NonAuditMembersActivity.this.dismissProgress();
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        };
        presenter = new GroupPresenter3(callback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_non_members);
        // Read once from the intent; a missing extra leaves groupId null, and that null is then
        // sent with the load and with every decision.
        groupId = getIntent().getStringExtra("group_id");
    }
}
