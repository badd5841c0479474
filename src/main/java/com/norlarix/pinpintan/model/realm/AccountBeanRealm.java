/*
 * Stores per-account data in Realm, one row per alias: the session token, profile, real-name
 * details and flags for a linked phone, WeChat, Alipay, a pay password and an opened account.
 * Because alias is the primary key, an insert-or-update with the same alias replaces the old row,
 * while a plain insert of a duplicate alias fails.
 */
package com.norlarix.pinpintan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity for an account that signed in on this device, keyed by its alias.
 */
public class AccountBeanRealm extends RealmObject {

    /**
     * Must be set and unique before the object is added; Realm does not allow a managed object's
     * primary key to be changed afterwards.
     */
    @PrimaryKey
    private String alias;
    private String token;
    private String nickname;
    private String avatar;
    /**
     * Plain int with no mapping shown here; 0 is also the value when nothing was set.
     */
    private int gender;
    private String realName;
    private String idCard;
    private boolean havePhone;
    private boolean haveWx;
    private boolean haveAli;
    private boolean hasPayPass;
    private boolean openAccount;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public boolean isHavePhone() {
        return havePhone;
    }

    public void setHavePhone(boolean havePhone) {
        this.havePhone = havePhone;
    }

    public boolean isHaveWx() {
        return haveWx;
    }

    public void setHaveWx(boolean haveWx) {
        this.haveWx = haveWx;
    }

    public boolean isHaveAli() {
        return haveAli;
    }

    public void setHaveAli(boolean haveAli) {
        this.haveAli = haveAli;
    }

    public boolean isHasPayPass() {
        return hasPayPass;
    }

    public void setHasPayPass(boolean hasPayPass) {
        this.hasPayPass = hasPayPass;
    }

    public boolean isOpenAccount() {
        return openAccount;
    }

    public void setOpenAccount(boolean openAccount) {
        this.openAccount = openAccount;
    }
}
