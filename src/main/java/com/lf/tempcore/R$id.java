/*
 * Holds the integer ids that the app's layouts and views are looked up by, one public static final
 * int per name. Code compares these values against View.getId() or passes them to findViewById.
 * The class only works if each number matches the id that the packaged resources give the same
 * name. Nothing here is computed at run time, and there is no shared mutable state. Going down the
 * file, the names follow character-code order: uppercase first, then the underscore, then
 * lowercase. The values climb in that same order, so no two fields share a value.
 */
package com.lf.tempcore;

/**
 * The class is final and its constructor is private, so it works only as a namespace for
 * constants. Each field is a compile-time constant, so javac copies its number into every class
 * that reads it. If a value changes here, classes compiled against the old number keep that old
 * number until they are rebuilt. Because the fields are constants, they can also be used as case
 * labels, as in switch (view.getId()) { case R$id.btnCancel: ... }.
 */
public final class R$id {
  /**
   * The uppercase names come first because capital letters sort before the underscore and
   * lowercase letters. In logs or a debugger these ids often appear in decimal. For example,
   * 0x7f090004 is 2,131,296,260, which is 0x7f000000 (2,130,706,432) plus 0x90000 (589,824) plus
   * 4. Every value is positive and fits in a Java int.
   */
  public static final int BOTTOM_END = 0x7f090004;
  
  public static final int BOTTOM_START = 0x7f090005;
  
  public static final int MainView = 0x7f09000f;
  
  public static final int NO_DEBUG = 0x7f090012;
  
  public static final int SHOW_ALL = 0x7f090016;
  
  public static final int SHOW_PATH = 0x7f090017;
  
  public static final int SHOW_PROGRESS = 0x7f090018;
  
  public static final int TOP_END = 0x7f09001b;
  
  public static final int TOP_START = 0x7f09001c;
  
  public static final int _ll_temp = 0x7f09001e;
  
  public static final int accelerate = 0x7f09001f;
  
  public static final int accessibility_action_clickable_span = 0x7f090020;
  
  /**
   * The numbered action ids follow string order, not numeric order. _0 is 0x7f090021 and _1 is
   * 0x7f090022, but the next value, 0x7f090023, goes to _10, and _2 only comes at 0x7f09002d. Code
   * that reaches the nth id by adding n to the _0 value therefore gets the wrong field, so map an
   * index to an id through an explicit table instead.
   */
  public static final int accessibility_custom_action_0 = 0x7f090021;
  
  public static final int accessibility_custom_action_1 = 0x7f090022;
  
  public static final int accessibility_custom_action_10 = 0x7f090023;
  
  public static final int accessibility_custom_action_11 = 0x7f090024;
  
  public static final int accessibility_custom_action_12 = 0x7f090025;
  
  public static final int accessibility_custom_action_13 = 0x7f090026;
  
  public static final int accessibility_custom_action_14 = 0x7f090027;
  
  public static final int accessibility_custom_action_15 = 0x7f090028;
  
  public static final int accessibility_custom_action_16 = 0x7f090029;
  
  public static final int accessibility_custom_action_17 = 0x7f09002a;
  
  public static final int accessibility_custom_action_18 = 0x7f09002b;
  
  public static final int accessibility_custom_action_19 = 0x7f09002c;
  
  /**
   * This value, 0x7f09002d, sits after the whole _10 to _19 run because "2" sorts after "19"
   * character by character. An index-to-id lookup must list _2 here and not next to _1.
   */
  public static final int accessibility_custom_action_2 = 0x7f09002d;
  
  public static final int accessibility_custom_action_20 = 0x7f09002e;
  
  public static final int accessibility_custom_action_21 = 0x7f09002f;
  
  public static final int accessibility_custom_action_22 = 0x7f090030;
  
  public static final int accessibility_custom_action_23 = 0x7f090031;
  
  public static final int accessibility_custom_action_24 = 0x7f090032;
  
  public static final int accessibility_custom_action_25 = 0x7f090033;
  
  public static final int accessibility_custom_action_26 = 0x7f090034;
  
  public static final int accessibility_custom_action_27 = 0x7f090035;
  
  public static final int accessibility_custom_action_28 = 0x7f090036;
  
  public static final int accessibility_custom_action_29 = 0x7f090037;
  
  public static final int accessibility_custom_action_3 = 0x7f090038;
  
  public static final int accessibility_custom_action_30 = 0x7f090039;
  
  public static final int accessibility_custom_action_31 = 0x7f09003a;
  
  public static final int accessibility_custom_action_4 = 0x7f09003b;
  
  public static final int accessibility_custom_action_5 = 0x7f09003c;
  
  public static final int accessibility_custom_action_6 = 0x7f09003d;
  
  public static final int accessibility_custom_action_7 = 0x7f09003e;
  
  public static final int accessibility_custom_action_8 = 0x7f09003f;
  
  public static final int accessibility_custom_action_9 = 0x7f090040;
  
  public static final int action0 = 0x7f090042;
  
  public static final int action_bar = 0x7f090043;
  
  public static final int action_bar_activity_content = 0x7f090044;
  
  public static final int action_bar_container = 0x7f090045;
  
  public static final int action_bar_root = 0x7f090046;
  
  public static final int action_bar_spinner = 0x7f090047;
  
  public static final int action_bar_subtitle = 0x7f090048;
  
  public static final int action_bar_title = 0x7f090049;
  
  public static final int action_container = 0x7f09004a;
  
  public static final int action_context_bar = 0x7f09004b;
  
  public static final int action_divider = 0x7f09004c;
  
  public static final int action_image = 0x7f09004d;
  
  public static final int action_menu_divider = 0x7f09004e;
  
  public static final int action_menu_presenter = 0x7f09004f;
  
  public static final int action_mode_bar = 0x7f090050;
  
  public static final int action_mode_bar_stub = 0x7f090051;
  
  public static final int action_mode_close_button = 0x7f090052;
  
  public static final int action_text = 0x7f090053;
  
  public static final int actions = 0x7f090054;
  
  public static final int activity_chooser_view_content = 0x7f090055;
  
  public static final int add = 0x7f090057;
  
  public static final int addrelative = 0x7f090058;
  
  public static final int afterRelease = 0x7f090059;
  
  public static final int alertTitle = 0x7f09005a;
  
  public static final int aligned = 0x7f09005f;
  
  /**
   * This value is a view id. It is not MenuItem.SHOW_AS_ACTION_ALWAYS, which is 2, so passing it
   * to setShowAsAction would send a large unrelated number.
   */
  public static final int always = 0x7f090062;
  
  public static final int animateToEnd = 0x7f090063;
  
  public static final int animateToStart = 0x7f090064;
  
  public static final int anticlockwise = 0x7f090065;
  
  public static final int asConfigured = 0x7f090067;
  
  public static final int async = 0x7f090068;
  
  public static final int attachPopupContainer = 0x7f090069;
  
  public static final int auto = 0x7f09006a;
  
  public static final int autoComplete = 0x7f09006b;
  
  public static final int autoCompleteToEnd = 0x7f09006c;
  
  public static final int autoCompleteToStart = 0x7f09006d;
  
  public static final int barrier = 0x7f090071;
  
  public static final int baseline = 0x7f090072;
  
  public static final int beginning = 0x7f090074;
  
  public static final int bevel = 0x7f090075;
  
  public static final int bi_viewpager = 0x7f090076;
  
  public static final int blocking = 0x7f090077;
  
  /**
   * This id has nothing to do with Typeface.BOLD, which is 1, and bold_italic further down is not
   * Typeface.BOLD_ITALIC (3). Use the Typeface constants for text styles.
   */
  public static final int bold = 0x7f090078;
  
  public static final int bold_italic = 0x7f090079;
  
  /**
   * This id is not Gravity.BOTTOM, which is 80. A gravity bit mask built from this value would set
   * unrelated bits.
   */
  public static final int bottom = 0x7f09007a;
  
  public static final int bottomPopupContainer = 0x7f09007b;
  
  public static final int bounce = 0x7f09007c;
  
  /**
   * This and btnSubmit, just below, are consecutive values (0x7f09007d and 0x7f09007e). They stay
   * distinct, so both can be case labels in the same switch.
   */
  public static final int btnCancel = 0x7f09007d;
  
  public static final int btnSubmit = 0x7f09007e;
  
  public static final int bubbleContainer = 0x7f0900ac;
  
  public static final int buffer = 0x7f0900ad;
  
  public static final int butt = 0x7f0900ae;
  
  public static final int buttonPanel = 0x7f0900af;
  
  public static final int cancel_action = 0x7f0900b2;
  
  public static final int cancel_button = 0x7f0900b4;
  
  public static final int cbLoopViewPager = 0x7f0900b6;
  
  public static final int cb_item_tag = 0x7f0900bc;
  
  /**
   * This is not Gravity.CENTER (17), so it cannot be passed where a gravity is expected.
   */
  public static final int center = 0x7f0900bd;
  
  public static final int centerPopupContainer = 0x7f0900be;
  
  public static final int chain = 0x7f0900c3;
  
  public static final int charCounter = 0x7f0900c5;
  
  public static final int check_view = 0x7f0900c7;
  
  /**
   * The name matches the platform's android.R.id.checkbox, but the value is different. A check
   * against one will never match a view tagged with the other.
   */
  public static final int checkbox = 0x7f0900c8;
  
  public static final int checked = 0x7f0900c9;
  
  public static final int chip = 0x7f0900ca;
  
  /**
   * The values for chip1 through chip3 are consecutive (0x7f0900cb to 0x7f0900cd) only because the
   * digits 1 to 3 sort in a row. chip_group follows straight after them, so stepping past chip3
   * lands on a different id.
   */
  public static final int chip1 = 0x7f0900cb;
  
  public static final int chip2 = 0x7f0900cc;
  
  public static final int chip3 = 0x7f0900cd;
  
  public static final int chip_group = 0x7f0900ce;
  
  public static final int chronometer = 0x7f0900cf;
  
  public static final int circle_center = 0x7f0900d0;
  
  public static final int clear_text = 0x7f0900f4;
  
  public static final int clockwise = 0x7f0900f7;
  
  public static final int collapseActionView = 0x7f0900f9;
  
  public static final int confirm_button = 0x7f0900fd;
  
  public static final int container = 0x7f0900fe;
  
  /**
   * This app id is not android.R.id.content, so findViewById with it does not return the window's
   * content frame. That frame only answers to the platform id.
   */
  public static final int content = 0x7f090102;
  
  public static final int contentPanel = 0x7f090103;
  
  public static final int content_container = 0x7f090104;
  
  public static final int content_tv = 0x7f090107;
  
  public static final int contiguous = 0x7f090109;
  
  public static final int coordinator = 0x7f09010a;
  
  public static final int cos = 0x7f09010b;
  
  public static final int counterclockwise = 0x7f09010c;
  
  public static final int custom = 0x7f09010d;
  
  public static final int customPanel = 0x7f09010e;
  
  public static final int cut = 0x7f09010f;
  
  public static final int date_picker_actions = 0x7f090111;
  
  /**
   * This value is unrelated to the java.util.Calendar day fields, such as DAY_OF_MONTH (5).
   * Passing it to Calendar.get would read an invalid field.
   */
  public static final int day = 0x7f090112;
  
  public static final int decelerate = 0x7f090113;
  
  public static final int decelerateAndComplete = 0x7f090114;
  
  public static final int decor_content_parent = 0x7f090115;
  
  public static final int default_activity_button = 0x7f090116;
  
  public static final int deltaRelative = 0x7f090117;
  
  public static final int design_bottom_sheet = 0x7f090119;
  
  public static final int design_menu_item_action_area = 0x7f09011a;
  
  public static final int design_menu_item_action_area_stub = 0x7f09011b;
  
  public static final int design_menu_item_text = 0x7f09011c;
  
  public static final int design_navigation_view = 0x7f09011d;
  
  public static final int determinate = 0x7f09011e;
  
  public static final int dialog_button = 0x7f09011f;
  
  public static final int disableHome = 0x7f090127;
  
  public static final int disjoint = 0x7f09012a;
  
  public static final int dragDown = 0x7f09012d;
  
  public static final int dragEnd = 0x7f09012e;
  
  public static final int dragLeft = 0x7f09012f;
  
  public static final int dragRight = 0x7f090130;
  
  public static final int dragStart = 0x7f090131;
  
  public static final int dragUp = 0x7f090132;
  
  public static final int drawerContentContainer = 0x7f090133;
  
  public static final int drawerLayout = 0x7f090134;
  
  public static final int dropdown_menu = 0x7f090135;
  
  public static final int easeIn = 0x7f090136;
  
  public static final int easeInOut = 0x7f090137;
  
  public static final int easeOut = 0x7f090138;
  
  public static final int edit_query = 0x7f09013a;
  
  public static final int elastic = 0x7f09013b;
  
  /**
   * The name matches android.R.id.empty, but a ListActivity-style lookup for the platform id will
   * not find a view that carries this value.
   */
  public static final int empty = 0x7f090148;
  
  /**
   * This is not Gravity.END, which carries the relative-direction flag. It is a plain view id.
   */
  public static final int end = 0x7f09014a;
  
  public static final int endToStart = 0x7f09014b;
  
  public static final int end_padder = 0x7f09014c;
  
  public static final int error = 0x7f09014f;
  
  public static final int et_input = 0x7f09015d;
  
  public static final int expand_activities_button = 0x7f09016e;
  
  public static final int expanded_menu = 0x7f09016f;
  
  public static final int fade = 0x7f090170;
  
  /**
   * This is not Gravity.FILL (119), so keep gravity math on the Gravity constants.
   */
  public static final int fill = 0x7f090171;
  
  public static final int filled = 0x7f090174;
  
  public static final int fixed = 0x7f090177;
  
  public static final int flip = 0x7f09017e;
  
  public static final int floating = 0x7f09017f;
  
  public static final int forever = 0x7f090180;
  
  public static final int fragment_container_view_tag = 0x7f090182;
  
  public static final int fullPopupContainer = 0x7f090183;
  
  public static final int ghost_view = 0x7f090184;
  
  public static final int ghost_view_holder = 0x7f090185;
  
  public static final int giv_anim = 0x7f090187;
  
  /**
   * The value is a view id, not View.GONE (8). Passing it to setVisibility would not hide a view
   * as expected.
   */
  public static final int gone = 0x7f09018a;
  
  public static final int group_divider = 0x7f09018e;
  
  public static final int guideline = 0x7f090191;
  
  public static final int head_view = 0x7f090192;
  
  public static final int header_title = 0x7f090193;
  
  public static final int height = 0x7f090194;
  
  public static final int helper = 0x7f090195;
  
  public static final int helperWithError = 0x7f090196;
  
  /**
   * The name matches android.R.id.home, but the values differ. When handling the toolbar's up
   * button in onOptionsItemSelected, compare against the platform id, because this one never
   * equals it.
   */
  public static final int home = 0x7f09019b;
  
  public static final int homeAsUp = 0x7f09019c;
  
  public static final int honorRequest = 0x7f09019d;
  
  /**
   * This is not LinearLayout.HORIZONTAL (0), so setOrientation with it gets an invalid orientation
   * rather than a horizontal layout.
   */
  public static final int horizontal = 0x7f09019e;
  
  /**
   * This is not Calendar.HOUR (10) or HOUR_OF_DAY (11). Use the Calendar constants for time
   * fields.
   */
  public static final int hour = 0x7f09019f;
  
  public static final int hvp_photo_picker_preview_content = 0x7f0901a0;
  
  public static final int hvp_photo_preview_content = 0x7f0901a1;
  
  /**
   * The name matches android.R.id.icon, but the value is the app's own, so the two do not compare
   * equal.
   */
  public static final int icon = 0x7f0901ad;
  
  public static final int icon_group = 0x7f0901ae;
  
  public static final int id_tag_autolayout_margin = 0x7f0901b1;
  
  public static final int id_tag_autolayout_padding = 0x7f0901b2;
  
  public static final int id_tag_autolayout_size = 0x7f0901b3;
  
  public static final int id_tv_loadingmsg = 0x7f0901b4;
  
  /**
   * This is not MenuItem.SHOW_AS_ACTION_IF_ROOM (1).
   */
  public static final int ifRoom = 0x7f0901b5;
  
  public static final int ignore = 0x7f0901b6;
  
  public static final int ignoreRequest = 0x7f0901b7;
  
  public static final int image = 0x7f0901b8;
  
  public static final int image_indicator = 0x7f0901bc;
  
  public static final int image_preview_iv = 0x7f0901bd;
  
  public static final int image_preview_progressBar = 0x7f0901be;
  
  public static final int immersion_fits_layout_overlap = 0x7f0901c1;
  
  public static final int immersion_navigation_bar_view = 0x7f0901c2;
  
  public static final int immersion_status_bar_view = 0x7f0901c3;
  
  public static final int indeterminate = 0x7f0901c7;
  
  public static final int info = 0x7f0901c8;
  
  public static final int insideInset = 0x7f0901c9;
  
  public static final int insideOverlay = 0x7f0901ca;
  
  /**
   * This is not View.INVISIBLE (4). As with gone and visible, it cannot serve as a visibility
   * flag.
   */
  public static final int invisible = 0x7f0901cb;
  
  public static final int inward = 0x7f0901cc;
  
  /**
   * This is not Typeface.ITALIC (2).
   */
  public static final int italic = 0x7f0901cd;
  
  public static final int item_photo_picker_preview_title = 0x7f0901ce;
  
  public static final int item_photo_picker_title = 0x7f0901cf;
  
  public static final int item_photo_preview_title = 0x7f0901d0;
  
  public static final int item_touch_helper_previous_elevation = 0x7f0901d1;
  
  public static final int iv_image = 0x7f0901fa;
  
  public static final int iv_item_nine_photo_flag = 0x7f0901fc;
  
  public static final int iv_item_nine_photo_photo = 0x7f0901fd;
  
  public static final int iv_item_photo_camera_camera = 0x7f0901fe;
  
  public static final int iv_item_photo_folder_photo = 0x7f0901ff;
  
  public static final int iv_item_photo_picker_flag = 0x7f090200;
  
  public static final int iv_item_photo_picker_photo = 0x7f090201;
  
  public static final int iv_photo_picker_arrow = 0x7f090213;
  
  public static final int iv_photo_preview_download = 0x7f090214;
  
  public static final int jumpToEnd = 0x7f09022f;
  
  public static final int jumpToStart = 0x7f090230;
  
  public static final int labelGroup = 0x7f090232;
  
  public static final int labeled = 0x7f090233;
  
  public static final int largeLabel = 0x7f090234;
  
  public static final int layout = 0x7f090235;
  
  /**
   * This is not Gravity.LEFT (3). Left and right ids here are ordinary resource ids, not gravity
   * bits.
   */
  public static final int left = 0x7f090236;
  
  public static final int leftToRight = 0x7f090237;
  
  /**
   * line1 and line3 hold consecutive values (0x7f090239 and 0x7f09023a) even though their names
   * skip a digit. An id halfway between them does not exist in this class.
   */
  public static final int line1 = 0x7f090239;
  
  public static final int line3 = 0x7f09023a;
  
  public static final int linear = 0x7f09023c;
  
  public static final int listMode = 0x7f09023e;
  
  public static final int list_item = 0x7f090240;
  
  public static final int ll_photo_folder_root = 0x7f09028d;
  
  public static final int loPageTurningPoint = 0x7f0902b2;
  
  public static final int loadingImageView = 0x7f0902b4;
  
  public static final int loading_icon = 0x7f0902b5;
  
  public static final int loadmore_view = 0x7f0902b6;
  
  public static final int loadstate_iv = 0x7f0902b7;
  
  public static final int loadstate_tv = 0x7f0902b8;
  
  public static final int loadview = 0x7f0902b9;
  
  public static final int locale = 0x7f0902ba;
  
  public static final int ltr = 0x7f0902bb;
  
  public static final int margin = 0x7f0902bc;
  
  public static final int marginBottom = 0x7f0902bd;
  
  public static final int marginLeft = 0x7f0902be;
  
  public static final int marginRight = 0x7f0902bf;
  
  public static final int marginTop = 0x7f0902c0;
  
  public static final int marquee = 0x7f0902c1;
  
  public static final int masked = 0x7f0902c2;
  
  /**
   * This is 0x7f0902c3, which is 2,131,296,963 in decimal. It is not
   * ViewGroup.LayoutParams.MATCH_PARENT (-1), so using it as a width or height would ask for a
   * huge fixed size.
   */
  public static final int match_parent = 0x7f0902c3;
  
  public static final int match_view = 0x7f0902c4;
  
  public static final int material_clock_display = 0x7f0902c5;
  
  public static final int material_clock_face = 0x7f0902c6;
  
  public static final int material_clock_hand = 0x7f0902c7;
  
  public static final int material_clock_period_am_button = 0x7f0902c8;
  
  public static final int material_clock_period_pm_button = 0x7f0902c9;
  
  public static final int material_clock_period_toggle = 0x7f0902ca;
  
  public static final int material_hour_text_input = 0x7f0902cb;
  
  public static final int material_hour_tv = 0x7f0902cc;
  
  public static final int material_label = 0x7f0902cd;
  
  public static final int material_minute_text_input = 0x7f0902ce;
  
  public static final int material_minute_tv = 0x7f0902cf;
  
  public static final int material_textinput_timepicker = 0x7f0902d0;
  
  public static final int material_timepicker_cancel_button = 0x7f0902d1;
  
  public static final int material_timepicker_container = 0x7f0902d2;
  
  public static final int material_timepicker_edit_text = 0x7f0902d3;
  
  public static final int material_timepicker_mode_button = 0x7f0902d4;
  
  public static final int material_timepicker_ok_button = 0x7f0902d5;
  
  public static final int material_timepicker_view = 0x7f0902d6;
  
  public static final int material_value_index = 0x7f0902d7;
  
  public static final int maxHeight = 0x7f0902d8;
  
  public static final int maxWidth = 0x7f0902d9;
  
  public static final int media_actions = 0x7f0902da;
  
  public static final int message = 0x7f0902db;
  
  public static final int middle = 0x7f0902dc;
  
  public static final int min = 0x7f0902dd;
  
  public static final int minHeight = 0x7f0902de;
  
  public static final int minWidth = 0x7f0902df;
  
  public static final int mini = 0x7f0902e0;
  
  /**
   * This is not Calendar.MINUTE (12).
   */
  public static final int minute = 0x7f0902e1;
  
  public static final int miter = 0x7f0902e2;
  
  /**
   * This is not Calendar.MONTH (2).
   */
  public static final int month = 0x7f0902f1;
  
  public static final int month_grid = 0x7f0902f2;
  
  public static final int month_navigation_bar = 0x7f0902f3;
  
  public static final int month_navigation_fragment_toggle = 0x7f0902f4;
  
  public static final int month_navigation_next = 0x7f0902f5;
  
  public static final int month_navigation_previous = 0x7f0902f6;
  
  public static final int month_title = 0x7f0902f7;
  
  public static final int motion_base = 0x7f0902f8;
  
  public static final int mtrl_anchor_parent = 0x7f0902f9;
  
  public static final int mtrl_calendar_day_selector_frame = 0x7f0902fa;
  
  public static final int mtrl_calendar_days_of_week = 0x7f0902fb;
  
  public static final int mtrl_calendar_frame = 0x7f0902fc;
  
  public static final int mtrl_calendar_main_pane = 0x7f0902fd;
  
  public static final int mtrl_calendar_months = 0x7f0902fe;
  
  public static final int mtrl_calendar_selection_frame = 0x7f0902ff;
  
  public static final int mtrl_calendar_text_input_frame = 0x7f090300;
  
  public static final int mtrl_calendar_year_selector_frame = 0x7f090301;
  
  public static final int mtrl_card_checked_layer_id = 0x7f090302;
  
  public static final int mtrl_child_content_container = 0x7f090303;
  
  public static final int mtrl_internal_children_alpha_tag = 0x7f090304;
  
  public static final int mtrl_motion_snapshot_view = 0x7f090305;
  
  public static final int mtrl_picker_fullscreen = 0x7f090306;
  
  public static final int mtrl_picker_header = 0x7f090307;
  
  public static final int mtrl_picker_header_selection_text = 0x7f090308;
  
  public static final int mtrl_picker_header_title_and_selection = 0x7f090309;
  
  public static final int mtrl_picker_header_toggle = 0x7f09030a;
  
  public static final int mtrl_picker_text_input_date = 0x7f09030b;
  
  public static final int mtrl_picker_text_input_range_end = 0x7f09030c;
  
  public static final int mtrl_picker_text_input_range_start = 0x7f09030d;
  
  public static final int mtrl_picker_title_text = 0x7f09030e;
  
  public static final int mtrl_view_tag_bottom_padding = 0x7f09030f;
  
  public static final int multi = 0x7f090310;
  
  public static final int multiply = 0x7f090311;
  
  public static final int name = 0x7f090312;
  
  public static final int navigation_header_container = 0x7f090315;
  
  /**
   * This is not MenuItem.SHOW_AS_ACTION_NEVER (0).
   */
  public static final int never = 0x7f090317;
  
  public static final int none = 0x7f090319;
  
  /**
   * This is not Typeface.NORMAL (0). Only the Typeface constants select a style.
   */
  public static final int normal = 0x7f09031a;
  
  public static final int notification_background = 0x7f09031b;
  
  public static final int notification_main_column = 0x7f09031c;
  
  public static final int notification_main_column_container = 0x7f09031d;
  
  public static final int off = 0x7f090320;
  
  public static final int on = 0x7f090321;
  
  /**
   * The values for options1 through options3 run consecutively from 0x7f090324 to 0x7f090326.
   * optionspicker comes right after them, because "p" sorts after the digits.
   */
  public static final int options1 = 0x7f090324;
  
  public static final int options2 = 0x7f090325;
  
  public static final int options3 = 0x7f090326;
  
  public static final int optionspicker = 0x7f090327;
  
  public static final int outline = 0x7f090328;
  
  public static final int outmost_container = 0x7f090329;
  
  public static final int outsideInset = 0x7f09032a;
  
  public static final int outsideOverlay = 0x7f09032b;
  
  public static final int outward = 0x7f09032c;
  
  public static final int oval = 0x7f09032d;
  
  public static final int packed = 0x7f09032e;
  
  public static final int padding = 0x7f09032f;
  
  public static final int paddingBottom = 0x7f090330;
  
  public static final int paddingLeft = 0x7f090331;
  
  public static final int paddingRight = 0x7f090332;
  
  public static final int paddingTop = 0x7f090333;
  
  public static final int pager = 0x7f090334;
  
  public static final int parallax = 0x7f090335;
  
  public static final int parent = 0x7f090336;
  
  public static final int parentPanel = 0x7f090337;
  
  public static final int parentRelative = 0x7f090338;
  
  public static final int parent_matrix = 0x7f090339;
  
  public static final int password_toggle = 0x7f09033a;
  
  public static final int path = 0x7f09033b;
  
  public static final int pathRelative = 0x7f09033c;
  
  public static final int percent = 0x7f09033f;
  
  public static final int photoViewContainer = 0x7f090341;
  
  public static final int pin = 0x7f090346;
  
  public static final int placeholderView = 0x7f090347;
  
  public static final int pop_choose_pic_layout = 0x7f090348;
  
  public static final int pop_quit_layout = 0x7f090349;
  
  public static final int pop_take_pic_layout = 0x7f09034a;
  
  public static final int position = 0x7f09034b;
  
  public static final int positionPopupContainer = 0x7f09034c;
  
  public static final int postLayout = 0x7f09034e;
  
  public static final int preview_clear = 0x7f09034f;
  
  public static final int progress = 0x7f090350;
  
  public static final int progress_circular = 0x7f090352;
  
  public static final int progress_horizontal = 0x7f090353;
  
  public static final int progressbar = 0x7f090354;
  
  public static final int ptr_layout = 0x7f090355;
  
  public static final int pull_icon = 0x7f090356;
  
  public static final int pullup_icon = 0x7f090357;
  
  public static final int query = 0x7f090359;
  
  public static final int radio = 0x7f09035b;
  
  public static final int rectangle = 0x7f09035d;
  
  public static final int rectangles = 0x7f09035e;
  
  public static final int recyclerView = 0x7f09035f;
  
  public static final int refreshing_icon = 0x7f090360;
  
  public static final int reverseSawtooth = 0x7f090361;
  
  /**
   * This is not Gravity.RIGHT (5).
   */
  public static final int right = 0x7f090362;
  
  public static final int rightToLeft = 0x7f090363;
  
  public static final int right_icon = 0x7f090364;
  
  public static final int right_side = 0x7f090365;
  
  public static final int rl_photo_picker_preview_choose = 0x7f09036c;
  
  public static final int round = 0x7f090370;
  
  public static final int rounded = 0x7f090371;
  
  public static final int row_index_key = 0x7f090372;
  
  public static final int rtl = 0x7f090373;
  
  public static final int rv_photo_folder_content = 0x7f090389;
  
  public static final int rv_photo_picker_content = 0x7f09038a;
  
  public static final int rv_topbar = 0x7f09038f;
  
  public static final int save_non_transition_alpha = 0x7f090390;
  
  public static final int save_overlay_view = 0x7f090391;
  
  public static final int sawtooth = 0x7f090392;
  
  public static final int scale = 0x7f09039a;
  
  public static final int screen = 0x7f0903a3;
  
  public static final int scroll = 0x7f0903a4;
  
  public static final int scrollIndicatorDown = 0x7f0903a5;
  
  public static final int scrollIndicatorUp = 0x7f0903a6;
  
  public static final int scrollView = 0x7f0903a7;
  
  public static final int scrollable = 0x7f0903ab;
  
  public static final int search_badge = 0x7f0903ac;
  
  public static final int search_bar = 0x7f0903ad;
  
  public static final int search_button = 0x7f0903ae;
  
  public static final int search_close_btn = 0x7f0903af;
  
  public static final int search_edit_frame = 0x7f0903b0;
  
  public static final int search_go_btn = 0x7f0903b1;
  
  public static final int search_mag_icon = 0x7f0903b2;
  
  public static final int search_plate = 0x7f0903b3;
  
  public static final int search_src_text = 0x7f0903b4;
  
  public static final int search_voice_btn = 0x7f0903b5;
  
  /**
   * This is not Calendar.SECOND (13).
   */
  public static final int second = 0x7f0903b6;
  
  public static final int select_dialog_listview = 0x7f0903b7;
  
  public static final int selected = 0x7f0903b8;
  
  public static final int selection_type = 0x7f0903b9;
  
  public static final int shortcut = 0x7f0903bb;
  
  public static final int showCustom = 0x7f0903bc;
  
  public static final int showHome = 0x7f0903bd;
  
  public static final int showTitle = 0x7f0903be;
  
  public static final int sin = 0x7f0903c0;
  
  public static final int single = 0x7f0903c1;
  
  public static final int slide = 0x7f0903c7;
  
  public static final int smallLabel = 0x7f0903c8;
  
  public static final int snackbar_action = 0x7f0903c9;
  
  public static final int snackbar_text = 0x7f0903ca;
  
  public static final int spacer = 0x7f0903cd;
  
  public static final int special_effects_controller_view_tag = 0x7f0903ce;
  
  public static final int spline = 0x7f0903cf;
  
  public static final int split_action_bar = 0x7f0903d0;
  
  public static final int spread = 0x7f0903d1;
  
  public static final int spread_inside = 0x7f0903d2;
  
  public static final int square = 0x7f0903d3;
  
  public static final int src_atop = 0x7f0903d4;
  
  public static final int src_in = 0x7f0903d5;
  
  public static final int src_over = 0x7f0903d6;
  
  public static final int standard = 0x7f0903d7;
  
  /**
   * This is not Gravity.START, which includes the relative-direction flag.
   */
  public static final int start = 0x7f0903d8;
  
  public static final int startHorizontal = 0x7f0903d9;
  
  public static final int startToEnd = 0x7f0903da;
  
  public static final int startVertical = 0x7f0903db;
  
  public static final int state_iv = 0x7f0903dc;
  
  public static final int state_tv = 0x7f0903dd;
  
  public static final int staticLayout = 0x7f0903de;
  
  public static final int staticPostLayout = 0x7f0903df;
  
  public static final int status_bar_latest_event_content = 0x7f0903e0;
  
  public static final int stop = 0x7f0903e1;
  
  public static final int stretch = 0x7f0903e2;
  
  public static final int submenuarrow = 0x7f0903e3;
  
  public static final int submit_area = 0x7f0903e4;
  
  public static final int tabMode = 0x7f0903f5;
  
  public static final int tag_accessibility_actions = 0x7f0903f8;
  
  public static final int tag_accessibility_clickable_spans = 0x7f0903f9;
  
  public static final int tag_accessibility_heading = 0x7f0903fa;
  
  public static final int tag_accessibility_pane_title = 0x7f0903fb;
  
  public static final int tag_on_apply_window_listener = 0x7f0903fc;
  
  public static final int tag_on_receive_content_listener = 0x7f0903fd;
  
  public static final int tag_on_receive_content_mime_types = 0x7f0903fe;
  
  public static final int tag_screen_reader_focusable = 0x7f0903ff;
  
  public static final int tag_state_description = 0x7f090400;
  
  public static final int tag_transition_group = 0x7f090401;
  
  public static final int tag_unhandled_key_event_manager = 0x7f090402;
  
  public static final int tag_unhandled_key_listeners = 0x7f090403;
  
  public static final int tag_window_insets_animation_callback = 0x7f090404;
  
  public static final int test_checkbox_android_button_tint = 0x7f090405;
  
  public static final int test_checkbox_app_button_tint = 0x7f090406;
  
  public static final int test_radiobutton_android_button_tint = 0x7f090407;
  
  public static final int test_radiobutton_app_button_tint = 0x7f090408;
  
  /**
   * These are the app's own ids with the same names as the platform's text ids. Compare with
   * android.R.id.text2 when working with platform list layouts, because this text2 has a different
   * value.
   */
  public static final int text = 0x7f090409;
  
  public static final int text2 = 0x7f09040a;
  
  public static final int textSize = 0x7f09040d;
  
  public static final int textSpacerNoButtons = 0x7f09040e;
  
  public static final int textSpacerNoTitle = 0x7f09040f;
  
  public static final int text_input_end_icon = 0x7f090415;
  
  public static final int text_input_error_icon = 0x7f090416;
  
  public static final int text_input_start_icon = 0x7f090417;
  
  public static final int textinput_counter = 0x7f090418;
  
  public static final int textinput_error = 0x7f090419;
  
  public static final int textinput_helper_text = 0x7f09041a;
  
  public static final int textinput_placeholder = 0x7f09041b;
  
  public static final int textinput_prefix_text = 0x7f09041c;
  
  public static final int textinput_suffix_text = 0x7f09041d;
  
  public static final int time = 0x7f090422;
  
  public static final int timepicker = 0x7f090424;
  
  /**
   * The name matches android.R.id.title, but this value is distinct, so lookups in platform
   * layouts need the platform id.
   */
  public static final int title = 0x7f090425;
  
  public static final int titleDividerNoCustom = 0x7f090426;
  
  public static final int title_template = 0x7f090428;
  
  public static final int toolbar = 0x7f090430;
  
  public static final int toolbar_loc = 0x7f090431;
  
  public static final int toolbar_menu = 0x7f090432;
  
  public static final int toolbar_menu_text = 0x7f090433;
  
  public static final int toolbar_menu_tv = 0x7f090434;
  
  public static final int toolbar_title = 0x7f090435;
  
  public static final int toolbar_top = 0x7f090436;
  
  /**
   * This is not Gravity.TOP (48).
   */
  public static final int top = 0x7f090437;
  
  public static final int topPanel = 0x7f090438;
  
  public static final int touch = 0x7f09043a;
  
  public static final int touch_outside = 0x7f09043b;
  
  public static final int transition_current_scene = 0x7f09043e;
  
  public static final int transition_layout_save = 0x7f09043f;
  
  public static final int transition_position = 0x7f090440;
  
  public static final int transition_scene_layoutid_cache = 0x7f090441;
  
  public static final int transition_transform = 0x7f090442;
  
  public static final int triangle = 0x7f090443;
  
  public static final int tvTitle = 0x7f090445;
  
  public static final int tv_cancel = 0x7f090471;
  
  public static final int tv_confirm = 0x7f090483;
  
  public static final int tv_content = 0x7f090484;
  
  public static final int tv_expand_remain_mask = 0x7f090492;
  
  public static final int tv_item_photo_folder_count = 0x7f0904bf;
  
  public static final int tv_item_photo_folder_name = 0x7f0904c0;
  
  public static final int tv_item_photo_picker_tip = 0x7f0904c1;
  
  public static final int tv_pager_indicator = 0x7f0904e3;
  
  public static final int tv_photo_picker_preview_choose = 0x7f0904f4;
  
  public static final int tv_photo_picker_preview_submit = 0x7f0904f5;
  
  public static final int tv_photo_picker_preview_title = 0x7f0904f6;
  
  public static final int tv_photo_picker_submit = 0x7f0904f7;
  
  public static final int tv_photo_picker_title = 0x7f0904f8;
  
  public static final int tv_photo_preview_title = 0x7f0904f9;
  
  public static final int tv_progress = 0x7f090500;
  
  public static final int tv_save = 0x7f09051f;
  
  public static final int tv_text = 0x7f090539;
  
  public static final int tv_title = 0x7f09053c;
  
  public static final int unchecked = 0x7f09055e;
  
  public static final int uniform = 0x7f09055f;
  
  public static final int unlabeled = 0x7f090560;
  
  public static final int untilRelease = 0x7f090561;
  
  public static final int up = 0x7f090562;
  
  public static final int useLogo = 0x7f090563;
  
  /**
   * This is not LinearLayout.VERTICAL (1).
   */
  public static final int vertical = 0x7f090566;
  
  public static final int viewStub = 0x7f090569;
  
  public static final int view_offset_helper = 0x7f090570;
  
  public static final int view_tree_lifecycle_owner = 0x7f090572;
  
  public static final int view_tree_saved_state_registry_owner = 0x7f090573;
  
  public static final int view_tree_view_model_store_owner = 0x7f090574;
  
  /**
   * This is not View.VISIBLE (0). Here visible, invisible and gone are three unrelated resource
   * ids.
   */
  public static final int visible = 0x7f090576;
  
  public static final int visible_removing_fragment_view_tag = 0x7f090577;
  
  public static final int vv_divider = 0x7f09057a;
  
  public static final int wave = 0x7f09057b;
  
  public static final int width = 0x7f09057d;
  
  public static final int withText = 0x7f09057e;
  
  public static final int withinBounds = 0x7f09057f;
  
  public static final int wrap = 0x7f090580;
  
  /**
   * This is not ViewGroup.LayoutParams.WRAP_CONTENT (-2). Its value is a large positive int.
   */
  public static final int wrap_content = 0x7f090581;
  
  /**
   * The three divider ids take consecutive values from 0x7f090582 to 0x7f090584, because the bare
   * name sorts before its numbered forms.
   */
  public static final int xpopup_divider = 0x7f090582;
  
  public static final int xpopup_divider1 = 0x7f090583;
  
  public static final int xpopup_divider2 = 0x7f090584;
  
  /**
   * This is not Calendar.YEAR (1).
   */
  public static final int year = 0x7f090585;
  
  public static final int zero_corner_chip = 0x7f090586;
  
  /**
   * The private constructor, together with the final class, means nothing can create an instance
   * of this class or extend it. Every use goes through the static fields.
   */
  private R$id() {}
}
