/*
 * Integer resource IDs for text strings, such as front and back tips and error messages; a final
 * class with a private constructor, read only as constants.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

public final class R$string {
    public static final int app_name = 2131820637;

    public static final int mlkit_icr_card_back_detect_error = 2131821175;

    public static final int mlkit_icr_card_back_error = 2131821176;

    public static final int mlkit_icr_card_back_tips = 2131821177;

    public static final int mlkit_icr_card_front_detect_error = 2131821178;

    public static final int mlkit_icr_card_front_error = 2131821179;

    public static final int mlkit_icr_card_front_tips = 2131821180;

    private R$string() {
    }
}
