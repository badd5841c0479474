/*
 * Requests OSS configuration through getOssSts and hands the reply to an UpdateFileCallback view,
 * either alone or together with the details of a file. Both methods follow the same sequence. They
 * check the view's network first, then make the request. Their onNext either calls reLogin on code
 * 6007 or forwards the bean. On error they call refresh and stop, and on completion they call
 * stop.
 */
package com.norlarix.pinpintan.presenter;

import android.net.Uri;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.UpdateFileBean;
import com.norlarix.pinpintan.view.UpdateFileCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

public class FileUploadPresenter {

    /**
     * The view is set once by the constructor, and the replies, errors and completion of both
     * methods are reported to it.
     */
    private UpdateFileCallback view;

    public FileUploadPresenter(UpdateFileCallback view) {
        this.view = view;
    }

    /**
     * 加载OSS 配置信息
     */
    public void loadUpdateFile(String alias, String type) {
        // Without a network the view is told ERROR_FAILED with a fixed message, and no request is
        // made.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // Only alias and type are sent, in that order.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .getOssSts(alias, type),
                new ApiClient.ApiCallback<UpdateFileBean>() {
            @Override
            public void onNext(UpdateFileBean updateFileBean) {
                if (updateFileBean != null) {
                    // Code 6007 routes to reLogin with the let_go_to_log_in string instead of the
                    // view.
                    if (updateFileBean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.let_go_to_log_in));
                    } else {
                        view.onUpdateFileLoaded(updateFileBean);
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
     * 加载OSS 配置信息，并连同文件参数一起交给视图上传
     */
    public void uploadFile(String alias, String type, Uri fileUri, String fileName, int fileType,
                           String filePath, String onUploadCallback) {
        // The file arguments are never sent with the getOssSts request. The callback captures them
        // and passes them back to the view unchanged beside the reply.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // This is the same getOssSts call as loadUpdateFile. Only the view method that receives
        // the reply differs.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .getOssSts(alias, type),
                new ApiClient.ApiCallback<UpdateFileBean>() {
            @Override
            public void onNext(UpdateFileBean updateFileBean) {
                if (updateFileBean != null) {
                    if (updateFileBean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.let_go_to_log_in));
                    } else {
                        // The five captured values are passed in the order they arrived, after the
                        // reply bean.
                        view.onUpdateFileUploaded(updateFileBean, fileUri, fileName,
                                fileType, filePath, onUploadCallback);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // On error there is no upload hand-off. The view receives only refresh and
                    // stop.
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
