package com.norlarix.pinpintan.view;

import com.lf.tempcore.result.ResultCode;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Screen contract for the chat list; it extends PageController, so it also has that interface's
 * page hooks.
 */
public interface ChatListCallback extends PageController {

    void onGroupListLoaded(GroupListBean bean);

    void onFriendBookLoaded(FriendBookBean bean);

    /**
     * One error hook for both loads, so the ApiResult alone must show which request failed.
     */
    void onError(ApiResult error);

    /**
     * Further hooks some screens implement; no request reports to them yet.
     */
    default void onRequestFailed(ResultCode code, String msg) {
    }

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }
}
