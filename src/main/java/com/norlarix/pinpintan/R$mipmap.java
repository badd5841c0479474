/*
 * Maps each mipmap image name to an int resource identifier that Android resource calls accept,
 * with no methods or mutable state. All 302 values share the upper half 0x7f0e, and their low 16
 * bits count up by one from 0x0000 to 0x012d in the alphabetical order of the names, so a value's
 * low half is its position in the list. Every field is a static final int set by a constant
 * expression, so Java copies the number into any class that reads it when that class is compiled,
 * and classes compiled against different values must be rebuilt together.
 */
package com.norlarix.pinpintan;

/**
 * Declared final with only static members, so it is never subclassed and serves only as a
 * namespace for the constants below.
 */
public final class R$mipmap {
  /**
   * Entry index 0: the low 16 bits of 0x7f0e0000 are zero, and each following field adds exactly
   * one, so the Nth field in the list holds 0x7f0e0000 + N - 1.
   */
  public static final int act_camer = 0x7f0e0000;

  public static final int act_cansel = 0x7f0e0001;

  public static final int act_photo = 0x7f0e0002;

  /**
   * The nine bga_pp_ names form one contiguous run, 0x7f0e0003 to 0x7f0e000b, because they sort
   * together; 0x000b - 0x0003 + 1 gives the count of nine.
   */
  public static final int bga_pp_ic_arrow_down = 0x7f0e0003;

  public static final int bga_pp_ic_camera = 0x7f0e0004;

  public static final int bga_pp_ic_cb_checked = 0x7f0e0005;

  public static final int bga_pp_ic_cb_normal = 0x7f0e0006;

  public static final int bga_pp_ic_delete = 0x7f0e0007;

  public static final int bga_pp_ic_download = 0x7f0e0008;

  public static final int bga_pp_ic_holder_dark = 0x7f0e0009;

  public static final int bga_pp_ic_holder_light = 0x7f0e000a;

  public static final int bga_pp_ic_plus = 0x7f0e000b;

  /**
   * body_actionbar_back_icon at 0x000c comes before body_actionbar_back_icon_transparent at 0x000d
   * because the shorter name sorts first.
   */
  public static final int body_actionbar_back_icon = 0x7f0e000c;

  public static final int body_actionbar_back_icon_transparent = 0x7f0e000d;

  public static final int clear = 0x7f0e000e;

  /**
   * The three div_associated_ entries run 0x7f0e000f to 0x7f0e0011; div_associated_login sorts
   * before div_associated_login_pwd because a name that is a prefix of another comes first.
   */
  public static final int div_associated_login = 0x7f0e000f;

  public static final int div_associated_login_pwd = 0x7f0e0010;

  public static final int div_associated_wx = 0x7f0e0011;

  public static final int div_search_no_data = 0x7f0e0012;

  public static final int frag_homeindex_mine_def_head_icon = 0x7f0e0013;

  public static final int ic_about_us = 0x7f0e0014;

  public static final int ic_add = 0x7f0e0015;

  public static final int ic_add_friend = 0x7f0e0016;

  public static final int ic_add_friend_text = 0x7f0e0017;

  public static final int ic_add_friend_white = 0x7f0e0018;

  public static final int ic_add_img = 0x7f0e0019;

  public static final int ic_add_more = 0x7f0e001a;

  public static final int ic_add_pic = 0x7f0e001b;

  public static final int ic_address = 0x7f0e001c;

  public static final int ic_admin_bg = 0x7f0e001d;

  public static final int ic_alipay = 0x7f0e001e;

  public static final int ic_all_goods_bg = 0x7f0e001f;

  public static final int ic_arrow = 0x7f0e0020;

  public static final int ic_avatar_edit = 0x7f0e0021;

  public static final int ic_balance = 0x7f0e0022;

  public static final int ic_bank_card = 0x7f0e0023;

  /**
   * From ic_bank_gongshang at 0x0024 to ic_bank_zhongxin at 0x0033 the index climbs through
   * sixteen names, but ic_bank_record lands at 0x002d only by its alphabetical place between pufa
   * and shenzhen, so stepping through these values by index would pick it up too.
   */
  public static final int ic_bank_gongshang = 0x7f0e0024;

  public static final int ic_bank_guangda = 0x7f0e0025;

  public static final int ic_bank_guangfa = 0x7f0e0026;

  public static final int ic_bank_huaxia = 0x7f0e0027;

  public static final int ic_bank_jianshe = 0x7f0e0028;

  public static final int ic_bank_jiaotong = 0x7f0e0029;

  public static final int ic_bank_nongye = 0x7f0e002a;

  public static final int ic_bank_pingan = 0x7f0e002b;

  public static final int ic_bank_pufa = 0x7f0e002c;

  public static final int ic_bank_record = 0x7f0e002d;

  public static final int ic_bank_shenzhen = 0x7f0e002e;

  public static final int ic_bank_xingye = 0x7f0e002f;

  public static final int ic_bank_youzheng = 0x7f0e0030;

  public static final int ic_bank_zhaoshang = 0x7f0e0031;

  public static final int ic_bank_zhongguo = 0x7f0e0032;

  public static final int ic_bank_zhongxin = 0x7f0e0033;

  /**
   * The nine numbered ic_bg_red_packet_ entries are contiguous, so suffix n maps to 0x7f0e0033 +
   * n; for n = 5 that gives 0x7f0e0038, which matches the field below. This only holds while no
   * other name sorts into the run.
   */
  public static final int ic_bg_red_packet_1 = 0x7f0e0034;

  public static final int ic_bg_red_packet_2 = 0x7f0e0035;

  public static final int ic_bg_red_packet_3 = 0x7f0e0036;

  public static final int ic_bg_red_packet_4 = 0x7f0e0037;

  public static final int ic_bg_red_packet_5 = 0x7f0e0038;

  public static final int ic_bg_red_packet_6 = 0x7f0e0039;

  public static final int ic_bg_red_packet_7 = 0x7f0e003a;

  public static final int ic_bg_red_packet_8 = 0x7f0e003b;

  public static final int ic_bg_red_packet_9 = 0x7f0e003c;

  public static final int ic_bill_detail = 0x7f0e003d;

  public static final int ic_bind_alipay = 0x7f0e003e;

  public static final int ic_bind_phone_code = 0x7f0e003f;

  public static final int ic_bind_phone_numer = 0x7f0e0040;

  public static final int ic_blind_bg = 0x7f0e0041;

  public static final int ic_blind_buy = 0x7f0e0042;

  public static final int ic_blind_round = 0x7f0e0043;

  public static final int ic_blind_sell = 0x7f0e0044;

  public static final int ic_book_bg = 0x7f0e0045;

  public static final int ic_bottom_round = 0x7f0e0046;

  public static final int ic_camera = 0x7f0e0047;

  public static final int ic_card = 0x7f0e0048;

  public static final int ic_change_phone = 0x7f0e0049;

  public static final int ic_chat_off = 0x7f0e004a;

  /**
   * Same pattern for ic_chat_off_red_packet_n: 0x7f0e004a + n, so _1 is 0x7f0e004b and _9 is
   * 0x7f0e0053, while the unsuffixed ic_chat_off sits just before at 0x004a.
   */
  public static final int ic_chat_off_red_packet_1 = 0x7f0e004b;

  public static final int ic_chat_off_red_packet_2 = 0x7f0e004c;

  public static final int ic_chat_off_red_packet_3 = 0x7f0e004d;

  public static final int ic_chat_off_red_packet_4 = 0x7f0e004e;

  public static final int ic_chat_off_red_packet_5 = 0x7f0e004f;

  public static final int ic_chat_off_red_packet_6 = 0x7f0e0050;

  public static final int ic_chat_off_red_packet_7 = 0x7f0e0051;

  public static final int ic_chat_off_red_packet_8 = 0x7f0e0052;

  public static final int ic_chat_off_red_packet_9 = 0x7f0e0053;

  public static final int ic_chat_on = 0x7f0e0054;

  /**
   * ic_chat_red_packet_n equals 0x7f0e0054 + n, giving 0x7f0e0055 through 0x7f0e005d; ic_chat_on
   * occupies 0x0054, directly ahead of the run, because "on" sorts before "red".
   */
  public static final int ic_chat_red_packet_1 = 0x7f0e0055;

  public static final int ic_chat_red_packet_2 = 0x7f0e0056;

  public static final int ic_chat_red_packet_3 = 0x7f0e0057;

  public static final int ic_chat_red_packet_4 = 0x7f0e0058;

  public static final int ic_chat_red_packet_5 = 0x7f0e0059;

  public static final int ic_chat_red_packet_6 = 0x7f0e005a;

  public static final int ic_chat_red_packet_7 = 0x7f0e005b;

  public static final int ic_chat_red_packet_8 = 0x7f0e005c;

  public static final int ic_chat_red_packet_9 = 0x7f0e005d;

  public static final int ic_chat_service = 0x7f0e005e;

  public static final int ic_checked = 0x7f0e005f;

  public static final int ic_clear = 0x7f0e0060;

  public static final int ic_close = 0x7f0e0061;

  public static final int ic_collection = 0x7f0e0062;

  public static final int ic_completed = 0x7f0e0063;

  public static final int ic_connect = 0x7f0e0064;

  public static final int ic_coupon = 0x7f0e0065;

  /**
   * ic_cover_red_packet without a suffix takes 0x7f0e0066, and the numbered entries follow at
   * 0x7f0e0066 + n, so _7 is 0x7f0e006d; the bare name is a separate entry, not a member of the
   * numbered run.
   */
  public static final int ic_cover_red_packet = 0x7f0e0066;

  public static final int ic_cover_red_packet_1 = 0x7f0e0067;

  public static final int ic_cover_red_packet_2 = 0x7f0e0068;

  public static final int ic_cover_red_packet_3 = 0x7f0e0069;

  public static final int ic_cover_red_packet_4 = 0x7f0e006a;

  public static final int ic_cover_red_packet_5 = 0x7f0e006b;

  public static final int ic_cover_red_packet_6 = 0x7f0e006c;

  public static final int ic_cover_red_packet_7 = 0x7f0e006d;

  public static final int ic_cover_red_packet_8 = 0x7f0e006e;

  public static final int ic_cover_red_packet_9 = 0x7f0e006f;

  public static final int ic_delete = 0x7f0e0070;

  public static final int ic_dialog_bg = 0x7f0e0071;

  public static final int ic_drop_down = 0x7f0e0072;

  public static final int ic_edit = 0x7f0e0073;

  public static final int ic_emoji = 0x7f0e0074;

  public static final int ic_expression = 0x7f0e0075;

  public static final int ic_female = 0x7f0e0076;

  public static final int ic_fight = 0x7f0e0077;

  public static final int ic_fransfer = 0x7f0e0078;

  public static final int ic_goods_home = 0x7f0e0079;

  /**
   * ic_grab_bg_n equals 0x7f0e0079 + n: n = 1 gives 0x7f0e007a and n = 9 gives 0x7f0e0082, nine
   * consecutive slots.
   */
  public static final int ic_grab_bg_1 = 0x7f0e007a;

  public static final int ic_grab_bg_2 = 0x7f0e007b;

  public static final int ic_grab_bg_3 = 0x7f0e007c;

  public static final int ic_grab_bg_4 = 0x7f0e007d;

  public static final int ic_grab_bg_5 = 0x7f0e007e;

  public static final int ic_grab_bg_6 = 0x7f0e007f;

  public static final int ic_grab_bg_7 = 0x7f0e0080;

  public static final int ic_grab_bg_8 = 0x7f0e0081;

  public static final int ic_grab_bg_9 = 0x7f0e0082;

  public static final int ic_group = 0x7f0e0083;

  public static final int ic_group_chat = 0x7f0e0084;

  public static final int ic_help = 0x7f0e0085;

  public static final int ic_home_logo = 0x7f0e0086;

  public static final int ic_home_off = 0x7f0e0087;

  public static final int ic_home_on = 0x7f0e0088;

  public static final int ic_home_scan = 0x7f0e0089;

  public static final int ic_home_search = 0x7f0e008a;

  public static final int ic_id_card_back = 0x7f0e008b;

  public static final int ic_id_card_front = 0x7f0e008c;

  public static final int ic_keyboard = 0x7f0e008d;

  public static final int ic_launcher = 0x7f0e008e;

  public static final int ic_launcher_round = 0x7f0e008f;

  public static final int ic_luck = 0x7f0e0090;

  public static final int ic_main_logo = 0x7f0e0091;

  public static final int ic_man = 0x7f0e0092;

  public static final int ic_mine_off = 0x7f0e0093;

  public static final int ic_mine_on = 0x7f0e0094;

  public static final int ic_mine_points = 0x7f0e0095;

  public static final int ic_moment_bg = 0x7f0e0096;

  public static final int ic_moments_off = 0x7f0e0097;

  public static final int ic_moments_on = 0x7f0e0098;

  public static final int ic_more = 0x7f0e0099;

  public static final int ic_msg_more = 0x7f0e009a;

  public static final int ic_my_alipay_wallet = 0x7f0e009b;

  public static final int ic_my_buy = 0x7f0e009c;

  public static final int ic_my_giving = 0x7f0e009d;

  public static final int ic_my_moments = 0x7f0e009e;

  public static final int ic_my_resell = 0x7f0e009f;

  public static final int ic_my_resell_market = 0x7f0e00a0;

  public static final int ic_my_wallet = 0x7f0e00a1;

  public static final int ic_new = 0x7f0e00a2;

  public static final int ic_new_friend = 0x7f0e00a3;

  public static final int ic_no_data = 0x7f0e00a4;

  public static final int ic_no_verified = 0x7f0e00a5;

  public static final int ic_no_vip = 0x7f0e00a6;

  public static final int ic_paid = 0x7f0e00a7;

  public static final int ic_phone_login = 0x7f0e00a8;

  public static final int ic_phone_service = 0x7f0e00a9;

  public static final int ic_pic = 0x7f0e00aa;

  /**
   * The three receive entries take 0x00ab to 0x00ad and the three send entries 0x00ae to 0x00b0,
   * since receive sorts before send; each suffix n maps to its group's start plus n - 1.
   */
  public static final int ic_play_sound_receive_1 = 0x7f0e00ab;

  public static final int ic_play_sound_receive_2 = 0x7f0e00ac;

  public static final int ic_play_sound_receive_3 = 0x7f0e00ad;

  public static final int ic_play_sound_send_1 = 0x7f0e00ae;

  public static final int ic_play_sound_send_2 = 0x7f0e00af;

  public static final int ic_play_sound_send_3 = 0x7f0e00b0;

  public static final int ic_points = 0x7f0e00b1;

  public static final int ic_pwd_login = 0x7f0e00b2;

  public static final int ic_receive = 0x7f0e00b3;

  public static final int ic_receive_money_no = 0x7f0e00b4;

  public static final int ic_receive_money_yes = 0x7f0e00b5;

  public static final int ic_recharge = 0x7f0e00b6;

  public static final int ic_recharge_fail = 0x7f0e00b7;

  public static final int ic_recharge_record = 0x7f0e00b8;

  public static final int ic_recharge_success = 0x7f0e00b9;

  public static final int ic_red = 0x7f0e00ba;

  /**
   * ic_red_packet holds 0x7f0e00bb and the numbered ic_red_packet_n follow at 0x7f0e00bb + n, so
   * _9 is 0x7f0e00c4; the lettered suffixes such as _ali at 0x00c5 come after the digits, because
   * digits sort before letters.
   */
  public static final int ic_red_packet = 0x7f0e00bb;

  public static final int ic_red_packet_1 = 0x7f0e00bc;

  public static final int ic_red_packet_2 = 0x7f0e00bd;

  public static final int ic_red_packet_3 = 0x7f0e00be;

  public static final int ic_red_packet_4 = 0x7f0e00bf;

  public static final int ic_red_packet_5 = 0x7f0e00c0;

  public static final int ic_red_packet_6 = 0x7f0e00c1;

  public static final int ic_red_packet_7 = 0x7f0e00c2;

  public static final int ic_red_packet_8 = 0x7f0e00c3;

  public static final int ic_red_packet_9 = 0x7f0e00c4;

  public static final int ic_red_packet_ali = 0x7f0e00c5;

  public static final int ic_red_packet_bg = 0x7f0e00c6;

  public static final int ic_red_packet_fail = 0x7f0e00c7;

  public static final int ic_red_packet_open = 0x7f0e00c8;

  public static final int ic_red_packet_open_ali = 0x7f0e00c9;

  public static final int ic_red_packet_open_btn = 0x7f0e00ca;

  public static final int ic_red_packet_record = 0x7f0e00cb;

  public static final int ic_red_packet_right = 0x7f0e00cc;

  public static final int ic_red_packet_small = 0x7f0e00cd;

  /**
   * The three ic_red_packet_top_ entries are consecutive at 0x00ce to 0x00d0, the last names
   * sharing the ic_red_packet prefix.
   */
  public static final int ic_red_packet_top_1 = 0x7f0e00ce;

  public static final int ic_red_packet_top_2 = 0x7f0e00cf;

  public static final int ic_red_packet_top_3 = 0x7f0e00d0;

  public static final int ic_red_record = 0x7f0e00d1;

  public static final int ic_remove_pic = 0x7f0e00d2;

  public static final int ic_resell = 0x7f0e00d3;

  public static final int ic_resell_off = 0x7f0e00d4;

  public static final int ic_resell_on = 0x7f0e00d5;

  public static final int ic_return = 0x7f0e00d6;

  public static final int ic_right = 0x7f0e00d7;

  public static final int ic_rqcode = 0x7f0e00d8;

  public static final int ic_scan = 0x7f0e00d9;

  public static final int ic_scan_bg = 0x7f0e00da;

  public static final int ic_scan_text = 0x7f0e00db;

  public static final int ic_scan_white = 0x7f0e00dc;

  public static final int ic_search = 0x7f0e00dd;

  public static final int ic_search_gold = 0x7f0e00de;

  public static final int ic_send = 0x7f0e00df;

  public static final int ic_service = 0x7f0e00e0;

  public static final int ic_setting = 0x7f0e00e1;

  public static final int ic_shipped = 0x7f0e00e2;

  public static final int ic_small_change = 0x7f0e00e3;

  public static final int ic_system_msg = 0x7f0e00e4;

  public static final int ic_top_round = 0x7f0e00e5;

  public static final int ic_transaction_record = 0x7f0e00e6;

  public static final int ic_transfer = 0x7f0e00e7;

  public static final int ic_transfer_record = 0x7f0e00e8;

  public static final int ic_unchecked = 0x7f0e00e9;

  public static final int ic_update_bg = 0x7f0e00ea;

  public static final int ic_update_rocket = 0x7f0e00eb;

  public static final int ic_verified = 0x7f0e00ec;

  /**
   * The six numbered ic_vip_ pairs alternate _b and _g, so number n has _b at 0x7f0e00eb + 2n and
   * _g one higher; n = 3 gives 0x7f0e00f1 and 0x7f0e00f2, matching the fields below.
   */
  public static final int ic_vip_1_b = 0x7f0e00ed;

  public static final int ic_vip_1_g = 0x7f0e00ee;

  public static final int ic_vip_2_b = 0x7f0e00ef;

  public static final int ic_vip_2_g = 0x7f0e00f0;

  public static final int ic_vip_3_b = 0x7f0e00f1;

  public static final int ic_vip_3_g = 0x7f0e00f2;

  public static final int ic_vip_4_b = 0x7f0e00f3;

  public static final int ic_vip_4_g = 0x7f0e00f4;

  public static final int ic_vip_5_b = 0x7f0e00f5;

  public static final int ic_vip_5_g = 0x7f0e00f6;

  public static final int ic_vip_6_b = 0x7f0e00f7;

  public static final int ic_vip_6_g = 0x7f0e00f8;

  /**
   * Each of the accelerate, bg, friend, group, icon and red series has three consecutive entries,
   * but ic_vip_card, ic_vip_card_black and ic_vip_choose fall between bg and friend at 0x00ff to
   * 0x0101, so friend_1 starts at 0x0102 rather than right after bg_3.
   */
  public static final int ic_vip_accelerate_1 = 0x7f0e00f9;

  public static final int ic_vip_accelerate_2 = 0x7f0e00fa;

  public static final int ic_vip_accelerate_3 = 0x7f0e00fb;

  public static final int ic_vip_bg_1 = 0x7f0e00fc;

  public static final int ic_vip_bg_2 = 0x7f0e00fd;

  public static final int ic_vip_bg_3 = 0x7f0e00fe;

  public static final int ic_vip_card = 0x7f0e00ff;

  /**
   * The entry index is 16 bits wide, so going past 0x00ff carries into 0x0100 and leaves the
   * 0x7f0e upper half unchanged.
   */
  public static final int ic_vip_card_black = 0x7f0e0100;

  public static final int ic_vip_choose = 0x7f0e0101;

  public static final int ic_vip_friend_1 = 0x7f0e0102;

  public static final int ic_vip_friend_2 = 0x7f0e0103;

  public static final int ic_vip_friend_3 = 0x7f0e0104;

  public static final int ic_vip_group_1 = 0x7f0e0105;

  public static final int ic_vip_group_2 = 0x7f0e0106;

  public static final int ic_vip_group_3 = 0x7f0e0107;

  public static final int ic_vip_icon_1 = 0x7f0e0108;

  public static final int ic_vip_icon_2 = 0x7f0e0109;

  public static final int ic_vip_icon_3 = 0x7f0e010a;

  public static final int ic_vip_red_1 = 0x7f0e010b;

  public static final int ic_vip_red_2 = 0x7f0e010c;

  public static final int ic_vip_red_3 = 0x7f0e010d;

  public static final int ic_vip_unchoose = 0x7f0e010e;

  public static final int ic_voice = 0x7f0e010f;

  public static final int ic_wallet = 0x7f0e0110;

  public static final int ic_withdraw = 0x7f0e0111;

  public static final int ic_withdraw_record = 0x7f0e0112;

  /**
   * The four withdraw_step entries run 0x0113 to 0x0116 in the order no, no_line, yes, yes_line,
   * since a name that is a prefix of another sorts first.
   */
  public static final int ic_withdraw_step_no = 0x7f0e0113;

  public static final int ic_withdraw_step_no_line = 0x7f0e0114;

  public static final int ic_withdraw_step_yes = 0x7f0e0115;

  public static final int ic_withdraw_step_yes_line = 0x7f0e0116;

  public static final int ic_withdraw_wait = 0x7f0e0117;

  public static final int ic_wx = 0x7f0e0118;

  public static final int ic_wx_login = 0x7f0e0119;

  /**
   * icon_network_anomaly sorts after every ic_ name because the underscore in ic_ precedes the
   * letter o of icon, so it follows ic_wx_login at 0x011a.
   */
  public static final int icon_network_anomaly = 0x7f0e011a;

  public static final int loading = 0x7f0e011b;

  /**
   * The seventeen temp_ entries are contiguous from 0x011c to 0x012c, since 0x012c - 0x011c + 1 =
   * 17.
   */
  public static final int temp_anim = 0x7f0e011c;

  public static final int temp_body_actionbar_back_cion = 0x7f0e011d;

  public static final int temp_body_actionbar_bg = 0x7f0e011e;

  public static final int temp_cancle_icon = 0x7f0e011f;

  public static final int temp_close = 0x7f0e0120;

  public static final int temp_load_failed = 0x7f0e0121;

  public static final int temp_load_succeed = 0x7f0e0122;

  public static final int temp_loading = 0x7f0e0123;

  public static final int temp_open = 0x7f0e0124;

  public static final int temp_pull_icon_big = 0x7f0e0125;

  public static final int temp_pullup_icon_big = 0x7f0e0126;

  public static final int temp_refresh_failed = 0x7f0e0127;

  public static final int temp_refresh_succeed = 0x7f0e0128;

  public static final int temp_refreshing = 0x7f0e0129;

  public static final int temp_shose_pic_icon = 0x7f0e012a;

  public static final int temp_switch_thumb = 0x7f0e012b;

  public static final int temp_take_pic_icon = 0x7f0e012c;

  /**
   * Highest entry: the low half 0x012d is 301 in decimal, so with indexes starting at 0 the class
   * holds 302 identifiers.
   */
  public static final int top_bar_back_icon = 0x7f0e012d;

  /**
   * Private and empty, so no instance can be created from outside; the class is used only through
   * its static fields.
   */
  private R$mipmap() {
  }
}
