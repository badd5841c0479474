/*
 * Sends the getOssSts request for a type and source type, then hands the reply, together with the
 * caller's Uri and path, to a FileUploadCallback. The offline check, errors, completion and code
 * 6007 are handled the same way as in the group and moment presenters.
 */
package com.norlarix.pinpintan.presenter;

import android.net.Uri;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.UpdateFileBean;
import com.norlarix.pinpintan.view.FileUploadCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

public class UpdateFilePresenter {

    private FileUploadCallback view;

    public UpdateFilePresenter(FileUploadCallback view) {
        this.view = view;
    }

    /**
     * 上传文件
     */
    public void uploadFile(final String type, final String sourceType, Uri uri, String realPath) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // No file data is sent here: the request does not read uri or realPath, and they only
        // reach the view with the reply through onFileUploaded.
        ApiClient.execute(ApiClient.create(ApiService.class).getOssSts(type, sourceType), new ApiClient.ApiCallback<UpdateFileBean>() {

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
            public void onNext(final UpdateFileBean t) {
                if (t != null) {
                    //token超时返回
                    if (t.getCode() == 6007) {
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        // uri and realPath are captured by the anonymous callback without being
                        // declared final, which Java accepts only because they are never
                        // reassigned (effectively final).
                        view.onFileUploaded(t, uri, realPath);
                    }
                }

            }
        });
    }
}
