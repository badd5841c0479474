package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.blind.HotSearchBean;
import com.lf.tempcore.callback.PageController;

/**
 * Receives the hot-search data for display.
 */
public interface HotSearchView extends PageController {
    void showHotSearch(HotSearchBean bean);

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }
}
