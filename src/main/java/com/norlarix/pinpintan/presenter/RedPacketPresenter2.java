/*
 * Drives red-packet actions for a RedPacketCallback view: paging the unfinished packets of a
 * group, grabbing one packet from that list, loading one packet's records, and reading the one-key
 * grab switch. Each method checks the view's network type first. On a reply it either calls
 * reLogin for code 6007 or forwards the bean to the view. The grab request sends none of the list
 * state. Instead, the callback captures the list, item and position and passes them back to the
 * view both when the reply arrives and when the request completes.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.chat.GrabRedPacketBean;
import com.norlarix.pinpintan.model.chat.UnfinishedRedPacketBean;
import com.norlarix.pinpintan.model.wallet.OneKeyGradSwitchBean;
import com.norlarix.pinpintan.view.RedPacketCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

import java.util.List;

public class RedPacketPresenter2 {

    /**
     * The field is final, so the presenter stays bound to one view for its lifetime. That view may
     * still be null.
     */
    private final RedPacketCallback view;

    public RedPacketPresenter2(RedPacketCallback view) {
        this.view = view;
    }

    /**
     * 加载未抢完的红包列表
     */
    public void loadUnfinishedRedPackets(String alias, String token, String groupId, int pageNum) {
        // A disabled network yields ERROR_FAILED with a fixed message, and no request is made.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // pageNum is forwarded as given. The presenter keeps no paging state, so the caller tracks
        // which page comes next.
        ApiClient.execute(ApiClient.create(ApiService.class).
                        unGradRedPacket(alias, token, groupId, pageNum),
                new ApiClient.ApiCallback<UnfinishedRedPacketBean>() {
            @Override
            public void onNext(UnfinishedRedPacketBean unfinishedRedPacketBean) {
                if (unfinishedRedPacketBean != null) {
                    // Code 6007 calls reLogin with the let_go_to_log_in string instead of updating
                    // the list.
                    if (unfinishedRedPacketBean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.let_go_to_log_in));
                    } else {
                        view.onUnfinishedRedPacketsLoaded(unfinishedRedPacketBean);
                    }
                }
            }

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
        });
    }

    /**
     * 抢红包
     */
    public void grabRedPacket(String alias, String token, String groupId, String encryptedId,
                              int redPostFrom, int redPostType, int messageId, String isLogin,
                              List<UnfinishedRedPacketBean.DataBean.ListBean> datas,
                              UnfinishedRedPacketBean.DataBean.ListBean item, int itemPosition) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // encryptedId, redPostFrom, redPostType, messageId and isLogin go into the request
        // unchanged. datas, item and itemPosition are never sent and only return to the view.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .grabRedPacket(alias, token, groupId, encryptedId, redPostFrom, redPostType, messageId, isLogin),
                new ApiClient.ApiCallback<GrabRedPacketBean>() {
            @Override
            public void onNext(GrabRedPacketBean getRedPacketBean) {
                if (getRedPacketBean != null) {
                    if (getRedPacketBean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.let_go_to_log_in));
                    } else {
                        // A reply with any code but 6007 is delivered with the captured list, item
                        // and position.
                        view.onRedPacketGrabbedInList(getRedPacketBean, datas, item, itemPosition);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // onError does not call onUnfinishedRedPacketUpdated. It only calls refresh and
                // stop.
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    // The list update uses only the captured datas, item and itemPosition and
                    // never looks at the reply or its code. It is made before stop.
                    view.onUnfinishedRedPacketUpdated(datas, item, itemPosition);
                    view.stop();
                }
            }
        });
    }

    /**
     * 加载单个红包信息
     */
    public void loadRedPacket(String alias, String token, String messageId) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // Here messageId is a String, whereas grabRedPacket takes it as an int. The reply has the
        // same GrabRedPacketBean type as a grab.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .getRedPacketRecords(alias, token, messageId),
                new ApiClient.ApiCallback<GrabRedPacketBean>() {
            @Override
            public void onNext(GrabRedPacketBean getRedPacketBean) {
                if (getRedPacketBean != null) {
                    if (getRedPacketBean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.let_go_to_log_in));
                    } else {
                        // A non-6007 reply goes to onRedPacketGrabbed, with no list or position
                        // attached.
                        view.onRedPacketGrabbed(getRedPacketBean);
                    }
                }
            }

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
        });
    }

    /**
     * 获取是否开启一键抢红包配置
     */
    public void loadOneKeyGradSwitch(String alias, String token) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // The switch is read using only the caller's alias and token.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .getOneKeyGradSwitch(alias, token),
                new ApiClient.ApiCallback<OneKeyGradSwitchBean>() {
            @Override
            public void onNext(OneKeyGradSwitchBean oneKeyGradSwitchBean) {
                if (oneKeyGradSwitchBean != null) {
                    if (oneKeyGradSwitchBean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.let_go_to_log_in));
                    } else {
                        // Replies with any code but 6007 reach onOneKeySwitchChanged unchanged.
                        view.onOneKeySwitchChanged(oneKeyGradSwitchBean);
                    }
                }
            }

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
        });
    }
}
