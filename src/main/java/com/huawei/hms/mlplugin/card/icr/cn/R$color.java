/*
 * Integer resource IDs for colors; the private constructor prevents instances, so the values are
 * only read as static constants.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

public final class R$color {
    public static final int mlkit_icr_emui_functional_blue = 2131099877;

    public static final int mlkit_icr_tips_color = 2131099878;

    public static final int mlkit_icr_tips_error_color = 2131099879;

    public static final int mlkit_icr_viewfinder_mask = 2131099880;

    private R$color() {
    }
}
