package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Gets the server result along with the message it refers to.
 */
public interface MessageView extends PageController {
    void showMessageResult(ApiResult apiResult, MessageBeanRealm messageBean);

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }
}
