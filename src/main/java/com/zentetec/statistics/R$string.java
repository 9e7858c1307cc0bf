/*
 * Defines int constants that identify string resources, so code can pass an identifier instead of
 * the text itself. Each field is a compile-time constant, so the Java compiler copies its value
 * into every class that reads it; changing a number here has no effect on classes compiled earlier
 * until they are rebuilt. Every value shares the upper half 0x7f0f, and the lower half rises in
 * step with the alphabetical order of the field names.
 */
package com.zentetec.statistics;

/**
 * Declared final, so no subclass can add to or shadow these constants; callers read each field
 * through the class name.
 */
public final class R$string {
    /**
     * Each value differs from every other in the class, so an identifier maps to one field; two
     * fields sharing a number would make a lookup by value ambiguous.
     */
    public static final int abc_action_bar_home_description = 0x7f0f0004;
    public static final int abc_action_bar_up_description = 0x7f0f0005;
    public static final int abc_action_menu_overflow_description = 0x7f0f0006;
    public static final int abc_action_mode_done = 0x7f0f0007;
    public static final int abc_activity_chooser_view_see_all = 0x7f0f0008;
    public static final int abc_activitychooserview_choose_application = 0x7f0f0009;
    public static final int abc_capital_off = 0x7f0f000a;
    public static final int abc_capital_on = 0x7f0f000b;
    public static final int abc_font_family_body_1_material = 0x7f0f000c;
    public static final int abc_font_family_body_2_material = 0x7f0f000d;
    public static final int abc_font_family_button_material = 0x7f0f000e;
    public static final int abc_font_family_caption_material = 0x7f0f000f;
    public static final int abc_font_family_display_1_material = 0x7f0f0010;
    public static final int abc_font_family_display_2_material = 0x7f0f0011;
    public static final int abc_font_family_display_3_material = 0x7f0f0012;
    public static final int abc_font_family_display_4_material = 0x7f0f0013;
    public static final int abc_font_family_headline_material = 0x7f0f0014;
    public static final int abc_font_family_menu_material = 0x7f0f0015;
    public static final int abc_font_family_subhead_material = 0x7f0f0016;
    public static final int abc_font_family_title_material = 0x7f0f0017;
    /**
     * The shortcut labels run from 0x7f0f0018 to 0x7f0f0020, one step apart, in the order of their
     * names from alt to sym.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f0f0018;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0019;
    public static final int abc_menu_delete_shortcut_label = 0x7f0f001a;
    public static final int abc_menu_enter_shortcut_label = 0x7f0f001b;
    public static final int abc_menu_function_shortcut_label = 0x7f0f001c;
    public static final int abc_menu_meta_shortcut_label = 0x7f0f001d;
    public static final int abc_menu_shift_shortcut_label = 0x7f0f001e;
    public static final int abc_menu_space_shortcut_label = 0x7f0f001f;
    public static final int abc_menu_sym_shortcut_label = 0x7f0f0020;
    public static final int abc_prepend_shortcut_label = 0x7f0f0021;
    public static final int abc_search_hint = 0x7f0f0022;
    public static final int abc_searchview_description_clear = 0x7f0f0023;
    public static final int abc_searchview_description_query = 0x7f0f0024;
    public static final int abc_searchview_description_search = 0x7f0f0025;
    public static final int abc_searchview_description_submit = 0x7f0f0026;
    public static final int abc_searchview_description_voice = 0x7f0f0027;
    public static final int abc_shareactionprovider_share_with = 0x7f0f0028;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0f0029;
    public static final int abc_toolbar_collapse_description = 0x7f0f002a;
    /**
     * The lower half jumps here from 0x002a to 0x0057, so the numbers follow name order but are
     * not contiguous; code should not compute one identifier by adding to another.
     */
    public static final int app_name = 0x7f0f0057;
    public static final int appbar_scrolling_view_behavior = 0x7f0f0058;
    public static final int bottom_sheet_behavior = 0x7f0f006a;
    public static final int character_counter_pattern = 0x7f0f007c;
    public static final int password_toggle_content_description = 0x7f0f0136;
    public static final int path_password_eye = 0x7f0f0138;
    public static final int path_password_eye_mask_strike_through = 0x7f0f0139;
    public static final int path_password_eye_mask_visible = 0x7f0f013a;
    public static final int path_password_strike_through = 0x7f0f013b;
    public static final int search_menu_title = 0x7f0f017b;
    public static final int status_bar_notification_info_overflow = 0x7f0f01a6;
}
