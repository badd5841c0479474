package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.BlacklistBean;
import com.norlarix.pinpintan.model.FriendApplyListBean;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Each friend operation has its own error method, so failures can be handled per request.
 */
public interface FriendView extends PageController {
    void showBlacklistError(ApiResult error);

    void showFriendRemoveError(ApiResult error);

    void showBlacklist(BlacklistBean bean);

    void showFriendApplies(FriendApplyListBean bean);

    void showFriendBookList(FriendBookBean bean);

    void showFriendInfo(FriendInfoBean bean);

    void showFriendActionError(ApiResult error);

    /**
     * The item and its position are returned so the view can update that row after an accept or
     * reject.
     */
    void showApplyAction(ApiResult error, FriendApplyListBean.DataBean.ListBean bean, int position);

    /**
     * Update and save both deliver a FriendInfoBean but are separate events.
     */
    void showFriendUpdate(FriendInfoBean bean);

    void showFriendSaved(FriendInfoBean bean);

    void showFriendRequestError(ApiResult apiResult);

    void showFriendListError(ApiResult apiResult);
}
