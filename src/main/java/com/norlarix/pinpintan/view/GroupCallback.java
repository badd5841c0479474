package com.norlarix.pinpintan.view;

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
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.net.ApiResult;

/**
 * Main group contract: group creation, lists, details and member management.
 */
public interface GroupCallback extends PageController {

    void onGroupNumberLoaded(GroupNumberBean numberBean);

    void onFriendBookLoaded(FriendBookBean bookBean);

    void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean bean);

    void onGroupAdded(AddGroupBean bean);

    void onGroupMembersLoaded(GroupMemberListBean bean);

    void onGroupListLoaded(GroupListBean bean);

    void onGroupDetailLoaded(GroupDetailBean bean);

    void onGroupInfoLoaded(GroupInfoBean bean);

    /**
     * Each operation has its own failure hook, so one error handler does not need to tell
     * operations apart.
     */
    void onDismissFailed(ApiResult error);

    void onInviteFailed(ApiResult error);

    void onQuitFailed(ApiResult error);

    void onKickFailed(ApiResult error);

    void onJoinFailed(ApiResult error);

    void onTransferFailed(ApiResult error);

    void onGroupMemberInfoLoaded(GroupMemberInfoBean bean);

    void onInactiveMembersLoaded(MemberInactiveListBean bean);

    /**
     * Mute, unmute, remove, promote and demote all return a GroupMemberListBean, so the screen can
     * redraw the members from the reply.
     */
    void onMembersMuted(GroupMemberListBean bean);

    void onSetFailed(ApiResult error);

    void onMuteFailed(ApiResult error);

    void onMembersUnmuted(GroupMemberListBean bean);

    void onSaveFailed(ApiResult error);

    void onMembersRemoved(GroupMemberListBean bean);

    void onRemoveFailed(ApiResult error);

    void onMembersPromoted(GroupMemberListBean bean);

    void onMembersDemoted(GroupMemberListBean bean);

    void onUpdateFailed(ApiResult error);
}
