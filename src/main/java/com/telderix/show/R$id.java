/*
 * Holds the integer identifiers this package refers to as public static final int fields of one
 * final class, one field per name, with no methods and no mutable state. Every value is a positive
 * int below Integer.MAX_VALUE. Down the listing the values strictly rise as the names go in ASCII
 * order, so upper case sorts before underscore and underscore before lower case. Numbers are
 * skipped between some neighbours. Because each field is a compile-time constant, javac copies its
 * literal into every class that reads it, so a changed value reaches a caller only when that
 * caller is recompiled.
 */
package com.telderix.show;

/**
 * Final, with no declared constructor, so it cannot be subclassed but still has the implicit
 * public no-argument constructor; an instance would add nothing, since every member is static and
 * read through the class name. Fields are ordered only by the sort of their names, so fields
 * sharing a prefix sit together only because the sort puts them there.
 */
public final class R$id {
    /**
     * The four names starting with an upper-case B come first and take 2131296257 to 2131296260 in
     * steps of one, the smallest values in the listing. All values here are pairwise distinct, so
     * any set of these fields can serve as case labels in one switch without a duplicate-label
     * compile error.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296257;
    public static final int BaseQuickAdapter_dragging_support = 2131296258;
    public static final int BaseQuickAdapter_swiping_support = 2131296259;
    public static final int BaseQuickAdapter_viewholder_support = 2131296260;
    /**
     * A gap precedes this field: 2131296260 is followed by 2131296263, with two values unused. So
     * no identifier can be derived from another by adding an offset; each has to be read by its
     * field name.
     */
    public static final int FixedBehind = 2131296263;
    public static final int FixedFront = 2131296264;
    /**
     * L2R is 2131296265 and R2L is 2131296269, four apart with MatchLayout and NO_DEBUG between
     * them by sort order. No arithmetic relation links the two, so any mapping from one to the
     * other has to be written out case by case.
     */
    public static final int L2R = 2131296265;
    public static final int MatchLayout = 2131296267;
    public static final int NO_DEBUG = 2131296268;
    public static final int R2L = 2131296269;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive (2131296273 to 2131296275), but only
     * because no other name falls between them in the sort. Code that treats them as a contiguous
     * range, for example by testing value minus SHOW_ALL against 0 to 2, depends on that accident.
     */
    public static final int SHOW_ALL = 2131296273;
    public static final int SHOW_PATH = 2131296274;
    public static final int SHOW_PROGRESS = 2131296275;
    public static final int Scale = 2131296277;
    public static final int Translate = 2131296278;
    /**
     * The names from here on start with lower case. 'about' at 2131296279 directly follows
     * 'Translate' at 2131296278 because 'T' (0x54) sorts before 'a' (0x61) in ASCII.
     */
    public static final int about = 2131296279;
    public static final int accelerate = 2131296280;
    public static final int action0 = 2131296281;
    public static final int action_bar = 2131296282;
    public static final int action_bar_activity_content = 2131296283;
    public static final int action_bar_container = 2131296284;
    public static final int action_bar_root = 2131296285;
    public static final int action_bar_spinner = 2131296286;
    public static final int action_bar_subtitle = 2131296287;
    public static final int action_bar_title = 2131296288;
    public static final int action_container = 2131296289;
    public static final int action_context_bar = 2131296290;
    public static final int action_divider = 2131296291;
    public static final int action_image = 2131296292;
    public static final int action_menu_divider = 2131296293;
    public static final int action_menu_presenter = 2131296294;
    public static final int action_mode_bar = 2131296295;
    public static final int action_mode_bar_stub = 2131296296;
    public static final int action_mode_close_button = 2131296297;
    public static final int action_text = 2131296298;
    public static final int actions = 2131296299;
    public static final int activity_call_ended = 2131296300;
    public static final int activity_call_ended_idleview = 2131296301;
    public static final int activity_chooser_view_content = 2131296302;
    public static final int activity_interstitial = 2131296303;
    /**
     * 'add' at 2131296304 and 'alertTitle' at 2131296305 are adjacent, yet the next step to
     * 'aligned' at 2131296306 is followed by a skip to 2131296308. Adjacency in this table
     * therefore says nothing about whether the next value is used.
     */
    public static final int add = 2131296304;
    public static final int alertTitle = 2131296305;
    public static final int aligned = 2131296306;
    public static final int alphabet = 2131296308;
    public static final int always = 2131296309;
    public static final int animateToEnd = 2131296315;
    public static final int animateToStart = 2131296316;
    public static final int any = 2131296317;
    /**
     * appName (2131296318) sorts before app_icon_iv (2131296320) because 'N' (0x4E) precedes '_'
     * (0x5F). This is why camel-case and underscore names interleave by character code rather than
     * by how they read.
     */
    public static final int appName = 2131296318;
    public static final int appNameTips = 2131296319;
    public static final int app_icon_iv = 2131296320;
    public static final int app_name_layout = 2131296321;
    public static final int app_name_tv = 2131296322;
    public static final int asConfigured = 2131296324;
    public static final int async = 2131296325;
    public static final int auti_clockwise = 2131296326;
    public static final int auto = 2131296327;
    public static final int autoComplete = 2131296328;
    public static final int autoCompleteToEnd = 2131296329;
    public static final int autoCompleteToStart = 2131296330;
    public static final int backward = 2131296331;
    public static final int baseline = 2131296335;
    public static final int beginning = 2131296337;
    public static final int bg_hang_up_top = 2131296339;
    public static final int blocking = 2131296340;
    public static final int blur_background = 2131296341;
    public static final int bold = 2131296342;
    public static final int bottom = 2131296343;
    public static final int bounce = 2131296344;
    /**
     * btn1 and btn2 are 2131296345 and 2131296346. Their closeness comes from the sort alone, so a
     * loop from btn1 to btn2 by value is tied to no field between them existing; reading each
     * field by name avoids that dependency.
     */
    public static final int btn1 = 2131296345;
    public static final int btn2 = 2131296346;
    public static final int btn_accept = 2131296347;
    public static final int btn_bg = 2131296348;
    public static final int btn_call = 2131296349;
    public static final int btn_cancel = 2131296350;
    public static final int btn_close = 2131296351;
    public static final int btn_empty = 2131296352;
    public static final int btn_like = 2131296353;
    public static final int btn_lock = 2131296354;
    /**
     * btn_preview is 2131296356 while btn_lock just above is 2131296354, so 2131296355 is unused.
     * Another gap of one falls before 'button' at 2131296369.
     */
    public static final int btn_preview = 2131296356;
    public static final int btn_preview_set = 2131296357;
    public static final int btn_refresh = 2131296358;
    public static final int btn_reject = 2131296359;
    public static final int btn_repair = 2131296360;
    public static final int btn_set = 2131296361;
    public static final int btn_set_voice = 2131296362;
    public static final int btn_share = 2131296363;
    public static final int btn_sms = 2131296364;
    public static final int btn_sure = 2131296365;
    public static final int btn_sure_guide = 2131296366;
    public static final int btn_wallpaper = 2131296367;
    public static final int button = 2131296369;
    public static final int buttonPanel = 2131296370;
    public static final int call_show_item = 2131296372;
    /**
     * A field such as this one is only an int. If it is passed to the platform's findViewById, the
     * result is null when no view carrying that id exists in the hierarchy searched. The call
     * performs no check against this table, so callers have to handle the null.
     */
    public static final int call_view = 2131296373;
    public static final int can = 2131296374;
    public static final int cancel_action = 2131296375;
    public static final int cannot = 2131296376;
    /**
     * 'center' (2131296379) follows 'cannot' (2131296376) across a gap of two. 'chain' then jumps
     * to 2131296382, and 'clockwise' at 2131296393 follows 'chronometer' at 2131296385 with seven
     * values unused.
     */
    public static final int center = 2131296379;
    public static final int chain = 2131296382;
    public static final int checkbox = 2131296384;
    public static final int chronometer = 2131296385;
    public static final int clockwise = 2131296393;
    public static final int close_btn = 2131296394;
    public static final int close_imageview = 2131296395;
    public static final int close_iv = 2131296396;
    public static final int collapseActionView = 2131296397;
    /**
     * The container fields run from 2131296403 to 2131296411 but skip 2131296405. Code that counts
     * them by value would see nine slots for eight fields.
     */
    public static final int container = 2131296403;
    public static final int container_news = 2131296404;
    public static final int container_rel = 2131296406;
    public static final int container_security_privacy = 2131296407;
    public static final int container_select = 2131296408;
    public static final int container_top = 2131296409;
    public static final int container_uploading = 2131296410;
    public static final int container_user_privacy = 2131296411;
    public static final int content = 2131296412;
    public static final int contentPanel = 2131296413;
    public static final int content_layout = 2131296414;
    public static final int coordinator = 2131296415;
    public static final int cos = 2131296416;
    public static final int custom = 2131296418;
    public static final int customPanel = 2131296419;
    public static final int decelerate = 2131296421;
    public static final int decelerateAndComplete = 2131296422;
    public static final int decor_content_parent = 2131296423;
    public static final int default_activity_button = 2131296424;
    public static final int deltaRelative = 2131296425;
    public static final int design_bottom_sheet = 2131296427;
    public static final int design_menu_item_action_area = 2131296428;
    public static final int design_menu_item_action_area_stub = 2131296429;
    public static final int design_menu_item_text = 2131296430;
    public static final int design_navigation_view = 2131296431;
    /**
     * The dialog_permissiontps fields take eight consecutive values, 2131296432 to 2131296439,
     * after the field at 2131296432 on this line. The next field, dialog_video_loading_title,
     * jumps to 2131296447, leaving seven values unused.
     */
    public static final int dialog_floating_window_permission_tips_bg = 2131296432;
    public static final int dialog_permissiontps_bg = 2131296433;
    public static final int dialog_permissiontps_bottom_space = 2131296434;
    public static final int dialog_permissiontps_close = 2131296435;
    public static final int dialog_permissiontps_repair = 2131296436;
    public static final int dialog_permissiontps_top_image = 2131296437;
    public static final int dialog_permissiontps_top_list = 2131296438;
    public static final int dialog_permissiontps_top_title = 2131296439;
    public static final int dialog_video_loading_title = 2131296447;
    public static final int disableHome = 2131296450;
    public static final int divider = 2131296453;
    public static final int down = 2131296454;
    /**
     * The six drag fields run 2131296455 to 2131296460 in the order Down, End, Left, Right, Start,
     * Up. This is the order of their name suffixes, so the values encode no direction or opposite
     * pairs.
     */
    public static final int dragDown = 2131296455;
    public static final int dragEnd = 2131296456;
    public static final int dragLeft = 2131296457;
    public static final int dragRight = 2131296458;
    public static final int dragStart = 2131296459;
    public static final int dragUp = 2131296460;
    /**
     * easeIn (2131296461) sorts before easeInOut (2131296462), which sorts before easeOut
     * (2131296463), because a name that is a prefix of another sorts first. The same rule puts
     * 'fl' before 'flContainer'.
     */
    public static final int easeIn = 2131296461;
    public static final int easeInOut = 2131296462;
    public static final int easeOut = 2131296463;
    public static final int edit_query = 2131296464;
    public static final int edt_input = 2131296465;
    public static final int empty_layout = 2131296466;
    public static final int end = 2131296467;
    public static final int end_padder = 2131296468;
    public static final int expand_activities_button = 2131296473;
    public static final int expanded_menu = 2131296476;
    public static final int fill = 2131296477;
    public static final int filled = 2131296480;
    public static final int fingerGuide = 2131296481;
    public static final int fixed = 2131296483;
    /**
     * fl at 2131296484, flContainer at 2131296485 and fl_ad_container at 2131296486 follow the
     * ASCII rule that 'C' (0x43) comes before '_' (0x5F). fl_fragment then skips to 2131296489.
     */
    public static final int fl = 2131296484;
    public static final int flContainer = 2131296485;
    public static final int fl_ad_container = 2131296486;
    public static final int fl_ad_parent = 2131296487;
    public static final int fl_fragment = 2131296489;
    public static final int fl_splash_ad_container = 2131296490;
    public static final int fl_video_parent = 2131296491;
    public static final int flip = 2131296492;
    public static final int floating_guide_tips_container_view = 2131296493;
    public static final int floating_guide_tips_content_view = 2131296494;
    public static final int floating_window_permission_tips_ic = 2131296495;
    public static final int floating_window_permission_tips_title = 2131296496;
    public static final int forever = 2131296497;
    public static final int forward = 2131296498;
    public static final int fragment_call_container = 2131296499;
    public static final int fragment_permission_list_gap = 2131296500;
    public static final int fragment_permission_list_image = 2131296501;
    public static final int fragment_permission_list_repair = 2131296502;
    public static final int fragment_permission_list_tips = 2131296503;
    public static final int fragment_permission_list_title = 2131296504;
    public static final int fry_ad_container = 2131296505;
    public static final int ghost_view = 2131296506;
    public static final int giveup = 2131296507;
    /**
     * This value is an ordinary int like its neighbours. Nothing in the class distinguishes an
     * identifier used as a view tag key from one used for a view, so the use is decided entirely
     * at the call site.
     */
    public static final int glide_custom_view_target_tag = 2131296508;
    public static final int gone = 2131296509;
    public static final int group = 2131296512;
    public static final int group_call_preview = 2131296513;
    public static final int group_divider = 2131296514;
    public static final int group_video_preview = 2131296515;
    public static final int guideToLook = 2131296518;
    public static final int guideToNextTime = 2131296519;
    public static final int guide_anim = 2131296520;
    public static final int guide_finger = 2131296521;
    public static final int guide_layout = 2131296522;
    public static final int guide_line = 2131296523;
    public static final int guide_tips = 2131296524;
    public static final int guide_view = 2131296525;
    public static final int guideline = 2131296526;
    public static final int hang_up_space1 = 2131296527;
    public static final int hierarchy = 2131296528;
    public static final int home = 2131296529;
    public static final int homeAsUp = 2131296530;
    public static final int honorRequest = 2131296531;
    public static final int horizontal = 2131296532;
    /**
     * iView (2131296533) comes before ic_donot_touch_screen (2131296534) because 'V' (0x56) sorts
     * below 'c' (0x63). Case sensitivity of the sort, not meaning, places mixed-case names.
     */
    public static final int iView = 2131296533;
    public static final int ic_donot_touch_screen = 2131296534;
    public static final int ic_launcher = 2131296535;
    public static final int icon = 2131296537;
    public static final int icon_group = 2131296538;
    public static final int idle_view = 2131296539;
    public static final int ifRoom = 2131296540;
    public static final int ignore = 2131296541;
    public static final int ignoreRequest = 2131296542;
    public static final int image = 2131296543;
    /**
     * img_back at 2131296546 follows image at 2131296543, with 2131296544 and 2131296545 unused.
     */
    public static final int img_back = 2131296546;
    public static final int immersion_fits_layout_overlap = 2131296547;
    public static final int immersion_navigation_bar_view = 2131296548;
    public static final int immersion_status_bar_view = 2131296549;
    public static final int inCallActionIv = 2131296550;
    public static final int inCallAvatarIv = 2131296551;
    public static final int inCallCardNoTv = 2131296552;
    public static final int inCallContainer = 2131296553;
    public static final int inCallPhoneNumberTv = 2131296554;
    public static final int inCallTimeTv = 2131296555;
    public static final int incallIconIv = 2131296556;
    public static final int incallMenuRv = 2131296557;
    public static final int incallNameTv = 2131296558;
    public static final int incall_handup_tv = 2131296559;
    public static final int incall_number_tv = 2131296560;
    public static final int incall_state_tv = 2131296561;
    public static final int incall_time_tv = 2131296562;
    public static final int incall_voice_tv = 2131296563;
    public static final int info = 2131296564;
    public static final int interstitialContainer = 2131296565;
    public static final int invisible = 2131296566;
    public static final int isexpand = 2131296567;
    public static final int italic = 2131296568;
    public static final int item_icon = 2131296569;
    public static final int item_text = 2131296570;
    public static final int item_touch_helper_previous_elevation = 2131296571;
    /**
     * iv is 2131296572, ivClose is 2131296574 and iv_answer is 2131296579, so the iv prefix spans
     * gaps of one and four before the underscore names begin.
     */
    public static final int iv = 2131296572;
    public static final int ivClose = 2131296574;
    public static final int iv_answer = 2131296579;
    public static final int iv_app_icon = 2131296580;
    public static final int iv_area = 2131296581;
    public static final int iv_avatar = 2131296582;
    public static final int iv_back = 2131296583;
    public static final int iv_call_record = 2131296587;
    public static final int iv_circle = 2131296588;
    public static final int iv_close = 2131296589;
    public static final int iv_close_keyboard = 2131296590;
    public static final int iv_content_white = 2131296591;
    public static final int iv_cover = 2131296592;
    public static final int iv_dialer1 = 2131296593;
    public static final int iv_dialer2 = 2131296594;
    public static final int iv_empty = 2131296595;
    public static final int iv_guide = 2131296597;
    public static final int iv_guide_image = 2131296598;
    public static final int iv_hangup = 2131296599;
    public static final int iv_icon = 2131296600;
    public static final int iv_indicator = 2131296601;
    public static final int iv_like = 2131296602;
    public static final int iv_line = 2131296603;
    public static final int iv_line_2 = 2131296604;
    public static final int iv_loading = 2131296605;
    public static final int iv_logo = 2131296606;
    public static final int iv_mask = 2131296609;
    public static final int iv_more = 2131296611;
    public static final int iv_no_data = 2131296613;
    public static final int iv_no_net = 2131296614;
    public static final int iv_permission = 2131296616;
    public static final int iv_preview_guide = 2131296617;
    public static final int iv_progress = 2131296618;
    public static final int iv_review = 2131296621;
    public static final int iv_select = 2131296622;
    public static final int iv_setting = 2131296624;
    public static final int iv_share_tips = 2131296626;
    public static final int iv_special_people_tips_bg = 2131296627;
    public static final int iv_splash_logo = 2131296628;
    public static final int iv_state = 2131296634;
    public static final int iv_success = 2131296635;
    public static final int iv_top_img = 2131296637;
    public static final int iv_upload = 2131296638;
    public static final int iv_uploading = 2131296639;
    public static final int iv_voice_switch = 2131296640;
    public static final int iv_wallpaper = 2131296641;
    public static final int jumpToEnd = 2131296645;
    public static final int jumpToStart = 2131296646;
    /**
     * The digit keys are ordered by their spelled names, eight, five, four, nine, one, pound,
     * seven, six, star, three, two, zero, so key_zero is the largest at 2131296658. Digit 1 maps
     * to key_one at 2131296651, not to key_zero plus 1. Any digit-to-identifier lookup therefore
     * needs an explicit table.
     */
    public static final int key_eight = 2131296647;
    public static final int key_five = 2131296648;
    public static final int key_four = 2131296649;
    public static final int key_nine = 2131296650;
    public static final int key_one = 2131296651;
    /**
     * key_pound (2131296652) and key_star (2131296655) sit among the digits rather than after
     * them, again purely by spelling. A range check such as between key_eight and key_zero would
     * wrongly include both.
     */
    public static final int key_pound = 2131296652;
    public static final int key_seven = 2131296653;
    public static final int key_six = 2131296654;
    public static final int key_star = 2131296655;
    public static final int key_three = 2131296656;
    public static final int key_two = 2131296657;
    public static final int key_zero = 2131296658;
    public static final int ks_container = 2131296659;
    public static final int labeled = 2131296660;
    public static final int largeLabel = 2131296661;
    public static final int layout = 2131296662;
    public static final int layout_empty = 2131296663;
    public static final int layout_main_container = 2131296665;
    public static final int layout_upload = 2131296667;
    public static final int left = 2131296668;
    public static final int line = 2131296669;
    public static final int line1 = 2131296670;
    public static final int line2 = 2131296671;
    public static final int line3 = 2131296672;
    public static final int linear = 2131296673;
    public static final int listMode = 2131296674;
    public static final int list_item = 2131296675;
    public static final int ll_empty = 2131296677;
    public static final int ll_tab = 2131296680;
    public static final int ll_title = 2131296681;
    public static final int ll_tv = 2131296682;
    /**
     * The three load_more fields are 2131296683, 2131296684 and 2131296685 in alphabetical order,
     * end, fail, loading. This is not any state order, so comparing them with less-than or
     * greater-than carries no meaning.
     */
    public static final int load_more_load_end_view = 2131296683;
    public static final int load_more_load_fail_view = 2131296684;
    public static final int load_more_loading_view = 2131296685;
    public static final int loading_animation_view = 2131296686;
    public static final int loading_progress = 2131296687;
    public static final int loading_text = 2131296688;
    public static final int loading_view = 2131296689;
    public static final int logo = 2131296690;
    public static final int logo_tips = 2131296691;
    public static final int lottie_guide = 2131296692;
    public static final int lottie_layer_name = 2131296694;
    public static final int lottie_miss = 2131296695;
    public static final int lt_btn_preview_set = 2131296697;
    public static final int lt_btn_set = 2131296698;
    public static final int lt_img_set_after_click = 2131296699;
    /**
     * masked at 2131296702 follows lt_img_set_after_click at 2131296699, skipping two values. The
     * next entries climb by one through 2131296706.
     */
    public static final int masked = 2131296702;
    public static final int media_actions = 2131296703;
    public static final int message = 2131296704;
    public static final int middle = 2131296705;
    public static final int mini = 2131296706;
    public static final int motion_base = 2131296708;
    public static final int mtrl_child_content_container = 2131296709;
    public static final int mtrl_internal_children_alpha_tag = 2131296710;
    public static final int multiply = 2131296711;
    public static final int my_tablayout = 2131296713;
    public static final int navigation_header_container = 2131296714;
    public static final int never = 2131296715;
    /**
     * This is an ordinary positive identifier, 2131296716, not a sentinel. The platform's
     * View.NO_ID is -1, which no field in this class equals, since every value here is positive.
     */
    public static final int none = 2131296716;
    public static final int normal = 2131296717;
    public static final int normalLayout = 2131296718;
    public static final int notification_background = 2131296719;
    public static final int notification_bar_image = 2131296720;
    /**
     * notification_large_icon, notification_large_icon1 and notification_large_icon2 take
     * 2131296721 to 2131296723. The unsuffixed name sorts first because it is a prefix of the
     * other two.
     */
    public static final int notification_large_icon = 2131296721;
    public static final int notification_large_icon1 = 2131296722;
    public static final int notification_large_icon2 = 2131296723;
    public static final int notification_main_column = 2131296724;
    public static final int notification_main_column_container = 2131296725;
    public static final int notification_small_icon = 2131296726;
    public static final int notification_text = 2131296727;
    public static final int notification_title = 2131296728;
    public static final int number = 2131296729;
    public static final int one_repair = 2131296730;
    public static final int open = 2131296731;
    public static final int outline = 2131296732;
    public static final int packed = 2131296733;
    public static final int pager = 2131296734;
    public static final int parallax = 2131296735;
    public static final int parent = 2131296736;
    public static final int parentPanel = 2131296737;
    public static final int parentRelative = 2131296738;
    public static final int parent_matrix = 2131296739;
    public static final int path = 2131296740;
    public static final int pathRelative = 2131296741;
    /**
     * pb at 2131296743 and the longer pb name at 2131296744 are consecutive. 'percent' at
     * 2131296746 skips one value.
     */
    public static final int pb = 2131296743;
    public static final int pb_persmission_setting_progressbar = 2131296744;
    public static final int percent = 2131296746;
    public static final int permissionName = 2131296747;
    public static final int permissionNameTips = 2131296748;
    public static final int permission_guide_body_layout = 2131296749;
    public static final int permission_item_bottom_line = 2131296750;
    public static final int permission_item_layout_icon = 2131296751;
    public static final int permission_item_layout_title = 2131296752;
    public static final int permission_item_state = 2131296753;
    public static final int permission_list_rv = 2131296754;
    public static final int permission_need_ll = 2131296755;
    public static final int permission_need_recycler = 2131296756;
    /**
     * The permissionopenprogress fields fill 2131296757 to 2131296764 with no gap, eight values
     * for eight names. Their suffixes sort btn, item_icon, item_state, item_title, list, schedule,
     * text_repair, tips.
     */
    public static final int permissionopenprogress_btn = 2131296757;
    public static final int permissionopenprogress_item_icon = 2131296758;
    public static final int permissionopenprogress_item_state = 2131296759;
    public static final int permissionopenprogress_item_title = 2131296760;
    public static final int permissionopenprogress_list = 2131296761;
    public static final int permissionopenprogress_schedule = 2131296762;
    public static final int permissionopenprogress_text_repair = 2131296763;
    public static final int permissionopenprogress_tips = 2131296764;
    public static final int pin = 2131296765;
    public static final int position = 2131296766;
    public static final int postLayout = 2131296767;
    /**
     * progressBar (2131296770) precedes progress_circular (2131296771) because 'B' (0x42) is below
     * '_' (0x5F). The radio fields that follow fill 2131296773 to 2131296779 without a break.
     */
    public static final int progressBar = 2131296770;
    public static final int progress_circular = 2131296771;
    public static final int progress_horizontal = 2131296772;
    public static final int radio = 2131296773;
    public static final int radio_group_ring = 2131296774;
    public static final int radio_group_type = 2131296775;
    public static final int radio_ring_default = 2131296776;
    public static final int radio_ring_theme = 2131296777;
    public static final int radio_type_contact = 2131296778;
    public static final int radio_type_default = 2131296779;
    public static final int rectangles = 2131296781;
    public static final int recyclerView = 2131296782;
    public static final int recyclerView_list = 2131296783;
    /**
     * refreshLayout at 2131296785 skips 2131296784. The values then rise by one through 2131296794
     * before the next skip, at 2131296795.
     */
    public static final int refreshLayout = 2131296785;
    public static final int repair_success = 2131296786;
    public static final int restart = 2131296787;
    public static final int reverse = 2131296788;
    public static final int reverseSawtooth = 2131296789;
    public static final int right = 2131296790;
    public static final int right_icon = 2131296791;
    public static final int right_side = 2131296792;
    public static final int rl_guide_set = 2131296793;
    public static final int rl_guide_up = 2131296794;
    public static final int rl_main_layout = 2131296796;
    public static final int rl_more = 2131296797;
    public static final int rl_set_after_click = 2131296800;
    public static final int rl_title = 2131296801;
    public static final int rl_title_top = 2131296802;
    public static final int rl_unlock_ad_view = 2131296803;
    public static final int rly_action = 2131296804;
    public static final int rly_main = 2131296805;
    public static final int root = 2131296806;
    public static final int rootLayout = 2131296807;
    public static final int root_view = 2131296809;
    public static final int rv_bottom_list = 2131296812;
    public static final int rv_call_show = 2131296813;
    public static final int rv_favourite = 2131296814;
    public static final int rv_review = 2131296815;
    public static final int rv_root = 2131296816;
    public static final int rv_tab = 2131296818;
    public static final int rv_type = 2131296819;
    public static final int rv_video = 2131296820;
    /**
     * The three save fields take 2131296821 to 2131296823, and 'sawtooth' follows at 2131296824.
     * In ASCII 'v' (0x76) sorts before 'w' (0x77), so 'save' precedes 'saw'.
     */
    public static final int save_image_matrix = 2131296821;
    public static final int save_non_transition_alpha = 2131296822;
    public static final int save_scale_type = 2131296823;
    public static final int sawtooth = 2131296824;
    public static final int screen = 2131296825;
    public static final int scroll = 2131296826;
    public static final int scrollIndicatorDown = 2131296827;
    public static final int scrollIndicatorUp = 2131296828;
    public static final int scrollView = 2131296829;
    public static final int scroll_view = 2131296830;
    public static final int scrollable = 2131296831;
    public static final int search_badge = 2131296832;
    public static final int search_bar = 2131296833;
    public static final int search_button = 2131296834;
    public static final int search_close_btn = 2131296835;
    public static final int search_edit_frame = 2131296836;
    public static final int search_go_btn = 2131296837;
    public static final int search_mag_icon = 2131296838;
    public static final int search_plate = 2131296839;
    public static final int search_src_text = 2131296840;
    public static final int search_voice_btn = 2131296841;
    public static final int select_dialog_listview = 2131296842;
    public static final int selected = 2131296843;
    /**
     * The six settings fields fill 2131296845 to 2131296850. The next field, shortcut, is at
     * 2131296854, leaving three values unused.
     */
    public static final int settings_apply_switch = 2131296845;
    public static final int settings_cache = 2131296846;
    public static final int settings_collect = 2131296847;
    public static final int settings_show = 2131296848;
    public static final int settings_show_apply = 2131296849;
    public static final int settings_upload = 2131296850;
    public static final int shortcut = 2131296854;
    public static final int showCustom = 2131296855;
    public static final int showHome = 2131296856;
    public static final int showTitle = 2131296857;
    public static final int sin = 2131296858;
    public static final int smallLabel = 2131296860;
    public static final int snackbar_action = 2131296861;
    public static final int snackbar_text = 2131296862;
    public static final int space = 2131296865;
    public static final int space1 = 2131296866;
    public static final int spacer = 2131296868;
    public static final int spline = 2131296869;
    public static final int split_action_bar = 2131296870;
    public static final int spread = 2131296871;
    public static final int spread_inside = 2131296872;
    public static final int square = 2131296873;
    public static final int src_atop = 2131296874;
    public static final int src_in = 2131296875;
    public static final int src_over = 2131296876;
    /**
     * The five srl_classics fields are consecutive, 2131296877 to 2131296881. 'standard' follows
     * at 2131296882 because 'r' (0x72) sorts before 't' (0x74).
     */
    public static final int srl_classics_arrow = 2131296877;
    public static final int srl_classics_center = 2131296878;
    public static final int srl_classics_progress = 2131296879;
    public static final int srl_classics_title = 2131296880;
    public static final int srl_classics_update = 2131296881;
    public static final int standard = 2131296882;
    public static final int start = 2131296883;
    public static final int startHorizontal = 2131296884;
    public static final int startVertical = 2131296885;
    public static final int staticLayout = 2131296886;
    public static final int staticPostLayout = 2131296887;
    public static final int status_bar_latest_event_content = 2131296888;
    public static final int status_bar_view = 2131296889;
    public static final int stop = 2131296890;
    public static final int stretch = 2131296891;
    public static final int submenuarrow = 2131296892;
    public static final int submit_area = 2131296893;
    public static final int switch_btn = 2131296894;
    public static final int tabMode = 2131296895;
    public static final int tab_layout = 2131296896;
    public static final int tag_transition_group = 2131296897;
    public static final int tag_unhandled_key_event_manager = 2131296898;
    public static final int tag_unhandled_key_listeners = 2131296899;
    /**
     * text at 2131296900 and text2 at 2131296901 are followed by two spacer names at 2131296902
     * and 2131296903. text_input_password_toggle then jumps to 2131296910, leaving six values
     * unused.
     */
    public static final int text = 2131296900;
    public static final int text2 = 2131296901;
    public static final int textSpacerNoButtons = 2131296902;
    public static final int textSpacerNoTitle = 2131296903;
    public static final int text_input_password_toggle = 2131296910;
    public static final int textinput_counter = 2131296911;
    public static final int textinput_error = 2131296912;
    public static final int textinput_helper_text = 2131296913;
    public static final int time = 2131296915;
    public static final int tip_layout = 2131296916;
    public static final int tips_textview = 2131296917;
    public static final int tips_tv1 = 2131296918;
    public static final int tips_tv2 = 2131296919;
    public static final int title = 2131296920;
    public static final int titleDividerNoCustom = 2131296921;
    public static final int title_image = 2131296923;
    public static final int title_template = 2131296924;
    public static final int toast_img = 2131296925;
    public static final int toast_text = 2131296926;
    public static final int top = 2131296929;
    public static final int topPanel = 2131296931;
    public static final int top_space = 2131296932;
    public static final int touch_outside = 2131296933;
    public static final int transition_current_scene = 2131296936;
    public static final int transition_layout_save = 2131296937;
    public static final int transition_position = 2131296938;
    public static final int transition_scene_layoutid_cache = 2131296939;
    public static final int transition_transform = 2131296940;
    public static final int triangle = 2131296941;
    /**
     * tv is 2131296942 and tvSet is 2131296945. The tv underscore fields that follow run from
     * 2131296947 to 2131297021 with many skips, so their count cannot be read from the range.
     */
    public static final int tv = 2131296942;
    public static final int tvSet = 2131296945;
    public static final int tvTips = 2131296946;
    public static final int tv_ad_img = 2131296947;
    public static final int tv_apply = 2131296948;
    public static final int tv_author = 2131296949;
    public static final int tv_call_time = 2131296950;
    public static final int tv_cancel = 2131296952;
    public static final int tv_chose = 2131296953;
    public static final int tv_class = 2131296954;
    public static final int tv_contact_name = 2131296958;
    public static final int tv_content = 2131296959;
    public static final int tv_countdown = 2131296960;
    public static final int tv_delete = 2131296961;
    public static final int tv_desc = 2131296962;
    public static final int tv_empty = 2131296963;
    public static final int tv_go = 2131296965;
    public static final int tv_go_home = 2131296966;
    public static final int tv_goto = 2131296967;
    public static final int tv_goto_look = 2131296968;
    public static final int tv_guide_set = 2131296970;
    public static final int tv_guide_set2 = 2131296971;
    public static final int tv_like_count = 2131296975;
    public static final int tv_message = 2131296978;
    public static final int tv_more = 2131296980;
    public static final int tv_name = 2131296982;
    public static final int tv_next = 2131296985;
    public static final int tv_no_data = 2131296986;
    public static final int tv_open = 2131296988;
    public static final int tv_phone_area = 2131296992;
    public static final int tv_phone_id = 2131296993;
    public static final int tv_phone_number = 2131296994;
    public static final int tv_phone_type = 2131296995;
    public static final int tv_positive = 2131296996;
    public static final int tv_preview_guide = 2131296999;
    /**
     * tv_prompt is 2131297000, one above tv_preview_guide at 2131296999. Crossing a round decimal
     * number has no significance here; the values simply keep rising.
     */
    public static final int tv_prompt = 2131297000;
    public static final int tv_recommend = 2131297002;
    public static final int tv_review_name = 2131297004;
    public static final int tv_special_people_tips = 2131297009;
    public static final int tv_sure = 2131297010;
    public static final int tv_text = 2131297011;
    public static final int tv_tips_title = 2131297013;
    public static final int tv_title = 2131297014;
    public static final int tv_top_title = 2131297015;
    public static final int tv_unlock = 2131297016;
    public static final int tv_upload = 2131297017;
    public static final int tv_uploading = 2131297018;
    public static final int tv_value_cache = 2131297020;
    public static final int tv_version = 2131297021;
    /**
     * The two twowayview fields, 2131297027 and 2131297028, follow tv_version at 2131297021 with
     * five values unused. The next eleven fields then fill 2131297029 to 2131297040 except for
     * none missing until video_view.
     */
    public static final int twowayview_item_click_support = 2131297027;
    public static final int twowayview_item_selection_support = 2131297028;
    public static final int txt_after_click_bottom = 2131297029;
    public static final int txt_after_click_context = 2131297030;
    public static final int ultraviewpager_page_container = 2131297031;
    public static final int uniform = 2131297032;
    public static final int unlabeled = 2131297033;
    public static final int up = 2131297034;
    public static final int upush_notification1 = 2131297035;
    public static final int upush_notification2 = 2131297036;
    public static final int useLogo = 2131297037;
    public static final int vPager = 2131297038;
    public static final int vertical = 2131297039;
    public static final int video_view = 2131297040;
    /**
     * view_dot at 2131297044 follows video_view at 2131297040, with three values unused. The view
     * fields then run by one through 2131297050.
     */
    public static final int view_dot = 2131297044;
    public static final int view_help_top = 2131297045;
    public static final int view_helper = 2131297046;
    public static final int view_indicator = 2131297047;
    public static final int view_line = 2131297048;
    public static final int view_offset_helper = 2131297049;
    public static final int view_pager = 2131297050;
    /**
     * 'visible' (2131297051) precedes vivoLayout (2131297052) because 's' (0x73) sorts before 'v'
     * (0x76) at the third character.
     */
    public static final int visible = 2131297051;
    public static final int vivoLayout = 2131297052;
    public static final int wall_paper_show_tips_container = 2131297054;
    public static final int wall_paper_show_tips_tap = 2131297055;
    public static final int wall_paper_show_tips_top_space = 2131297056;
    public static final int web_view = 2131297058;
    public static final int withText = 2131297059;
    public static final int wrap = 2131297060;
    /**
     * wrap_content, at 2131297061, is the largest value. It lies 804 above the smallest,
     * 2131296257, so the span covers 805 ints. The 621 fields use 621 of them, leaving 184 values
     * in the span assigned to no name.
     */
    public static final int wrap_content = 2131297061;
}
