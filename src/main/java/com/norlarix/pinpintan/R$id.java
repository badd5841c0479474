/*
 * Holds the identifier table: one integer constant per name, with no logic, no methods and no
 * mutable state. Each value is a static final int set from a literal, so it is a compile-time
 * constant that the Java compiler copies into any class that reads it; if a number here changes,
 * every class that uses it must be recompiled or it keeps the old value. The values rise by
 * exactly one per declaration, in the order the names are sorted. The sort is by character code,
 * so all names that start with uppercase letters come first, then the one name with a leading
 * underscore, then all lowercase names. The 1415 constants run from 2131296256 to 2131297670, and
 * because 2131297670 minus 2131296256 is 1414, the numbers have no gaps.
 */
package com.norlarix.pinpintan;

/** Resource identifier */
public final class R$id {
  /**
   * The private constructor blocks instances, and the class is final, so it cannot be subclassed
   * either. The only way to use it is to read its static constants. Nothing in the class calls
   * this constructor.
   */
  private R$id() {}

  /**
   * This is the first and smallest value. Each later constant adds one to the previous one: BLOCK
   * is 2131296257, BOTH is 2131296258, and so on. So the position of a name in the sorted list
   * fixes its number, and adding or removing a name shifts the numbers of every name after it.
   */
  public static final int ALT = 2131296256;

  public static final int BLOCK = 2131296257;

  public static final int BOTH = 2131296258;

  /**
   * Names differ by case, so BOTTOM (2131296259) and the lowercase bottom (2131296378) are
   * separate constants with different values. The same holds for LEFT and left, RIGHT and right,
   * TOP and top, NONE and none, NORMAL and normal, and TRIANGLE and triangle. Picking the wrong
   * case gives a different identifier, and the compiler reports no error.
   */
  public static final int BOTTOM = 2131296259;

  public static final int BOTTOM_END = 2131296260;

  public static final int BOTTOM_START = 2131296261;

  /**
   * Backward and Forward sort after the all-caps names BOTTOM_START and before CTRL, because the
   * sort looks at each character in turn. "Ba" comes before "CT" because B comes before C, and the
   * lowercase letters after the first one only matter when the earlier characters are equal.
   */
  public static final int Backward = 2131296262;

  public static final int CTRL = 2131296263;

  public static final int Emoji_GridView = 2131296264;

  public static final int FUNCTION = 2131296265;

  public static final int Forward = 2131296266;

  public static final int IDpreview_view = 2131296267;

  public static final int LEFT = 2131296268;

  public static final int META = 2131296269;

  public static final int Machine_linear = 2131296270;

  public static final int MainView = 2131296271;

  public static final int NONE = 2131296272;

  public static final int NORMAL = 2131296273;

  public static final int NO_DEBUG = 2131296274;

  public static final int RIGHT = 2131296275;

  public static final int SELECT = 2131296276;

  public static final int SHIFT = 2131296277;

  public static final int SHOW_ALL = 2131296278;

  public static final int SHOW_PATH = 2131296279;

  public static final int SHOW_PROGRESS = 2131296280;

  public static final int SYM = 2131296281;

  public static final int TOP = 2131296282;

  public static final int TOP_END = 2131296283;

  public static final int TOP_START = 2131296284;

  public static final int TRIANGLE = 2131296285;

  /**
   * The leading underscore (character 95) sorts after every uppercase letter (65 to 90) and before
   * every lowercase letter (97 to 122). That is why this single constant sits between TRIANGLE,
   * which ends the uppercase group at 2131296285, and accelerate, which starts the lowercase group
   * at 2131296287.
   */
  public static final int _ll_temp = 2131296286;

  public static final int accelerate = 2131296287;

  public static final int accessibility_action_clickable_span = 2131296288;

  /**
   * The numbered accessibility_custom_action constants are sorted as text, not as numbers. So _0,
   * _1, _10 through _19, then _2, _20 and so on, with _9 last at 2131296320. The number in a name
   * is therefore not an offset from _0: accessibility_custom_action_2 is 2131296301, which is 12
   * more than _0, not 2 more. Any loop that adds an index to the _0 value will land on the wrong
   * constant.
   */
  public static final int accessibility_custom_action_0 = 2131296289;

  public static final int accessibility_custom_action_1 = 2131296290;

  public static final int accessibility_custom_action_10 = 2131296291;

  public static final int accessibility_custom_action_11 = 2131296292;

  public static final int accessibility_custom_action_12 = 2131296293;

  public static final int accessibility_custom_action_13 = 2131296294;

  public static final int accessibility_custom_action_14 = 2131296295;

  public static final int accessibility_custom_action_15 = 2131296296;

  public static final int accessibility_custom_action_16 = 2131296297;

  public static final int accessibility_custom_action_17 = 2131296298;

  public static final int accessibility_custom_action_18 = 2131296299;

  public static final int accessibility_custom_action_19 = 2131296300;

  public static final int accessibility_custom_action_2 = 2131296301;

  public static final int accessibility_custom_action_20 = 2131296302;

  public static final int accessibility_custom_action_21 = 2131296303;

  public static final int accessibility_custom_action_22 = 2131296304;

  public static final int accessibility_custom_action_23 = 2131296305;

  public static final int accessibility_custom_action_24 = 2131296306;

  public static final int accessibility_custom_action_25 = 2131296307;

  public static final int accessibility_custom_action_26 = 2131296308;

  public static final int accessibility_custom_action_27 = 2131296309;

  public static final int accessibility_custom_action_28 = 2131296310;

  public static final int accessibility_custom_action_29 = 2131296311;

  public static final int accessibility_custom_action_3 = 2131296312;

  public static final int accessibility_custom_action_30 = 2131296313;

  public static final int accessibility_custom_action_31 = 2131296314;

  public static final int accessibility_custom_action_4 = 2131296315;

  public static final int accessibility_custom_action_5 = 2131296316;

  public static final int accessibility_custom_action_6 = 2131296317;

  public static final int accessibility_custom_action_7 = 2131296318;

  public static final int accessibility_custom_action_8 = 2131296319;

  public static final int accessibility_custom_action_9 = 2131296320;

  public static final int action = 2131296321;

  public static final int action0 = 2131296322;

  public static final int action_bar = 2131296323;

  public static final int action_bar_activity_content = 2131296324;

  public static final int action_bar_container = 2131296325;

  public static final int action_bar_root = 2131296326;

  public static final int action_bar_spinner = 2131296327;

  public static final int action_bar_subtitle = 2131296328;

  public static final int action_bar_title = 2131296329;

  public static final int action_container = 2131296330;

  public static final int action_context_bar = 2131296331;

  public static final int action_divider = 2131296332;

  public static final int action_image = 2131296333;

  public static final int action_menu_divider = 2131296334;

  public static final int action_menu_presenter = 2131296335;

  public static final int action_mode_bar = 2131296336;

  public static final int action_mode_bar_stub = 2131296337;

  public static final int action_mode_close_button = 2131296338;

  public static final int action_text = 2131296339;

  public static final int actions = 2131296340;

  public static final int activity_chooser_view_content = 2131296341;

  public static final int activity_main = 2131296342;

  public static final int add = 2131296343;

  public static final int addrelative = 2131296344;

  public static final int afterRelease = 2131296345;

  public static final int alertTitle = 2131296346;

  public static final int align_bottom_to_end = 2131296347;

  public static final int align_bottom_to_start = 2131296348;

  public static final int align_top_to_end = 2131296349;

  public static final int align_top_to_start = 2131296350;

  public static final int aligned = 2131296351;

  public static final int all = 2131296352;

  public static final int allsize_textview = 2131296353;

  public static final int always = 2131296354;

  public static final int animateToEnd = 2131296355;

  public static final int animateToStart = 2131296356;

  public static final int anticlockwise = 2131296357;

  public static final int appsize_textview = 2131296358;

  public static final int asConfigured = 2131296359;

  public static final int async = 2131296360;

  public static final int attachPopupContainer = 2131296361;

  public static final int auto = 2131296362;

  public static final int autoComplete = 2131296363;

  public static final int autoCompleteToEnd = 2131296364;

  public static final int autoCompleteToStart = 2131296365;

  public static final int auto_focus = 2131296366;

  public static final int back_img_in = 2131296367;

  public static final int banner = 2131296368;

  public static final int barrier = 2131296369;

  public static final int baseline = 2131296370;

  public static final int beginOnFirstDraw = 2131296371;

  public static final int beginning = 2131296372;

  public static final int bevel = 2131296373;

  public static final int bi_viewpager = 2131296374;

  public static final int blocking = 2131296375;

  public static final int bold = 2131296376;

  public static final int bold_italic = 2131296377;

  public static final int bottom = 2131296378;

  public static final int bottomPopupContainer = 2131296379;

  public static final int bounce = 2131296380;

  public static final int btnCancel = 2131296381;

  public static final int btnSubmit = 2131296382;

  public static final int btn_addFriend = 2131296383;

  public static final int btn_agree = 2131296384;

  public static final int btn_allGoods = 2131296385;

  public static final int btn_apply = 2131296386;

  public static final int btn_buy = 2131296387;

  public static final int btn_cancel = 2131296388;

  public static final int btn_changeVerified = 2131296389;

  public static final int btn_chat = 2131296390;

  public static final int btn_choose = 2131296391;

  public static final int btn_chooseMember = 2131296392;

  public static final int btn_clearChatHistory = 2131296393;

  public static final int btn_complete = 2131296394;

  public static final int btn_confirm = 2131296395;

  public static final int btn_delete = 2131296396;

  public static final int btn_getPoints = 2131296397;

  public static final int btn_goHome = 2131296398;

  public static final int btn_goVerified = 2131296399;

  public static final int btn_joinGroup = 2131296400;

  public static final int btn_joinVip = 2131296401;

  public static final int btn_login = 2131296402;

  public static final int btn_logout = 2131296403;

  public static final int btn_order = 2131296404;

  public static final int btn_pay = 2131296405;

  public static final int btn_pumpAgain = 2131296406;

  public static final int btn_quitOrDisbandGroup = 2131296407;

  public static final int btn_receive = 2131296408;

  public static final int btn_recharge = 2131296409;

  public static final int btn_release = 2131296410;

  public static final int btn_repay = 2131296411;

  public static final int btn_right = 2131296412;

  public static final int btn_save = 2131296413;

  public static final int btn_saveAddress = 2131296414;

  public static final int btn_seeLogistics = 2131296415;

  public static final int btn_send = 2131296416;

  public static final int btn_sendCode = 2131296417;

  public static final int btn_sendMsg = 2131296418;

  public static final int btn_sendPicker = 2131296419;

  /**
   * btn_send_code and btn_sendCode are two different constants, 2131296420 and 2131296417. In the
   * sort the underscore, code 95, comes after the uppercase C, code 67, which is why btn_sendCode
   * and btn_sendMsg come before btn_send_code.
   */
  public static final int btn_send_code = 2131296420;

  public static final int btn_setDefaultAddress = 2131296421;

  public static final int btn_submit = 2131296422;

  public static final int btn_sure = 2131296423;

  public static final int btn_transfer = 2131296424;

  public static final int btn_userAddress = 2131296425;

  public static final int btn_vip = 2131296426;

  public static final int btn_withdraw = 2131296427;

  public static final int bubbleContainer = 2131296428;

  public static final int buffer = 2131296429;

  public static final int butt = 2131296430;

  public static final int buttonPanel = 2131296431;

  public static final int cache_measures = 2131296432;

  public static final int cancel = 2131296433;

  public static final int cancel_action = 2131296434;

  public static final int cancel_bg = 2131296435;

  public static final int cancel_button = 2131296436;

  public static final int cancel_imageview = 2131296437;

  public static final int cbLoopViewPager = 2131296438;

  public static final int cb_agreement = 2131296439;

  public static final int cb_allChoose = 2131296440;

  public static final int cb_banner = 2131296441;

  public static final int cb_choose = 2131296442;

  public static final int cb_default = 2131296443;

  public static final int cb_item_tag = 2131296444;

  public static final int center = 2131296445;

  public static final int centerPopupContainer = 2131296446;

  public static final int center_horizontal = 2131296447;

  public static final int center_to_end = 2131296448;

  public static final int center_to_start = 2131296449;

  public static final int center_vertical = 2131296450;

  public static final int chain = 2131296451;

  public static final int chains = 2131296452;

  public static final int charCounter = 2131296453;

  public static final int check = 2131296454;

  public static final int check_view = 2131296455;

  public static final int checkbox = 2131296456;

  public static final int checked = 2131296457;

  public static final int chip = 2131296458;

  public static final int chip1 = 2131296459;

  public static final int chip2 = 2131296460;

  public static final int chip3 = 2131296461;

  public static final int chip_group = 2131296462;

  public static final int chronometer = 2131296463;

  public static final int circle_center = 2131296464;

  public static final int cl = 2131296465;

  public static final int cl_addCard = 2131296466;

  public static final int cl_address = 2131296467;

  public static final int cl_alipayWallet = 2131296468;

  public static final int cl_bank = 2131296469;

  public static final int cl_bg = 2131296470;

  public static final int cl_buy = 2131296471;

  public static final int cl_chat = 2131296472;

  public static final int cl_code = 2131296473;

  public static final int cl_comment = 2131296474;

  public static final int cl_connect = 2131296475;

  public static final int cl_cover = 2131296476;

  public static final int cl_giving = 2131296477;

  public static final int cl_goods = 2131296478;

  public static final int cl_header = 2131296479;

  public static final int cl_idCard = 2131296480;

  public static final int cl_info = 2131296481;

  public static final int cl_is_verified = 2131296482;

  public static final int cl_item = 2131296483;

  public static final int cl_more = 2131296484;

  public static final int cl_name = 2131296485;

  public static final int cl_no_verified = 2131296486;

  public static final int cl_originalAmount = 2131296487;

  public static final int cl_phone = 2131296488;

  public static final int cl_points = 2131296489;

  public static final int cl_resell = 2131296490;

  public static final int cl_resellAmount = 2131296491;

  public static final int cl_resellMarket = 2131296492;

  public static final int cl_send = 2131296493;

  public static final int cl_setting = 2131296494;

  public static final int cl_supportBank = 2131296495;

  public static final int cl_title = 2131296496;

  public static final int cl_verified = 2131296497;

  public static final int cl_vip = 2131296498;

  public static final int cl_wallet = 2131296499;

  public static final int clear_text = 2131296500;

  public static final int clip_horizontal = 2131296501;

  public static final int clip_vertical = 2131296502;

  public static final int clockwise = 2131296503;

  public static final int close = 2131296504;

  public static final int collapseActionView = 2131296505;

  public static final int common_dialog_update_close = 2131296506;

  public static final int common_dialog_update_progress = 2131296507;

  public static final int confirm = 2131296508;

  public static final int confirm_button = 2131296509;

  public static final int container = 2131296510;

  public static final int container_bottom_tool = 2131296511;

  public static final int container_receive_time = 2131296512;

  public static final int container_top = 2131296513;

  public static final int content = 2131296514;

  public static final int contentPanel = 2131296515;

  public static final int content_container = 2131296516;

  public static final int content_layout = 2131296517;

  public static final int content_textview = 2131296518;

  public static final int content_tv = 2131296519;

  public static final int context = 2131296520;

  public static final int contiguous = 2131296521;

  public static final int coordinator = 2131296522;

  public static final int cos = 2131296523;

  public static final int counterclockwise = 2131296524;

  public static final int custom = 2131296525;

  public static final int customPanel = 2131296526;

  public static final int cut = 2131296527;

  public static final int datePicker = 2131296528;

  public static final int date_picker_actions = 2131296529;

  public static final int day = 2131296530;

  public static final int decelerate = 2131296531;

  public static final int decelerateAndComplete = 2131296532;

  public static final int decor_content_parent = 2131296533;

  public static final int default_activity_button = 2131296534;

  public static final int deltaRelative = 2131296535;

  public static final int dependency_ordering = 2131296536;

  public static final int design_bottom_sheet = 2131296537;

  public static final int design_menu_item_action_area = 2131296538;

  public static final int design_menu_item_action_area_stub = 2131296539;

  public static final int design_menu_item_text = 2131296540;

  public static final int design_navigation_view = 2131296541;

  public static final int determinate = 2131296542;

  public static final int dialog_button = 2131296543;

  public static final int dialog_content = 2131296544;

  public static final int dialog_money_tv = 2131296545;

  public static final int dialog_sure_btn = 2131296546;

  public static final int dialog_tilte = 2131296547;

  public static final int dialog_tv_title = 2131296548;

  public static final int dimensions = 2131296549;

  public static final int direct = 2131296550;

  public static final int disableHome = 2131296551;

  public static final int disablePostScroll = 2131296552;

  public static final int disableScroll = 2131296553;

  public static final int disjoint = 2131296554;

  public static final int divider = 2131296555;

  public static final int download_info_progress = 2131296556;

  public static final int dragDown = 2131296557;

  public static final int dragEnd = 2131296558;

  public static final int dragLeft = 2131296559;

  public static final int dragRight = 2131296560;

  public static final int dragStart = 2131296561;

  public static final int dragUp = 2131296562;

  public static final int drawerContentContainer = 2131296563;

  public static final int drawerLayout = 2131296564;

  public static final int dropdown_menu = 2131296565;

  public static final int easeIn = 2131296566;

  public static final int easeInOut = 2131296567;

  public static final int easeOut = 2131296568;

  public static final int edit = 2131296569;

  public static final int edit_query = 2131296570;

  public static final int elastic = 2131296571;

  public static final int emojicon_icon = 2131296572;

  public static final int emojis_backspace = 2131296573;

  public static final int emojis_pager = 2131296574;

  public static final int emojis_tab = 2131296575;

  public static final int emojis_tab_0_recents = 2131296576;

  public static final int emojis_tab_1_people = 2131296577;

  public static final int emojis_tab_2_nature = 2131296578;

  public static final int emojis_tab_3_food = 2131296579;

  public static final int emojis_tab_4_sport = 2131296580;

  public static final int emojis_tab_5_cars = 2131296581;

  public static final int emojis_tab_6_elec = 2131296582;

  public static final int emojis_tab_7_sym = 2131296583;

  public static final int empty = 2131296584;

  public static final int enable_service_text = 2131296585;

  public static final int end = 2131296586;

  public static final int endToStart = 2131296587;

  public static final int end_padder = 2131296588;

  public static final int enterAlways = 2131296589;

  public static final int enterAlwaysCollapsed = 2131296590;

  public static final int error = 2131296591;

  public static final int et_amount = 2131296592;

  public static final int et_cardNo = 2131296593;

  public static final int et_code = 2131296594;

  public static final int et_comment = 2131296595;

  public static final int et_confirmPwd = 2131296596;

  public static final int et_content = 2131296597;

  public static final int et_customer = 2131296598;

  public static final int et_desc = 2131296599;

  public static final int et_description = 2131296600;

  public static final int et_detailAddress = 2131296601;

  public static final int et_expressCompany = 2131296602;

  public static final int et_expressNo = 2131296603;

  public static final int et_idCard = 2131296604;

  public static final int et_input = 2131296605;

  public static final int et_inviteCode = 2131296606;

  public static final int et_name = 2131296607;

  public static final int et_newPwd = 2131296608;

  public static final int et_phone = 2131296609;

  public static final int et_price = 2131296610;

  public static final int et_pwd = 2131296611;

  public static final int et_pwdConfirm = 2131296612;

  public static final int et_reason = 2131296613;

  public static final int et_redPickerCount = 2131296614;

  public static final int et_remark = 2131296615;

  public static final int et_remarkName = 2131296616;

  public static final int et_remind = 2131296617;

  public static final int et_search = 2131296618;

  public static final int et_totalAmount = 2131296619;

  public static final int exit = 2131296620;

  public static final int exitUntilCollapsed = 2131296621;

  public static final int expand_activities_button = 2131296622;

  public static final int expanded_menu = 2131296623;

  public static final int fade = 2131296624;

  public static final int fill = 2131296625;

  public static final int fill_horizontal = 2131296626;

  public static final int fill_vertical = 2131296627;

  public static final int filled = 2131296628;

  public static final int fitToContents = 2131296629;

  public static final int five_pwd_tv = 2131296630;

  public static final int fixed = 2131296631;

  public static final int fl_hot = 2131296632;

  public static final int fl_id = 2131296633;

  public static final int fl_remark = 2131296634;

  public static final int fl_setGrad = 2131296635;

  public static final int flash_light_ll = 2131296636;

  public static final int flash_light_text = 2131296637;

  public static final int flip = 2131296638;

  public static final int floating = 2131296639;

  public static final int forever = 2131296640;

  public static final int four_pwd_tv = 2131296641;

  public static final int fragment_container_view_tag = 2131296642;

  public static final int fullPopupContainer = 2131296643;

  public static final int ghost_view = 2131296644;

  public static final int ghost_view_holder = 2131296645;

  public static final int gifImageView = 2131296646;

  public static final int giv_anim = 2131296647;

  public static final int giv_open = 2131296648;

  public static final int glide_custom_view_target_tag = 2131296649;

  public static final int gone = 2131296650;

  public static final int graph = 2131296651;

  public static final int graph_wrap = 2131296652;

  public static final int grid = 2131296653;

  public static final int group_divider = 2131296654;

  public static final int grouping = 2131296655;

  public static final int groups = 2131296656;

  public static final int guideline = 2131296657;

  public static final int head_view = 2131296658;

  public static final int header_title = 2131296659;

  public static final int height = 2131296660;

  public static final int helper = 2131296661;

  public static final int helperWithError = 2131296662;

  public static final int hideable = 2131296663;

  public static final int hms_message_text = 2131296664;

  public static final int hms_progress_bar = 2131296665;

  public static final int hms_progress_text = 2131296666;

  public static final int home = 2131296667;

  public static final int homeAsUp = 2131296668;

  public static final int honorRequest = 2131296669;

  public static final int horizontal = 2131296670;

  public static final int hour = 2131296671;

  public static final int hvp_photo_picker_preview_content = 2131296672;

  public static final int hvp_photo_preview_content = 2131296673;

  public static final int ib_resend = 2131296674;

  public static final int ic_address = 2131296675;

  public static final int ic_bind = 2131296676;

  public static final int ic_blindBg = 2131296677;

  public static final int ic_close = 2131296678;

  public static final int ic_connect = 2131296679;

  public static final int ic_goLeft = 2131296680;

  public static final int ic_goRight = 2131296681;

  public static final int ic_myMoments = 2131296682;

  public static final int ic_setting = 2131296683;

  public static final int ic_verified = 2131296684;

  public static final int icon = 2131296685;

  public static final int icon_group = 2131296686;

  public static final int icon_logo = 2131296687;

  public static final int idCard = 2131296688;

  public static final int id_tag_autolayout_margin = 2131296689;

  public static final int id_tag_autolayout_padding = 2131296690;

  public static final int id_tag_autolayout_size = 2131296691;

  public static final int id_tv_loadingmsg = 2131296692;

  public static final int ifRoom = 2131296693;

  public static final int ignore = 2131296694;

  public static final int ignoreRequest = 2131296695;

  public static final int image = 2131296696;

  public static final int imageView = 2131296697;

  public static final int imageView2 = 2131296698;

  public static final int image_browser_view = 2131296699;

  public static final int image_indicator = 2131296700;

  public static final int image_preview_iv = 2131296701;

  public static final int image_preview_progressBar = 2131296702;

  public static final int img_browser_viewpager = 2131296703;

  public static final int img_btn = 2131296704;

  public static final int immersion_fits_layout_overlap = 2131296705;

  public static final int immersion_navigation_bar_view = 2131296706;

  public static final int immersion_status_bar_view = 2131296707;

  public static final int include = 2131296708;

  public static final int include2 = 2131296709;

  public static final int include_title = 2131296710;

  public static final int indeterminate = 2131296711;

  public static final int info = 2131296712;

  public static final int insideInset = 2131296713;

  public static final int insideOverlay = 2131296714;

  public static final int invisible = 2131296715;

  public static final int inward = 2131296716;

  public static final int italic = 2131296717;

  public static final int item_photo_picker_preview_title = 2131296718;

  public static final int item_photo_picker_title = 2131296719;

  public static final int item_photo_preview_title = 2131296720;

  public static final int item_touch_helper_previous_elevation = 2131296721;

  public static final int ivFlash = 2131296722;

  public static final int ivScan = 2131296723;

  public static final int iv_1 = 2131296724;

  /**
   * iv_GroupAvatar (2131296725) and iv_groupAvatar (2131296758) differ only in the case of one
   * letter and hold different values. The uppercase forms sort ahead of every lowercase form with
   * the same prefix, which puts iv_GroupAvatar and iv_QQCopy before iv_accelerate.
   */
  public static final int iv_GroupAvatar = 2131296725;

  public static final int iv_QQCopy = 2131296726;

  public static final int iv_accelerate = 2131296727;

  public static final int iv_address = 2131296728;

  public static final int iv_alipayWallet = 2131296729;

  public static final int iv_associated = 2131296730;

  public static final int iv_audio = 2131296731;

  public static final int iv_avatar = 2131296732;

  public static final int iv_avatarEdit = 2131296733;

  public static final int iv_avatarUrl = 2131296734;

  public static final int iv_back = 2131296735;

  public static final int iv_bankPic = 2131296736;

  public static final int iv_bg = 2131296737;

  public static final int iv_buy = 2131296738;

  public static final int iv_camera = 2131296739;

  public static final int iv_cancel = 2131296740;

  public static final int iv_cardPic = 2131296741;

  public static final int iv_chat = 2131296742;

  public static final int iv_choose = 2131296743;

  public static final int iv_chooseWeChat = 2131296744;

  public static final int iv_clear = 2131296745;

  public static final int iv_clearName = 2131296746;

  public static final int iv_close = 2131296747;

  public static final int iv_delete = 2131296748;

  public static final int iv_disturb = 2131296749;

  public static final int iv_emoji = 2131296750;

  public static final int iv_fight = 2131296751;

  public static final int iv_friend = 2131296752;

  public static final int iv_gender = 2131296753;

  public static final int iv_giving = 2131296754;

  public static final int iv_goods = 2131296755;

  public static final int iv_goodsPic = 2131296756;

  public static final int iv_group = 2131296757;

  public static final int iv_groupAvatar = 2131296758;

  public static final int iv_groupHead = 2131296759;

  public static final int iv_home = 2131296760;

  public static final int iv_icon = 2131296761;

  public static final int iv_image = 2131296762;

  public static final int iv_inviteCode = 2131296763;

  public static final int iv_item_nine_photo_flag = 2131296764;

  public static final int iv_item_nine_photo_photo = 2131296765;

  public static final int iv_item_photo_camera_camera = 2131296766;

  public static final int iv_item_photo_folder_photo = 2131296767;

  public static final int iv_item_photo_picker_flag = 2131296768;

  public static final int iv_item_photo_picker_photo = 2131296769;

  public static final int iv_line_step_1 = 2131296770;

  public static final int iv_line_step_2 = 2131296771;

  public static final int iv_login_phone = 2131296772;

  public static final int iv_login_pwd = 2131296773;

  public static final int iv_login_wx = 2131296774;

  public static final int iv_logo = 2131296775;

  public static final int iv_mine = 2131296776;

  public static final int iv_moments = 2131296777;

  public static final int iv_more = 2131296778;

  public static final int iv_moreType = 2131296779;

  public static final int iv_newMessage = 2131296780;

  public static final int iv_oneKey = 2131296781;

  public static final int iv_open = 2131296782;

  public static final int iv_payType = 2131296783;

  public static final int iv_phone = 2131296784;

  public static final int iv_phoneCopy = 2131296785;

  public static final int iv_photo = 2131296786;

  public static final int iv_photo_picker_arrow = 2131296787;

  public static final int iv_photo_preview_download = 2131296788;

  public static final int iv_pic = 2131296789;

  public static final int iv_points = 2131296790;

  public static final int iv_qrCode = 2131296791;

  public static final int iv_recharge_status = 2131296792;

  public static final int iv_recordPic = 2131296793;

  public static final int iv_recording_icon = 2131296794;

  public static final int iv_red = 2131296795;

  public static final int iv_redEnvelope = 2131296796;

  public static final int iv_release = 2131296797;

  public static final int iv_remarkNameDelete = 2131296798;

  public static final int iv_resell = 2131296799;

  public static final int iv_resellMarket = 2131296800;

  public static final int iv_right = 2131296801;

  public static final int iv_rocket = 2131296802;

  public static final int iv_search = 2131296803;

  public static final int iv_status = 2131296804;

  public static final int iv_step_1 = 2131296805;

  public static final int iv_step_2 = 2131296806;

  public static final int iv_step_3 = 2131296807;

  public static final int iv_tab_icon = 2131296808;

  public static final int iv_transferStatus = 2131296809;

  public static final int iv_transfer_status = 2131296810;

  public static final int iv_type = 2131296811;

  public static final int iv_user = 2131296812;

  public static final int iv_vip = 2131296813;

  public static final int iv_wallet = 2131296814;

  public static final int jumpToEnd = 2131296815;

  public static final int jumpToStart = 2131296816;

  public static final int keyboard_view = 2131296817;

  public static final int labelGroup = 2131296818;

  public static final int labeled = 2131296819;

  public static final int largeLabel = 2131296820;

  public static final int layout = 2131296821;

  public static final int left = 2131296822;

  public static final int leftToRight = 2131296823;

  public static final int line = 2131296824;

  public static final int line1 = 2131296825;

  public static final int line3 = 2131296826;

  public static final int line_1 = 2131296827;

  public static final int linear = 2131296828;

  public static final int linearLayout = 2131296829;

  public static final int listMode = 2131296830;

  public static final int list_goods = 2131296831;

  public static final int list_item = 2131296832;

  public static final int list_record = 2131296833;

  /**
   * ll_ is the bare prefix, with nothing after the underscore. It sorts before every longer name
   * that starts with ll_, because a string that is a prefix of another sorts first. So it takes
   * 2131296834, just before ll_QQ at 2131296835.
   */
  public static final int ll_ = 2131296834;

  public static final int ll_QQ = 2131296835;

  public static final int ll_aboutUs = 2131296836;

  public static final int ll_account = 2131296837;

  public static final int ll_ad = 2131296838;

  public static final int ll_addFriend = 2131296839;

  public static final int ll_addGroupChat = 2131296840;

  public static final int ll_address = 2131296841;

  public static final int ll_agreement = 2131296842;

  public static final int ll_amount = 2131296843;

  public static final int ll_associateWechat = 2131296844;

  public static final int ll_atMember = 2131296845;

  public static final int ll_avatar = 2131296846;

  public static final int ll_back = 2131296847;

  public static final int ll_banReceiveRedPicker = 2131296848;

  public static final int ll_banSendMembers = 2131296849;

  public static final int ll_bank = 2131296850;

  public static final int ll_bankCard = 2131296851;

  public static final int ll_bankName = 2131296852;

  public static final int ll_blacklist = 2131296853;

  public static final int ll_cache = 2131296854;

  public static final int ll_cancellation = 2131296855;

  public static final int ll_cardNo = 2131296856;

  public static final int ll_cardholder = 2131296857;

  public static final int ll_chat = 2131296858;

  public static final int ll_chatCache = 2131296859;

  public static final int ll_chatMore = 2131296860;

  public static final int ll_code = 2131296861;

  public static final int ll_complaint = 2131296862;

  public static final int ll_content = 2131296863;

  public static final int ll_description = 2131296864;

  public static final int ll_diamond = 2131296865;

  public static final int ll_disturb = 2131296866;

  public static final int ll_empty = 2131296867;

  public static final int ll_express = 2131296868;

  public static final int ll_friend = 2131296869;

  public static final int ll_general = 2131296870;

  public static final int ll_goods = 2131296871;

  public static final int ll_groupAdmin = 2131296872;

  public static final int ll_groupAssistant = 2131296873;

  public static final int ll_groupAvatar = 2131296874;

  public static final int ll_groupChat = 2131296875;

  public static final int ll_groupClear = 2131296876;

  public static final int ll_groupClearNow = 2131296877;

  public static final int ll_groupManagement = 2131296878;

  public static final int ll_groupName = 2131296879;

  public static final int ll_groupNotice = 2131296880;

  public static final int ll_groupQRCode = 2131296881;

  public static final int ll_inactiveMembers = 2131296882;

  public static final int ll_info = 2131296883;

  public static final int ll_input = 2131296884;

  public static final int ll_invite = 2131296885;

  public static final int ll_king = 2131296886;

  public static final int ll_location = 2131296887;

  public static final int ll_member = 2131296888;

  public static final int ll_memberScreenshot = 2131296889;

  public static final int ll_moments = 2131296890;

  public static final int ll_moreType = 2131296891;

  public static final int ll_msgNotice = 2131296892;

  public static final int ll_myGroupNickname = 2131296893;

  public static final int ll_name = 2131296894;

  public static final int ll_nameAndPhone = 2131296895;

  public static final int ll_newFriend = 2131296896;

  public static final int ll_newMessage = 2131296897;

  public static final int ll_nickname = 2131296898;

  public static final int ll_nonAuditMembers = 2131296899;

  public static final int ll_number = 2131296900;

  public static final int ll_orderNo = 2131296901;

  public static final int ll_orderTime = 2131296902;

  public static final int ll_otherLogin = 2131296903;

  public static final int ll_outgroupMember = 2131296904;

  public static final int ll_password = 2131296905;

  public static final int ll_pay = 2131296906;

  public static final int ll_payType = 2131296907;

  public static final int ll_phone = 2131296908;

  public static final int ll_photo_folder_root = 2131296909;

  public static final int ll_price = 2131296910;

  public static final int ll_privacyAgreement = 2131296911;

  public static final int ll_privacySetting = 2131296912;

  public static final int ll_probability = 2131296913;

  public static final int ll_qrcode = 2131296914;

  public static final int ll_reason = 2131296915;

  public static final int ll_receive = 2131296916;

  public static final int ll_receiveTransferTime = 2131296917;

  public static final int ll_redRecord = 2131296918;

  public static final int ll_remark = 2131296919;

  public static final int ll_remarkName = 2131296920;

  public static final int ll_right = 2131296921;

  public static final int ll_scan = 2131296922;

  public static final int ll_screenshotNotification = 2131296923;

  public static final int ll_searchChat = 2131296924;

  public static final int ll_sendToSomeone = 2131296925;

  public static final int ll_serviceAgreement = 2131296926;

  public static final int ll_setGrad = 2131296927;

  public static final int ll_setGradOne = 2131296928;

  public static final int ll_setPassword = 2131296929;

  public static final int ll_setPayPassword = 2131296930;

  public static final int ll_sideBar = 2131296931;

  public static final int ll_soundEffect = 2131296932;

  public static final int ll_supremacy = 2131296933;

  public static final int ll_tab = 2131296934;

  public static final int ll_tap = 2131296935;

  public static final int ll_title = 2131296936;

  public static final int ll_toolbar = 2131296937;

  public static final int ll_top = 2131296938;

  public static final int ll_transactionRecord = 2131296939;

  public static final int ll_transferGroupLeader = 2131296940;

  public static final int ll_type = 2131296941;

  public static final int ll_unfinishedRedPicker = 2131296942;

  public static final int ll_universal = 2131296943;

  public static final int ll_updateVersion = 2131296944;

  public static final int ll_userInfo = 2131296945;

  public static final int loPageTurningPoint = 2131296946;

  public static final int load_layout = 2131296947;

  public static final int loadingImageView = 2131296948;

  public static final int loading_icon = 2131296949;

  public static final int loadmore_view = 2131296950;

  public static final int loadstate_iv = 2131296951;

  public static final int loadstate_tv = 2131296952;

  public static final int loadview = 2131296953;

  public static final int locale = 2131296954;

  public static final int ltr = 2131296955;

  public static final int margin = 2131296956;

  public static final int marginBottom = 2131296957;

  public static final int marginLeft = 2131296958;

  public static final int marginRight = 2131296959;

  public static final int marginTop = 2131296960;

  public static final int marquee = 2131296961;

  public static final int masked = 2131296962;

  public static final int match_parent = 2131296963;

  public static final int match_view = 2131296964;

  public static final int material_clock_display = 2131296965;

  public static final int material_clock_face = 2131296966;

  public static final int material_clock_hand = 2131296967;

  public static final int material_clock_period_am_button = 2131296968;

  public static final int material_clock_period_pm_button = 2131296969;

  public static final int material_clock_period_toggle = 2131296970;

  public static final int material_hour_text_input = 2131296971;

  public static final int material_hour_tv = 2131296972;

  public static final int material_label = 2131296973;

  public static final int material_minute_text_input = 2131296974;

  public static final int material_minute_tv = 2131296975;

  public static final int material_textinput_timepicker = 2131296976;

  public static final int material_timepicker_cancel_button = 2131296977;

  public static final int material_timepicker_container = 2131296978;

  public static final int material_timepicker_edit_text = 2131296979;

  public static final int material_timepicker_mode_button = 2131296980;

  public static final int material_timepicker_ok_button = 2131296981;

  public static final int material_timepicker_view = 2131296982;

  public static final int material_value_index = 2131296983;

  public static final int maxHeight = 2131296984;

  public static final int maxWidth = 2131296985;

  public static final int media_actions = 2131296986;

  public static final int message = 2131296987;

  public static final int middle = 2131296988;

  public static final int min = 2131296989;

  public static final int minHeight = 2131296990;

  public static final int minWidth = 2131296991;

  public static final int mini = 2131296992;

  public static final int minute = 2131296993;

  public static final int miter = 2131296994;

  public static final int mlkit_camera_auto_focus = 2131296995;

  public static final int mlkit_camera_ha_quit = 2131296996;

  public static final int mlkit_camera_picture_ha_begin = 2131296997;

  public static final int mlkit_camera_picture_ha_end = 2131296998;

  public static final int mlkit_camera_preview_ha_begin = 2131296999;

  public static final int mlkit_camera_preview_ha_end = 2131297000;

  public static final int mlkit_icr_auto_focus = 2131297001;

  public static final int mlkit_icr_decode = 2131297002;

  public static final int mlkit_icr_decode_failed = 2131297003;

  public static final int mlkit_icr_decode_sideError = 2131297004;

  public static final int mlkit_icr_decode_succeeded = 2131297005;

  public static final int mlkit_icr_quit = 2131297006;

  public static final int mlkit_icr_rec_failed = 2131297007;

  public static final int mlkit_icr_restart_preview = 2131297008;

  public static final int month = 2131297009;

  public static final int month_grid = 2131297010;

  public static final int month_navigation_bar = 2131297011;

  public static final int month_navigation_fragment_toggle = 2131297012;

  public static final int month_navigation_next = 2131297013;

  public static final int month_navigation_previous = 2131297014;

  public static final int month_title = 2131297015;

  public static final int motion_base = 2131297016;

  public static final int mtrl_anchor_parent = 2131297017;

  public static final int mtrl_calendar_day_selector_frame = 2131297018;

  public static final int mtrl_calendar_days_of_week = 2131297019;

  public static final int mtrl_calendar_frame = 2131297020;

  public static final int mtrl_calendar_main_pane = 2131297021;

  public static final int mtrl_calendar_months = 2131297022;

  public static final int mtrl_calendar_selection_frame = 2131297023;

  public static final int mtrl_calendar_text_input_frame = 2131297024;

  public static final int mtrl_calendar_year_selector_frame = 2131297025;

  public static final int mtrl_card_checked_layer_id = 2131297026;

  public static final int mtrl_child_content_container = 2131297027;

  public static final int mtrl_internal_children_alpha_tag = 2131297028;

  public static final int mtrl_motion_snapshot_view = 2131297029;

  public static final int mtrl_picker_fullscreen = 2131297030;

  public static final int mtrl_picker_header = 2131297031;

  public static final int mtrl_picker_header_selection_text = 2131297032;

  public static final int mtrl_picker_header_title_and_selection = 2131297033;

  public static final int mtrl_picker_header_toggle = 2131297034;

  public static final int mtrl_picker_text_input_date = 2131297035;

  public static final int mtrl_picker_text_input_range_end = 2131297036;

  public static final int mtrl_picker_text_input_range_start = 2131297037;

  public static final int mtrl_picker_title_text = 2131297038;

  public static final int mtrl_view_tag_bottom_padding = 2131297039;

  public static final int multi = 2131297040;

  public static final int multiply = 2131297041;

  public static final int name = 2131297042;

  public static final int name_layout = 2131297043;

  public static final int name_textview = 2131297044;

  public static final int navigation_header_container = 2131297045;

  public static final int negative = 2131297046;

  public static final int never = 2131297047;

  public static final int noScroll = 2131297048;

  public static final int none = 2131297049;

  public static final int normal = 2131297050;

  public static final int notification_background = 2131297051;

  public static final int notification_main_column = 2131297052;

  public static final int notification_main_column_container = 2131297053;

  public static final int number = 2131297054;

  public static final int numberPassword = 2131297055;

  public static final int off = 2131297056;

  public static final int on = 2131297057;

  public static final int one_pwd_tv = 2131297058;

  public static final int open = 2131297059;

  public static final int options1 = 2131297060;

  public static final int options2 = 2131297061;

  public static final int options3 = 2131297062;

  public static final int optionspicker = 2131297063;

  public static final int outline = 2131297064;

  public static final int outmost_container = 2131297065;

  public static final int outsideInset = 2131297066;

  public static final int outsideOverlay = 2131297067;

  public static final int outward = 2131297068;

  public static final int oval = 2131297069;

  public static final int packed = 2131297070;

  public static final int padding = 2131297071;

  public static final int paddingBottom = 2131297072;

  public static final int paddingLeft = 2131297073;

  public static final int paddingRight = 2131297074;

  public static final int paddingTop = 2131297075;

  public static final int pager = 2131297076;

  public static final int parallax = 2131297077;

  public static final int parent = 2131297078;

  public static final int parentPanel = 2131297079;

  public static final int parentRelative = 2131297080;

  public static final int parent_matrix = 2131297081;

  public static final int password_toggle = 2131297082;

  public static final int path = 2131297083;

  public static final int pathRelative = 2131297084;

  public static final int pb_sending = 2131297085;

  public static final int peekHeight = 2131297086;

  public static final int percent = 2131297087;

  public static final int phone = 2131297088;

  public static final int photoViewContainer = 2131297089;

  public static final int picker_view = 2131297090;

  public static final int picker_view_0 = 2131297091;

  public static final int picker_view_1 = 2131297092;

  public static final int picker_view_2 = 2131297093;

  public static final int pin = 2131297094;

  public static final int placeholderView = 2131297095;

  public static final int pop_choose_pic_layout = 2131297096;

  public static final int pop_quit_layout = 2131297097;

  public static final int pop_take_pic_layout = 2131297098;

  public static final int position = 2131297099;

  public static final int positionPopupContainer = 2131297100;

  public static final int positive = 2131297101;

  public static final int postLayout = 2131297102;

  public static final int preview_clear = 2131297103;

  public static final int progress = 2131297104;

  /**
   * progressBar (2131297105) and progressbar (2131297108) are different constants, and so are the
   * progress_circular and progress_horizontal constants between them. The underscore in progress_
   * (95) sorts after uppercase B (66) and before lowercase b (98), which explains this order.
   */
  public static final int progressBar = 2131297105;

  public static final int progress_circular = 2131297106;

  public static final int progress_horizontal = 2131297107;

  public static final int progressbar = 2131297108;

  public static final int ptr_layout = 2131297109;

  public static final int pull_icon = 2131297110;

  public static final int pullup_icon = 2131297111;

  public static final int pv_pic = 2131297112;

  public static final int query = 2131297113;

  public static final int radial = 2131297114;

  public static final int radio = 2131297115;

  public static final int ratio = 2131297116;

  public static final int rectangle = 2131297117;

  public static final int rectangles = 2131297118;

  public static final int recyclerView = 2131297119;

  public static final int refreshing_icon = 2131297120;

  public static final int reverseSawtooth = 2131297121;

  public static final int right = 2131297122;

  public static final int rightToLeft = 2131297123;

  public static final int right_icon = 2131297124;

  public static final int right_side = 2131297125;

  public static final int ring = 2131297126;

  public static final int rl_chat = 2131297127;

  public static final int rl_home = 2131297128;

  public static final int rl_input = 2131297129;

  public static final int rl_mine = 2131297130;

  public static final int rl_moments = 2131297131;

  public static final int rl_photo_picker_preview_choose = 2131297132;

  public static final int rl_resell = 2131297133;

  public static final int rl_setGrad = 2131297134;

  public static final int rl_smallChange = 2131297135;

  public static final int round = 2131297136;

  public static final int rounded = 2131297137;

  public static final int row_index_key = 2131297138;

  public static final int rtl = 2131297139;

  public static final int rtv_msg_tip = 2131297140;

  public static final int rv_PayType = 2131297141;

  public static final int rv_amount = 2131297142;

  public static final int rv_bankList = 2131297143;

  public static final int rv_blacklist = 2131297144;

  public static final int rv_bookList = 2131297145;

  public static final int rv_card = 2131297146;

  public static final int rv_chat = 2131297147;

  public static final int rv_chatList = 2131297148;

  public static final int rv_comment = 2131297149;

  public static final int rv_complain = 2131297150;

  public static final int rv_goods = 2131297151;

  public static final int rv_groupList = 2131297152;

  public static final int rv_indicator = 2131297153;

  public static final int rv_info = 2131297154;

  public static final int rv_list = 2131297155;

  public static final int rv_member = 2131297156;

  public static final int rv_moments = 2131297157;

  public static final int rv_more = 2131297158;

  public static final int rv_newFriend = 2131297159;

  public static final int rv_patient = 2131297160;

  public static final int rv_photo_folder_content = 2131297161;

  public static final int rv_photo_picker_content = 2131297162;

  public static final int rv_pic = 2131297163;

  public static final int rv_record = 2131297164;

  public static final int rv_rule = 2131297165;

  public static final int rv_specification = 2131297166;

  public static final int rv_topbar = 2131297167;

  public static final int save_non_transition_alpha = 2131297168;

  public static final int save_overlay_view = 2131297169;

  public static final int sawtooth = 2131297170;

  public static final int sb_allMemberNoSpeech = 2131297171;

  public static final int sb_blacklist = 2131297172;

  public static final int sb_invitation = 2131297173;

  public static final int sb_protect = 2131297174;

  public static final int sb_push = 2131297175;

  public static final int sb_screenshotNotification = 2131297176;

  public static final int sb_stopAd = 2131297177;

  public static final int scale = 2131297178;

  public static final int scan_title = 2131297179;

  public static final int scankit_decode = 2131297180;

  public static final int scankit_decode_failed = 2131297181;

  public static final int scankit_decode_succeeded = 2131297182;

  public static final int scankit_launch_product_query = 2131297183;

  public static final int scankit_quit = 2131297184;

  public static final int scankit_restart_preview = 2131297185;

  public static final int scankit_return_scan_result = 2131297186;

  public static final int screen = 2131297187;

  public static final int scroll = 2131297188;

  public static final int scrollIndicatorDown = 2131297189;

  public static final int scrollIndicatorUp = 2131297190;

  public static final int scrollView = 2131297191;

  public static final int scrollView2 = 2131297192;

  public static final int scrollView3 = 2131297193;

  public static final int scroll_layout = 2131297194;

  public static final int scrollable = 2131297195;

  public static final int search_badge = 2131297196;

  public static final int search_bar = 2131297197;

  public static final int search_button = 2131297198;

  public static final int search_close_btn = 2131297199;

  public static final int search_edit_frame = 2131297200;

  public static final int search_go_btn = 2131297201;

  public static final int search_mag_icon = 2131297202;

  public static final int search_plate = 2131297203;

  public static final int search_src_text = 2131297204;

  public static final int search_voice_btn = 2131297205;

  public static final int second = 2131297206;

  public static final int select_dialog_listview = 2131297207;

  public static final int selected = 2131297208;

  public static final int selection_type = 2131297209;

  public static final int selective_prompting = 2131297210;

  public static final int shortcut = 2131297211;

  public static final int showCustom = 2131297212;

  public static final int showHome = 2131297213;

  public static final int showTitle = 2131297214;

  public static final int sideBar = 2131297215;

  public static final int sin = 2131297216;

  public static final int single = 2131297217;

  public static final int siv_play = 2131297218;

  public static final int six_pwd_tv = 2131297219;

  public static final int size_layout = 2131297220;

  public static final int skipCollapsed = 2131297221;

  public static final int sl_more = 2131297222;

  public static final int slide = 2131297223;

  public static final int smallLabel = 2131297224;

  public static final int snackbar_action = 2131297225;

  public static final int snackbar_text = 2131297226;

  public static final int snap = 2131297227;

  public static final int snapMargins = 2131297228;

  public static final int spacer = 2131297229;

  public static final int special_effects_controller_view_tag = 2131297230;

  public static final int spline = 2131297231;

  public static final int split_action_bar = 2131297232;

  public static final int spread = 2131297233;

  public static final int spread_inside = 2131297234;

  public static final int square = 2131297235;

  public static final int src_atop = 2131297236;

  public static final int src_in = 2131297237;

  public static final int src_over = 2131297238;

  public static final int standard = 2131297239;

  public static final int start = 2131297240;

  public static final int startHorizontal = 2131297241;

  public static final int startToEnd = 2131297242;

  public static final int startVertical = 2131297243;

  public static final int state_iv = 2131297244;

  public static final int state_tv = 2131297245;

  public static final int staticLayout = 2131297246;

  public static final int staticPostLayout = 2131297247;

  public static final int status_bar_latest_event_content = 2131297248;

  public static final int stop = 2131297249;

  public static final int stretch = 2131297250;

  public static final int submenuarrow = 2131297251;

  public static final int submit_area = 2131297252;

  public static final int surfaceView = 2131297253;

  public static final int sv_remind = 2131297254;

  public static final int sv_vip = 2131297255;

  public static final int sw_banRedPacket = 2131297256;

  public static final int sw_disturb = 2131297257;

  public static final int sw_noBother = 2131297258;

  public static final int sw_topping = 2131297259;

  public static final int sweep = 2131297260;

  public static final int switch_QRCode = 2131297261;

  public static final int switch_default = 2131297262;

  public static final int switch_groupChat = 2131297263;

  public static final int switch_joinGroup = 2131297264;

  public static final int switch_needVerify = 2131297265;

  public static final int switch_phone = 2131297266;

  public static final int switch_push = 2131297267;

  public static final int switch_sound = 2131297268;

  public static final int tabMode = 2131297269;

  public static final int tab_layout = 2131297270;

  public static final int tab_record = 2131297271;

  public static final int tag_accessibility_actions = 2131297272;

  public static final int tag_accessibility_clickable_spans = 2131297273;

  public static final int tag_accessibility_heading = 2131297274;

  public static final int tag_accessibility_pane_title = 2131297275;

  public static final int tag_on_apply_window_listener = 2131297276;

  public static final int tag_on_receive_content_listener = 2131297277;

  public static final int tag_on_receive_content_mime_types = 2131297278;

  public static final int tag_screen_reader_focusable = 2131297279;

  public static final int tag_state_description = 2131297280;

  public static final int tag_transition_group = 2131297281;

  public static final int tag_unhandled_key_event_manager = 2131297282;

  public static final int tag_unhandled_key_listeners = 2131297283;

  public static final int tag_window_insets_animation_callback = 2131297284;

  public static final int test_checkbox_android_button_tint = 2131297285;

  public static final int test_checkbox_app_button_tint = 2131297286;

  public static final int test_radiobutton_android_button_tint = 2131297287;

  public static final int test_radiobutton_app_button_tint = 2131297288;

  public static final int text = 2131297289;

  public static final int text2 = 2131297290;

  public static final int textEnd = 2131297291;

  public static final int textPassword = 2131297292;

  public static final int textSize = 2131297293;

  public static final int textSpacerNoButtons = 2131297294;

  public static final int textSpacerNoTitle = 2131297295;

  public static final int textStart = 2131297296;

  public static final int textTop = 2131297297;

  public static final int textView = 2131297298;

  public static final int textView2 = 2131297299;

  public static final int textView5 = 2131297300;

  public static final int text_input_end_icon = 2131297301;

  public static final int text_input_error_icon = 2131297302;

  public static final int text_input_start_icon = 2131297303;

  public static final int textinput_counter = 2131297304;

  public static final int textinput_error = 2131297305;

  public static final int textinput_helper_text = 2131297306;

  public static final int textinput_placeholder = 2131297307;

  public static final int textinput_prefix_text = 2131297308;

  public static final int textinput_suffix_text = 2131297309;

  public static final int third_app_dl_progress_text = 2131297310;

  public static final int third_app_dl_progressbar = 2131297311;

  public static final int third_app_warn_text = 2131297312;

  public static final int three_pwd_tv = 2131297313;

  public static final int time = 2131297314;

  /**
   * timePicker (2131297315) and timepicker (2131297316) are side by side because the uppercase P
   * sorts before the lowercase p. They are still two distinct values.
   */
  public static final int timePicker = 2131297315;

  public static final int timepicker = 2131297316;

  public static final int title = 2131297317;

  public static final int titleDividerNoCustom = 2131297318;

  public static final int title_scan = 2131297319;

  public static final int title_template = 2131297320;

  public static final int to_bottom_align_end = 2131297321;

  public static final int to_bottom_align_start = 2131297322;

  public static final int to_bottom_center = 2131297323;

  public static final int to_top_align_end = 2131297324;

  public static final int to_top_align_start = 2131297325;

  public static final int to_top_center = 2131297326;

  public static final int toggle = 2131297327;

  public static final int toolbar = 2131297328;

  public static final int toolbar_loc = 2131297329;

  public static final int toolbar_menu = 2131297330;

  public static final int toolbar_menu_text = 2131297331;

  public static final int toolbar_menu_tv = 2131297332;

  public static final int toolbar_title = 2131297333;

  public static final int toolbar_top = 2131297334;

  public static final int top = 2131297335;

  public static final int topPanel = 2131297336;

  public static final int top_view = 2131297337;

  public static final int touch = 2131297338;

  public static final int touch_outside = 2131297339;

  public static final int transitionToEnd = 2131297340;

  public static final int transitionToStart = 2131297341;

  public static final int transition_current_scene = 2131297342;

  public static final int transition_layout_save = 2131297343;

  public static final int transition_position = 2131297344;

  public static final int transition_scene_layoutid_cache = 2131297345;

  public static final int transition_transform = 2131297346;

  public static final int triangle = 2131297347;

  public static final int tv = 2131297348;

  public static final int tvTitle = 2131297349;

  /**
   * tv_ is the bare prefix and sorts first among the tv_ names, at 2131297350. Then come the digit
   * names tv_1 to tv_6, because digits (48 to 57) sort before letters. Then come tv_GoodsPrice and
   * tv_QQ, and only after them tv_accelerate at 2131297359.
   */
  public static final int tv_ = 2131297350;

  public static final int tv_1 = 2131297351;

  public static final int tv_2 = 2131297352;

  public static final int tv_3 = 2131297353;

  public static final int tv_4 = 2131297354;

  public static final int tv_5 = 2131297355;

  public static final int tv_6 = 2131297356;

  /**
   * tv_GoodsPrice (2131297357) and tv_goodsPrice (2131297444) are separate constants that differ
   * by case. Code that expects one of them will not find the other.
   */
  public static final int tv_GoodsPrice = 2131297357;

  public static final int tv_QQ = 2131297358;

  public static final int tv_accelerate = 2131297359;

  public static final int tv_accountStatus = 2131297360;

  public static final int tv_ad = 2131297361;

  public static final int tv_add = 2131297362;

  public static final int tv_addAccount = 2131297363;

  public static final int tv_addBank = 2131297364;

  public static final int tv_addBlack = 2131297365;

  public static final int tv_addCard = 2131297366;

  public static final int tv_addCardTitle = 2131297367;

  public static final int tv_addFriend = 2131297368;

  public static final int tv_address = 2131297369;

  public static final int tv_agreement = 2131297370;

  public static final int tv_alias = 2131297371;

  public static final int tv_amount = 2131297372;

  public static final int tv_amountTitle = 2131297373;

  public static final int tv_amountUnit = 2131297374;

  public static final int tv_associateWechat = 2131297375;

  public static final int tv_audio = 2131297376;

  public static final int tv_balance = 2131297377;

  public static final int tv_balanceTitle = 2131297378;

  public static final int tv_bankName = 2131297379;

  public static final int tv_bank_card = 2131297380;

  public static final int tv_bank_card_title = 2131297381;

  public static final int tv_bannedSend = 2131297382;

  public static final int tv_bg = 2131297383;

  public static final int tv_bind = 2131297384;

  public static final int tv_blindName = 2131297385;

  public static final int tv_boxName = 2131297386;

  public static final int tv_boxNum = 2131297387;

  public static final int tv_boxPrice = 2131297388;

  public static final int tv_buildNewChat = 2131297389;

  public static final int tv_business_number = 2131297390;

  public static final int tv_business_number_title = 2131297391;

  public static final int tv_cache = 2131297392;

  public static final int tv_cancel = 2131297393;

  public static final int tv_cardName = 2131297394;

  public static final int tv_cardNo = 2131297395;

  public static final int tv_cardholder = 2131297396;

  public static final int tv_catalog = 2131297397;

  public static final int tv_chat = 2131297398;

  public static final int tv_chatBot = 2131297399;

  public static final int tv_chatTime = 2131297400;

  public static final int tv_chooseNum = 2131297401;

  public static final int tv_choosePic = 2131297402;

  public static final int tv_chooseRechargeAmount = 2131297403;

  public static final int tv_chooseRemind = 2131297404;

  public static final int tv_clearChat = 2131297405;

  public static final int tv_codeTitle = 2131297406;

  public static final int tv_collection = 2131297407;

  public static final int tv_comment = 2131297408;

  public static final int tv_complaint = 2131297409;

  public static final int tv_complete = 2131297410;

  public static final int tv_confirm = 2131297411;

  public static final int tv_content = 2131297412;

  public static final int tv_content1 = 2131297413;

  public static final int tv_content2 = 2131297414;

  public static final int tv_copy = 2131297415;

  public static final int tv_couponPrice = 2131297416;

  public static final int tv_current_status = 2131297417;

  public static final int tv_current_status_title = 2131297418;

  public static final int tv_data = 2131297419;

  public static final int tv_date = 2131297420;

  public static final int tv_delete = 2131297421;

  public static final int tv_desc = 2131297422;

  public static final int tv_dialogTitle = 2131297423;

  public static final int tv_diamond = 2131297424;

  public static final int tv_errorText = 2131297425;

  public static final int tv_expand_remain_mask = 2131297426;

  public static final int tv_expenditure = 2131297427;

  public static final int tv_expressName = 2131297428;

  public static final int tv_expressNo = 2131297429;

  public static final int tv_forgetPwd = 2131297430;

  /**
   * tv_forgetPwd and tv_forget_pwd are two distinct constants, 2131297430 and 2131297431. They
   * differ only in how the words are joined. The same applies to tv_oldPrice and tv_old_price, and
   * to tv_goodsTitle and tv_goods_title.
   */
  public static final int tv_forget_pwd = 2131297431;

  public static final int tv_forward = 2131297432;

  public static final int tv_friend = 2131297433;

  public static final int tv_friendCount = 2131297434;

  public static final int tv_general = 2131297435;

  public static final int tv_get_code_again = 2131297436;

  public static final int tv_get_coupon = 2131297437;

  public static final int tv_give_back = 2131297438;

  public static final int tv_goWallet = 2131297439;

  public static final int tv_goodsAmount = 2131297440;

  public static final int tv_goodsDesc = 2131297441;

  public static final int tv_goodsLevel = 2131297442;

  public static final int tv_goodsName = 2131297443;

  public static final int tv_goodsPrice = 2131297444;

  public static final int tv_goodsSellAmount = 2131297445;

  public static final int tv_goodsSellPrice = 2131297446;

  public static final int tv_goodsSpecification = 2131297447;

  public static final int tv_goodsTitle = 2131297448;

  public static final int tv_goodsUnit = 2131297449;

  public static final int tv_goods_title = 2131297450;

  public static final int tv_group = 2131297451;

  public static final int tv_groupClear = 2131297452;

  public static final int tv_groupCount = 2131297453;

  public static final int tv_groupMemberCount = 2131297454;

  public static final int tv_groupName = 2131297455;

  public static final int tv_groupNo = 2131297456;

  public static final int tv_groupNotice = 2131297457;

  public static final int tv_groupNum = 2131297458;

  public static final int tv_handle_time = 2131297459;

  public static final int tv_help = 2131297460;

  public static final int tv_hot = 2131297461;

  public static final int tv_icon = 2131297462;

  public static final int tv_id = 2131297463;

  public static final int tv_idCard = 2131297464;

  public static final int tv_identification = 2131297465;

  public static final int tv_identity = 2131297466;

  public static final int tv_income = 2131297467;

  public static final int tv_invite = 2131297468;

  public static final int tv_inviteCode = 2131297469;

  public static final int tv_invitees = 2131297470;

  public static final int tv_item_photo_folder_count = 2131297471;

  public static final int tv_item_photo_folder_name = 2131297472;

  public static final int tv_item_photo_picker_tip = 2131297473;

  public static final int tv_king = 2131297474;

  public static final int tv_lastContent = 2131297475;

  public static final int tv_left = 2131297476;

  public static final int tv_luck = 2131297477;

  public static final int tv_luck_total = 2131297478;

  public static final int tv_message = 2131297479;

  public static final int tv_money = 2131297480;

  public static final int tv_more = 2131297481;

  public static final int tv_myGroupNickname = 2131297482;

  public static final int tv_name = 2131297483;

  public static final int tv_nameAndPhone = 2131297484;

  public static final int tv_newMessage = 2131297485;

  public static final int tv_newMsgDot = 2131297486;

  public static final int tv_newVersion = 2131297487;

  public static final int tv_nickName = 2131297488;

  /**
   * tv_nickName (2131297488) and tv_nickname (2131297489) differ only in the case of one letter.
   * Uppercase N (78) sorts before lowercase n (110), so the camel-case form comes first and is
   * numbered one lower.
   */
  public static final int tv_nickname = 2131297489;

  public static final int tv_noListen = 2131297490;

  public static final int tv_num = 2131297491;

  public static final int tv_numAndUnits = 2131297492;

  public static final int tv_number = 2131297493;

  public static final int tv_oldPrice = 2131297494;

  public static final int tv_old_price = 2131297495;

  public static final int tv_open = 2131297496;

  public static final int tv_orderNo = 2131297497;

  public static final int tv_orderNoTitle = 2131297498;

  public static final int tv_orderNumber = 2131297499;

  public static final int tv_orderNumberTitle = 2131297500;

  public static final int tv_orderStatus = 2131297501;

  public static final int tv_orderTime = 2131297502;

  public static final int tv_original = 2131297503;

  public static final int tv_originalTitle = 2131297504;

  public static final int tv_packet_num = 2131297505;

  public static final int tv_packet_total = 2131297506;

  public static final int tv_pager_indicator = 2131297507;

  public static final int tv_password = 2131297508;

  public static final int tv_pay = 2131297509;

  public static final int tv_payDate = 2131297510;

  public static final int tv_payDateTitle = 2131297511;

  public static final int tv_payPassword = 2131297512;

  public static final int tv_payType = 2131297513;

  public static final int tv_payTypeTitle = 2131297514;

  public static final int tv_pay_time = 2131297515;

  public static final int tv_pay_time_title = 2131297516;

  public static final int tv_pay_way = 2131297517;

  public static final int tv_pay_way_title = 2131297518;

  public static final int tv_phone = 2131297519;

  public static final int tv_phoneService = 2131297520;

  public static final int tv_phoneTime = 2131297521;

  public static final int tv_phoneTitle = 2131297522;

  public static final int tv_phone_tip = 2131297523;

  public static final int tv_photo_picker_preview_choose = 2131297524;

  public static final int tv_photo_picker_preview_submit = 2131297525;

  public static final int tv_photo_picker_preview_title = 2131297526;

  public static final int tv_photo_picker_submit = 2131297527;

  public static final int tv_photo_picker_title = 2131297528;

  public static final int tv_photo_preview_title = 2131297529;

  public static final int tv_points = 2131297530;

  public static final int tv_pointsTitle = 2131297531;

  public static final int tv_position = 2131297532;

  public static final int tv_price = 2131297533;

  public static final int tv_probability = 2131297534;

  public static final int tv_profession = 2131297535;

  public static final int tv_progress = 2131297536;

  public static final int tv_pwd = 2131297537;

  public static final int tv_qrCode = 2131297538;

  public static final int tv_qrCodeNoShow = 2131297539;

  public static final int tv_reason = 2131297540;

  public static final int tv_receiveTransferTime = 2131297541;

  public static final int tv_receiveTransferTimeTitle = 2131297542;

  public static final int tv_receive_money = 2131297543;

  public static final int tv_receive_money_tip = 2131297544;

  public static final int tv_receive_time = 2131297545;

  public static final int tv_receive_time_title = 2131297546;

  public static final int tv_recharge_amount = 2131297547;

  public static final int tv_recharge_status = 2131297548;

  public static final int tv_recording_text = 2131297549;

  public static final int tv_recording_time = 2131297550;

  public static final int tv_red = 2131297551;

  public static final int tv_red_packet_total = 2131297552;

  public static final int tv_reduce = 2131297553;

  public static final int tv_register = 2131297554;

  public static final int tv_remark = 2131297555;

  public static final int tv_remarkName = 2131297556;

  public static final int tv_remarkTitle = 2131297557;

  public static final int tv_remind = 2131297558;

  public static final int tv_resellTitle = 2131297559;

  public static final int tv_reset = 2131297560;

  public static final int tv_returnAddress = 2131297561;

  public static final int tv_returnAmount = 2131297562;

  public static final int tv_revocation = 2131297563;

  public static final int tv_right = 2131297564;

  public static final int tv_rule = 2131297565;

  public static final int tv_sales = 2131297566;

  public static final int tv_save = 2131297567;

  public static final int tv_screenshotNotification = 2131297568;

  public static final int tv_search = 2131297569;

  public static final int tv_searchRecord = 2131297570;

  public static final int tv_seeMore = 2131297571;

  public static final int tv_seeMoreMember = 2131297572;

  public static final int tv_send_money = 2131297573;

  public static final int tv_service_charge = 2131297574;

  public static final int tv_service_charge_title = 2131297575;

  public static final int tv_setGrad = 2131297576;

  public static final int tv_setPassword = 2131297577;

  public static final int tv_setRemarkName = 2131297578;

  public static final int tv_smallChange = 2131297579;

  public static final int tv_soldStatus = 2131297580;

  public static final int tv_sound = 2131297581;

  public static final int tv_soundTime = 2131297582;

  public static final int tv_specification = 2131297583;

  public static final int tv_status = 2131297584;

  public static final int tv_statusTitle = 2131297585;

  public static final int tv_step_1 = 2131297586;

  public static final int tv_step_2 = 2131297587;

  public static final int tv_step_3 = 2131297588;

  public static final int tv_support = 2131297589;

  public static final int tv_supportRemind = 2131297590;

  public static final int tv_supremacy = 2131297591;

  public static final int tv_tab_title = 2131297592;

  public static final int tv_text = 2131297593;

  public static final int tv_time = 2131297594;

  public static final int tv_tip = 2131297595;

  public static final int tv_title = 2131297596;

  public static final int tv_titleContent = 2131297597;

  public static final int tv_titleName = 2131297598;

  public static final int tv_token = 2131297599;

  public static final int tv_total_get_money = 2131297600;

  public static final int tv_total_send_money = 2131297601;

  public static final int tv_trans_number = 2131297602;

  public static final int tv_trans_number_title = 2131297603;

  public static final int tv_transferAmount = 2131297604;

  public static final int tv_transferReturn = 2131297605;

  /**
   * tv_transferStatus (2131297606) and tv_transfer_status (2131297612) are separate values. So are
   * iv_transferStatus and iv_transfer_status. The camel-case forms sort ahead of the underscore
   * forms with the same stem, because uppercase letters sort before the underscore.
   */
  public static final int tv_transferStatus = 2131297606;

  public static final int tv_transferTime = 2131297607;

  public static final int tv_transferTimeTitle = 2131297608;

  public static final int tv_transferType = 2131297609;

  public static final int tv_transfer_amount = 2131297610;

  public static final int tv_transfer_desc = 2131297611;

  public static final int tv_transfer_status = 2131297612;

  public static final int tv_transfer_time = 2131297613;

  public static final int tv_transfer_time_title = 2131297614;

  public static final int tv_type = 2131297615;

  public static final int tv_updateTitle = 2131297616;

  public static final int tv_updateVersion = 2131297617;

  public static final int tv_use = 2131297618;

  public static final int tv_verifiedStatus = 2131297619;

  public static final int tv_verify = 2131297620;

  public static final int tv_versionName = 2131297621;

  public static final int tv_vip = 2131297622;

  public static final int tv_vipRule = 2131297623;

  public static final int tv_vipTitle = 2131297624;

  public static final int tv_withdrawAll = 2131297625;

  public static final int tv_withdraw_amount = 2131297626;

  public static final int tv_withdraw_amount_title = 2131297627;

  public static final int tv_yuan = 2131297628;

  public static final int two_pwd_tv = 2131297629;

  public static final int unchecked = 2131297630;

  public static final int uniform = 2131297631;

  public static final int unlabeled = 2131297632;

  public static final int untilRelease = 2131297633;

  public static final int up = 2131297634;

  public static final int useLogo = 2131297635;

  public static final int version_layout = 2131297636;

  public static final int version_textview = 2131297637;

  public static final int vertical = 2131297638;

  public static final int viewPager = 2131297639;

  public static final int viewPager_record = 2131297640;

  public static final int viewStub = 2131297641;

  public static final int view_1 = 2131297642;

  public static final int view_2 = 2131297643;

  public static final int view_dot = 2131297644;

  public static final int view_line = 2131297645;

  public static final int view_line_cardNo = 2131297646;

  public static final int view_line_cardholder = 2131297647;

  public static final int view_offset_helper = 2131297648;

  public static final int view_title_line = 2131297649;

  public static final int view_tree_lifecycle_owner = 2131297650;

  public static final int view_tree_saved_state_registry_owner = 2131297651;

  public static final int view_tree_view_model_store_owner = 2131297652;

  public static final int viewfinderView = 2131297653;

  public static final int visible = 2131297654;

  public static final int visible_removing_fragment_view_tag = 2131297655;

  public static final int vp_list = 2131297656;

  public static final int vp_record = 2131297657;

  public static final int vv_divider = 2131297658;

  public static final int wave = 2131297659;

  public static final int webView = 2131297660;

  public static final int width = 2131297661;

  public static final int withText = 2131297662;

  public static final int withinBounds = 2131297663;

  public static final int wrap = 2131297664;

  public static final int wrap_content = 2131297665;

  public static final int xpopup_divider = 2131297666;

  public static final int xpopup_divider1 = 2131297667;

  public static final int xpopup_divider2 = 2131297668;

  public static final int year = 2131297669;

  /**
   * This is the last and largest value. 2131297670 minus the first value, 2131296256, is 1414, so
   * the table holds 1415 constants numbered with no gaps. A name added after this one in the sort
   * would take 2131297671. A name added anywhere else would shift the numbers of all the names
   * after it, and any class compiled against the old numbers would have to be recompiled.
   */
  public static final int zero_corner_chip = 2131297670;
}
