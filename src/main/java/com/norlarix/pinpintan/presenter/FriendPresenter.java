/*
 * Sends two requests whose identifying values all come from the caller, since neither reads
 * UserInfoPrefs: one binds a bank card and one sends a user id, name and password through the
 * service's deleteCollection call. Both check the view's network type first; if it is disabled
 * nothing is sent and the view gets an ERROR_FAILED load. A non-null reply with code 6007 shows
 * the toast_kick_out toast, and any other non-null reply goes to a SimpleErrorView error callback.
 * Completion stops the view, and failure refreshes and then stops it.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.wallet.AddBankSendCodeBean;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.view.SimpleErrorView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

public class FriendPresenter {

    /**
     * The View.
     */
    private SimpleErrorView view;

    /**
     * Instantiates a new Friend presenter.
     *
     * @param view the view
     */
    public FriendPresenter(SimpleErrorView view) {
        this.view = view;
    }

    /**
     * Bind bank card.
     *
     * @param userId  the user id
     * @param type    the type
     * @param bank    the bank
     * @param cardNum the card num
     */
    public void bindBankCard(String userId, String type, int bank, String cardNum) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
        } else {
            // bank is turned into text with String.valueOf before sending, so 3 goes out as "3",
            // and the reply is read as an AddBankSendCodeBean.
            ApiClient.execute(ApiClient.create(ApiService.class).bindBankCard(userId, type, String.valueOf(bank), cardNum), new ApiClient.ApiCallback<AddBankSendCodeBean>() {
                @Override
                public void onNext(AddBankSendCodeBean result) {
                    if (result != null) {
                        if (result.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance()
                                    .getString(R.string.toast_kick_out));
                        } else {
                            // showGroupSaveError gets the whole bean for every code except 6007,
                            // including one that reports success.
                            view.showGroupSaveError(result);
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

    /**
     * Change password.
     *
     * @param userid   the userid
     * @param userName the user name
     * @param password the password
     */
    public void changePassword(String userid, String userName, String password) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
        } else {
            // The three arguments go out in the order received: userid, userName, password.
            ApiClient.execute(ApiClient.create(ApiService.class).deleteCollection(userid, userName, password), new ApiClient.ApiCallback<ApiResult>() {
                @Override
                public void onNext(ApiResult result) {
                    if (result != null) {
                        // Code 6007 shows the kick-out toast, and showGroupError is not called
                        // for it.
                        if (result.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance()
                                    .getString(R.string.toast_kick_out));
                        } else {
                            // The plain ApiResult is handed over, and the view reads its code to
                            // decide what to show.
                            view.showGroupError(result);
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
                    // On failure the view is refreshed before it is stopped, and onError never
                    // calls showGroupError.
                    if (view != null) {
                        view.refresh();
                        view.stop();
                    }
                }
            });
        }
    }

}
