/*
 * Holds three int ID constants with consecutive values, 2131558400 through 2131558402, and cannot
 * be instantiated.
 */
package com.lf.tempcore;

public final class R$menu {
    public static final int bga_pp_menu_photo_picker = 2131558400;
    public static final int bga_pp_menu_photo_picker_preview = 2131558401;
    public static final int bga_pp_menu_photo_preview = 2131558402;

    private R$menu() {
    }
}
