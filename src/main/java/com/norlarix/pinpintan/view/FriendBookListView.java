package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.FriendBookBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Receives the list items or an error result.
 */
public interface FriendBookListView extends PageController {
    void showFriendBookItems(FriendBookBean bean);

    void showFriendBookError(ApiResult error);
}
