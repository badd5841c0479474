/*
 * Asks the server for upload details for a file and publishes a moment, passing each non-null
 * reply to a ReleaseView. Both requests check the view's network type first and show an
 * ERROR_FAILED load instead of sending when it is disabled. Only the upload request turns code
 * 6007 into the toast_kick_out toast. The publish request passes every non-null reply straight on.
 * Completion stops the view, and failure refreshes and then stops it.
 */
package com.norlarix.pinpintan.presenter;

import android.net.Uri;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.UpdateFileBean;
import com.norlarix.pinpintan.model.moments.ReleaseBean;
import com.norlarix.pinpintan.view.ReleaseView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

public class MomentsPresenter {

    /**
     * The View.
     */
    private ReleaseView view;

    /**
     * Instantiates a new Moments presenter.
     *
     * @param view the view
     */
    public MomentsPresenter(ReleaseView view) {
        this.view = view;
    }

    /**
     * Upload moment file.
     *
     * @param type     the type
     * @param fileName the file name
     * @param name     the uri passed back to the view
     * @param path     the path passed back to the view
     */
    public void uploadMomentFile(String type, String fileName, Uri name, String path) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
        } else {
            // Only type and fileName are sent; the Uri and path never leave the device here and
            // are held by the callback until the reply arrives.
            ApiClient.execute(ApiClient.create(ApiService.class).getOssSts(type, fileName), new ApiClient.ApiCallback<UpdateFileBean>() {
                @Override
                public void onNext(UpdateFileBean result) {
                    if (result != null) {
                        if (result.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance()
                                    .getString(R.string.toast_kick_out));
                        } else {
                            // name and path come back unchanged with the UpdateFileBean, so the
                            // view can match the reply to the file it picked.
                            view.showUploadResult(result, name, path);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    if (view != null) {
                        view.stop();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (view != null) {
                        view.refresh();
                        view.stop();
                    }
                }
            });
        }
    }

    /**
     * Load moment.
     *
     * @param content the content
     * @param type    the type
     */
    public void loadMoment(String content, String type) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
        } else {
            // content and type are sent after the alias and token from UserInfoPrefs.
            ApiClient.execute(ApiClient.create(ApiService.class).releaseDynamic(UserInfoPrefs.getAlias(),
                    UserInfoPrefs.getToken(), content, type), new ApiClient.ApiCallback<ReleaseBean>() {
                @Override
                public void onNext(ReleaseBean result) {
                    // This callback has no 6007 check, so a ReleaseBean with that code goes to
                    // showReleaseResult and no kick-out toast is shown.
                    if (result != null) {
                        view.showReleaseResult(result);
                    }
                }

                @Override
                public void onComplete() {
                    if (view != null) {
                        view.stop();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // Failures skip showReleaseResult; the view is only refreshed and then
                    // stopped.
                    if (view != null) {
                        view.refresh();
                        view.stop();
                    }
                }
            });
        }
    }

}
