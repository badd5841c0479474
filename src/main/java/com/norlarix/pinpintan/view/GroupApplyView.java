package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.group.AddGroupApplyBean;
import com.norlarix.pinpintan.model.group.GroupStatusApplyBean;
import com.lf.tempcore.callback.PageController;

/**
 * Receives the result of an application and the status of a group.
 */
public interface GroupApplyView extends PageController {
    void showApplyResult(AddGroupApplyBean bean);

    void showGroupStatus(GroupStatusApplyBean bean);

    /**
     * Request start/stop hooks some screens implement (lifecycle names, so not in PageController).
     */
    default void onStart() {
    }
}
