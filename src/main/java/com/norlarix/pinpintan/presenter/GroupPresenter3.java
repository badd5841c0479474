/*
 * Every public method wraps one ApiService call in request. request does the offline check, drops
 * null replies, turns 6007 into the timeout toast and calls stop on completion or error, and any
 * other reply goes to the GroupCallback hook given. Which hook receives a reply is fixed by each
 * method, and several methods share a request or a hook, so a reply's meaning comes from the
 * method that sent it. Some methods take token before alias; each one reorders them into the
 * alias, token order that ApiService takes.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.view.GroupCallback;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

import rx.Observable;
import rx.functions.Action1;

/**
 * 群组管理 业务处理层
 * Group management: create, dismiss, quit and clear groups, member and admin lists, adding and
 * removing members and admins, audits, transfer of the owner and the group settings. Every reply
 * goes to the GroupCallback hook the calling screen handles it in; a 6007 reply (session expired)
 * shows the timeout toast instead.
 */
public class GroupPresenter3 {

    private final GroupCallback view;

    /**
     * view must not be null: the public methods evaluate view::... method references at call time,
     * which throws NullPointerException for a null receiver.
     */
    public GroupPresenter3(GroupCallback view) {
        this.view = view;
    }

    /**
     * Sends one request: the offline guard first, then the reply to {@code onResult} unless it is
     * null or a 6007. Errors and completion end the view's loading state as the other presenters do.
     */
    private <T extends ApiResult> void request(Observable<T> observable, final Action1<T> onResult) {
        // Offline, only load is called and stop is skipped, so the view's load must end any
        // refresh.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(observable, new ApiClient.ApiCallback<T>() {
            @Override
            public void onError(Throwable e) {
                // Unlike BlacklistPresenter there is no onRequestFinished here; an error calls
                // refresh then stop, and the exception is not passed on.
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onNext(T t) {
                if (t == null || view == null) {
                    return;
                }
                //token超时返回
                if (t.getCode() == 6007) {
                    TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                } else {
                    onResult.call(t);
                }
            }
        });
    }

    private static ApiService api() {
        return ApiClient.create(ApiService.class);
    }

    //===================================== 群组 Group =====================================

    /**
     * 创建群组，members 为逗号分隔的好友id
     */
    public void createGroup(String alias, String token, String members, String groupName) {
        // members goes unchanged to addGroup; there is no empty check, so an empty string is sent
        // as is.
        request(api().addGroup(alias, token, members, groupName), view::onGroupAdded);
    }

    /**
     * 群详情（含成员）
     */
    public void loadGroupDetail(String alias, String token, String groupId) {
        request(api().getGroupDetail(alias, token, groupId), view::onGroupDetailLoaded);
    }

    /**
     * 群基本信息；unValidate 原样发送（加群邀请页传 "joinGroup"）
     */
    public void loadGroupInfo(String alias, String token, String groupId, String unValidate) {
        request(api().getGroupBaseInfo(alias, token, groupId, unValidate), view::onGroupInfoLoaded);
    }

    /**
     * 群设置：type 指明修改哪一项（0 群昵称, 1 头像, 2 群名, 4 入群审核, 5... 见调用方），value 为新值
     */
    public void joinGroupByCode(String alias, String token, String groupId, int type, String value) {
        // This calls setGroupBase, not a join request; every outcome goes to onInviteFailed, and
        // type and value are not checked against each other.
        request(api().setGroupBase(alias, token, groupId, type, value), view::onInviteFailed);
    }

    /**
     * 修改群名称/群昵称（修改名称页），chatType 即设置项 type
     */
    public void updateGroupName(String token, String alias, String groupId, int chatType, String name) {
        // Same setGroupBase request as joinGroupByCode, with token and alias put back in order;
        // only the hook, onGroupNameUpdated, differs.
        request(api().setGroupBase(alias, token, groupId, chatType, name), view::onGroupNameUpdated);
    }

    /**
     * 解散群聊（群主；群信息页的解散对话框调用它）；回复与退群一样交给 onKickFailed（不再在该群）
     */
    public void updateGroupName(String alias, String token, String groupId) {
        // This three-argument overload takes alias first and calls delGroup, while the
        // five-argument one takes token first and calls setGroupBase, so the argument count
        // selects a different request entirely.
        request(api().delGroup(alias, token, groupId), view::onKickFailed);
    }

    /**
     * 退出群聊（群信息页的退出对话框调用它）
     */
    public void dismissGroup(String alias, String token, String groupId) {
        // Calls exitGroup and shares onKickFailed with delGroup, so that hook receives both the
        // leave and the dismiss replies.
        request(api().exitGroup(alias, token, groupId), view::onKickFailed);
    }

    /**
     * 清空服务器上的群聊天记录（本地记录由调用方先删除）
     */
    public void deleteGroup(String alias, String token, String groupId) {
        request(api().clearMessageRightAway(alias, token, groupId), view::onClearFailed);
    }

    /**
     * 接受邀请加入群聊，inviteId 为邀请人
     */
    public void modifyGroupSetting(String alias, String token, String groupId, String inviteId) {
        // Calls joinGroup with inviteId as given; the reply, success included, goes to
        // onQuitFailed.
        request(api().joinGroup(alias, token, groupId, inviteId), view::onQuitFailed);
    }

    /**
     * 转让群主给 memberId
     */
    public void exitGroup(String alias, String token, String memberId, String groupId) {
        // Calls turnGroup with memberId before groupId; the reply goes to onRemoveMembersLoaded.
        request(api().turnGroup(alias, token, memberId, groupId), view::onRemoveMembersLoaded);
    }

    //===================================== 成员 Members =====================================

    /**
     * 群内某成员的资料
     */
    public void loadGroupMemberInfo(String alias, String token, String groupId, String memberId) {
        request(api().getGroupMemberInfo(alias, token, groupId, memberId), view::onGroupMemberInfoLoaded);
    }

    /**
     * 当前群成员（可按 searchKey 过滤），用于选择成员
     */
    public void getGroupMemberList(String alias, String token, String groupId, String searchKey) {
        request(api().getCurrentGroupMembers(alias, token, groupId, searchKey), view::onGroupMembersLoaded);
    }

    /**
     * 搜索群成员（转让群主页）
     */
    public void searchGroupMembers(String alias, String token, String groupId, String searchKey) {
        // Same getCurrentGroupMembers request as getGroupMemberList; only the hook differs,
        // onMembersLoaded instead of onGroupMembersLoaded.
        request(api().getCurrentGroupMembers(alias, token, groupId, searchKey), view::onMembersLoaded);
    }

    /**
     * 管理员/可设为管理员的成员，type 由调用方给出
     */
    public void loadGroupMembersByPage(String alias, String token, String groupId, String searchKey, int type) {
        request(api().getManagerList(alias, token, groupId, searchKey, type), view::onMembersUnmuted);
    }

    /**
     * 同 loadGroupMembersByPage，供管理员增删页使用（参数顺序 token, alias）
     */
    public void getGroupMembers(String token, String alias, String groupId, String searchKey, int type) {
        // Identical request and hook to loadGroupMembersByPage, except that the caller passes
        // token first.
        request(api().getManagerList(alias, token, groupId, searchKey, type), view::onMembersUnmuted);
    }

    /**
     * 可移出群的成员
     */
    public void getGroupMembers(String token, String alias, String groupId) {
        // This three-argument getGroupMembers calls getCanDeleteList with onRemovableMemberList,
        // while the five-argument one calls getManagerList, so the argument count picks the
        // request.
        request(api().getCanDeleteList(alias, token, groupId), view::onRemovableMemberList);
    }

    /**
     * 可邀请入群的好友
     */
    public void getAddableFriends(String token, String alias, String groupId) {
        request(api().getCanInviteList(alias, token, groupId), view::onAddableFriendList);
    }

    /**
     * 邀请成员入群，memberIds 逗号分隔
     */
    public void addGroupMembers(String token, String alias, String groupId, String memberIds) {
        request(api().addGroupMember(alias, token, groupId, memberIds), view::onAddGroupMembers);
    }

    /**
     * 移出成员，memberIds 逗号分隔
     */
    public void deleteGroupMembers(String token, String alias, String groupId, String memberIds) {
        // memberIds is one comma-joined string that nothing here splits, trims or checks;
        // removeMember sends the same delMemberById with a single id to a different hook,
        // onJoinFailed.
        request(api().delMemberById(alias, token, groupId, memberIds), view::onDeleteGroupMembers);
    }

    /**
     * 移出单个成员（离群/不活跃成员列表）
     */
    public void removeMember(String alias, String token, String groupId, String memberId) {
        request(api().delMemberById(alias, token, groupId, memberId), view::onJoinFailed);
    }

    /**
     * 设为管理员
     */
    public void addGroupAdmins(String token, String alias, String groupId, String memberIds) {
        // setGroupManager replies go to onTransferFailed and undoGroupManager replies to
        // onUpdateFailed; both methods take token first and reorder it.
        request(api().setGroupManager(alias, token, groupId, memberIds), view::onTransferFailed);
    }

    /**
     * 取消管理员
     */
    public void removeGroupAdmins(String token, String alias, String groupId, String memberIds) {
        request(api().undoGroupManager(alias, token, groupId, memberIds), view::onUpdateFailed);
    }

    /**
     * 待审核的入群申请
     */
    public void loadMembersPage(String alias, String token, String groupId) {
        request(api().getUnAuditMemberList(alias, token, groupId), view::onNonAuditMembersLoaded);
    }

    /**
     * 处理入群申请，type 为处理方式（调用方给出）
     */
    public void setGroupMemberLimit(String alias, String token, String groupId, String memberId, int type) {
        request(api().auditGroupMember(alias, token, groupId, memberId, type), view::onAuditHandled);
    }

    /**
     * 不活跃成员
     */
    public void loadInactiveMembers(String alias, String token, String groupId) {
        request(api().getInactiveList(alias, token, groupId), view::onInactiveMembersLoaded);
    }

    /**
     * 离群成员列表，type 与 searchKey 原样发送
     */
    public void loadSortedGroupMembers(String alias, String token, String groupId, int type, String searchKey) {
        request(api().getLeaveMemberList(alias, token, groupId, type, searchKey), view::onMembersPromoted);
    }

    /**
     * 通讯录（建群选人），结束时通知列表停止刷新
     */
    public void loadFriendBook(String alias, String token, String searchKey) {
        // The only method that does more than forward: onFriendBookLoaded then onRefreshEnd run,
        // and both only for a non-null, non-6007 reply, so offline or on error onRefreshEnd is
        // never called.
        request(api().getFriendsList(alias, token, searchKey), bean -> {
            view.onFriendBookLoaded(bean);
            view.onRefreshEnd();
        });
    }
}
