package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.chat.GrabRedPacketBean;
import com.lf.tempcore.callback.PageController;

/**
 * Receives the result of a grab attempt.
 */
public interface RedPacketView extends PageController {
    void showGrabResult(GrabRedPacketBean bean);

    /**
     * The record list has nothing to show.
     */
    default void showEmpty() {
    }

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }
}
