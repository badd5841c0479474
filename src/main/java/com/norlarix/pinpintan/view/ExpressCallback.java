package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.blind.ExpressBean;
import com.lf.tempcore.callback.PageController;

/**
 * Screen contract for loading express data.
 */
public interface ExpressCallback extends PageController {

    void onExpressLoaded(ExpressBean bean);

    /**
     * Further hooks some screens implement; no request reports to them yet.
     */
    default void onBegin() {
    }
}
