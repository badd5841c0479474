/*
 * Loads the contact screen's data (group list, friend book, friend list and privacy settings) and
 * also signs the user out. Unlike the other presenters, each method here takes alias and token as
 * arguments instead of reading them from UserInfoPrefs. The four load methods share one path: a
 * 6007 code shows the account_in_other toast and stops there, any other non-null result goes to
 * that method's own view callback, and completion or error ends with view.stop. logout differs in
 * that it clears local session state and stops push before its request is sent.
 */
package com.norlarix.pinpintan.presenter;

import cn.jpush.android.api.JPushInterface;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.PrivacySettingBean;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.norlarix.pinpintan.view.FriendBookView;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserInfoPrefs;

/**
 * Presenter for the contacts screen. Every request first checks the view's network type, then
 * subscribes through ApiClient and reports back to the FriendBookView.
 */
public class ContactPresenter {

    /**
     * Set once in the constructor. Each method reports both its network precheck and its callback
     * results to this view.
     */
    private FriendBookView view;

    public ContactPresenter(FriendBookView v) {
        this.view = v;
    }

    /**
     * Requests the group list. p is passed to getGroupList unchanged, and the result lands in
     * showGroups.
     */
    public void loadGroupList(String alias, String token, String p) {
        if (view != null && view.getNetworkType()
                == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).getGroupList(alias, token, p),
                new ApiClient.ApiCallback<GroupListBean>() {
                    @Override
                    public void onNext(GroupListBean groupListBean) {
                        if (groupListBean != null) {
                            // 6007 is handled before the view is touched, so showGroups never
                            // receives a response with that code.
                            if (groupListBean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.account_in_other));
                                return;
                            }
                            view.showGroups(groupListBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.stop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // refresh comes before stop on failure. Success and completion never
                            // call refresh.
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }


    /**
     * Signs out locally first and then tells the server. If the network check fails, nothing is
     * cleared and push keeps running, because the return comes before any of these steps.
     */
    public void logout(String alias, String token, String action) {
        if (view != null && view.getNetworkType()
                == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        //极光关闭推送处理
        JPushInterface.stopPush(TanApplication.getInstance().getApplicationContext());//停止推送服务

        // Clears stored profile, token, alias, real-name and payment flags. The logout request
        // below uses the alias and token arguments, not these stored values, so clearing them
        // first does not change what is sent.
        UserInfoPrefs.setAvatar("");
        UserInfoPrefs.setNickName("");
        UserInfoPrefs.setToken("");
        UserInfoPrefs.setAlias("");
        UserInfoPrefs.setLoginType(false);
        //置除支付密码的状态
        UserInfoPrefs.setHavePayPassword(false);
        UserInfoPrefs.setRealName("");
        UserInfoPrefs.setIdCard("");
        UserInfoPrefs.setOpenAccount(false);
        UserInfoPrefs.setHaveAli(false);
        // The socket service is notified only when the application reports it running. Otherwise
        // WebSocketClientService.getInstance is never called.
        if (TanApplication.getInstance().isWebSocketServiceRunning()) {
            WebSocketClientService.getInstance().onNetworkStateChanged(true);
        }


        // This request has no retry or rollback. Local state stays cleared even if onError runs.
        ApiClient.execute(ApiClient.create(ApiService.class).logout(alias, token),
                new ApiClient.ApiCallback<ApiResult>() {
                    @Override
                    public void onNext(ApiResult apiResult) {
                        // There is no 6007 check here. Any non-null result goes to
                        // showFriendBookMessage together with the caller's action, so the view can
                        // tell which action produced it.
                        if (apiResult != null) {
                            view.showFriendBookMessage(apiResult, action);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.stop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }

    /**
     * Returns false on every path, whether the network check fails or the request is sent. The
     * settings themselves arrive only through checkPrivacy.
     */
    public boolean loadPrivacySetting(String alias, String token) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return false;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).getPrivacySettings(alias, token),
                new ApiClient.ApiCallback<PrivacySettingBean>() {
                    @Override
                    public void onNext(PrivacySettingBean privacySettingBean) {
                        if (privacySettingBean != null) {
                            if (privacySettingBean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.account_in_other));
                                return;
                            }
                            // Reached only for a non-null result whose code is not 6007.
                            view.checkPrivacy(privacySettingBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.stop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.refresh();
                            view.stop();
                        }
                    }
                });
        // Returned regardless of how the request ends, so callers cannot use this value to learn
        // the outcome.
        return false;
    }

    /**
     * Loads the friend book into showFriendBookUpdate. loadFriends uses the same FriendBookBean
     * type but reports through showFriendBook, so the two results reach different view methods.
     */
    public void loadFriendBook(String alias, String token) {
        if (view != null && view.getNetworkType()
                == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).getFriendBook(alias, token),
                new ApiClient.ApiCallback<FriendBookBean>() {
                    @Override
                    public void onNext(FriendBookBean friendBookBean) {
                        if (friendBookBean != null) {
                            if (friendBookBean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.account_in_other));
                                return;
                            }
                            view.showFriendBookUpdate(friendBookBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.stop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }

    /**
     * u is passed to getFriendsList unchanged and is not checked here. The callback parameter is
     * named loginResult but holds the friend list response.
     */
    public void loadFriends(String alias, String token, String u) {
        if (view != null && view.getNetworkType()
                == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .getFriendsList(alias, token, u),
                new ApiClient.ApiCallback<FriendBookBean>() {
                    @Override
                    public void onNext(FriendBookBean loginResult) {
                        if (loginResult != null) {
                            if (loginResult.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.account_in_other));
                                return;
                            }
                            // A null response skips both the toast and the view update. Only
                            // onComplete or onError then ends the loading state.
                            view.showFriendBook(loginResult);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.stop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }
}
