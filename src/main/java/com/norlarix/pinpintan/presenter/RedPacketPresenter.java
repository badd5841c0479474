/*
 * Runs the chat red-packet and transfer requests for a RedPacketPayView and keeps no state beyond
 * that view. Every method drops the request with ERROR_FAILED when the view reports no network.
 * Otherwise it sends one ApiService call through ApiClient.execute with a fresh callback. The
 * callbacks share one shape: onComplete hides loading, and onError shows a network error and then
 * hides loading. onNext turns code 6007 into the others_device_login toast and passes other
 * non-null replies to the view method for that call. Calls may overlap, and each reply is matched
 * to its request only through its own callback.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.chat.GrabRedPacketBean;
import com.norlarix.pinpintan.model.chat.RedPacketSwitchBean;
import com.norlarix.pinpintan.model.chat.TransferQueryBean;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.RedPacketIsOverBean;
import com.norlarix.pinpintan.view.RedPacketPayView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

/**
 * 功能描述: 获取红包列表Presenter
 */

public class RedPacketPresenter {

    /**
     * Set only by the constructor; every callback reports to this one view.
     */
    private RedPacketPayView view;

    public RedPacketPresenter(RedPacketPayView view) {
        this.view = view;
    }

    //获取支付结果
    public void loadRechargeResult(String token, String rewardid, String userId, String remark) {
        // A null view skips this check and the request is still sent.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.ApiCallback<RechargeBean> subscriber = new ApiClient.ApiCallback<RechargeBean>() {

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                // In each error path showNetworkError comes before hideLoading, so the error is
                // shown while loading is still up.
                if (view != null) {
                    view.showNetworkError();
                    view.hideLoading();
                }
            }

            @Override
            public void onNext(RechargeBean bean) {
                if (bean != null) {
                    if(bean.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.others_device_login));
                        return;
                    }
                    // Any non-null reply other than 6007 goes to showRechargeFailure, whatever its
                    // code, so the view decides what the reply means.
                    view.showRechargeFailure(bean);
                }
            }
        };
        // The request sent is refuseTransfer, taking the token, reward id, user id and remark in
        // that order.
        ApiClient.execute(ApiClient.create(ApiService.class).refuseTransfer(token, rewardid, userId, remark), subscriber);
    }


    //查询红包是否被领取
    public void openRedPacket(String token, String userId, String rewardId, String versions, int type, int leaf, final ChatBeanRealm chatBean, final int positon) {

        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (view != null) {
            // release() runs only after the network check has passed and before the request is
            // sent; it is skipped for a null view.
            view.release();
        }
        // The callback captures chatBean and positon, which must be final for the anonymous class,
        // and hands them back with the reply so the view gets the chat item and position the
        // request was made for.
        ApiClient.ApiCallback<RedPacketIsOverBean> subscriber = new ApiClient.ApiCallback<RedPacketIsOverBean>() {
            @Override
            public void onNext(RedPacketIsOverBean bean) {
                if (bean != null) {
                    if(bean.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.others_device_login));
                        return;
                    }
                    view.showRedPacketOver(bean, chatBean, positon);
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showNetworkError();
                    view.hideLoading();
                }
            }
        };
        // versions is a string here while type and leaf are ints; all six values go to
        // isRedPacketOver unchanged.
        ApiClient.execute(ApiClient.create(ApiService.class).isRedPacketOver(token, userId, rewardId, versions, type, leaf), subscriber);
    }


    //查询转账状态
    public void queryTransfer(String token, String userId, String rewardId) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.ApiCallback<TransferQueryBean> subscriber = new ApiClient.ApiCallback<TransferQueryBean>() {

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showNetworkError();
                    view.hideLoading();
                }
            }

            @Override
            public void onNext(TransferQueryBean bean) {
                if (bean != null) {
                    // Code 6007 ends handling with the toast alone, and showTransferQuery is not
                    // called.
                    if(bean.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.others_device_login));
                        return;
                    }
                    view.showTransferQuery(bean);
                }
            }
        };
        // Only the token, user id and reward id are sent.
        ApiClient.execute(ApiClient.create(ApiService.class).queryTransferStatus(token, userId, rewardId), subscriber);
    }

    //抢红包
    public void grabRedPacket(String token, String userId, String rewardId, String xid, int versions, int is_value_acquisition, int grade, String showorder) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.ApiCallback<GrabRedPacketBean> subscriber = new ApiClient.ApiCallback<GrabRedPacketBean>() {

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showNetworkError();
                    view.hideLoading();
                }
            }

            @Override
            public void onNext(GrabRedPacketBean bean) {
                if (bean != null) {
                    if(bean.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.others_device_login));
                        return;
                    }
                    // Every non-null reply other than 6007 goes to showGrabFailure, whatever its
                    // code, so the view must tell success from failure.
                    view.showGrabFailure(bean);
                }
            }
        };
        // All eight arguments go to grabRedPacket in the order received; versions,
        // is_value_acquisition and grade are sent as ints.
        ApiClient.execute(ApiClient.create(ApiService.class).grabRedPacket(token, userId, rewardId, xid, versions, is_value_acquisition, grade, showorder), subscriber);
    }

    //查询领取红包列表
    public void receiveTransfer(String token, String userId, String rewardId) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // The reply type is the same GrabRedPacketBean as in grabRedPacket, but it is delivered to
        // showGrabRedPacket instead of showGrabFailure.
        ApiClient.ApiCallback<GrabRedPacketBean> subscriber = new ApiClient.ApiCallback<GrabRedPacketBean>() {

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showNetworkError();
                    view.hideLoading();
                }
            }

            @Override
            public void onNext(GrabRedPacketBean bean) {
                if (bean != null) {
                    if(bean.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.others_device_login));
                        return;
                    }
                    view.showGrabRedPacket(bean);
                }
            }
        };
        // The request sent is getRedPacketRecords with the token, user id and reward id.
        ApiClient.execute(ApiClient.create(ApiService.class).getRedPacketRecords(token, userId, rewardId), subscriber);
    }


    //转账
    public void transferFunds(String token, String rewardid, String userId, String verificationCode) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.ApiCallback<RechargeBean> subscriber = new ApiClient.ApiCallback<RechargeBean>() {

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showNetworkError();
                    view.hideLoading();
                }
            }

            @Override
            public void onNext(RechargeBean bean) {
                if (bean != null) {
                    if(bean.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.others_device_login));
                        return;
                    }
                    // The reply type RechargeBean is shared with loadRechargeResult, but here it
                    // is delivered to showRechargeResult.
                    view.showRechargeResult(bean);
                }
            }
        };
        // The verification code is passed to confirmTransfer after the token, reward id and user
        // id.
        ApiClient.execute(ApiClient.create(ApiService.class).confirmTransfer(token, rewardid, userId, verificationCode), subscriber);
    }


    //红包开关
    public void loadRedPacketSwitch(String token) {
        // Unlike the other methods here, a null view returns at this point, with no request and no
        // error report.
        if (view == null){
            return;
        }else if (view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.ApiCallback<RedPacketSwitchBean> subscriber = new ApiClient.ApiCallback<RedPacketSwitchBean>() {

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showNetworkError();
                    view.hideLoading();
                }
            }

            @Override
            public void onNext(RedPacketSwitchBean bean) {
                // No 6007 check is made on the switch reply; any non-null bean goes to
                // showRedPacketSwitch.
                if (bean != null ) {
                    view.showRedPacketSwitch(bean);
                }
            }
        };
        ApiClient.execute(ApiClient.create(ApiService.class).getRedPacketSwitch(), subscriber);
    }

}
