package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.view.AccountView;

public class PresenterHolder {
    /**
     * The account screen's view, kept as long as the holder lives.
     */
    private final AccountView accountView;

    public PresenterHolder(AccountView accountView) {
        this.accountView = accountView;
    }
}
