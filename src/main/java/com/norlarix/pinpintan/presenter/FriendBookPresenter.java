/*
 * Loads the signed-in user's friend list and submits a gift order to a friend, and each request
 * signs in with the alias and token stored in UserInfoPrefs. Each public method first asks the
 * view for its network type; if it is disabled the request is not sent and the view gets an
 * ERROR_FAILED load instead. A non-null reply with code 6007 shows the toast_kick_out toast and is
 * not passed on, while any other non-null reply goes to the matching view callback. The view is
 * stopped on completion, or refreshed and then stopped on error.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.view.FriendBookListView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

public class FriendBookPresenter {

    /**
     * The View.
     */
    private FriendBookListView view;

    /**
     * Instantiates a new Friend book presenter.
     *
     * @param view the view
     */
    public FriendBookPresenter(FriendBookListView view) {
        this.view = view;
    }

    /**
     * Load friend book.
     *
     * @param title the title
     */
    public void loadFriendBook(String title) {
        // The network check is skipped when no view is attached, so with a null view the request
        // is still sent.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
        } else {
            // title is sent as the third argument after the stored alias and token, and the reply
            // is read as a FriendBookBean.
            ApiClient.execute(ApiClient.create(ApiService.class).getFriendsList(UserInfoPrefs
                            .getAlias(),
                    UserInfoPrefs.getToken(), title), new ApiClient.ApiCallback<FriendBookBean>() {
                @Override
                public void onNext(FriendBookBean result) {
                    // A null reply is dropped, so onNext passes the view neither data nor an
                    // error.
                    if (result != null) {
                        if (result.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance()
                                    .getString(R.string.toast_kick_out));
                        } else {
                            view.onGetFriendBook(result);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    if (view != null) {
                        view.stop();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // On failure refresh runs before stop, the same order each request in this
                    // class uses.
                    if (view != null) {
                        view.refresh();
                        view.stop();
                    }
                }
            });
        }
    }

    /**
     * Gives an order to a friend (giveGift).
     *
     * @param title  the giver's alias (fromAlias)
     * @param userId the friend's alias (toAlias)
     * @param name   the order number (orderSn)
     */
    public void updateFriendBook(String title, String userId, String name) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
        } else {
            // Sends giver, friend and order number and reports the plain result.
            ApiClient.execute(ApiClient.create(ApiService.class).giveGift(UserInfoPrefs.getAlias(),
                    UserInfoPrefs.getToken(), title, userId, name), new ApiClient.ApiCallback<ApiResult>() {
                @Override
                public void onNext(ApiResult result) {
                    if (result != null) {
                        if (result.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance()
                                    .getString(R.string.toast_kick_out));
                        } else {
                            // The view gets the whole ApiResult, so every code other than 6007,
                            // success or refusal, reaches onUpdateFriendBook, and the view has to
                            // tell them apart.
                            view.onUpdateFriendBook(result);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    if (view != null) {
                        view.stop();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (view != null) {
                        view.refresh();
                        view.stop();
                    }
                }
            });
        }
    }

}
