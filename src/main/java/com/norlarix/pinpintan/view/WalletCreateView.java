package com.norlarix.pinpintan.view;

import com.lf.tempcore.result.NetworkType;
import com.norlarix.pinpintan.model.wallet.WalletCreateBean;
import com.lf.tempcore.callback.PageController;

/**
 * Receives the result of creating a wallet.
 */
public interface WalletCreateView extends PageController {
    void showWalletCreated(WalletCreateBean bean);

    /**
     * The request tag of the screen; null when it has none.
     */
    default NetworkType getRequestTag() {
        return null;
    }

    /**
     * Request start/stop hooks some screens implement (lifecycle names, so not in PageController).
     */
    default void onStart() {
    }
}
