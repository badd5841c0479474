/*
 * A finished upload reports the bean, source Uri, file type, int duration, size as a string and
 * file path. A plain load reports the bean alone.
 */
package com.norlarix.pinpintan.view;

import android.net.Uri;

import com.norlarix.pinpintan.model.UpdateFileBean;
import com.lf.tempcore.callback.PageController;

public interface UpdateFileCallback extends PageController {

    void onUpdateFileUploaded(UpdateFileBean updateFileBean, Uri uri, String fileType, int duration, String size, String filePath);

    void onUpdateFileLoaded(UpdateFileBean bean);
}
