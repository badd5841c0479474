/*
 * Two abstract hooks: a reset group token arrives as a GroupTokenBean, and group API details
 * arrive as a GroupApiInfoBean.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.chat.GroupApiInfoBean;
import com.norlarix.pinpintan.model.chat.GroupTokenBean;
import com.lf.tempcore.callback.PageController;

public interface GroupTokenCallback extends PageController {

    void onTokenReset(GroupTokenBean bean);

    void onApiInfoLoaded(GroupApiInfoBean bean);
}
