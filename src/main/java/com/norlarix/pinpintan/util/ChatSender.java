/*
 * Updates or creates the cached conversation-list entry for one chat window on a background
 * database executor, and stores the text passed in as that entry's draft. The member map supplies
 * the partner's friend remark and do-not-disturb flag. The message map is looked up by window id
 * and written back with the entry. The entry is then persisted through ChatDaoUtil, and a type 1
 * ChatEventMessage carrying it is posted on the default EventBus. Both branches copy the same
 * fields from the chat bean; they differ only in whether an existing entry is reused or a new one
 * is built.
 */
package com.norlarix.pinpintan.util;

import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.eventBus.ChatEventMessage;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.lf.tempcore.storage.UserInfoPrefs;

import org.greenrobot.eventbus.EventBus;

public class ChatSender {


    /**
     * Returns at once, and all work runs later on TanApplication.dbExecutor, including the write
     * to temp's friend remark. The caller therefore sees the outcome only through the posted event
     * and the updated message map.
     */
    public static void send(ChatBeanRealm temp, String content) {
        TanApplication.dbExecutor.submitTask(() -> {
            ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
            MemberBeanRealm chatMemberInfo = TanApplication.getInstance().getMemberMap().get(temp.getPartnerId());
            // Stays false when the partner is missing from the member map or the partner id is
            // empty, so the entry is stored as not muted in those cases.
            boolean isDisturb = false;
            if (chatMemberInfo != null) {
                if (StringUtils.isNotEmpty(temp.getPartnerId())) {
                    // Writes into the caller's bean, so the friend remark copied into the entry
                    // below comes from the member map rather than from what temp held before.
                    temp.setFriendRemark(chatMemberInfo.getFriendRemark());
                    isDisturb = chatMemberInfo.getDisturb();
                }
            }

            MessageBeanRealm chatWidowDaoRealm = TanApplication.getInstance().getMessageMap().get(temp.getWindowId());
            // Existing entry: its fields are overwritten in place while its own id and window id
            // are kept.
            if (chatWidowDaoRealm != null) {
                chatWidowDaoRealm.setAccountId(UserInfoPrefs.getAlias());
                chatWidowDaoRealm.setAccountAvatar(UserInfoPrefs.getAvatar());
                chatWidowDaoRealm.setAccountName(UserInfoPrefs.getNickName());
                chatWidowDaoRealm.setPartnerId(temp.getPartnerId());
                chatWidowDaoRealm.setCode(temp.getCode());
                chatWidowDaoRealm.setFrom(temp.getFrom());
                chatWidowDaoRealm.setUserName(temp.getUserName());
                chatWidowDaoRealm.setFriendRemark(temp.getFriendRemark());
                chatWidowDaoRealm.setGroupRemarkName(temp.getGroupRemarkName());
                chatWidowDaoRealm.setData(temp.getData());
                chatWidowDaoRealm.setCreateTime(temp.getCreateTime());
                chatWidowDaoRealm.setIsRead(temp.getIsRead());
                chatWidowDaoRealm.setMessageId(temp.getMessageId());
                chatWidowDaoRealm.setUnreadCount(temp.getUnreadCount());
                chatWidowDaoRealm.setNickName(temp.getNickName());
                chatWidowDaoRealm.setGroupAvatarUrl(temp.getGroupAvatarUrl());
                chatWidowDaoRealm.setGroupPic(temp.getGroupPic());
                chatWidowDaoRealm.setGroupName(temp.getGroupName());
                chatWidowDaoRealm.setGroupId(temp.getGroupId());
                chatWidowDaoRealm.setAvatarUrl(temp.getAvatarUrl());
                chatWidowDaoRealm.setRemark(temp.getRemark());
                chatWidowDaoRealm.setDisturb(isDisturb);
                // The given content replaces whatever draft the entry had, even when it is empty
                // or null.
                chatWidowDaoRealm.setDraftContent(content);
                //如果消息包含@信息
                if (StringUtils.isNotEmpty(temp.getToMembers()) && StringUtils.contains(temp.getToMembers(), UserInfoPrefs.getAlias())) {
                    // Reached only when toMembers contains this account's alias; otherwise
                    // toMembers and isSeeAt are left untouched.
                    chatWidowDaoRealm.setToMembers(temp.getToMembers());
                    // isSeeAt is true only when the chat partner currently recorded in
                    // UserInfoPrefs is this partner; isEqual also treats two nulls as equal.
                    if (StringUtils.isEqual(temp.getPartnerId(), UserInfoPrefs.getChatPartnerId())) {
                        chatWidowDaoRealm.setIsSeeAt(true);
                    } else {
                        chatWidowDaoRealm.setIsSeeAt(false);
                    }
                }
                // The in-memory map is updated before the database write and before the event is
                // posted, so a listener that reads the map on receiving the event finds the new
                // values.
                TanApplication.getInstance().getMessageMap().put(chatWidowDaoRealm.getWindowId(), chatWidowDaoRealm);
                chatDaoUtil.insertOrUpdateMessage(chatWidowDaoRealm);

                ChatEventMessage chatEventMessage = new ChatEventMessage();
                chatEventMessage.setType(1);
                chatEventMessage.setWindowId(temp.getWindowId());
                chatEventMessage.data = chatWidowDaoRealm;
                EventBus.getDefault().post(chatEventMessage);

                // Releases the ChatDaoUtil created at the start of this task; each call to send
                // creates its own.
                chatDaoUtil.destroyUtil();
            } else {
                // New entry: its id is the current time in milliseconds, and unlike the branch
                // above the window id is copied from temp, which the map put below uses as the
                // key.
                chatWidowDaoRealm = new MessageBeanRealm();
                chatWidowDaoRealm.setId(System.currentTimeMillis());
                chatWidowDaoRealm.setAccountId(UserInfoPrefs.getAlias());
                chatWidowDaoRealm.setAccountAvatar(UserInfoPrefs.getAvatar());
                chatWidowDaoRealm.setAccountName(UserInfoPrefs.getNickName());
                chatWidowDaoRealm.setPartnerId(temp.getPartnerId());
                chatWidowDaoRealm.setCode(temp.getCode());
                chatWidowDaoRealm.setFrom(temp.getFrom());
                chatWidowDaoRealm.setUserName(temp.getUserName());
                chatWidowDaoRealm.setFriendRemark(temp.getFriendRemark());
                chatWidowDaoRealm.setGroupRemarkName(temp.getGroupRemarkName());
                chatWidowDaoRealm.setData(temp.getData());
                chatWidowDaoRealm.setCreateTime(temp.getCreateTime());
                chatWidowDaoRealm.setWindowId(temp.getWindowId());
                chatWidowDaoRealm.setIsRead(temp.getIsRead());
                chatWidowDaoRealm.setMessageId(temp.getMessageId());
                chatWidowDaoRealm.setUnreadCount(temp.getUnreadCount());
                chatWidowDaoRealm.setNickName(temp.getNickName());
                chatWidowDaoRealm.setGroupAvatarUrl(temp.getGroupAvatarUrl());
                chatWidowDaoRealm.setGroupPic(temp.getGroupPic());
                chatWidowDaoRealm.setGroupName(temp.getGroupName());
                chatWidowDaoRealm.setGroupId(temp.getGroupId());
                chatWidowDaoRealm.setAvatarUrl(temp.getAvatarUrl());
                chatWidowDaoRealm.setRemark(temp.getRemark());
                chatWidowDaoRealm.setDisturb(isDisturb);
                chatWidowDaoRealm.setDraftContent(content);
                //如果消息包含@信息
                if (StringUtils.isNotEmpty(temp.getToMembers()) && StringUtils.contains(temp.getToMembers(), UserInfoPrefs.getAlias())) {
                    chatWidowDaoRealm.setToMembers(temp.getToMembers());
                    if (StringUtils.isEqual(temp.getPartnerId(), UserInfoPrefs.getChatPartnerId())) {
                        chatWidowDaoRealm.setIsSeeAt(true);
                    } else {
                        chatWidowDaoRealm.setIsSeeAt(false);
                    }
                }
                TanApplication.getInstance().getMessageMap().put(chatWidowDaoRealm.getWindowId(), chatWidowDaoRealm);
                chatDaoUtil.insertOrUpdateMessage(chatWidowDaoRealm);

                ChatEventMessage chatEventMessage = new ChatEventMessage();
                chatEventMessage.setType(1);
                chatEventMessage.setWindowId(temp.getWindowId());
                chatEventMessage.data = chatWidowDaoRealm;
                EventBus.getDefault().post(chatEventMessage);

                chatDaoUtil.destroyUtil();
            }

        });
    }
}
