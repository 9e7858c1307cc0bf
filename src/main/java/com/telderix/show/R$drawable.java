/*
 * Binds 366 drawable names to fixed int values through public static final fields and does nothing
 * else: there are no methods, no mutable state and no order of calls to keep. Each value is a
 * literal, so every field is a Java constant variable, and a class that reads one takes its value
 * when that class is compiled; a number changed here reaches such a class only after it is
 * rebuilt. Names run in ascending string order and values rise strictly with them, from 2131230726
 * to 2131231286, so no two fields share a value.
 */
package com.telderix.show;

/**
 * Declared final and holding only static constants, so it is read through the class name. Each
 * field is a constant expression and can serve as a case label in a switch; Java then forbids two
 * labels in one switch from sharing a value, which the strictly rising values here satisfy.
 */
public final class R$drawable {
    /**
     * From here through abc_vector_test runs the longest unbroken stretch in the class, 84 fields
     * whose values climb by exactly 1 per line: abc_ab_share_pack_mtrl_alpha is 2131230726 and
     * abc_vector_test is 2131230726 + 83 = 2131230809.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * The numeric suffixes 000 and 015 on this pair do not show up in the values, which differ by
     * 1 (2131230730 and 2131230731); the same holds for the _00001 and _00012 pair a few lines
     * down, at 2131230737 and 2131230738.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_material = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    public static final int abc_vector_test = 2131230809;
    public static final int about_back_black = 2131230810;
    public static final int ad_bg_install = 2131230811;
    /**
     * The steady step of 1 stops here: ad_bg_install is 2131230811 but ad_black_bg_20 is
     * 2131230814. From this point neighbouring fields can differ by more than 1, so a value must
     * be read from its named field and never computed by adding an offset to another field.
     */
    public static final int ad_black_bg_20 = 2131230814;
    public static final int ad_btn_unlock = 2131230815;
    public static final int ad_button_bottom_page = 2131230816;
    public static final int ad_button_hangup = 2131230817;
    public static final int ad_button_screen_lock_2 = 2131230818;
    public static final int avd_hide_password = 2131230822;
    public static final int avd_show_password = 2131230823;
    public static final int back_tab_wall_paper_tips = 2131230825;
    /**
     * The four bg_btn_set_call_show fields take 2131230829 to 2131230832. Their suffixes 17, 19
     * and 21 belong to the names only; the values still step by 1.
     */
    public static final int bg_btn_set_call_show = 2131230829;
    public static final int bg_btn_set_call_show_17 = 2131230830;
    public static final int bg_btn_set_call_show_19 = 2131230831;
    public static final int bg_btn_set_call_show_21 = 2131230832;
    public static final int bg_call_show_customize = 2131230834;
    public static final int bg_call_show_list_like = 2131230835;
    public static final int bg_call_show_recommend = 2131230836;
    public static final int bg_card = 2131230837;
    public static final int bg_count_down_round = 2131230838;
    public static final int bg_current_theme = 2131230839;
    public static final int bg_customize_call_show_preview_btn = 2131230840;
    public static final int bg_dialog = 2131230841;
    public static final int bg_dialog_floating_window_permission_tips = 2131230842;
    public static final int bg_dialog_permissiontps = 2131230843;
    public static final int bg_dialog_permissiontps_repair = 2131230844;
    public static final int bg_dialog_themedetailsguidelines_set_show = 2131230845;
    public static final int bg_fragment_permission_list_repair = 2131230846;
    public static final int bg_go_home = 2131230847;
    public static final int bg_guide_toast = 2131230848;
    public static final int bg_hang_up_ad_content = 2131230849;
    public static final int bg_hang_up_in = 2131230850;
    public static final int bg_hang_up_out = 2131230851;
    public static final int bg_hang_up_top = 2131230852;
    public static final int bg_hangup_round = 2131230853;
    public static final int bg_hangup_top = 2131230854;
    public static final int bg_home_tap_unlock = 2131230855;
    public static final int bg_home_tap_unlock_content = 2131230856;
    public static final int bg_home_tap_unlock_content_white = 2131230857;
    public static final int bg_idle_view = 2131230858;
    public static final int bg_incall_float_view = 2131230859;
    public static final int bg_loading = 2131230860;
    public static final int bg_middle_custom_theme = 2131230862;
    public static final int bg_msg_hint = 2131230863;
    public static final int bg_news_type_indicator = 2131230864;
    public static final int bg_permissionopenprogress_btn = 2131230865;
    public static final int bg_recommend_ad = 2131230866;
    public static final int bg_retain_user_container = 2131230869;
    public static final int bg_set_theme_select = 2131230870;
    public static final int bg_shape_customize_call_show_btn = 2131230871;
    public static final int bg_shape_customize_call_show_btn2 = 2131230872;
    public static final int bg_shape_customize_call_show_text = 2131230873;
    /**
     * bg_toast at 2131230879 sits 6 above bg_shape_customize_call_show_text (2131230873), one of
     * many places where the values skip.
     */
    public static final int bg_toast = 2131230879;
    public static final int bg_vivo_toast = 2131230880;
    public static final int bg_wallpaper_customize = 2131230882;
    public static final int bg_wallpaper_toast = 2131230884;
    public static final int bg_white_conner_12 = 2131230885;
    public static final int bg_white_radius_selecter = 2131230886;
    public static final int browser_progressbar_drawable = 2131230887;
    public static final int brvah_sample_footer_loading = 2131230888;
    public static final int brvah_sample_footer_loading_progress = 2131230889;
    public static final int btn_hangup = 2131230890;
    public static final int call_accept_btn_bg = 2131230892;
    public static final int call_dialer_bg = 2131230893;
    public static final int call_display_avatar = 2131230894;
    public static final int call_display_bottom_mask = 2131230895;
    public static final int call_display_top_mask = 2131230896;
    public static final int call_keyboard_close_icon = 2131230897;
    public static final int call_reject_btn_bg = 2131230898;
    public static final int call_show_bg_default = 2131230899;
    public static final int cancel_bg = 2131230900;
    public static final int clean_up_immediately_shape = 2131230902;
    public static final int color_app_bg = 2131230903;
    public static final int complete = 2131230904;
    public static final int contact_item_select = 2131230905;
    public static final int contact_item_unselect = 2131230906;
    /**
     * custom_wallpaper_btn_bg at 2131230920 is 14 above contact_item_unselect (2131230906).
     */
    public static final int custom_wallpaper_btn_bg = 2131230920;
    public static final int default_image = 2131230921;
    public static final int design_bottom_navigation_item_background = 2131230923;
    public static final int design_fab_background = 2131230924;
    public static final int design_ic_visibility = 2131230925;
    public static final int design_ic_visibility_off = 2131230926;
    public static final int design_password_eye = 2131230927;
    public static final int design_snackbar_background = 2131230928;
    public static final int dialog_bg = 2131230930;
    public static final int dialog_bg_20 = 2131230931;
    public static final int dialog_close_cancel_bg = 2131230932;
    public static final int dialog_select_check_btn_bg = 2131230935;
    public static final int dialog_set_dialer_bg = 2131230936;
    public static final int dot_custom_theme = 2131230937;
    public static final int filter_store_details_back = 2131230950;
    public static final int first_back_to_guide = 2131230951;
    /**
     * guide_line at 2131230977 is 26 above first_back_to_guide (2131230951), the widest step
     * between neighbouring fields in this class.
     */
    public static final int guide_line = 2131230977;
    public static final int guide_toast_bg = 2131230978;
    /**
     * The hand_ fields are ordered as strings, so hand_10 through hand_19 sit between hand_1 and
     * hand_2: hand_1 is 2131230979, hand_10 is 2131230980 and hand_2 is 2131230990. Code that
     * wants entry n in numeric order cannot use 2131230979 + n - 1, because for n = 2 that gives
     * 2131230980, the value of hand_10; it has to list the named fields in the order it needs.
     */
    public static final int hand_1 = 2131230979;
    public static final int hand_10 = 2131230980;
    public static final int hand_11 = 2131230981;
    public static final int hand_12 = 2131230982;
    public static final int hand_13 = 2131230983;
    public static final int hand_14 = 2131230984;
    public static final int hand_15 = 2131230985;
    public static final int hand_16 = 2131230986;
    public static final int hand_17 = 2131230987;
    public static final int hand_18 = 2131230988;
    public static final int hand_19 = 2131230989;
    public static final int hand_2 = 2131230990;
    public static final int hand_3 = 2131230991;
    public static final int hand_4 = 2131230992;
    public static final int hand_5 = 2131230993;
    public static final int hand_6 = 2131230994;
    public static final int hand_7 = 2131230995;
    public static final int hand_8 = 2131230996;
    /**
     * hand_9 closes the series at 2131230997, 18 above hand_1, so the 19 hand_ fields fill 19
     * consecutive values, in string order rather than numeric order.
     */
    public static final int hand_9 = 2131230997;
    /**
     * ic_answer at 2131231000 is 3 above hand_9. Gaps continue inside the ic_ names, for example
     * 2131231000 here and 2131231002 for ic_btn_video_custom.
     */
    public static final int ic_answer = 2131231000;
    public static final int ic_btn_video_custom = 2131231002;
    public static final int ic_btn_video_recommend = 2131231003;
    public static final int ic_call_page_select = 2131231004;
    public static final int ic_call_page_unselect = 2131231005;
    public static final int ic_call_show_delete = 2131231007;
    public static final int ic_call_show_star = 2131231009;
    public static final int ic_camera_custom_theme = 2131231011;
    public static final int ic_collect_select = 2131231017;
    public static final int ic_collect_unselcet = 2131231018;
    /**
     * ic_custom_call_show_empty at 2131231032 is 14 above ic_collect_unselcet (2131231018).
     */
    public static final int ic_custom_call_show_empty = 2131231032;
    public static final int ic_customize_call_show_empty = 2131231033;
    public static final int ic_dialog_retain_user_close = 2131231034;
    public static final int ic_dialog_retain_user_top = 2131231035;
    public static final int ic_hangup = 2131231040;
    public static final int ic_incall_action = 2131231043;
    public static final int ic_incall_add = 2131231044;
    public static final int ic_incall_avatar = 2131231045;
    public static final int ic_incall_card = 2131231046;
    public static final int ic_incall_hold = 2131231047;
    public static final int ic_incall_keybord = 2131231048;
    public static final int ic_incall_record = 2131231049;
    public static final int ic_incall_silence_close = 2131231050;
    public static final int ic_incall_voice_close = 2131231051;
    public static final int ic_indicator_gray = 2131231052;
    public static final int ic_indicator_white = 2131231053;
    public static final int ic_launcher_about = 2131231058;
    public static final int ic_launcher_background = 2131231059;
    public static final int ic_like_left_icon = 2131231060;
    public static final int ic_msg_dialog = 2131231068;
    public static final int ic_mtrl_chip_checked_black = 2131231069;
    public static final int ic_mtrl_chip_checked_circle = 2131231070;
    public static final int ic_mtrl_chip_close_circle = 2131231071;
    public static final int ic_no_video = 2131231074;
    public static final int ic_person_page_select = 2131231076;
    public static final int ic_person_page_unselect = 2131231077;
    public static final int ic_play = 2131231080;
    public static final int ic_set_success = 2131231085;
    public static final int ic_set_theme_close = 2131231086;
    public static final int ic_setting_title = 2131231087;
    public static final int ic_share = 2131231088;
    public static final int ic_state_checking = 2131231093;
    /**
     * From ic_type_3d to ic_uploading, the 24 values 2131231095 to 2131231118 are consecutive.
     * Where a name has a _sel twin, the twin is one above it: ic_type_3d is 2131231095 and
     * ic_type_3d_sel is 2131231096.
     */
    public static final int ic_type_3d = 2131231095;
    public static final int ic_type_3d_sel = 2131231096;
    public static final int ic_type_animal = 2131231097;
    public static final int ic_type_animal_sel = 2131231098;
    public static final int ic_type_beauty = 2131231099;
    public static final int ic_type_beauty_sel = 2131231100;
    public static final int ic_type_comic = 2131231101;
    public static final int ic_type_comic_sel = 2131231102;
    public static final int ic_type_funny = 2131231103;
    public static final int ic_type_funny_sel = 2131231104;
    public static final int ic_type_hot = 2131231105;
    public static final int ic_type_hot_sel = 2131231106;
    /**
     * ic_type_more has no _sel twin, and this shifts the pairing by one. Before it, each plain
     * name has an odd value (ic_type_hot 2131231105); after it, each plain name has an even value
     * (ic_type_music 2131231108). Code that assumes a fixed parity or stride for these pairs would
     * match the wrong fields from here on.
     */
    public static final int ic_type_more = 2131231107;
    public static final int ic_type_music = 2131231108;
    public static final int ic_type_music_sel = 2131231109;
    public static final int ic_type_new = 2131231110;
    public static final int ic_type_new_sel = 2131231111;
    public static final int ic_type_udance = 2131231112;
    public static final int ic_type_udance_sel = 2131231113;
    public static final int ic_type_view = 2131231114;
    public static final int ic_type_view_sel = 2131231115;
    public static final int ic_upload = 2131231116;
    public static final int ic_upload_success = 2131231117;
    public static final int ic_uploading = 2131231118;
    public static final int ic_video_like_nor = 2131231120;
    public static final int ic_video_like_sel = 2131231121;
    public static final int ic_video_preview = 2131231122;
    /**
     * ic_video_like_nor and ic_video_like_sel are 1 apart (2131231120, 2131231121).
     * ic_video_select and ic_video_unselect are 3 apart (2131231123, 2131231126), because
     * ic_video_share sorts between them and 2131231124 is skipped.
     */
    public static final int ic_video_select = 2131231123;
    public static final int ic_video_share = 2131231125;
    public static final int ic_video_unselect = 2131231126;
    public static final int ic_voice_close = 2131231129;
    public static final int ic_voice_open = 2131231130;
    public static final int ic_wallpaper_page_select = 2131231137;
    public static final int ic_wallpaper_page_unselect = 2131231138;
    public static final int ic_wallpaper_save = 2131231139;
    public static final int icon_arrow_right = 2131231147;
    public static final int icon_back = 2131231148;
    public static final int icon_back_black = 2131231149;
    public static final int icon_back_white = 2131231151;
    public static final int icon_close = 2131231152;
    public static final int icon_close_dialog = 2131231153;
    public static final int icon_close_install = 2131231154;
    /**
     * Each icon_ name with a _d twin is followed by that twin at one more: icon_get_contacts is
     * 2131231157 and icon_get_contacts_d is 2131231158. The same holds for phone_attribution,
     * save_video, show_num and take_phone.
     */
    public static final int icon_get_contacts = 2131231157;
    public static final int icon_get_contacts_d = 2131231158;
    public static final int icon_like_red = 2131231159;
    public static final int icon_like_withe = 2131231160;
    public static final int icon_lock = 2131231161;
    public static final int icon_next = 2131231162;
    public static final int icon_no_open = 2131231163;
    public static final int icon_null = 2131231164;
    public static final int icon_permission_open = 2131231165;
    public static final int icon_phone_attribution = 2131231166;
    public static final int icon_phone_attribution_d = 2131231167;
    public static final int icon_right_move = 2131231169;
    public static final int icon_save_video = 2131231170;
    public static final int icon_save_video_d = 2131231171;
    public static final int icon_setting = 2131231172;
    public static final int icon_setting_call_tips = 2131231173;
    public static final int icon_setting_theme_guide_tips = 2131231175;
    public static final int icon_setting_white = 2131231176;
    public static final int icon_share = 2131231177;
    public static final int icon_share_friend = 2131231178;
    public static final int icon_show_num = 2131231180;
    public static final int icon_show_num_d = 2131231181;
    public static final int icon_take_phone = 2131231182;
    public static final int icon_take_phone_d = 2131231183;
    public static final int icon_toast = 2131231184;
    public static final int icon_wallpaper = 2131231186;
    public static final int idle_call_icon = 2131231189;
    public static final int idle_call_record = 2131231190;
    public static final int idle_close = 2131231191;
    public static final int idle_sms_icon = 2131231192;
    public static final int load_fail_refresh_bg = 2131231197;
    public static final int loading_bg = 2131231198;
    public static final int main_bg = 2131231199;
    /**
     * From mtrl_snackbar_background to notify_panel_notification_icon_bg, the 19 values 2131231201
     * to 2131231219 are consecutive.
     */
    public static final int mtrl_snackbar_background = 2131231201;
    public static final int mtrl_tabs_default_indicator = 2131231202;
    public static final int nav_close_bg = 2131231203;
    public static final int nav_close_black = 2131231204;
    public static final int nav_close_white = 2131231205;
    public static final int navigation_empty_icon = 2131231206;
    public static final int newguide_list = 2131231207;
    public static final int notification_action_background = 2131231208;
    public static final int notification_bg = 2131231209;
    public static final int notification_bg_low = 2131231210;
    public static final int notification_bg_low_normal = 2131231211;
    public static final int notification_bg_low_pressed = 2131231212;
    public static final int notification_bg_normal = 2131231213;
    public static final int notification_bg_normal_pressed = 2131231214;
    public static final int notification_icon_background = 2131231215;
    public static final int notification_template_icon_bg = 2131231216;
    public static final int notification_template_icon_low_bg = 2131231217;
    public static final int notification_tile_bg = 2131231218;
    public static final int notify_panel_notification_icon_bg = 2131231219;
    public static final int positive_bg = 2131231221;
    /**
     * The repair_ fields fill 2131231227 to 2131231241 without a gap. Each name with a _done twin
     * is one below that twin, as with repair_call 2131231227 and repair_call_done 2131231228.
     * repair_caution (2131231229) and repair_loading (2131231234) stand alone, so the pairs do not
     * sit at a fixed stride.
     */
    public static final int repair_call = 2131231227;
    public static final int repair_call_done = 2131231228;
    public static final int repair_caution = 2131231229;
    public static final int repair_exchange = 2131231230;
    public static final int repair_exchange_done = 2131231231;
    public static final int repair_keep = 2131231232;
    public static final int repair_keep_done = 2131231233;
    public static final int repair_loading = 2131231234;
    public static final int repair_locking = 2131231235;
    public static final int repair_locking_done = 2131231236;
    public static final int repair_notice = 2131231237;
    public static final int repair_notice_done = 2131231238;
    public static final int repair_ring = 2131231239;
    public static final int repair_ring_done = 2131231240;
    public static final int repair_start_btn_bg = 2131231241;
    /**
     * setting_progress_bar_ct at 2131231256 is 15 above repair_start_btn_bg (2131231241).
     */
    public static final int setting_progress_bar_ct = 2131231256;
    public static final int setting_progressbar = 2131231257;
    public static final int settings_button_press_effect = 2131231258;
    public static final int shape_bt_20 = 2131231259;
    public static final int shape_clean_bg = 2131231260;
    public static final int shape_hangup = 2131231261;
    public static final int shape_unlock_25 = 2131231265;
    /**
     * The six switch_ fields, thumb then track, each in off, on and selector order, take the
     * consecutive values 2131231273 to 2131231278.
     */
    public static final int switch_thumb_off = 2131231273;
    public static final int switch_thumb_on = 2131231274;
    public static final int switch_thumb_selector = 2131231275;
    public static final int switch_track_off = 2131231276;
    public static final int switch_track_on = 2131231277;
    public static final int switch_track_selector = 2131231278;
    public static final int tips_item_circle_bg = 2131231279;
    public static final int toast_bg = 2131231280;
    public static final int tooltip_frame_dark = 2131231281;
    public static final int tooltip_frame_light = 2131231282;
    /**
     * white_round_shape_12 holds the highest value in the class, 2131231286, and ends the list. A
     * field that sorts after it by name would need a higher value to keep the rising order that
     * every field here follows.
     */
    public static final int white_round_shape_12 = 2131231286;
}
