/*
 * A single hook reports a finished upload as the UpdateFileBean together with the source Uri and
 * local file path.
 */
package com.norlarix.pinpintan.view;

import android.net.Uri;

import com.norlarix.pinpintan.model.UpdateFileBean;
import com.lf.tempcore.callback.PageController;

public interface FileUploadCallback extends PageController {

    void onFileUploaded(UpdateFileBean fileBean, Uri uri, String filePath);
}
