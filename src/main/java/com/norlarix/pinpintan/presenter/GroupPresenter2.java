/*
 * Sends group administration requests and routes each reply to a method of one
 * GroupMemberCallback: member info, ban and red-packet restrictions and their lifting, banned and
 * screen lists, group details, and the grad info and time setting of InfoCallback. The public
 * methods, directly or through liftBan, share one shape. An offline check reports an error and
 * returns, then one ApiClient call runs. Its callback asks the view to refresh and stop on error,
 * to stop on completion, and in onNext drops a null reply, answers code 6007 with a login-timeout
 * toast and passes anything else to the view.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.mvp.contract.InfoCallback;
import com.norlarix.pinpintan.model.chat.GradInfoBean;
import com.norlarix.pinpintan.model.group.BanGradMembersListBean;
import com.norlarix.pinpintan.model.group.BannedListBean;
import com.norlarix.pinpintan.model.group.GroupInfoBean;
import com.norlarix.pinpintan.model.group.GroupMemberInfoBean;
import com.norlarix.pinpintan.model.group.GroupScreenListBean;
import com.norlarix.pinpintan.view.GroupMemberCallback;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

import rx.Observable;

/**
 * 群组
 */
public class GroupPresenter2 implements InfoCallback {

    /**
     * Receives offline errors, reply beans and refresh/stop signals for every request. When null,
     * the offline check is skipped and the request goes out regardless.
     */
    private GroupMemberCallback view;

    /**
     * Holds the view for the presenter's lifetime; nothing in this class clears it, so the null
     * guards only cover a view that was passed in as null.
     */
    public GroupPresenter2(GroupMemberCallback view) {
        this.view = view;
    }

    /**
     * 获取群组用户身份
     */
    public void getMemberInfo(String uid, String token, String group_id, String user_id) {
        // When the view reports NET_DISABLED it gets ERROR_FAILED with the network error message
        // and no request is made, so no stop or refresh follows from this call.
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // The reply is a GroupMemberInfoBean; any code other than 6007, success or not, is
        // delivered through onBannedFailed, so the view has to read the code itself.
        ApiClient.execute(ApiClient.create(ApiService.class).getGroupMemberInfo(uid, token, group_id, user_id), new ApiClient.ApiCallback<GroupMemberInfoBean>() {

            @Override
            public void onError(Throwable e) {
                // An error calls refresh and then stop, while completion calls only stop, so stop
                // is reached on both paths.
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onNext(final GroupMemberInfoBean t) {
                // A null reply is dropped silently, and the view gets nothing from onNext in that
                // case.
                if (t != null) {
                    //token超时返回
                    if (t.getCode() == 6007) {
                        // The toast goes through the application instance, so it appears even when
                        // view is null; in this branch the view gets nothing from onNext.
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        view.onBannedFailed(t);
                    }
                }

            }
        });
    }

    /**
     * 被禁言的用户列表
     */
    public void searchGroupMembers(String uid, String token, String group_id, String user_id, String type) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // Sends getBannedMembersList with user_id and type passed through unchecked as strings. A
        // non-6007 BanGradMembersListBean goes to onBanGradMembersUpdated, which is distinct from
        // the onBanGradMembersLoaded used by searchBanGradMembers.
        ApiClient.execute(ApiClient.create(ApiService.class).getBannedMembersList(uid, token, group_id, user_id, type), new ApiClient.ApiCallback<BanGradMembersListBean>() {

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onNext(final BanGradMembersListBean t) {
                if (t != null) {
                    //token超时返回
                    if (t.getCode() == 6007) {
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        view.onBanGradMembersUpdated(t);
                    }
                }

            }
        });
    }

    /**
     * Sends setBannedUser with is_ban passed through unchanged as an int. Any non-6007 reply
     * reaches onGroupSettingFailed, so success and failure arrive at the same view method.
     */
    public void banMembers(String uid, String token, String group_id, String user_id, int is_ban) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        ApiClient.execute(ApiClient.create(ApiService.class).setBannedUser(uid, token, group_id, user_id, is_ban), new ApiClient.ApiCallback<ApiResult>() {

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onNext(final ApiResult t) {
                if (t != null) {
                    //token超时返回
                    if (t.getCode() == 6007) {
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        view.onGroupSettingFailed(t);
                    }
                }

            }
        });
    }

    /**
     * Loads the banned list for the uid and token only, with no group id, and hands a non-6007
     * reply to onBannedListLoaded.
     */
    public void getBannedList(String uid, String token) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // The reply type here is BannedListBean, whereas searchGroupMembers fetches banned members
        // of one group as a BanGradMembersListBean.
        ApiClient.execute(ApiClient.create(ApiService.class).getBannedList(uid, token), new ApiClient.ApiCallback<BannedListBean>() {

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onNext(final BannedListBean t) {
                if (t != null) {
                    //token超时返回
                    if (t.getCode() == 6007) {
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        view.onBannedListLoaded(t);
                    }
                }

            }
        });
    }

    /**
     * 获取群信息
     */
    public void getGroupInfoDetail(String uid, String token, String group_id, String user_id) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // Requests getGroupBaseInfo. The GroupInfoBean reply goes to onMembersFailed, the view
        // method name that banRedPacketMembers also uses for its ApiResult.
        ApiClient.execute(ApiClient.create(ApiService.class).getGroupBaseInfo(uid, token, group_id, user_id), new ApiClient.ApiCallback<GroupInfoBean>() {

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onNext(final GroupInfoBean t) {
                if (t != null) {
                    //token超时返回
                    if (t.getCode() == 6007) {
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        view.onMembersFailed(t);
                    }
                }

            }
        });
    }


    /**
     * 获取群屏蔽列表
     */
    public void getGroupScreenList(String uid, String token, String group_id) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // Requests getCurrentGroupScreenList for one group; unlike the member calls, it sends no
        // user_id.
        ApiClient.execute(ApiClient.create(ApiService.class).getCurrentGroupScreenList(uid, token, group_id), new ApiClient.ApiCallback<GroupScreenListBean>() {

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onNext(final GroupScreenListBean t) {
                if (t != null) {
                    //token超时返回
                    if (t.getCode() == 6007) {
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        view.onGroupScreenLoaded(t);
                    }
                }

            }
        });
    }


    /**
     * 获取群成员列表
     */
    public void searchBanGradMembers(String uid, String token, String group_id, String user_id, String type) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // Same endpoint shape as searchGroupMembers but the result goes to onBanGradMembersLoaded, so
        // the two lists stay apart in the view.
        ApiClient.execute(ApiClient.create(ApiService.class).getBanGradMembersList(uid, token, group_id, user_id, type), new ApiClient.ApiCallback<BanGradMembersListBean>() {

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onNext(final BanGradMembersListBean t) {
                if (t != null) {
                    //token超时返回
                    if (t.getCode() == 6007) {
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        view.onBanGradMembersLoaded(t);
                    }
                }

            }
        });
    }


    /**
     * 踢人出群
     */
    public void banRedPacketMembers(String uid, String token, String group_id, String user_id) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // Every reply except 6007 goes to onMembersFailed, so the view must check the code to
        // tell success apart.
        ApiClient.execute(ApiClient.create(ApiService.class).setBanGetRedPacket(uid, token, group_id, user_id), new ApiClient.ApiCallback<ApiResult>() {

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onNext(final ApiResult t) {
                if (t != null) {
                    //token超时返回
                    if (t.getCode() == 6007) {
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        view.onMembersFailed(t);
                    }
                }

            }
        });
    }


    /**
     * 解除禁言；回复（成功与否）交给 onGroupActionFailed
     */
    public void cancelBanned(String uid, String token, String group_id, String user_id) {
        // Only builds the cancelBanned Observable. The offline check, callbacks and 6007 handling
        // all happen in liftBan, so the Observable is built even offline but is not passed to
        // ApiClient.execute.
        liftBan(ApiClient.create(ApiService.class).cancelBanned(uid, token, group_id, user_id));
    }

    /**
     * 解除禁止抢红包；回复（成功与否）交给 onGroupActionFailed
     */
    public void cancelBanGetRedPacket(String uid, String token, String group_id, String user_id) {
        // Same as cancelBanned but with cancelBanGetRedPacket; both lifts report through
        // onGroupActionFailed.
        liftBan(ApiClient.create(ApiService.class).cancelBanGetRedPacket(uid, token, group_id, user_id));
    }

    /**
     * 解除请求的公共部分：离线检查、登录超时提示，其余回复交给 onGroupActionFailed
     */
    private void liftBan(Observable<ApiResult> call) {
        // The offline guard runs here rather than in the two public callers, after their
        // Observable has already been built.
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // The shared callback is typed to plain ApiResult, so liftBan only fits endpoints that
        // return that type.
        ApiClient.execute(call, new ApiClient.ApiCallback<ApiResult>() {

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onNext(final ApiResult t) {
                if (t != null) {
                    //token超时返回
                    if (t.getCode() == 6007) {
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        // Both lift requests share this route, so the method called gives the view
                        // no way to tell which lift the ApiResult answers.
                        view.onGroupActionFailed(t);
                    }
                }

            }
        });
    }

    /**
     * InfoCallback hook that fetches grad info for uid and token and passes a non-6007
     * GradInfoBean to onGradInfoLoaded. It shares the view and the error/stop handling with the
     * group calls.
     */
    @Override
    public void onUpdate(String uid, String token) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        ApiClient.execute(ApiClient.create(ApiService.class).getGradInfo(uid, token), new ApiClient.ApiCallback<GradInfoBean>() {

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onNext(final GradInfoBean t) {
                if (t != null) {
                    //token超时返回
                    if (t.getCode() == 6007) {
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        view.onGradInfoLoaded(t);
                    }
                }

            }
        });
    }

    /**
     * InfoCallback hook that sends setGradTimeForGroup. nickname and uids are final because the
     * anonymous callback captures them and hands them back with the reply to onGroupActionResult.
     * unionid is sent but not returned.
     */
    @Override
    public void onSubmit(String uid, String token, String unionid, final String nickname, final String uids) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        ApiClient.execute(ApiClient.create(ApiService.class).setGradTimeForGroup(uid, token, unionid, nickname, uids), new ApiClient.ApiCallback<ApiResult>() {

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onNext(final ApiResult t) {
                if (t != null) {
                    //token超时返回
                    if (t.getCode() == 6007) {
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        // Unlike the other handlers here, this one passes caller data back, taken
                        // from the captured parameters rather than from the reply.
                        view.onGroupActionResult(t, nickname, uids);
                    }
                }

            }
        });
    }
}
