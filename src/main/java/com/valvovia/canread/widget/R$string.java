/*
 * Maps each named text entry to one int identifier, stored as public static final fields on a
 * class that is never instantiated. No code runs beyond the field definitions: every initializer
 * is a hexadecimal literal, so each field is a constant variable whose value javac copies into any
 * class that reads it. All values share the upper sixteen bits 0x7f12 and differ in the low
 * sixteen, and checking every entry shows that no two are equal. Numbering mostly rises with
 * declaration order but skips whole ranges, and the last four fields are placed out of order.
 */
package com.valvovia.canread.widget;

/**
 * Final, so no subclass can add or shadow entries. A read of any field is replaced by its literal
 * at compile time and does not load or initialize this class, so renumbering a value here only
 * reaches callers after they are recompiled.
 */
public final class R$string {
  /**
   * The opening run of 27 fields counts up by exactly one from 0x7f120001 to 0x7f12001b. Giving a
   * new field inside this run the next number would collide with an existing neighbour, so a new
   * entry needs a value that is still unused, such as one from the gap that follows.
   */
  public static final int abc_action_bar_home_description = 0x7f120001;

  public static final int abc_action_bar_up_description = 0x7f120002;

  public static final int abc_action_menu_overflow_description = 0x7f120003;

  public static final int abc_action_mode_done = 0x7f120004;

  public static final int abc_activity_chooser_view_see_all = 0x7f120005;

  public static final int abc_activitychooserview_choose_application = 0x7f120006;

  public static final int abc_capital_off = 0x7f120007;

  public static final int abc_capital_on = 0x7f120008;

  public static final int abc_menu_alt_shortcut_label = 0x7f120009;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000a;

  public static final int abc_menu_delete_shortcut_label = 0x7f12000b;

  public static final int abc_menu_enter_shortcut_label = 0x7f12000c;

  public static final int abc_menu_function_shortcut_label = 0x7f12000d;

  public static final int abc_menu_meta_shortcut_label = 0x7f12000e;

  public static final int abc_menu_shift_shortcut_label = 0x7f12000f;

  public static final int abc_menu_space_shortcut_label = 0x7f120010;

  public static final int abc_menu_sym_shortcut_label = 0x7f120011;

  public static final int abc_prepend_shortcut_label = 0x7f120012;

  public static final int abc_search_hint = 0x7f120013;

  public static final int abc_searchview_description_clear = 0x7f120014;

  public static final int abc_searchview_description_query = 0x7f120015;

  public static final int abc_searchview_description_search = 0x7f120016;

  public static final int abc_searchview_description_submit = 0x7f120017;

  public static final int abc_searchview_description_voice = 0x7f120018;

  public static final int abc_shareactionprovider_share_with = 0x7f120019;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12001a;

  public static final int abc_toolbar_collapse_description = 0x7f12001b;

  /**
   * Numbering jumps here from 0x7f12001b to 0x7f120024, which leaves the eight values 0x7f12001c
   * to 0x7f120023 unused, and the next step to 0x7f120060 leaves a wider hole. The low bits are
   * therefore not positions in this list and cannot index an array built from it.
   */
  public static final int add_to_lib_tip = 0x7f120024;

  public static final int android_startup = 0x7f120060;

  public static final int android_startup_params_provider = 0x7f120061;

  public static final int androidx_startup = 0x7f120062;

  public static final int appbar_scrolling_view_behavior = 0x7f120065;

  public static final int bottom_sheet_behavior = 0x7f120078;

  public static final int bottomsheet_action_expand_halfway = 0x7f120079;

  /**
   * Seven call_notification_ fields take 0x7f12007b through 0x7f120081 with no gap, the same
   * one-per-field step as the opening run.
   */
  public static final int call_notification_answer_action = 0x7f12007b;

  public static final int call_notification_answer_video_action = 0x7f12007c;

  public static final int call_notification_decline_action = 0x7f12007d;

  public static final int call_notification_hang_up_action = 0x7f12007e;

  public static final int call_notification_incoming_text = 0x7f12007f;

  public static final int call_notification_ongoing_text = 0x7f120080;

  public static final int call_notification_screening_text = 0x7f120081;

  public static final int camera = 0x7f120082;

  public static final int cancel = 0x7f120086;

  public static final int change_mode_tap_tips = 0x7f120087;

  /**
   * The three character_counter_ fields are contiguous from 0x7f12008b to 0x7f12008d, but
   * chip_text then skips 0x7f12008e, so neighbouring names do not promise neighbouring values.
   */
  public static final int character_counter_content_description = 0x7f12008b;

  public static final int character_counter_overflowed_content_description = 0x7f12008c;

  public static final int character_counter_pattern = 0x7f12008d;

  public static final int chip_text = 0x7f12008f;

  public static final int clear_text_end_icon_content_description = 0x7f120095;

  /**
   * Eighteen common_ fields fill 0x7f1200b3 through 0x7f1200c4 without a gap; the next field
   * resumes at 0x7f1200c6, so 0x7f1200c5 is unused.
   */
  public static final int common_google_play_services_enable_button = 0x7f1200b3;

  public static final int common_google_play_services_enable_text = 0x7f1200b4;

  public static final int common_google_play_services_enable_title = 0x7f1200b5;

  public static final int common_google_play_services_install_button = 0x7f1200b6;

  public static final int common_google_play_services_install_text = 0x7f1200b7;

  public static final int common_google_play_services_install_title = 0x7f1200b8;

  public static final int common_google_play_services_notification_channel_name = 0x7f1200b9;

  public static final int common_google_play_services_notification_ticker = 0x7f1200ba;

  public static final int common_google_play_services_unknown_issue = 0x7f1200bb;

  public static final int common_google_play_services_unsupported_text = 0x7f1200bc;

  public static final int common_google_play_services_update_button = 0x7f1200bd;

  public static final int common_google_play_services_update_text = 0x7f1200be;

  public static final int common_google_play_services_update_title = 0x7f1200bf;

  public static final int common_google_play_services_updating_text = 0x7f1200c0;

  public static final int common_google_play_services_wear_update_text = 0x7f1200c1;

  public static final int common_open_on_phone = 0x7f1200c2;

  public static final int common_signin_button_text = 0x7f1200c3;

  public static final int common_signin_button_text_long = 0x7f1200c4;

  public static final int confidential = 0x7f1200c6;

  public static final int confirm = 0x7f1200c7;

  public static final int content_copyright_email = 0x7f1200cd;

  public static final int content_copyright_tips = 0x7f1200ce;

  public static final int copy_toast_msg = 0x7f1200d0;

  /**
   * day_mode sits at 0x7f1200d4 and night_mode at 0x7f1201c7, 243 values later. Entries that
   * belong together by name are therefore not grouped by number; their values follow where each
   * name falls alphabetically, as d and n do here.
   */
  public static final int day_mode = 0x7f1200d4;

  public static final int error_icon_content_description = 0x7f1200ff;

  public static final int exposed_dropdown_menu_content_description = 0x7f120104;

  public static final int fab_transformation_scrim_behavior = 0x7f120105;

  public static final int fab_transformation_sheet_behavior = 0x7f120106;

  public static final int fallback_menu_item_copy_link = 0x7f120109;

  public static final int fallback_menu_item_open_in_browser = 0x7f12010a;

  public static final int fallback_menu_item_share_link = 0x7f12010b;

  public static final int fcm_fallback_notification_channel_label = 0x7f12010d;

  public static final int female = 0x7f120117;

  public static final int got_it = 0x7f12012d;

  public static final int guide_left_tap = 0x7f120134;

  public static final int guide_middle_tap = 0x7f120135;

  public static final int guide_rejection = 0x7f120136;

  public static final int guide_right_tap = 0x7f120137;

  public static final int guide_tap = 0x7f120138;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f12013a;

  public static final int icon_content_description = 0x7f120141;

  public static final int incorrect_email = 0x7f120144;

  public static final int item_view_role_description = 0x7f120145;

  public static final int join_writer = 0x7f120146;

  public static final int list = 0x7f12014d;

  public static final int male = 0x7f120169;

  /**
   * Twenty material_ fields take 0x7f12016a to 0x7f12017d in one unbroken run. The range
   * 0x7f12017e to 0x7f12019c that follows holds only more_ellipsis at 0x7f12019b, which is
   * declared near the end of the class.
   */
  public static final int material_clock_display_divider = 0x7f12016a;

  public static final int material_clock_toggle_content_description = 0x7f12016b;

  public static final int material_hour_selection = 0x7f12016c;

  public static final int material_hour_suffix = 0x7f12016d;

  public static final int material_minute_selection = 0x7f12016e;

  public static final int material_minute_suffix = 0x7f12016f;

  public static final int material_motion_easing_accelerated = 0x7f120170;

  public static final int material_motion_easing_decelerated = 0x7f120171;

  public static final int material_motion_easing_emphasized = 0x7f120172;

  public static final int material_motion_easing_linear = 0x7f120173;

  public static final int material_motion_easing_standard = 0x7f120174;

  public static final int material_slider_range_end = 0x7f120175;

  public static final int material_slider_range_start = 0x7f120176;

  public static final int material_timepicker_am = 0x7f120177;

  public static final int material_timepicker_clock_mode_description = 0x7f120178;

  public static final int material_timepicker_hour = 0x7f120179;

  public static final int material_timepicker_minute = 0x7f12017a;

  public static final int material_timepicker_pm = 0x7f12017b;

  public static final int material_timepicker_select_time = 0x7f12017c;

  public static final int material_timepicker_text_input_mode_description = 0x7f12017d;

  /**
   * Thirty-five mtrl_ fields run unbroken from 0x7f12019d to 0x7f1201bf, and the three native_
   * fields that follow continue the run to 0x7f1201c2 without a break.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f12019d;

  public static final int mtrl_chip_close_icon_content_description = 0x7f12019e;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f12019f;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1201a0;

  public static final int mtrl_picker_a11y_next_month = 0x7f1201a1;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1201a2;

  public static final int mtrl_picker_announce_current_selection = 0x7f1201a3;

  public static final int mtrl_picker_cancel = 0x7f1201a4;

  public static final int mtrl_picker_confirm = 0x7f1201a5;

  public static final int mtrl_picker_date_header_selected = 0x7f1201a6;

  public static final int mtrl_picker_date_header_title = 0x7f1201a7;

  public static final int mtrl_picker_date_header_unselected = 0x7f1201a8;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1201a9;

  public static final int mtrl_picker_invalid_format = 0x7f1201aa;

  public static final int mtrl_picker_invalid_format_example = 0x7f1201ab;

  public static final int mtrl_picker_invalid_format_use = 0x7f1201ac;

  public static final int mtrl_picker_invalid_range = 0x7f1201ad;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1201ae;

  public static final int mtrl_picker_out_of_range = 0x7f1201af;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1201b0;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1201b1;

  public static final int mtrl_picker_range_header_selected = 0x7f1201b2;

  public static final int mtrl_picker_range_header_title = 0x7f1201b3;

  public static final int mtrl_picker_range_header_unselected = 0x7f1201b4;

  public static final int mtrl_picker_save = 0x7f1201b5;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1201b6;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1201b7;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1201b8;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1201b9;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1201ba;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1201bb;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1201bc;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1201bd;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1201be;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1201bf;

  public static final int native_body = 0x7f1201c0;

  public static final int native_headline = 0x7f1201c1;

  public static final int native_media_view = 0x7f1201c2;

  public static final int night_mode = 0x7f1201c7;

  public static final int notifications_permission_confirm = 0x7f1201ce;

  public static final int notifications_permission_decline = 0x7f1201cf;

  public static final int notifications_permission_title = 0x7f1201d0;

  /**
   * 0x7f1201d1 is unused between notifications_permission_title and this field. The eight offline_
   * fields then run unbroken to 0x7f1201d9, and ok takes 0x7f1201da.
   */
  public static final int offline_dialog_image_description = 0x7f1201d2;

  public static final int offline_dialog_text = 0x7f1201d3;

  public static final int offline_notification_title = 0x7f1201d4;

  public static final int offline_notification_title_with_advertiser = 0x7f1201d5;

  public static final int offline_opt_in_confirm = 0x7f1201d6;

  public static final int offline_opt_in_decline = 0x7f1201d7;

  public static final int offline_opt_in_message = 0x7f1201d8;

  public static final int offline_opt_in_title = 0x7f1201d9;

  public static final int ok = 0x7f1201da;

  public static final int password_toggle_content_description = 0x7f1201e6;

  public static final int path_password_eye = 0x7f1201e7;

  public static final int path_password_eye_mask_strike_through = 0x7f1201e8;

  public static final int path_password_eye_mask_visible = 0x7f1201e9;

  public static final int path_password_strike_through = 0x7f1201ea;

  public static final int photo_album = 0x7f1201ee;

  public static final int placeholder = 0x7f1201ef;

  public static final int reward_rule_content = 0x7f120231;

  public static final int reward_rule_title = 0x7f120232;

  public static final int s1 = 0x7f120234;

  public static final int s2 = 0x7f120235;

  public static final int s3 = 0x7f120236;

  public static final int s4 = 0x7f120237;

  public static final int s5 = 0x7f120238;

  public static final int s6 = 0x7f120239;

  public static final int s7 = 0x7f12023a;

  public static final int search_menu_title = 0x7f12023f;

  /**
   * Seventeen srl_ fields occupy 0x7f12024b through 0x7f12025b contiguously, and
   * status_bar_notification_info_overflow continues directly at 0x7f12025c.
   */
  public static final int srl_component_falsify = 0x7f12024b;

  public static final int srl_content_empty = 0x7f12024c;

  public static final int srl_footer_failed = 0x7f12024d;

  public static final int srl_footer_finish = 0x7f12024e;

  public static final int srl_footer_loading = 0x7f12024f;

  public static final int srl_footer_nothing = 0x7f120250;

  public static final int srl_footer_pulling = 0x7f120251;

  public static final int srl_footer_refreshing = 0x7f120252;

  public static final int srl_footer_release = 0x7f120253;

  public static final int srl_header_failed = 0x7f120254;

  public static final int srl_header_finish = 0x7f120255;

  public static final int srl_header_loading = 0x7f120256;

  public static final int srl_header_pulling = 0x7f120257;

  public static final int srl_header_refreshing = 0x7f120258;

  public static final int srl_header_release = 0x7f120259;

  public static final int srl_header_secondary = 0x7f12025a;

  public static final int srl_header_update = 0x7f12025b;

  public static final int status_bar_notification_info_overflow = 0x7f12025c;

  /**
   * From 0x7f12025c the numbering leaps to 0x7f12030c and leaves 175 values unused, the largest
   * hole between any two consecutive declarations in this class.
   */
  public static final int understood = 0x7f12030c;

  public static final int watermark_label_prefix = 0x7f120328;

  /**
   * The last four fields break the ascending order of the rest. 0x7f12019b, 0x7f1201c4, 0x7f1201ca
   * and 0x7f120226 each fill a gap earlier in the sequence, so no value repeats: more_ellipsis
   * sits between the material_ and mtrl_ runs, network_error and no_result sit on either side of
   * night_mode, and refresh sits between placeholder and reward_rule_content. Because of these
   * four, declaration order cannot be relied on for sorting or for range checks.
   */
  public static final int more_ellipsis = 0x7f12019b;

  public static final int network_error = 0x7f1201c4;

  public static final int no_result = 0x7f1201ca;

  public static final int refresh = 0x7f120226;

  /**
   * The only constructor is private and empty, so code outside the class cannot create an
   * instance, and every member is static anyway. Because the fields are constant expressions, they
   * can also serve as case labels in a switch on an int.
   */
  private R$string() {}
}
