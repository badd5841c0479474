package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.AuditBean;
import com.norlarix.pinpintan.model.UpdateVersionBean;
import com.lf.tempcore.callback.PageController;

/**
 * Contract for version updates and audit state.
 */
public interface VersionCallback extends PageController {

    void onVersionLoaded(UpdateVersionBean bean);

    void onAuditLoaded(AuditBean bean);

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showProgress() {
    }
}
