/*
 * Holds int ID constants keyed by name. Each field is static final with a literal value, so it is
 * a compile-time constant that other classes copy in when they compile; editing a value here
 * reaches them only once they are recompiled. The private constructor at the end leaves the class
 * as a namespace with no instances.
 */
package com.lf.tempcore;

public final class R$mipmap {
    /**
     * From act_camer to clear the values run one step apart, 2131623936 to 2131623950, fifteen
     * entries in all.
     */
    public static final int act_camer = 2131623936;
    public static final int act_cansel = 2131623937;
    public static final int act_photo = 2131623938;
    public static final int bga_pp_ic_arrow_down = 2131623939;
    public static final int bga_pp_ic_camera = 2131623940;
    public static final int bga_pp_ic_cb_checked = 2131623941;
    public static final int bga_pp_ic_cb_normal = 2131623942;
    public static final int bga_pp_ic_delete = 2131623943;
    public static final int bga_pp_ic_download = 2131623944;
    public static final int bga_pp_ic_holder_dark = 2131623945;
    public static final int bga_pp_ic_holder_light = 2131623946;
    public static final int bga_pp_ic_plus = 2131623947;
    public static final int body_actionbar_back_icon = 2131623948;
    public static final int body_actionbar_back_icon_transparent = 2131623949;
    public static final int clear = 2131623950;
    /**
     * The run breaks here: clear ends at 2131623950 and this entry is 2131623955, so no ID should
     * be derived by adding an offset to another.
     */
    public static final int frag_homeindex_mine_def_head_icon = 2131623955;
    public static final int ic_launcher = 2131624078;
    public static final int ic_no_data = 2131624100;
    /**
     * A second consecutive run starts here and ends at top_bar_back_icon, 2131624219 through
     * 2131624237; this loading differs from R$string.loading, so the class qualifier decides which
     * handle a lookup receives.
     */
    public static final int loading = 2131624219;
    public static final int temp_anim = 2131624220;
    public static final int temp_body_actionbar_back_cion = 2131624221;
    public static final int temp_body_actionbar_bg = 2131624222;
    public static final int temp_cancle_icon = 2131624223;
    public static final int temp_close = 2131624224;
    public static final int temp_load_failed = 2131624225;
    public static final int temp_load_succeed = 2131624226;
    public static final int temp_loading = 2131624227;
    public static final int temp_open = 2131624228;
    public static final int temp_pull_icon_big = 2131624229;
    public static final int temp_pullup_icon_big = 2131624230;
    public static final int temp_refresh_failed = 2131624231;
    public static final int temp_refresh_succeed = 2131624232;
    public static final int temp_refreshing = 2131624233;
    public static final int temp_shose_pic_icon = 2131624234;
    public static final int temp_switch_thumb = 2131624235;
    public static final int temp_take_pic_icon = 2131624236;
    public static final int top_bar_back_icon = 2131624237;

    private R$mipmap() {
    }
}
