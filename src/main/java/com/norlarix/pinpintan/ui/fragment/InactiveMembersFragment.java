/*
 * Shows a one-column list of group members and opens a member's profile on tap. The members come
 * from outside through setMembers, which refills a single list that the adapter also holds.
 * setupAdapter either creates the adapter or just notifies it that the data changed. initData
 * builds a GroupPresenter3 whose callback acts only in onJoinFailed: on code 0 it removes the
 * entry at selectedPosition, and it shows the message every time. onPause and onDestroy both close
 * and release any open ActionDialog.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.MemberRoleAdapter;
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
import com.norlarix.pinpintan.ui.activity.chat.FriendInfoActivity;
import com.norlarix.pinpintan.views.ActionDialog;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InactiveMembersFragment extends BaseDialogFragment {

    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;

    private MemberRoleAdapter adapter;
    /**
     * The adapter holds this same list, so change its contents in place; if the field were
     * reassigned, the adapter would keep showing the old list.
     */
    private List<MemberBaseBean> members;

    private ActionDialog actionDialog;
    /**
     * Starts at -1; onJoinFailed removes the member at this index.
     */
    private int selectedPosition = -1;

    /**
     * The members are supplied afterwards through setMembers.
     */
    public static InactiveMembersFragment newInstance(String groupId) {
        InactiveMembersFragment fragment = new InactiveMembersFragment();

        return fragment;
    }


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
     * The first call builds the adapter over members and attaches it to rvList. Later calls only
     * call notifyDataSetChanged, which relies on members still being the same list object. Needs
     * rvList bound and members non-null.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new MemberRoleAdapter(getContext(),
                    R.layout.item_member_role, members);
            adapter.setOnItemClickListener(new OnItemClickListener<MemberBaseBean>() {
                @Override
                public void onItemClick(ViewGroup rvGroup, View itemView, MemberBaseBean item, int position) {
                    // Opens the member's profile, passing the member's user id as friendId.
                    Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
                    intent.putExtra("friendId", item.getUserId());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup rvGroup, View itemView, MemberBaseBean item, int position) {
                    return false;
                }
            });
            rvList.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the dialog here means no confirm dialog stays up once the page is being
        // destroyed.
        showDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        showDialog();
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must contain rv_list, which the view binding requires.
        return inflater.inflate(R.layout.fragment_search_user, null);
    }

    @Override
    protected void initViews() {
        // Keeps a list already filled by an earlier setMembers call and creates one only if none
        // exists.
        if (members == null) {
            members = new ArrayList<>();
        }
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        setupAdapter();
    }

    @Override
    protected void initData() {
        GroupCallback groupCallback = new GroupCallback() {
            @Override
            public void onJoinFailed(ApiResult result) {
                // On code 0 the selected entry is removed and the list redrawn; the server message
                // is shown for every result.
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

            }

            @Override
            public void onMembersDemoted(GroupMemberListBean data) {

            }

            @Override
            public void onUpdateFailed(ApiResult result) {

            }
        };
        new GroupPresenter3(groupCallback);
    }

    /**
     * Can be called before or after the view exists: it always copies into the fragment's own
     * list, and the argument must not be null.
     */
    public void setMembers(List<MemberBaseBean> members) {
        if (this.members == null) {
            this.members = new ArrayList<>();
        }

        // Clear and refill rather than reassign, because the adapter holds a reference to this
        // exact list. A page whose view is not made yet gets the list in initViews.
        this.members.clear();
        this.members.addAll(members);
        // rvList is null before binding and again after unbind, so the adapter is touched only
        // while the view is bound.
        if (rvList != null) setupAdapter();
    }
}
