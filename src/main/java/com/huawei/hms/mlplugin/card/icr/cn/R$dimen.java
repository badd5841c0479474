/*
 * Integer IDs for dimension resources, used in place of literal sizes such as line widths, font
 * sizes, paddings and margins. The class is final with a private constructor, so it serves only as
 * a static holder of constants.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

public final class R$dimen {

    public static final int mlkit_icr_ele_side_length = 2131165554;

    public static final int mlkit_icr_line_draw_width = 2131165555;

    public static final int mlkit_icr_line_speed = 2131165556;

    public static final int mlkit_icr_line_width = 2131165557;

    public static final int mlkit_icr_tips_font_size = 2131165558;

    public static final int mlkit_icr_tips_padding_lan = 2131165559;

    public static final int mlkit_icr_tips_padding_por = 2131165560;

    public static final int mlkit_icr_torch_font_size = 2131165561;

    public static final int mlkit_icr_torch_margin_top = 2131165562;

    public static final int mlkit_icr_torch_tips_margin_top = 2131165563;

    private R$dimen() {
    }
}
