/*
 * Integer resource IDs for drawables; final with a private constructor, so nothing instantiates it
 * and the values are read as static constants.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

public final class R$drawable {
    public static final int mlkit_icr_back_arrow = 2131232320;
    public static final int mlkit_icr_bd_ocr_id_card_locator_back = 2131232321;
    public static final int mlkit_icr_bd_ocr_id_card_locator_front = 2131232322;
    public static final int mlkit_icr_flash = 2131232323;
    public static final int mlkit_icr_flashon = 2131232324;
    public static final int mlkit_icr_scan_line_portrait = 2131232325;

    private R$drawable() {
    }
}
