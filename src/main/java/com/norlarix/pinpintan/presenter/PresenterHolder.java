package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.view.AccountView;

public class PresenterHolder {
    /**
     * The view is taken but not stored.
     */
    public PresenterHolder(AccountView accountView) {
    }
}
