/*
 * Gives a screen the outcome of an upload. A finished upload reports the UpdateFileBean together
 * with the source Uri and file path, while failure, progress and cancellation each report an
 * ApiResult.
 */
package com.norlarix.pinpintan.view;

import android.net.Uri;

import com.norlarix.pinpintan.model.UpdateFileBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

public interface AvatarUploadCallback extends PageController {

    void onAvatarUploaded(UpdateFileBean updateFileBean, Uri uri, String filePath);

    void onUploadFailed(ApiResult error);

    void onUploadProgress(ApiResult progress, int current);

    void onUploadCancelled(ApiResult error);
}
