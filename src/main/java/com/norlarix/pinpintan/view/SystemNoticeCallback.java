/*
 * A single abstract hook hands a screen the loaded SystemNoticeBean.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.SystemNoticeBean;
import com.lf.tempcore.callback.PageController;

public interface SystemNoticeCallback extends PageController {

    void onSystemNoticeLoaded(SystemNoticeBean bean);
}
