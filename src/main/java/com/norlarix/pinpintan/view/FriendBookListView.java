/*
 * Screen contract that receives the friend book and the ApiResult of updating it.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.FriendBookBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

public interface FriendBookListView extends PageController {
    void onGetFriendBook(FriendBookBean bean);

    void onUpdateFriendBook(ApiResult error);
}
