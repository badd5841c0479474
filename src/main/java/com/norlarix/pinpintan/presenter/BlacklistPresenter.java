/*
 * Every public method builds one ApiService call from the caller's alias and token and passes it
 * with a view hook to request. request owns the offline check, the 6007 handling and the
 * loading-state callbacks. No state is kept beyond the view, so calls may come in any order and
 * several may be in flight at once. Their replies arrive in whatever order the network returns
 * them.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.FriendApplyListBean;
import com.norlarix.pinpintan.view.FriendView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

import rx.Observable;
import rx.functions.Action1;

/**
 * 好友 / 黑名单 业务处理层
 * Friends: look-up (by phone, as friend, as stranger), friend requests and their applies, remark,
 * delete, the friend book and the blacklist. Each reply goes to the FriendView hook of its
 * request; a 6007 reply (session expired) shows the timeout toast instead.
 */
public class BlacklistPresenter {

    private final FriendView view;

    /**
     * view must not be null: the public methods that pass view::... evaluate that method reference
     * at call time, and Java throws NullPointerException when it is made on a null receiver.
     */
    public BlacklistPresenter(FriendView view) {
        this.view = view;
    }

    /**
     * Sends one request after the offline guard; errors and completion end the loading state.
     */
    private <T extends ApiResult> void request(Observable<T> observable, final Action1<T> onResult) {
        // Offline, only load is called; stop and onRequestFinished are skipped, so the view's load
        // must end any refresh itself.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(observable, new ApiClient.ApiCallback<T>() {
            @Override
            public void onError(Throwable e) {
                // On error, refresh runs before stop and onRequestFinished; the exception is not
                // passed on, so the view gets no message.
                if (view != null) {
                    view.refresh();
                    view.stop();
                    view.onRequestFinished();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                    view.onRequestFinished();
                }
            }

            @Override
            public void onNext(T t) {
                if (t == null || view == null) {
                    return;
                }
                //token超时返回
                if (t.getCode() == 6007) {
                    TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                } else {
                    onResult.call(t);
                }
            }
        });
    }

    private static ApiService api() {
        return ApiClient.create(ApiService.class);
    }

    /**
     * 按手机号查找用户
     */
    public void getUserInfo(String alias, String token, String phone) {
        request(api().queryFriendByPhone(alias, token, phone), view::showFriendInfo);
    }

    /**
     * 好友详情
     */
    public void getFriendInfo(String alias, String token, String userId) {
        request(api().getFriendDetailByUserId(alias, token, userId), view::showFriendUpdate);
    }

    /**
     * 非好友（陌生人）资料
     */
    public void getStrangerInfo(String alias, String token, String friendId) {
        request(api().queryFriendByAlias(alias, token, friendId), view::showFriendSaved);
    }

    /**
     * 搜索通讯录
     */
    public void searchFriends(String alias, String token, String searchKey) {
        request(api().getFriendsList(alias, token, searchKey), view::showFriendBookList);
    }

    /**
     * 通讯录
     */
    public void getFriendBook(String alias, String token, String searchKey) {
        // Same request, same arguments and same hook as searchFriends, so the view cannot tell
        // which of the two produced a reply.
        request(api().getFriendsList(alias, token, searchKey), view::showFriendBookList);
    }

    /**
     * 发送好友申请
     */
    public void sendFriendRequest(String alias, String token, String friendId, String groupId, String remark) {
        // Every non-6007 reply goes to showFriendRequestError, success included, so that hook must
        // read the code to tell the outcomes apart; updateFriend, deleteFriend and updateBlacklist
        // route their replies the same way.
        request(api().addFriendById(alias, token, friendId, groupId, remark), view::showFriendRequestError);
    }

    /**
     * 新的好友申请列表
     */
    public void getFriendApplyList(String alias, String token) {
        request(api().getApplyList(alias, token), view::showFriendApplies);
    }

    /**
     * 同意好友申请；申请条目和位置随结果交回 view
     */
    public void agreeFriendApply(String alias, String token, String friendId,
                                 final FriendApplyListBean.DataBean.ListBean apply, final int position) {
        // The lambda carries apply and position through to showApplyAction unchanged; unlike the
        // method references, it reads view only when the reply arrives.
        request(api().agreeApply(alias, token, friendId), result -> view.showApplyAction(result, apply, position));
    }

    /**
     * 删除好友申请
     */
    public void deleteFriendApply(String alias, String token, String applyId) {
        request(api().delApplyById(alias, token, applyId), view::onDeleteFriendApply);
    }

    /**
     * 修改好友备注和描述
     */
    public void updateFriend(String alias, String token, String friendId, String remark, String desc) {
        request(api().setFriendRemarkInfo(alias, token, friendId, remark, desc), view::showFriendListError);
    }

    /**
     * 删除好友
     */
    public void deleteFriend(String alias, String token, String friendId) {
        request(api().delFriendById(alias, token, friendId), view::showFriendRemoveError);
    }

    /**
     * 黑名单列表
     */
    public void loadBlacklist(String alias, String token) {
        request(api().getBlacklist(alias, token), view::showBlacklist);
    }

    /**
     * 加入/移出黑名单，type 由调用方给出（1 加入, 2 移出）
     */
    public void updateBlacklist(String alias, String token, String friendId, int type) {
        // type is sent unchanged and not checked here.
        request(api().setFriendBlack(alias, token, friendId, type), view::showFriendActionError);
    }
}
