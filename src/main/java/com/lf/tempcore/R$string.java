/*
 * Holds int ID constants keyed by name, for passing to lookups such as Android's getString. Every
 * field is static final with a literal value, so it is a compile-time constant: other classes copy
 * the number in when they compile and may use it as a switch case label, and a changed value
 * reaches them only after they are recompiled. Values rise from top to bottom, but in separate
 * consecutive runs with gaps between them, so each must be read by name.
 */
package com.lf.tempcore;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * and serves purely as a namespace for the constants.
 */
public final class R$string {
    /**
     * The abc_ entries form one run of twenty-seven values, 2131820553 through 2131820579, each
     * one higher than the previous.
     */
    public static final int abc_action_bar_home_description = 2131820553;
    public static final int abc_action_bar_up_description = 2131820554;
    public static final int abc_action_menu_overflow_description = 2131820555;
    public static final int abc_action_mode_done = 2131820556;
    public static final int abc_activity_chooser_view_see_all = 2131820557;
    public static final int abc_activitychooserview_choose_application = 2131820558;
    public static final int abc_capital_off = 2131820559;
    public static final int abc_capital_on = 2131820560;
    public static final int abc_menu_alt_shortcut_label = 2131820561;
    public static final int abc_menu_ctrl_shortcut_label = 2131820562;
    public static final int abc_menu_delete_shortcut_label = 2131820563;
    public static final int abc_menu_enter_shortcut_label = 2131820564;
    public static final int abc_menu_function_shortcut_label = 2131820565;
    public static final int abc_menu_meta_shortcut_label = 2131820566;
    public static final int abc_menu_shift_shortcut_label = 2131820567;
    public static final int abc_menu_space_shortcut_label = 2131820568;
    public static final int abc_menu_sym_shortcut_label = 2131820569;
    public static final int abc_prepend_shortcut_label = 2131820570;
    public static final int abc_search_hint = 2131820571;
    public static final int abc_searchview_description_clear = 2131820572;
    public static final int abc_searchview_description_query = 2131820573;
    public static final int abc_searchview_description_search = 2131820574;
    public static final int abc_searchview_description_submit = 2131820575;
    public static final int abc_searchview_description_voice = 2131820576;
    public static final int abc_shareactionprovider_share_with = 2131820577;
    public static final int abc_shareactionprovider_share_with_application = 2131820578;
    public static final int abc_toolbar_collapse_description = 2131820579;
    /**
     * The jump from 2131820579 to 2131820637 here is one of several breaks between runs; code that
     * steps through IDs by adding one would reach values that no field here holds.
     */
    public static final int app_name = 2131820637;
    public static final int appbar_scrolling_view_behavior = 2131820638;
    /**
     * The twelve bga_pp entries are consecutive, 2131820663 to 2131820674, but callers should
     * depend on the field names rather than on this ordering, since nothing in the class ties one
     * value to another.
     */
    public static final int bga_pp_all_image = 2131820663;
    public static final int bga_pp_choose = 2131820664;
    public static final int bga_pp_confirm = 2131820665;
    public static final int bga_pp_download_img_failure = 2131820666;
    public static final int bga_pp_format_remain_image = 2131820667;
    public static final int bga_pp_not_support_crop = 2131820668;
    public static final int bga_pp_not_support_take_photo = 2131820669;
    public static final int bga_pp_save_img_failure = 2131820670;
    public static final int bga_pp_save_img_success_folder = 2131820671;
    public static final int bga_pp_take_picture = 2131820672;
    public static final int bga_pp_toast_photo_picker_max = 2131820673;
    public static final int bga_pp_view_photo = 2131820674;
    /**
     * bottom_sheet_behavior and bottomsheet_action_expand_halfway are spelled differently yet sit
     * next to each other as 2131820701 and 2131820702; a reference must match each spelling
     * exactly.
     */
    public static final int bottom_sheet_behavior = 2131820701;
    public static final int bottomsheet_action_expand_halfway = 2131820702;
    /**
     * Three consecutive values, 2131820742 to 2131820744; chip_text and
     * clear_text_end_icon_content_description after them each stand alone.
     */
    public static final int character_counter_content_description = 2131820742;
    public static final int character_counter_overflowed_content_description = 2131820743;
    public static final int character_counter_pattern = 2131820744;
    public static final int chip_text = 2131820753;
    public static final int clear_text_end_icon_content_description = 2131820786;
    /**
     * The six crash_ entries are consecutive, 2131820835 to 2131820840.
     */
    public static final int crash_dialog_comment_prompt = 2131820835;
    public static final int crash_dialog_ok_toast = 2131820836;
    public static final int crash_dialog_text = 2131820837;
    public static final int crash_dialog_title = 2131820838;
    public static final int crash_toast_text = 2131820839;
    public static final int crash_user_email_label = 2131820840;
    public static final int error_icon_content_description = 2131820875;
    public static final int exposed_dropdown_menu_content_description = 2131820893;
    public static final int fab_transformation_scrim_behavior = 2131820897;
    public static final int fab_transformation_sheet_behavior = 2131820898;
    /**
     * head is 2131820998 and the next entry is 2131821000, so the step between these neighbours is
     * two, not one.
     */
    public static final int head = 2131820998;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821000;
    public static final int icon_content_description = 2131821034;
    public static final int item_view_role_description = 2131821112;
    /**
     * load_fail, load_succeed and loading are consecutive; this loading is 2131821124 while
     * R$mipmap.loading is 2131624219, so importing the wrong class gives a valid int that names a
     * different resource with no compile error.
     */
    public static final int load_fail = 2131821122;
    public static final int load_succeed = 2131821123;
    public static final int loading = 2131821124;
    /**
     * Fifteen material_ entries run consecutively from 2131821148 to 2131821162.
     */
    public static final int material_clock_display_divider = 2131821148;
    public static final int material_clock_toggle_content_description = 2131821149;
    public static final int material_hour_selection = 2131821150;
    public static final int material_hour_suffix = 2131821151;
    public static final int material_minute_selection = 2131821152;
    public static final int material_minute_suffix = 2131821153;
    public static final int material_slider_range_end = 2131821154;
    public static final int material_slider_range_start = 2131821155;
    public static final int material_timepicker_am = 2131821156;
    public static final int material_timepicker_clock_mode_description = 2131821157;
    public static final int material_timepicker_hour = 2131821158;
    public static final int material_timepicker_minute = 2131821159;
    public static final int material_timepicker_pm = 2131821160;
    public static final int material_timepicker_select_time = 2131821161;
    public static final int material_timepicker_text_input_mode_description = 2131821162;
    /**
     * The longest run: thirty-five mtrl_ entries from 2131821185 to 2131821219, each one above the
     * last.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821185;
    public static final int mtrl_chip_close_icon_content_description = 2131821186;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821187;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821188;
    public static final int mtrl_picker_a11y_next_month = 2131821189;
    public static final int mtrl_picker_a11y_prev_month = 2131821190;
    public static final int mtrl_picker_announce_current_selection = 2131821191;
    public static final int mtrl_picker_cancel = 2131821192;
    public static final int mtrl_picker_confirm = 2131821193;
    public static final int mtrl_picker_date_header_selected = 2131821194;
    public static final int mtrl_picker_date_header_title = 2131821195;
    public static final int mtrl_picker_date_header_unselected = 2131821196;
    public static final int mtrl_picker_day_of_week_column_header = 2131821197;
    public static final int mtrl_picker_invalid_format = 2131821198;
    public static final int mtrl_picker_invalid_format_example = 2131821199;
    public static final int mtrl_picker_invalid_format_use = 2131821200;
    public static final int mtrl_picker_invalid_range = 2131821201;
    public static final int mtrl_picker_navigate_to_year_description = 2131821202;
    public static final int mtrl_picker_out_of_range = 2131821203;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821204;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821205;
    public static final int mtrl_picker_range_header_selected = 2131821206;
    public static final int mtrl_picker_range_header_title = 2131821207;
    public static final int mtrl_picker_range_header_unselected = 2131821208;
    public static final int mtrl_picker_save = 2131821209;
    public static final int mtrl_picker_text_input_date_hint = 2131821210;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821211;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821212;
    public static final int mtrl_picker_text_input_day_abbr = 2131821213;
    public static final int mtrl_picker_text_input_month_abbr = 2131821214;
    public static final int mtrl_picker_text_input_year_abbr = 2131821215;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821216;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821217;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821218;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821219;
    /**
     * password_toggle_content_description at 2131821281 starts a run of five that ends at
     * path_password_strike_through, 2131821285.
     */
    public static final int password_toggle_content_description = 2131821281;
    public static final int path_password_eye = 2131821282;
    public static final int path_password_eye_mask_strike_through = 2131821283;
    public static final int path_password_eye_mask_visible = 2131821284;
    public static final int path_password_strike_through = 2131821285;
    /**
     * The eight pickerview_ entries are consecutive, 2131821309 to 2131821316.
     */
    public static final int pickerview_cancel = 2131821309;
    public static final int pickerview_day = 2131821310;
    public static final int pickerview_hours = 2131821311;
    public static final int pickerview_minutes = 2131821312;
    public static final int pickerview_month = 2131821313;
    public static final int pickerview_seconds = 2131821314;
    public static final int pickerview_submit = 2131821315;
    public static final int pickerview_year = 2131821316;
    /**
     * Short runs follow, 2131821327 to 2131821328, 2131821386 to 2131821388 and 2131821400 to
     * 2131821401, with gaps between them.
     */
    public static final int pull_to_refresh = 2131821327;
    public static final int pullup_to_load = 2131821328;
    public static final int refresh_fail = 2131821386;
    public static final int refresh_succeed = 2131821387;
    public static final int refreshing = 2131821388;
    public static final int release_to_load = 2131821400;
    public static final int release_to_refresh = 2131821401;
    public static final int search_menu_title = 2131821454;
    public static final int status_bar_notification_info_overflow = 2131821502;
    /**
     * Same pairing as loading above: temp_loading here is 2131821512, while R$mipmap.temp_loading
     * shares the name but holds 2131624227.
     */
    public static final int temp_loading = 2131821512;
    /**
     * The five xpopup_ entries end the class at 2131821630, its largest value, which still fits a
     * signed int, below 2147483647.
     */
    public static final int xpopup_cancel = 2131821626;
    public static final int xpopup_image_not_exist = 2131821627;
    public static final int xpopup_ok = 2131821628;
    public static final int xpopup_save = 2131821629;
    public static final int xpopup_saved_to_gallery = 2131821630;

    private R$string() {
    }
}
