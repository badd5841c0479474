/*
 * Bundles what a share or forward needs into one EventBus message. It holds a code and a type; the
 * target id, name, remark, avatar and group flag; the content or a Bitmap; and a card's id, name
 * and avatar. Every field is optional, and nothing checks which ones a given code or type needs.
 * Unset strings read null, ints read 0 and group reads false.
 */
package com.norlarix.pinpintan.model.eventBus;

import android.graphics.Bitmap;

/**
 * EventBus message carrying a collected item or a card to forward or send.
 */
public class CollectionEventMessage {

    /**
     * Both code and type are ints with no mapping here.
     */
    private int code;
    private int type;
    private String id;
    private String name;
    private String friendRemark;
    private String avatar;
    private boolean group;
    private String content;
    /**
     * setBitmap stores the caller's reference, so the sender and every receiver share one Bitmap;
     * recycling it on one side affects the other.
     */
    private Bitmap bitmap;
    /**
     * The card fields are separate from the id, name and avatar above; nothing copies one set into
     * the other.
     */
    private String cardID;
    private String cardName;
    private String cardAvatar;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardAvatar() {
        return cardAvatar;
    }

    public void setCardAvatar(String cardAvatar) {
        this.cardAvatar = cardAvatar;
    }
}
