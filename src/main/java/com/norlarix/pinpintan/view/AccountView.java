package com.norlarix.pinpintan.view;

import com.lf.tempcore.callback.PageController;

/**
 * Declares no methods of its own, only those of PageController.
 */
public interface AccountView extends PageController {

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }
}
