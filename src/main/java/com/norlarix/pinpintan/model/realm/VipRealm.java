/*
 * Stores a VIP record per account in Realm: a level plus a start and an end time as long
 * milliseconds. Nothing here compares endDate with the clock to decide whether the level still
 * holds.
 */
package com.norlarix.pinpintan.model.realm;

import io.realm.RealmObject;

/**
 * Realm entity for an account's VIP level and its validity period (milliseconds).
 */
public class VipRealm extends RealmObject {

    /**
     * No primary key, so keeping one row per accountId is up to the writer.
     */
    private String accountId;
    private int vipLevel;
    private long startDate;
    private long endDate;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
