package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.PrivacySettingBean;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * checkPrivacy returns a boolean, so the caller's next step depends on the view's decision.
 */
public interface FriendBookView extends PageController {
    void showFriendBook(FriendBookBean bean);

    void showGroups(GroupListBean bean);

    boolean checkPrivacy(PrivacySettingBean bean);

    /**
     * Passes a message string along with the result.
     */
    void showFriendBookMessage(ApiResult error, String message);

    void showFriendBookUpdate(FriendBookBean bean);

    /**
     * Further hooks some screens implement; no request reports to them yet.
     */
    default void onRetry() {
    }

    /**
     * Request start/stop hooks some screens implement (lifecycle names, so not in PageController).
     */
    default void onStart() {
    }
}
