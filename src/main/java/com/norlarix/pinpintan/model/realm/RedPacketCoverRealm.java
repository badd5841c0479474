/*
 * Stores the chosen cover as an int type per account; there is no primary key, so nothing here
 * stops two rows for one accountId.
 */
package com.norlarix.pinpintan.model.realm;

import io.realm.RealmObject;

/**
 * Realm entity for the red packet cover an account chose.
 */
public class RedPacketCoverRealm extends RealmObject {

    private String accountId;
    private int type;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
