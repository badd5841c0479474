package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.AboutUsBean;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.lf.tempcore.callback.PageController;

/**
 * Receives the about data and the contacts.
 */
public interface ContactsView extends PageController {
    void showAbout(AboutUsBean bean);

    void showContacts(FriendBookBean bean);

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }
}
