/*
 * Delivers the results of group requests to a screen: success hooks carry a typed bean such as the
 * group list, detail, member list, friend book or inactive members, and outcome or failure hooks
 * carry an ApiResult. Every method has a default body that is empty, except getLoadingDialog,
 * which returns null, so an implementer overrides only the hooks its screen uses. Many hooks share
 * a payload type and look alike, such as onGroupListLoaded and onGroupList. A caller and a screen
 * must therefore agree on the exact method name, because a result sent to a hook the screen did
 * not override is dropped without error.
 */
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
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

/**
 * An implementer still has to supply anything PageController leaves abstract, since only the
 * methods declared here have defaults.
 */
public interface GroupCallback extends PageController {

    default void onGroupNumberLoaded(GroupNumberBean numberBean) {
    }

    default void onFriendBookLoaded(FriendBookBean bookBean) {
    }

    default void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean bean) {
    }

    default void onGroupAdded(AddGroupBean bean) {
    }

    /**
     * onGroupMembersLoaded, onMembersMuted, onMembersUnmuted, onMembersRemoved, onMembersPromoted
     * and onMembersDemoted all take a GroupMemberListBean. The payload type alone does not say
     * which action finished; the method that is called is what separates them.
     */
    default void onGroupMembersLoaded(GroupMemberListBean bean) {
    }

    default void onGroupListLoaded(GroupListBean bean) {
    }

    default void onGroupDetailLoaded(GroupDetailBean bean) {
    }

    default void onGroupInfoLoaded(GroupInfoBean bean) {
    }

    /**
     * Failure hooks from here on take the ApiResult of the failed call. Each action has its own
     * hook, so a screen that overrides only some of them shows nothing for the others.
     */
    default void onDismissFailed(ApiResult error) {
    }

    default void onInviteFailed(ApiResult error) {
    }

    default void onQuitFailed(ApiResult error) {
    }

    default void onKickFailed(ApiResult error) {
    }

    default void onJoinFailed(ApiResult error) {
    }

    default void onTransferFailed(ApiResult error) {
    }

    /**
     * Member info and inactive members come in their own bean types, GroupMemberInfoBean and
     * MemberInactiveListBean, rather than as a GroupMemberListBean.
     */
    default void onGroupMemberInfoLoaded(GroupMemberInfoBean bean) {
    }

    default void onInactiveMembersLoaded(MemberInactiveListBean bean) {
    }

    default void onMembersMuted(GroupMemberListBean bean) {
    }

    default void onSetFailed(ApiResult error) {
    }

    default void onMuteFailed(ApiResult error) {
    }

    default void onMembersUnmuted(GroupMemberListBean bean) {
    }

    default void onSaveFailed(ApiResult error) {
    }

    default void onMembersRemoved(GroupMemberListBean bean) {
    }

    default void onRemoveFailed(ApiResult error) {
    }

    default void onMembersPromoted(GroupMemberListBean bean) {
    }

    default void onMembersDemoted(GroupMemberListBean bean) {
    }

    default void onUpdateFailed(ApiResult error) {
    }

    /**
     * Hooks that presenter.GroupPresenter3 calls for one screen's request (see the presenter).
     */
    default void onGroupNameUpdated(ApiResult result) {
    }

    default void onMembersLoaded(GroupMemberListBean bean) {
    }

    /**
     * These hooks pass the raw ApiResult instead of a parsed bean, so the screen has to read any
     * outcome it needs from the result itself.
     */
    default void onRemoveMembersLoaded(ApiResult result) {
    }

    default void onClearFailed(ApiResult result) {
    }

    default void onAuditHandled(ApiResult result) {
    }

    default void onNonAuditMembersLoaded(GroupMemberListBean bean) {
    }

    default void onAddableFriendList(GroupMemberListBean bean) {
    }

    default void onRemovableMemberList(GroupMemberListBean bean) {
    }

    default void onAddGroupMembers(ApiResult result) {
    }

    default void onDeleteGroupMembers(ApiResult result) {
    }

    /**
     * onRefreshEnd takes no argument, so it carries no hint of which request ended the refresh.
     */
    default void onRefreshEnd() {
    }

    /**
     * Further hooks some screens implement; no request reports to them yet.
     */
    default void onLoadStart() {
    }

    default void onLoadFinish() {
    }

    default void onLoadEmpty() {
    }

    default void onLoadEnd() {
    }

    default void onLoadFinished() {
    }

    default void onReset() {
    }

    default void onSessionExpired() {
    }

    default void complete() {
    }

    default void dismissProgress() {
    }

    /**
     * Unlike the other failure hooks here, onRequestResult takes a ResultCode and a message string
     * instead of an ApiResult.
     */
    default void onRequestResult(ResultCode code, String msg) {
    }

    /**
     * The action-result hooks below come in pairs or triples for the same action, for example
     * onQuitGroup, onGroupQuit and onQuitGroupResult, or onDismissGroup, onGroupDismissed and
     * onDismissGroupResult. Overriding one does not route calls made to another, so a screen must
     * override the exact name its caller uses.
     */
    default void onGroupDismissed(ApiResult result) {
    }

    default void onGroupJoined(ApiResult result) {
    }

    default void onGroupQuit(ApiResult result) {
    }

    default void onQuitGroupResult(ApiResult result) {
    }

    default void onInviteMembersResult(ApiResult result) {
    }

    default void onRemoveMembersResult(ApiResult result) {
    }

    default void onDismissGroupResult(ApiResult result) {
    }

    default void onTransferGroupResult(ApiResult result) {
    }

    default void onSetManagerResult(ApiResult result) {
    }

    default void onGroupNoticeResult(ApiResult result) {
    }

    default void onMuteMemberResult(ApiResult result) {
    }

    default void onUpdateNicknameResult(ApiResult result) {
    }

    default void onSetTopResult(ApiResult result) {
    }

    default void onGroupActionFailed(ApiResult result) {
    }

    default void onTransferGroupOwner(ApiResult result) {
    }

    default void onSetGroupMute(ApiResult result) {
    }

    default void onSetGroupTop(ApiResult result) {
    }

    default void onUpdateGroupNotice(ApiResult result) {
    }

    default void onDismissGroup(ApiResult result) {
    }

    default void onQuitGroup(ApiResult result) {
    }

    default void onUpdateGroupNickName(ApiResult result) {
    }

    default void onUpdateGroupName(ApiResult result) {
    }

    default void onSetGroupManager(ApiResult result) {
    }

    default void onInactiveMembersFailed(ApiResult result) {
    }

    default void onPartFailed(ApiResult result) {
    }

    default void onGroupLoaded(ApiResult result) {
    }

    default void onInviteMembersFailed(ApiResult result) {
    }

    default void onTransferLeaderFailed(ApiResult result) {
    }

    default void onGroupCreateFailed(ApiResult result) {
    }

    default void onNicknameUpdated(ApiResult result) {
    }

    /**
     * The member-list variants from here also receive a GroupMemberListBean. Only the hook name
     * tells a manager, muted, mention, removable or selectable list apart.
     */
    default void onMembersInvited(GroupMemberListBean bean) {
    }

    default void onMembersKicked(GroupMemberListBean bean) {
    }

    default void onOwnerTransferred(GroupMemberListBean bean) {
    }

    default void onGroupMemberListLoaded(GroupMemberListBean bean) {
    }

    default void onManagerListLoaded(GroupMemberListBean bean) {
    }

    default void onMutedListLoaded(GroupMemberListBean bean) {
    }

    default void onSearchMembersLoaded(GroupMemberListBean bean) {
    }

    default void onMentionMembersLoaded(GroupMemberListBean bean) {
    }

    default void onRemovableMembersLoaded(GroupMemberListBean bean) {
    }

    default void onGroupAdminsLoaded(GroupMemberListBean bean) {
    }

    default void onGroupManagerList(GroupMemberListBean bean) {
    }

    default void onGroupMemberList(GroupMemberListBean bean) {
    }

    default void onMutedMemberList(GroupMemberListBean bean) {
    }

    default void onSelectableMemberList(GroupMemberListBean bean) {
    }

    default void onMembersPagesLoaded(GroupMemberListBean bean) {
    }

    default void onSetMembersLoaded(GroupMemberListBean bean) {
    }

    default void onSetMembersRemoved(GroupMemberListBean bean) {
    }

    default void onSetMembersPromoted(GroupMemberListBean bean) {
    }

    /**
     * These repeat earlier hooks under other names. For example, onCurrentGroupSet,
     * onCurrentGroupSetForUser and onCurrentGroupSetLoaded all take a CurrentGroupSetForUserBean,
     * and onMemberInfoLoaded and onGroupMemberInfo both take a GroupMemberInfoBean.
     */
    default void onCurrentGroupSet(CurrentGroupSetForUserBean bean) {
    }

    default void onCurrentGroupSetForUser(CurrentGroupSetForUserBean bean) {
    }

    default void onGroupList(GroupListBean bean) {
    }

    default void onMyGroupsLoaded(GroupListBean bean) {
    }

    default void onGroupDetail(GroupDetailBean bean) {
    }

    default void onFriendBook(FriendBookBean bean) {
    }

    default void onGroupMemberInfo(GroupMemberInfoBean bean) {
    }

    default void onMemberInfoLoaded(GroupMemberInfoBean bean) {
    }

    default void onGroupInfo(GroupInfoBean bean) {
    }

    default void onGroupNumber(GroupNumberBean bean) {
    }

    default void onMemberInactiveList(MemberInactiveListBean bean) {
    }

    default void onInactiveLoaded(MemberInactiveListBean bean) {
    }

    default void onAddGroup(AddGroupBean bean) {
    }

    /**
     * onSyncGroupNicknames takes an AddGroupBean, the same type that onAddGroup and onGroupAdded
     * receive.
     */
    default void onSyncGroupNicknames(AddGroupBean bean) {
    }

    /**
     * The loading-dialog type of the screen; null when it has none.
     */
    default NetworkType getLoadingDialog() {
        // Any screen that does not override this returns null, so code reading the loading-dialog
        // type must handle null.
        return null;
    }

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }

    /**
     * Like showLoading, showProgress does nothing unless the screen overrides it.
     */
    default void showProgress() {
    }

    /**
     * Request start/stop hooks some screens implement (lifecycle names, so not in PageController).
     */
    default void onStart() {
    }

    /**
     * onStop has an empty default, like onStart, so overriding one gives the other no behaviour.
     */
    default void onStop() {
    }
}
