/*
 * Holds the integer resource ID of the plugin's single layout.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

public final class R$layout {
    public static final int mlkit_icr_idcardpreview = 2131493214;

    private R$layout() {
    }
}
