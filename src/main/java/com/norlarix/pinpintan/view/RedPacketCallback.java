/*
 * Abstract hooks for red packet screens: the unfinished packet list, the one-key switch state and
 * a grab result each arrive as their own bean.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.chat.GrabRedPacketBean;
import com.norlarix.pinpintan.model.chat.UnfinishedRedPacketBean;
import com.norlarix.pinpintan.model.wallet.OneKeyGradSwitchBean;
import com.lf.tempcore.callback.PageController;

import java.util.List;

public interface RedPacketCallback extends PageController {

    void onUnfinishedRedPacketsLoaded(UnfinishedRedPacketBean bean);

    void onOneKeySwitchChanged(OneKeyGradSwitchBean bean);

    void onRedPacketGrabbed(GrabRedPacketBean bean);

    /**
     * List updates pass the whole list, the affected entry and an int position.
     * onRedPacketGrabbedInList adds the GrabRedPacketBean to those same three arguments.
     */
    void onUnfinishedRedPacketUpdated(List<UnfinishedRedPacketBean.DataBean.ListBean> values, UnfinishedRedPacketBean.DataBean.ListBean currentBean, int position);

    void onRedPacketGrabbedInList(GrabRedPacketBean bean, List<UnfinishedRedPacketBean.DataBean.ListBean> values, UnfinishedRedPacketBean.DataBean.ListBean currentBean, int position);
}
