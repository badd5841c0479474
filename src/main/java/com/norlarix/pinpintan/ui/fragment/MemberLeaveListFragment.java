/*
 * Shows the members of one group in a one-column list and lets the user remove a member after
 * confirming in a dialog. newInstance stores the group id and page. initData builds the
 * GroupPresenter3 and its callback, and initViews then sets up the list and requests the sorted
 * members with the stored alias and token, so initData must run first. Confirming a removal
 * records the member's position and calls removeMember. In the callback, code 0 in
 * onMembersPromoted replaces the list contents, and code 0 in onJoinFailed drops the entry at the
 * recorded position.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.SimpleMemberAdapter;
import com.norlarix.pinpintan.presenter.GroupPresenter3;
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
import com.norlarix.pinpintan.model.group.MemberBaseBean;
import com.norlarix.pinpintan.model.group.MemberInactiveListBean;
import com.norlarix.pinpintan.views.ActionDialog;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 移除成员列表
 */
public class MemberLeaveListFragment extends BaseDialogFragment {
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;

    private SimpleMemberAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place, never reassigned.
     */
    private List<MemberBaseBean> members;
    private GroupPresenter3 presenter;


    /**
     * groupId and page are set only through newInstance; an instance created any other way has a
     * null groupId and page 0.
     */
    private String groupId;
    private int page;
    private ActionDialog actionDialog;
    /**
     * Position of the member being removed, recorded on confirm and read by onJoinFailed; it stays
     * -1 until a confirm happens.
     */
    private int selectedPosition = -1;


    // 关闭并释放弹窗
    private void showDialog() {
        if (actionDialog != null) {
            if (actionDialog.isShowing()) {
                actionDialog.dismiss();
            }
            actionDialog = null;
        }
    }


    /**
     * The first call builds the adapter and attaches it; later calls only redraw. A tap passes the
     * member's id, nickname and position to the confirm dialog.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new SimpleMemberAdapter(getContext(),
                    R.layout.item_member_group_card, members);
            adapter.setOnItemClickListener(new OnItemClickListener<MemberBaseBean>() {
                @Override
                public void onItemClick(ViewGroup rvGroup, View itemView, MemberBaseBean item, int position) {
                    showConfirmDialog(item.getUserId(), item.getNickName(), position);
                }

                @Override
                public boolean onItemLongClick(ViewGroup rvGroup, View itemView, MemberBaseBean item, int position) {
                    return false;
                }
            });
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any confirm dialog so it does not outlive the page.
        showDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        showDialog();
    }


    @Override
    protected void initViews() {
        if (members == null) {
            members = new ArrayList<>();
        }
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        setupAdapter();
        // Uses the presenter created in initData, and the group id and page given to newInstance,
        // with an empty last argument.
        presenter.loadSortedGroupMembers(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(),
                groupId, page, "");
    }

    @Override
    protected void initData() {
        GroupCallback groupCallback = new GroupCallback() {
            @Override
            public void onJoinFailed(ApiResult result) {
                // Code 0 drops the entry at selectedPosition, so the list must not have changed
                // since the confirm; the server message is shown either way.
                if (result.getCode() == 0) {
                    members.remove(selectedPosition);
                    setupAdapter();
                }
                showToast(result.getMsg());
            }

            @Override
            public void onQuitFailed(ApiResult result) {

            }

            @Override
            public void onDismissFailed(ApiResult result) {

            }

            @Override
            public void onInviteFailed(ApiResult result) {

            }

            @Override
            public void onKickFailed(ApiResult result) {

            }

            @Override
            public void onMuteFailed(ApiResult result) {

            }

            @Override
            public void onTransferFailed(ApiResult result) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onFriendBookLoaded(FriendBookBean data) {

            }

            @Override
            public void onGroupAdded(AddGroupBean data) {

            }

            @Override
            public void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean data) {

            }

            @Override
            public void onGroupDetailLoaded(GroupDetailBean data) {

            }

            @Override
            public void onGroupInfoLoaded(GroupInfoBean data) {

            }

            @Override
            public void onGroupListLoaded(GroupListBean data) {

            }

            @Override
            public void onGroupMemberInfoLoaded(GroupMemberInfoBean data) {

            }

            @Override
            public void onGroupMembersLoaded(GroupMemberListBean data) {

            }

            @Override
            public void onGroupNumberLoaded(GroupNumberBean data) {

            }

            @Override
            public void onInactiveMembersLoaded(MemberInactiveListBean data) {

            }

            @Override
            public void onError(ResultCode resultCode, String msg) {

            }

            @Override
            public void onMembersMuted(GroupMemberListBean data) {

            }

            @Override
            public void onSetFailed(ApiResult result) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onMembersUnmuted(GroupMemberListBean data) {

            }

            @Override
            public void onSaveFailed(ApiResult result) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onMembersRemoved(GroupMemberListBean data) {

            }

            @Override
            public void onRemoveFailed(ApiResult result) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onMembersPromoted(GroupMemberListBean data) {
                // On code 0 the contents are swapped in place, so the adapter's reference to
                // members stays valid.
                if (data.getCode() == 0) {
                    members.clear();
                    members.addAll(data.getData().getList());
                    setupAdapter();
                }
            }

            @Override
            public void onMembersDemoted(GroupMemberListBean data) {

            }

            @Override
            public void onUpdateFailed(ApiResult result) {

            }
        };
        presenter = new GroupPresenter3(groupCallback);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_user, null);
    }

    public static MemberLeaveListFragment newInstance(String groupId, int page) {
        MemberLeaveListFragment fragment = new MemberLeaveListFragment();
        // The values are written straight into fields rather than into fragment arguments.
        fragment.groupId = groupId;
        fragment.page = page;
        return fragment;
    }

    /**
     * Builds a new dialog on each call and replaces the reference in actionDialog. Cancel only
     * closes it; confirm records the position, sends the removal for this member, and then closes
     * it.
     */
    private void showConfirmDialog(String memberId, String memberName, int memberPosition) {
        actionDialog = new ActionDialog(getContext(), R.layout.dialog_confirm_oper,
                new int[]{R.id.tv_cancel, R.id.tv_confirm});
        actionDialog.setOnViewClickListener((dialog, itemView) -> {
            switch (itemView.getId()) {
                case R.id.tv_cancel:
                    showDialog();
                    break;
                case R.id.tv_confirm:
                    selectedPosition = memberPosition;
                    presenter.removeMember(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(),
                            groupId, memberId);
                    showDialog();
                    break;
                default:
                    break;
            }
        });
        // After the dialog is shown, its message is filled with the member's name through
        // confirm_remove_oper.
        actionDialog.show();
        ((TextView) actionDialog.findViewById(R.id.tv_content))
                .setText(getString(R.string.confirm_remove_oper, memberName));
    }
}
