/*
 * Only getNetworkType has a body; every other member is an empty default, so calling one on an
 * implementation that doesn't override it does nothing. No default forwards to another. A screen
 * must therefore override the exact name and signature the presenter calls: overriding
 * onError(ResultCode, String) does not make onFailure or load react.
 */
package com.lf.tempcore.callback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.tempApplication.TempApplication;

/**
 * 页面控制接口: the base of every view contract a presenter reports to. A presenter asks
 * {@link #getNetworkType()} before a request (and gives up on {@link NetworkType#NET_DISABLED}),
 * reports a failure through {@link #load(ResultCode, String)} and the end of a request through
 * {@link #stop()}. Every member has an empty default, so a screen implements only the callbacks it
 * shows something for. The loading callbacks ({@code showLoading()}, {@code showProgress()}) stay
 * with the contracts that have them: an implementation of another contract calls its screen's own
 * methods of those names. Nor are {@code onStart()}/{@code onStop()} here, the lifecycle names of the
 * screens that implement a contract themselves.
 */
public interface PageController {

    /**
     * 当前网络类型. The default reads the connectivity state of the application; an implementation
     * may answer for itself.
     */
    default NetworkType getNetworkType() {
        Context context = TempApplication.getContext();
        // Without an application context the connection can't be read, so the answer is
        // NET_UNKNOWN rather than NET_DISABLED.
        if (context == null) {
            return NetworkType.NET_UNKNOWN;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network, and a network that exists but is not
        // connected all count as NET_DISABLED.
        if (info == null || !info.isConnected()) {
            return NetworkType.NET_DISABLED;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NET_WIFI;
        }
        // Any other connected transport, such as Ethernet or Bluetooth, is NET_UNKNOWN.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NetworkType.NET_MOBILE : NetworkType.NET_UNKNOWN;
    }

    /**
     * 请求失败 (或被拒绝), 附带提示信息
     */
    default void load(ResultCode code, String msg) {
    }

    /**
     * Reports the same failure as the ResultCode overload but with the whole response envelope; a
     * screen that overrides one overload gets nothing for the other.
     */
    default void load(ApiResult result, String msg) {
    }

    /**
     * 请求结束
     */
    default void stop() {
    }

    /**
     * 请求失败后刷新页面
     */
    default void refresh() {
    }

    /**
     * 释放页面持有的资源
     */
    default void release() {
    }

    default void hideLoading() {
    }

    default void hideProgress() {
    }

    default void onComplete() {
    }

    default void onFinish() {
    }

    default void onCancel() {
    }

    default void onRelease() {
    }

    default void onRefresh() {
    }

    default void onRequestStart() {
    }

    default void onRequestFinish() {
    }

    default void onRequestFinished() {
    }

    default void onRequestEnd() {
    }

    default void onRequestCancel() {
    }

    default void onRequestComplete() {
    }

    /**
     * The no-argument onRequestError and the (ResultCode, String) version below are separate
     * overloads, each empty by default.
     */
    default void onRequestError() {
    }

    default void onNetworkError() {
    }

    default void showNetworkError() {
    }

    default void showError() {
    }

    default void onError(ResultCode code, String msg) {
    }

    default void onRequestError(ResultCode code, String msg) {
    }

    default void onFailure(ResultCode code, String msg) {
    }

    default void onFailed(ResultCode code, String msg) {
    }

    default void onResultError(ResultCode code, String msg) {
    }

    default void showError(ResultCode code, String msg) {
    }

    default void onResult(ApiResult result) {
    }
}
