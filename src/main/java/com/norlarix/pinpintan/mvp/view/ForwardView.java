/*
 * Declares what a forwarding screen must handle. That covers the downloaded image body with the
 * request it belongs to, errors as a ResultCode and message, the request start, finish and cancel
 * hooks, and a RequestTag accessor.
 */
package com.norlarix.pinpintan.mvp.view;

import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.lf.tempcore.request.RequestTag;
import com.lf.tempcore.result.ResultCode;

import okhttp3.ResponseBody;

/**
 * 转发页 view contract: the forwarded image is downloaded before it is sent on, and the request's
 * start, end, cancel and failure are reported alongside.
 */
public interface ForwardView {

    /**
     * The downloaded body, with the url, type and conversation it was requested for.
     */
    void onDownloadImageSuccess(ResponseBody body, String url, int type, MessageBeanRealm messageBean);

    void onError(ResultCode code, String message);

    RequestTag getRequestTag();

    void onRequestStart();

    void onRequestFinish();

    void onRequestCancel();
}
