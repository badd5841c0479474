/*
 * Screen contract that receives file upload results, with the cover Uri and url passed back
 * alongside, and the release reply.
 */
package com.norlarix.pinpintan.view;

import android.net.Uri;

import com.norlarix.pinpintan.model.UpdateFileBean;
import com.norlarix.pinpintan.model.moments.ReleaseBean;
import com.lf.tempcore.callback.PageController;

public interface ReleaseView extends PageController {
    void showUploadResult(UpdateFileBean bean, Uri cover, String url);

    void showReleaseResult(ReleaseBean bean);
}
