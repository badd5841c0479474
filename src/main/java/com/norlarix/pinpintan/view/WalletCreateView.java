package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.wallet.WalletCreateBean;
import com.lf.tempcore.callback.PageController;

/**
 * Receives the result of creating a wallet.
 */
public interface WalletCreateView extends PageController {
    void showWalletCreated(WalletCreateBean bean);
}
