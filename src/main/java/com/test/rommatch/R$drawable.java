/*
 * Maps drawable names to int identifiers, with one public static final int field per drawable, so
 * other code can name a drawable by field instead of by a raw number. Most fields have a literal
 * initializer, which makes them compile-time constants that the Java compiler copies into every
 * class that reads them. Seventeen fields are blank finals filled in by the static initializer
 * near the end, so readers get those values from this class at run time. The class holds no
 * instance state and has no logic beyond that one-time static assignment.
 */
package com.test.rommatch;

/**
 * Declared final so no subclass can be made; every member is static, so callers read the fields
 * directly without an instance.
 */
public final class R$drawable {
    /**
     * Through this run the values rise by one per field in alphabetical order, e.g.
     * abc_ab_share_pack_mtrl_alpha is 2131230726 and the next field is 2131230727. Because this is
     * a literal, a class compiled against it keeps its own copy of the number, so changing the
     * value here has no effect on that class until it is recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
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
    /**
     * about_back_black, 2131230810, is the first name after the abc_ run and continues straight on
     * from abc_vector_test at 2131230809, so a new prefix does not start a new numeric range.
     */
    public static final int about_back_black = 2131230810;
    public static final int ad_bg_install = 2131230811;
    /**
     * The numbering has gaps: ad_bg_install is 2131230811 but this next field is 2131230814. No
     * identifier may therefore be worked out by adding an offset to another field; each must be
     * read from its own field.
     */
    public static final int ad_black_bg_20 = 2131230814;
    public static final int ad_btn_unlock = 2131230815;
    public static final int ad_button_hangup = 2131230817;
    public static final int ad_button_screen_lock_2 = 2131230818;
    public static final int avd_hide_password = 2131230822;
    public static final int avd_show_password = 2131230823;
    public static final int bg_card = 2131230837;
    public static final int bg_count_down_round = 2131230838;
    public static final int bg_dialog = 2131230841;
    public static final int bg_dialog_floating_window_permission_tips = 2131230842;
    public static final int bg_dialog_permissiontps = 2131230843;
    public static final int bg_dialog_permissiontps_repair = 2131230844;
    public static final int bg_fragment_permission_list_repair = 2131230846;
    public static final int bg_guide_toast = 2131230848;
    public static final int bg_hang_up_ad_content = 2131230849;
    public static final int bg_hang_up_in = 2131230850;
    public static final int bg_hang_up_out = 2131230851;
    public static final int bg_hang_up_top = 2131230852;
    public static final int bg_hangup_round = 2131230853;
    public static final int bg_hangup_top = 2131230854;
    public static final int bg_loading = 2131230860;
    public static final int bg_permissionopenprogress_btn = 2131230865;
    public static final int bg_recommend_ad = 2131230866;
    public static final int bg_shape_customize_call_show_btn = 2131230871;
    public static final int bg_shape_customize_call_show_btn2 = 2131230872;
    public static final int bg_toast = 2131230879;
    public static final int bg_vivo_toast = 2131230880;
    public static final int brvah_sample_footer_loading = 2131230888;
    public static final int brvah_sample_footer_loading_progress = 2131230889;
    public static final int btn_hangup = 2131230890;
    public static final int cancel_bg = 2131230900;
    public static final int clean_up_immediately_shape = 2131230902;
    public static final int color_app_bg = 2131230903;
    /**
     * Blank final with no initializer here. Java requires exactly one assignment to it before the
     * static initializer ends, and the block below makes that assignment with 2131230904. That
     * value lies between color_app_bg at 2131230903 and default_image at 2131230921, which keeps
     * the alphabetical ordering. Because it is not a constant expression, it cannot be used as a
     * switch case label.
     */
    public static final int complete;
    public static final int default_image = 2131230921;
    public static final int design_bottom_navigation_item_background = 2131230923;
    public static final int design_fab_background = 2131230924;
    public static final int design_ic_visibility = 2131230925;
    public static final int design_ic_visibility_off = 2131230926;
    public static final int design_password_eye = 2131230927;
    public static final int design_snackbar_background = 2131230928;
    public static final int dialog_bg = 2131230930;
    /**
     * The jump from dialog_bg at 2131230930 to guide_toast_bg at 2131230978 shows how wide the gap
     * between neighbouring fields can be, even though the order still follows the names.
     */
    public static final int guide_toast_bg = 2131230978;
    public static final int ic_launcher_about = 2131231058;
    public static final int ic_launcher_background = 2131231059;
    public static final int ic_mtrl_chip_checked_black = 2131231069;
    public static final int ic_mtrl_chip_checked_circle = 2131231070;
    public static final int ic_mtrl_chip_close_circle = 2131231071;
    public static final int icon_arrow_right = 2131231147;
    public static final int icon_back_black = 2131231149;
    public static final int icon_close_install = 2131231154;
    public static final int icon_next = 2131231162;
    public static final int icon_toast = 2131231184;
    public static final int load_fail_refresh_bg = 2131231197;
    /**
     * Assigned 2131231198 in the static block, exactly between load_fail_refresh_bg at 2131231197
     * and main_bg at 2131231199. Removing that assignment would be a compile error, not a silent
     * zero.
     */
    public static final int loading_bg;
    public static final int main_bg = 2131231199;
    public static final int mtrl_snackbar_background = 2131231201;
    public static final int mtrl_tabs_default_indicator = 2131231202;
    public static final int nav_close_bg = 2131231203;
    public static final int nav_close_black = 2131231204;
    public static final int nav_close_white = 2131231205;
    public static final int navigation_empty_icon = 2131231206;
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
    /**
     * The fourteen repair_ fields from here through repair_ring_done form one consecutive block,
     * 2131231227 to 2131231240, and all of them are set in the static initializer.
     * repair_start_btn_bg, the next name alphabetically, continues at 2131231241 as a literal
     * constant.
     */
    public static final int repair_call;
    public static final int repair_call_done;
    public static final int repair_caution;
    public static final int repair_exchange;
    public static final int repair_exchange_done;
    public static final int repair_keep;
    public static final int repair_keep_done;
    public static final int repair_loading;
    public static final int repair_locking;
    public static final int repair_locking_done;
    public static final int repair_notice;
    public static final int repair_notice_done;
    public static final int repair_ring;
    public static final int repair_ring_done;
    public static final int repair_start_btn_bg = 2131231241;
    public static final int setting_progress_bar_ct = 2131231256;
    public static final int setting_progressbar = 2131231257;
    public static final int shape_clean_bg = 2131231260;
    public static final int shape_hangup = 2131231261;
    /**
     * Set in the static block to 2131231279, one below toast_bg at 2131231280. Callers read it
     * from this class's field at run time instead of having the number copied into their own code.
     */
    public static final int tips_item_circle_bg;
    public static final int toast_bg = 2131231280;
    public static final int tooltip_frame_dark = 2131231281;
    public static final int tooltip_frame_light = 2131231282;
    /**
     * Last field and highest identifier in the class at 2131231286, with a gap after
     * tooltip_frame_light at 2131231282.
     */
    public static final int white_round_shape_12 = 2131231286;

    // Assigned at class initialization so the values are not inlined as compile-time constants.
    static {
        // Each statement gives one blank final its single permitted value. The order of the
        // statements does not matter because none of them reads another field, and all of them run
        // once, when the class is first initialized.
        complete = 2131230904;
        loading_bg = 2131231198;
        repair_call = 2131231227;
        repair_call_done = 2131231228;
        repair_caution = 2131231229;
        repair_exchange = 2131231230;
        repair_exchange_done = 2131231231;
        repair_keep = 2131231232;
        repair_keep_done = 2131231233;
        repair_loading = 2131231234;
        repair_locking = 2131231235;
        repair_locking_done = 2131231236;
        repair_notice = 2131231237;
        repair_notice_done = 2131231238;
        repair_ring = 2131231239;
        repair_ring_done = 2131231240;
        tips_item_circle_bg = 2131231279;
    }

    /**
     * Public no-argument constructor that does nothing; an instance gives access to nothing that
     * the static fields do not already provide.
     */
    public R$drawable() {
    }
}
