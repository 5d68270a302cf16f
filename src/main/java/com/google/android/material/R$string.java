/*
 * Names a set of Android string resources by holding one int identifier per name, so code can
 * refer to a string through a symbolic constant instead of a raw number. The class has only static
 * final int fields with constant initializers, so nothing is computed at run time and no state
 * changes. The entries are listed in ascending alphabetical order of name, and their values rise
 * strictly in that same order, which keeps each value distinct.
 */
package com.google.android.material;

/**
 * Declared final so it cannot be subclassed, and every member is static, so callers reach the
 * constants through the class name and never need an instance.
 */
public final class R$string {
    /**
     * Each initializer is a constant expression, so the Java compiler copies the number into any
     * class that reads the field. Editing a value here changes nothing in classes already compiled
     * against the old one, so those classes must be rebuilt along with this one.
     */
    public static final int abc_action_bar_home_description = 2131820545;
    public static final int abc_action_bar_up_description = 2131820546;
    public static final int abc_action_menu_overflow_description = 2131820547;
    public static final int abc_action_mode_done = 2131820548;
    public static final int abc_activity_chooser_view_see_all = 2131820549;
    public static final int abc_activitychooserview_choose_application = 2131820550;
    public static final int abc_capital_off = 2131820551;
    public static final int abc_capital_on = 2131820552;
    public static final int abc_menu_alt_shortcut_label = 2131820553;
    public static final int abc_menu_ctrl_shortcut_label = 2131820554;
    public static final int abc_menu_delete_shortcut_label = 2131820555;
    public static final int abc_menu_enter_shortcut_label = 2131820556;
    public static final int abc_menu_function_shortcut_label = 2131820557;
    public static final int abc_menu_meta_shortcut_label = 2131820558;
    public static final int abc_menu_shift_shortcut_label = 2131820559;
    public static final int abc_menu_space_shortcut_label = 2131820560;
    public static final int abc_menu_sym_shortcut_label = 2131820561;
    public static final int abc_prepend_shortcut_label = 2131820562;
    public static final int abc_search_hint = 2131820563;
    public static final int abc_searchview_description_clear = 2131820564;
    public static final int abc_searchview_description_query = 2131820565;
    public static final int abc_searchview_description_search = 2131820566;
    public static final int abc_searchview_description_submit = 2131820567;
    public static final int abc_searchview_description_voice = 2131820568;
    public static final int abc_shareactionprovider_share_with = 2131820569;
    public static final int abc_shareactionprovider_share_with_application = 2131820570;
    public static final int abc_toolbar_collapse_description = 2131820571;
    /**
     * The values are not contiguous: this one is 2131820578 while the previous field holds
     * 2131820571, a gap of 7. Code must never derive one identifier from another by adding an
     * offset.
     */
    public static final int appbar_scrolling_view_behavior = 2131820578;
    public static final int bottom_sheet_behavior = 2131820589;
    public static final int character_counter_content_description = 2131820599;
    public static final int character_counter_overflowed_content_description = 2131820600;
    public static final int character_counter_pattern = 2131820601;
    public static final int chip_text = 2131820602;
    public static final int clear_text_end_icon_content_description = 2131820603;
    public static final int error_icon_content_description = 2131820649;
    public static final int exposed_dropdown_menu_content_description = 2131820650;
    public static final int fab_transformation_scrim_behavior = 2131820651;
    public static final int fab_transformation_sheet_behavior = 2131820652;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820666;
    public static final int icon_content_description = 2131820667;
    public static final int item_view_role_description = 2131820671;
    /**
     * The end entry comes before the start entry and holds the smaller value, 2131820677 against
     * 2131820678, because the order follows the names alphabetically rather than their meaning.
     */
    public static final int material_slider_range_end = 2131820677;
    public static final int material_slider_range_start = 2131820678;
    public static final int mtrl_badge_numberless_content_description = 2131820690;
    public static final int mtrl_chip_close_icon_content_description = 2131820691;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820692;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820693;
    /**
     * The mtrl_picker_ entries from here through the last toggle entry form an unbroken run from
     * 2131820694 up to 2131820724, which is 31 consecutive values for 31 fields. Inserting or
     * removing a name in this run shifts every later value.
     */
    public static final int mtrl_picker_a11y_next_month = 2131820694;
    public static final int mtrl_picker_a11y_prev_month = 2131820695;
    public static final int mtrl_picker_announce_current_selection = 2131820696;
    public static final int mtrl_picker_cancel = 2131820697;
    public static final int mtrl_picker_confirm = 2131820698;
    public static final int mtrl_picker_date_header_selected = 2131820699;
    public static final int mtrl_picker_date_header_title = 2131820700;
    public static final int mtrl_picker_date_header_unselected = 2131820701;
    public static final int mtrl_picker_day_of_week_column_header = 2131820702;
    public static final int mtrl_picker_invalid_format = 2131820703;
    public static final int mtrl_picker_invalid_format_example = 2131820704;
    public static final int mtrl_picker_invalid_format_use = 2131820705;
    public static final int mtrl_picker_invalid_range = 2131820706;
    public static final int mtrl_picker_navigate_to_year_description = 2131820707;
    public static final int mtrl_picker_out_of_range = 2131820708;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820709;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820710;
    public static final int mtrl_picker_range_header_selected = 2131820711;
    public static final int mtrl_picker_range_header_title = 2131820712;
    public static final int mtrl_picker_range_header_unselected = 2131820713;
    public static final int mtrl_picker_save = 2131820714;
    public static final int mtrl_picker_text_input_date_hint = 2131820715;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820716;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820717;
    public static final int mtrl_picker_text_input_day_abbr = 2131820718;
    public static final int mtrl_picker_text_input_month_abbr = 2131820719;
    public static final int mtrl_picker_text_input_year_abbr = 2131820720;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820721;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820722;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820723;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820724;
    /**
     * Another gap comes before this entry: 2131820748 minus 2131820724 is 24, so a lookup cannot
     * assume that the next name's value is one higher.
     */
    public static final int password_toggle_content_description = 2131820748;
    public static final int path_password_eye = 2131820749;
    public static final int path_password_eye_mask_strike_through = 2131820750;
    public static final int path_password_eye_mask_visible = 2131820751;
    public static final int path_password_strike_through = 2131820752;
    public static final int search_menu_title = 2131820781;
    /**
     * This is the last and largest value. Its step from the previous field, 2131820930 minus
     * 2131820781, is 149, the widest gap in the list.
     */
    public static final int status_bar_notification_info_overflow = 2131820930;
}
