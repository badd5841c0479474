/*
 * Holds the switch state as a primitive boolean, so a missing data field reads the same as off.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

/**
 * Response whose data is the state of the one-key grab switch.
 */
public class OneKeyGradSwitchBean extends ApiResult {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
