/*
 * Maps each animation resource name to a fixed int id, so other code can name an animation by
 * constant instead of by raw number. Each value is a compile-time constant, so Java copies it into
 * every class that reads it, and changing one here without rebuilding those classes leaves them
 * holding the old number. The class holds no state and cannot be instantiated.
 */
package com.norlarix.pinpintan;

public final class R$anim {
  /**
   * Ids follow the Android resource layout 0xPPTTEEEE: 0x7f is the app package, 0x01 is the type
   * byte shared by every entry here, and the low 16 bits are the entry index, so abc_fade_in is
   * entry 0 and temp_slide_in_right is entry 0x30, the 49th.
   */
  public static final int abc_fade_in = 0x7f010000;
  public static final int abc_fade_out = 0x7f010001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static final int abc_popup_enter = 0x7f010003;
  public static final int abc_popup_exit = 0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static final int abc_slide_in_bottom = 0x7f010006;
  public static final int abc_slide_in_top = 0x7f010007;
  public static final int abc_slide_out_bottom = 0x7f010008;
  public static final int abc_slide_out_top = 0x7f010009;
  public static final int abc_tooltip_enter = 0x7f01000a;
  public static final int abc_tooltip_exit = 0x7f01000b;
  public static final int activity_slide_enter_bottom = 0x7f01000c;
  public static final int activity_slide_exit_bottom = 0x7f01000d;
  public static final int bottom_in = 0x7f01000e;
  public static final int bottom_out = 0x7f01000f;
  /**
   * Indices rise by exactly one per line in alphabetical order of name, with no gaps, so no two
   * names here share an id.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;
  public static final int design_bottom_sheet_slide_in = 0x7f01001c;
  public static final int design_bottom_sheet_slide_out = 0x7f01001d;
  public static final int design_snackbar_in = 0x7f01001e;
  public static final int design_snackbar_out = 0x7f01001f;
  public static final int fragment_fast_out_extra_slow_in = 0x7f010020;
  public static final int mtrl_bottom_sheet_slide_in = 0x7f010021;
  public static final int mtrl_bottom_sheet_slide_out = 0x7f010022;
  public static final int mtrl_card_lowers_interpolator = 0x7f010023;
  public static final int pickerview_dialog_scale_in = 0x7f010024;
  public static final int pickerview_dialog_scale_out = 0x7f010025;
  public static final int pickerview_slide_in_bottom = 0x7f010026;
  public static final int pickerview_slide_out_bottom = 0x7f010027;
  public static final int red_packet_open_ben_rotate = 0x7f010028;
  public static final int temp_anim_scale_in = 0x7f010029;
  public static final int temp_anim_scale_out = 0x7f01002a;
  public static final int temp_item_anim = 0x7f01002b;
  public static final int temp_layout_animation = 0x7f01002c;
  public static final int temp_reverse_down_anim = 0x7f01002d;
  public static final int temp_reverse_up_anim = 0x7f01002e;
  public static final int temp_rotating_anim = 0x7f01002f;
  public static final int temp_slide_in_right = 0x7f010030;

  /**
   * The private constructor blocks instantiation, so callers reach the ids only through the class
   * name.
   */
  private R$anim() {}
}
