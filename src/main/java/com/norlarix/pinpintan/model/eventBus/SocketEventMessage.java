package com.norlarix.pinpintan.model.eventBus;

import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;

/**
 * Socket推送相关信息
 */
public class SocketEventMessage {


    /**
     * type selects which of the realm objects below is filled. The others stay null.
     */
    private int type;
    private String windowId;
    private String status;//信息的状态
    private String messageId;//信息id
    /**
     * Field isLast with accessors isLast and setLast. An unset value reads as false.
     */
    private boolean isLast;


    /**
     * Any of these three may be null depending on the event, so check before use.
     */
    private ChatBeanRealm  chatBeanRealm;
    private MessageBeanRealm messageBeanRealm;
    private MemberBeanRealm memberBeanRealm;

    public ChatBeanRealm getChatBeanRealm() {
        return chatBeanRealm;
    }

    public MemberBeanRealm getMemberBeanRealm() {
        return memberBeanRealm;
    }

    public MessageBeanRealm getMessageBeanRealm() {
        return messageBeanRealm;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getWindowId() {
        return windowId;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setChatBeanRealm(ChatBeanRealm chatBeanRealm) {
        this.chatBeanRealm = chatBeanRealm;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setMemberBeanRealm(MemberBeanRealm memberBeanRealm) {
        this.memberBeanRealm = memberBeanRealm;
    }

    public void setMessageBeanRealm(MessageBeanRealm messageBeanRealm) {
        this.messageBeanRealm = messageBeanRealm;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }
}
