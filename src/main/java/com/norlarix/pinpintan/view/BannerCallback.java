package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.BannerListBean;
import com.lf.tempcore.callback.PageController;

/**
 * Contract for loading banners.
 */
public interface BannerCallback extends PageController {

    void onBannersLoaded(BannerListBean bean);

    /**
     * Request start/stop hooks some screens implement (lifecycle names, so not in PageController).
     */
    default void onStart() {
    }
}
