package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.wallet.RecordDetailBean;
import com.norlarix.pinpintan.model.wallet.RecordTypeBean;
import com.lf.tempcore.callback.PageController;

/**
 * Receives the record detail and the list of record types.
 */
public interface RecordView extends PageController {
    void showRecordDetail(RecordDetailBean bean);

    void showRecordTypes(RecordTypeBean bean);

    /**
     * Request start/stop hooks some screens implement (lifecycle names, so not in PageController).
     */
    default void onStop() {
    }
}
