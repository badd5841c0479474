/*
 * Callbacks for a friend request row: accept, refuse or delete. Each is given the request and its
 * position in the list.
 */
package com.norlarix.pinpintan.listener;

import com.norlarix.pinpintan.model.FriendApplyListBean;

public interface FriendApplyListener {
    void onAccept(FriendApplyListBean.DataBean.ListBean bean, int position);
    void onRefuse(FriendApplyListBean.DataBean.ListBean bean, int position);
    void onDelete(FriendApplyListBean.DataBean.ListBean bean, int position);
}
