/*
 * Stores one search term per row, tied to an account by accountId; with no primary key, the same
 * term can be saved twice unless the writer checks first.
 */
package com.norlarix.pinpintan.model.realm;

import io.realm.RealmObject;

/**
 * Realm entity for one blind-box search history entry of an account.
 */
public class BlindSearchRealm extends RealmObject {

    private String accountId;
    private String searchKey;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
