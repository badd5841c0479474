/*
 * Screen contract for red-packet payments. It receives grab, recharge, switch and transfer-query
 * replies, and it has separate methods for grab and recharge failures.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.chat.GrabRedPacketBean;
import com.norlarix.pinpintan.model.chat.RedPacketSwitchBean;
import com.norlarix.pinpintan.model.chat.TransferQueryBean;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.RedPacketIsOverBean;
import com.lf.tempcore.callback.PageController;

public interface RedPacketPayView extends PageController {
    void showGrabRedPacket(GrabRedPacketBean bean);

    void showRechargeResult(RechargeBean bean);

    /**
     * Carries the chat message and its position with the reply, so the screen can tell which red
     * packet it answers.
     */
    void showRedPacketOver(RedPacketIsOverBean bean, ChatBeanRealm chat, int position);

    void showRedPacketSwitch(RedPacketSwitchBean bean);

    void showTransferQuery(TransferQueryBean bean);

    void showGrabFailure(GrabRedPacketBean bean);

    void showRechargeFailure(RechargeBean bean);
}
