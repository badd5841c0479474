/*
 * Runs three requests for a ChatListCallback: the group list for a creator id, a do-not-disturb
 * setting, and the friend list. Each one checks the view's network type first. When it is
 * NET_DISABLED, the method reports ERROR_FAILED through load instead of sending. Responses with
 * code 6007 only raise the token_refresh toast, and others go to the matching view method.
 * Completion calls stop, and errors call refresh then stop, in the same way for all three.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.norlarix.pinpintan.view.ChatListCallback;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

public class GroupPresenter {

    /**
     * Shared by all three requests, which report to different callback methods. Nothing here stops
     * several requests from running at once.
     */
    private ChatListCallback view;

    public GroupPresenter(ChatListCallback view) {
        this.view = view;
    }

    /**
     * 获取群组列表
     *
     * @param alias
     * @param token
     * @param createId
     */
    public void loadGroupList(String alias, String token, String createId) {

        // A null view skips the offline check, so the request is sent whatever the network state.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // createId is passed straight to getGroupList; no empty check is made here.
        ApiClient.execute(ApiClient.create(ApiService.class).getGroupList(alias, token, createId),
                new ApiClient.ApiCallback<GroupListBean>() {
                    @Override
                    public void onNext(GroupListBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.token_refresh));
                                return;
                            }

                            view.onGroupListLoaded(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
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
     * 设置免打扰
     *
     * @param alias
     * @param token
     * @param id
     * @param type
     */
    public void loadGroupDetail(String alias, String token, String id, String type) {

        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // Sends setDisturb with the given id and type; the response is a plain ApiResult.
        ApiClient.execute(ApiClient.create(ApiService.class).setDisturb(alias, token, id, type),
                new ApiClient.ApiCallback<ApiResult>() {
                    @Override
                    public void onNext(ApiResult bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.token_refresh));
                                return;
                            }

                            // Every ApiResult with a code other than 6007, whatever that code is,
                            // goes to the view's onError(ApiResult), not to this callback's
                            // Throwable onError.
                            view.onError(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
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
     * 获取好友列表
     *
     * @param alias
     * @param token
     * @param type
     */
    public void loadFriendBook(String alias, String token, String type) {

        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // Same endpoint and 6007 handling as FriendBookPresenter2.getFriendBook, but with no
        // empty-alias check and no local cache fallback on error.
        ApiClient.execute(ApiClient.create(ApiService.class).getFriendsList(alias, token, type),
                new ApiClient.ApiCallback<FriendBookBean>() {
                    @Override
                    public void onNext(FriendBookBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.token_refresh));
                                return;
                            }

                            // Friend data goes to onFriendBookLoaded, separate from group results,
                            // so the view can tell the two responses apart.
                            view.onFriendBookLoaded(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Only refresh and stop run on failure; the view receives no friend list
                        // at all.
                        if (view != null) {
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }
}
