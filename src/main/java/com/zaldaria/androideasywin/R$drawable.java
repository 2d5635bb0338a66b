/*
 * Maps each drawable resource name to a fixed int identifier. The class holds nothing else but a
 * private constructor, so it has no state, needs no call order and cannot be instantiated from
 * other classes. All 410 fields are public static final int constants. Their hex values share the
 * upper half 0x7f07, and the lower half runs from 0x0006 to 0x019f, rising by exactly one per
 * field in declaration order. Fields are declared in ASCII order of their names, so a field's
 * position in that order is its low half minus 6: for example, 0x7f07019f minus 0x7f070006 gives
 * 409, the last of the 410 positions.
 */
package com.zaldaria.androideasywin;

/**
 * Declared final with only static members, so it cannot be subclassed and callers reach every
 * field through the class name. Each initializer is a constant expression, so each field is a
 * compile-time constant that Java inlines into any class that uses it. A changed value here
 * therefore reaches those classes only after they are recompiled, and the fields may also serve as
 * switch case labels.
 */
public final class R$drawable {
    /**
     * This is the first and lowest value in the class. 0x7f070006 is 2131165190 in decimal, the
     * form it takes when printed as a plain int: 127 times 16777216, plus 7 times 65536, plus 6.
     * No field here uses the low halves 0x0000 through 0x0005.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    /**
     * No two fields share a value, because each one is exactly one above the one before it. All of
     * them lie between 0x7f070006 and 0x7f07019f, which are positive ints below 0x7fffffff, so no
     * field equals zero or any negative number.
     */
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;
    public static final int abc_btn_colored_material = 0x7f07000c;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000d;
    public static final int abc_btn_radio_material = 0x7f07000e;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;
    public static final int abc_cab_background_internal_bg = 0x7f070013;
    public static final int abc_cab_background_top_material = 0x7f070014;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;
    public static final int abc_control_background_material = 0x7f070016;
    public static final int abc_dialog_material_background = 0x7f070017;
    public static final int abc_edit_text_material = 0x7f070018;
    public static final int abc_ic_ab_back_material = 0x7f070019;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;
    public static final int abc_ic_clear_material = 0x7f07001b;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;
    public static final int abc_ic_go_search_api_material = 0x7f07001d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;
    public static final int abc_ic_menu_overflow_material = 0x7f070020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;
    public static final int abc_ic_search_api_material = 0x7f070024;
    public static final int abc_ic_star_black_16dp = 0x7f070025;
    public static final int abc_ic_star_black_36dp = 0x7f070026;
    public static final int abc_ic_star_black_48dp = 0x7f070027;
    public static final int abc_ic_star_half_black_16dp = 0x7f070028;
    public static final int abc_ic_star_half_black_36dp = 0x7f070029;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002a;
    public static final int abc_ic_voice_search_api_material = 0x7f07002b;
    public static final int abc_item_background_holo_dark = 0x7f07002c;
    public static final int abc_item_background_holo_light = 0x7f07002d;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002e;
    public static final int abc_list_focused_holo = 0x7f07002f;
    public static final int abc_list_longpressed_holo = 0x7f070030;
    public static final int abc_list_pressed_holo_dark = 0x7f070031;
    public static final int abc_list_pressed_holo_light = 0x7f070032;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070033;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070034;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070035;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070036;
    public static final int abc_list_selector_holo_dark = 0x7f070037;
    public static final int abc_list_selector_holo_light = 0x7f070038;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070039;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003a;
    public static final int abc_ratingbar_indicator_material = 0x7f07003b;
    public static final int abc_ratingbar_material = 0x7f07003c;
    public static final int abc_ratingbar_small_material = 0x7f07003d;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003e;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070040;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070041;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070042;
    public static final int abc_seekbar_thumb_material = 0x7f070043;
    public static final int abc_seekbar_tick_mark_material = 0x7f070044;
    public static final int abc_seekbar_track_material = 0x7f070045;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070046;
    public static final int abc_spinner_textfield_background_material = 0x7f070047;
    public static final int abc_switch_thumb_material = 0x7f070048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070049;
    public static final int abc_tab_indicator_material = 0x7f07004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004b;
    public static final int abc_text_cursor_material = 0x7f07004c;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004d;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004e;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07004f;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070050;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070051;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070052;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070053;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070054;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070055;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_search_material = 0x7f070057;
    /**
     * abc_vector_test closes the 83-field abc_ run, whose values span 0x7f070006 to 0x7f070058;
     * 0x58 minus 0x06 plus 1 gives 83.
     */
    public static final int abc_vector_test = 0x7f070058;
    /**
     * The next prefix continues with no gap at 0x7f070059, because "abc_" sorts before
     * "actionbar_": their second characters are 'b' and 'c'.
     */
    public static final int actionbar_icon_close = 0x7f070059;
    public static final int avd_hide_password = 0x7f07005a;
    public static final int avd_show_password = 0x7f07005b;
    /**
     * The 27 bg_ fields run from 0x7f07005c to 0x7f070076, directly after the two avd_ fields.
     */
    public static final int bg_blue_button = 0x7f07005c;
    public static final int bg_button_select_play_type_check = 0x7f07005d;
    public static final int bg_button_select_play_type_uncheck = 0x7f07005e;
    public static final int bg_circle_ball_check = 0x7f07005f;
    public static final int bg_circle_ball_draw_notices_details_gray = 0x7f070060;
    public static final int bg_circle_ball_draw_notices_details_red = 0x7f070061;
    public static final int bg_circle_ball_draw_notices_details_white = 0x7f070062;
    public static final int bg_circle_ball_draw_notices_list_red = 0x7f070063;
    public static final int bg_circle_ball_uncheck = 0x7f070064;
    public static final int bg_confirm_select_checked = 0x7f070065;
    public static final int bg_confirm_select_unchecked = 0x7f070066;
    public static final int bg_def_lightwhite = 0x7f070067;
    public static final int bg_def_white = 0x7f070068;
    public static final int bg_endtime_and_result = 0x7f070069;
    public static final int bg_football_jackpot_date = 0x7f07006a;
    public static final int bg_green_button = 0x7f07006b;
    public static final int bg_guide_skip = 0x7f07006c;
    public static final int bg_main_home_help = 0x7f07006d;
    public static final int bg_main_home_indicator = 0x7f07006e;
    public static final int bg_main_home_information = 0x7f07006f;
    public static final int bg_main_home_login = 0x7f070070;
    public static final int bg_notification_download = 0x7f070071;
    public static final int bg_popup_windows_menu = 0x7f070072;
    public static final int bg_quick3_pay_bottom_double_edit = 0x7f070073;
    public static final int bg_recharge_method_button_false = 0x7f070074;
    public static final int bg_recharge_method_button_true = 0x7f070075;
    public static final int bg_yellow_button = 0x7f070076;
    /**
     * bga_ follows every bg_ name even though it is longer. After the shared "bg", the underscore
     * (0x5F) sorts before the letter a (0x61). So bg_yellow_button holds 0x7f070076 and
     * bga_baseadapter_divider_shape the next value, 0x7f070077.
     */
    public static final int bga_baseadapter_divider_shape = 0x7f070077;
    public static final int bga_baseadapter_white_gray = 0x7f070078;
    public static final int bga_pp_rotate_progress_bar = 0x7f070079;
    public static final int bga_pp_selector_btn_confirm = 0x7f07007a;
    public static final int bga_pp_selector_item_folder = 0x7f07007b;
    public static final int bga_pp_shape_dialog_bg = 0x7f07007c;
    public static final int bga_pp_shape_photo_folder_pw_bg = 0x7f07007d;
    /**
     * The 19 common_ fields cover 0x7f07007e through 0x7f070090, and the design_ fields start
     * right after at 0x7f070091.
     */
    public static final int common_full_open_on_phone = 0x7f07007e;
    public static final int common_google_signin_btn_icon_dark = 0x7f07007f;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f070080;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f070081;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f070082;
    public static final int common_google_signin_btn_icon_disabled = 0x7f070083;
    public static final int common_google_signin_btn_icon_light = 0x7f070084;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f070085;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f070086;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f070087;
    public static final int common_google_signin_btn_text_dark = 0x7f070088;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f070089;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f07008a;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f07008b;
    public static final int common_google_signin_btn_text_disabled = 0x7f07008c;
    public static final int common_google_signin_btn_text_light = 0x7f07008d;
    public static final int common_google_signin_btn_text_light_focused = 0x7f07008e;
    public static final int common_google_signin_btn_text_light_normal = 0x7f07008f;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f070090;
    public static final int design_bottom_navigation_item_background = 0x7f070091;
    public static final int design_fab_background = 0x7f070092;
    public static final int design_ic_visibility = 0x7f070093;
    public static final int design_ic_visibility_off = 0x7f070094;
    public static final int design_password_eye = 0x7f070095;
    public static final int design_snackbar_background = 0x7f070096;
    /**
     * The two googleg_ fields sort after design_ by first letter and take 0x7f070097 and
     * 0x7f070098, the last values before the ic_ run.
     */
    public static final int googleg_disabled_color_18 = 0x7f070097;
    public static final int googleg_standard_color_18 = 0x7f070098;
    /**
     * The ic_ run is the largest, with 175 fields from 0x7f070099 (2131165337 in decimal) to
     * 0x7f070147. Its names keep ASCII order, so the low half minus 6 rule still gives the
     * position: ic_about_logo is 0x99 minus 6, which is position 147.
     */
    public static final int ic_about_logo = 0x7f070099;
    public static final int ic_arrow_right = 0x7f07009a;
    public static final int ic_back_def_w = 0x7f07009b;
    public static final int ic_bank_infromation_pop_false = 0x7f07009c;
    public static final int ic_bank_infromation_pop_true = 0x7f07009d;
    public static final int ic_bet_refresh = 0x7f07009e;
    public static final int ic_betting_records_filter_arrow = 0x7f07009f;
    public static final int ic_betting_records_filter_item_arrow = 0x7f0700a0;
    /**
     * ic_bettting_record_filter_icon follows both ic_betting_records fields because "betti" sorts
     * before "bettt" ('i' is 0x69, 't' is 0x74). It therefore takes 0x7f0700a1, right after
     * 0x7f0700a0.
     */
    public static final int ic_bettting_record_filter_icon = 0x7f0700a1;
    public static final int ic_change_password = 0x7f0700a2;
    public static final int ic_close_w = 0x7f0700a3;
    public static final int ic_confirm_empty = 0x7f0700a4;
    /**
     * Digits sort before letters in ASCII, so ic_daily_prize_1 to _4 take 0x7f0700a5 to
     * 0x7f0700a8, and ic_daily_prize_delete follows at 0x7f0700a9. Prize n is 0x7f0700a4 plus n
     * for n from 1 to 4; for example, n = 3 gives 0x7f0700a7.
     */
    public static final int ic_daily_prize_1 = 0x7f0700a5;
    public static final int ic_daily_prize_2 = 0x7f0700a6;
    public static final int ic_daily_prize_3 = 0x7f0700a7;
    public static final int ic_daily_prize_4 = 0x7f0700a8;
    public static final int ic_daily_prize_delete = 0x7f0700a9;
    public static final int ic_default_head_photo = 0x7f0700aa;
    public static final int ic_dialog_shake = 0x7f0700ab;
    public static final int ic_dialog_version_top = 0x7f0700ac;
    public static final int ic_draw_notices_37choose6_details_plus = 0x7f0700ad;
    public static final int ic_draw_notices_37choose6_list_plus = 0x7f0700ae;
    public static final int ic_endtime_and_result_drop = 0x7f0700af;
    public static final int ic_flashlight_close = 0x7f0700b0;
    /**
     * The close variant sorts before the open variant because 'c' precedes 'o', giving 0x7f0700b0
     * and 0x7f0700b1.
     */
    public static final int ic_flashlight_open = 0x7f0700b1;
    public static final int ic_football_jackpot = 0x7f0700b2;
    public static final int ic_football_jackpot_ticket_price = 0x7f0700b3;
    public static final int ic_football_special_logo = 0x7f0700b4;
    public static final int ic_free_try = 0x7f0700b5;
    public static final int ic_guide_bottom = 0x7f0700b6;
    public static final int ic_guide_splash = 0x7f0700b7;
    public static final int ic_guide_top = 0x7f0700b8;
    public static final int ic_list_empty = 0x7f0700b9;
    public static final int ic_list_error = 0x7f0700ba;
    public static final int ic_login_back = 0x7f0700bb;
    public static final int ic_login_mobile = 0x7f0700bc;
    public static final int ic_login_xing = 0x7f0700bd;
    public static final int ic_lotto_football_details_wait = 0x7f0700be;
    public static final int ic_lotto_football_details_win = 0x7f0700bf;
    public static final int ic_lotto_football_details_wrong = 0x7f0700c0;
    /**
     * ic_main_home_5of90 and ic_main_home_6of37 open the ic_main_home_ fields at 0x7f0700c1 and
     * 0x7f0700c2, because their digits sort before every letter that starts the other names in
     * this run.
     */
    public static final int ic_main_home_5of90 = 0x7f0700c1;
    public static final int ic_main_home_6of37 = 0x7f0700c2;
    public static final int ic_main_home_banner_default = 0x7f0700c3;
    public static final int ic_main_home_betting = 0x7f0700c4;
    public static final int ic_main_home_deuces_wild = 0x7f0700c5;
    public static final int ic_main_home_developing = 0x7f0700c6;
    public static final int ic_main_home_football = 0x7f0700c7;
    public static final int ic_main_home_free_try = 0x7f0700c8;
    public static final int ic_main_home_help = 0x7f0700c9;
    public static final int ic_main_home_information = 0x7f0700ca;
    public static final int ic_main_home_jack_or_better = 0x7f0700cb;
    public static final int ic_main_home_logo = 0x7f0700cc;
    public static final int ic_main_home_roulette = 0x7f0700cd;
    public static final int ic_main_home_scratch = 0x7f0700ce;
    public static final int ic_main_home_sicbo = 0x7f0700cf;
    public static final int ic_main_home_wildriches = 0x7f0700d0;
    /**
     * The ic_main_more_ fields (0x7f0700d1 to 0x7f0700d8) come before the ic_main_personal_ fields
     * (0x7f0700d9 to 0x7f0700e7), because 'm' precedes 'p'.
     */
    public static final int ic_main_more_about = 0x7f0700d1;
    public static final int ic_main_more_custom_service = 0x7f0700d2;
    public static final int ic_main_more_custom_service_phone = 0x7f0700d3;
    public static final int ic_main_more_daily_rewards = 0x7f0700d4;
    public static final int ic_main_more_faqs = 0x7f0700d5;
    public static final int ic_main_more_invitation_code = 0x7f0700d6;
    public static final int ic_main_more_register = 0x7f0700d7;
    public static final int ic_main_more_version = 0x7f0700d8;
    public static final int ic_main_personal_bank = 0x7f0700d9;
    public static final int ic_main_personal_betting_record = 0x7f0700da;
    public static final int ic_main_personal_capital_details = 0x7f0700db;
    public static final int ic_main_personal_cash_record = 0x7f0700dc;
    public static final int ic_main_personal_change_password = 0x7f0700dd;
    public static final int ic_main_personal_coupons = 0x7f0700de;
    public static final int ic_main_personal_coupons_tips = 0x7f0700df;
    public static final int ic_main_personal_game_record = 0x7f0700e0;
    public static final int ic_main_personal_information = 0x7f0700e1;
    public static final int ic_main_personal_lotto_record = 0x7f0700e2;
    public static final int ic_main_personal_phone = 0x7f0700e3;
    public static final int ic_main_personal_recharge = 0x7f0700e4;
    public static final int ic_main_personal_recharge_record = 0x7f0700e5;
    public static final int ic_main_personal_track_record = 0x7f0700e6;
    public static final int ic_main_personal_withdraw = 0x7f0700e7;
    public static final int ic_main_recharge_edit_clear = 0x7f0700e8;
    public static final int ic_menu_right_arrow = 0x7f0700e9;
    public static final int ic_password_display = 0x7f0700ea;
    public static final int ic_password_hidden = 0x7f0700eb;
    public static final int ic_pay_list_item_delete = 0x7f0700ec;
    public static final int ic_pay_list_item_right_arrow = 0x7f0700ed;
    public static final int ic_quick3_pay_clear_list = 0x7f0700ee;
    public static final int ic_quick3_pay_hand_selection = 0x7f0700ef;
    public static final int ic_quick3_pay_machine_selection = 0x7f0700f0;
    public static final int ic_quick3_pay_ticket_bottom = 0x7f0700f1;
    /**
     * The six ic_quick3_result_ fields are contiguous, from 0x7f0700f2 for 1 up to 0x7f0700f7 for
     * 6, so result n equals 0x7f0700f1 plus n; n = 4 gives 0x7f0700f5. Outside 1 to 6 the same sum
     * lands on other fields: n = 0 yields ic_quick3_pay_ticket_bottom and n = 7 yields ic_random.
     */
    public static final int ic_quick3_result_1 = 0x7f0700f2;
    public static final int ic_quick3_result_2 = 0x7f0700f3;
    public static final int ic_quick3_result_3 = 0x7f0700f4;
    public static final int ic_quick3_result_4 = 0x7f0700f5;
    public static final int ic_quick3_result_5 = 0x7f0700f6;
    public static final int ic_quick3_result_6 = 0x7f0700f7;
    public static final int ic_random = 0x7f0700f8;
    public static final int ic_recharge_method_check = 0x7f0700f9;
    public static final int ic_register_button_check = 0x7f0700fa;
    public static final int ic_register_button_uncheck = 0x7f0700fb;
    public static final int ic_register_code = 0x7f0700fc;
    public static final int ic_register_nick = 0x7f0700fd;
    public static final int ic_register_password = 0x7f0700fe;
    public static final int ic_scratch_bg = 0x7f0700ff;
    public static final int ic_scratch_cards_wheel = 0x7f070100;
    public static final int ic_scratch_default = 0x7f070101;
    public static final int ic_scratch_details_card_wheel = 0x7f070102;
    public static final int ic_scratch_details_card_wheel_before = 0x7f070103;
    public static final int ic_scratch_details_diamonds_blue = 0x7f070104;
    public static final int ic_scratch_details_diamonds_blue_before = 0x7f070105;
    public static final int ic_scratch_details_diamonds_blue_bg = 0x7f070106;
    public static final int ic_scratch_details_diamonds_red = 0x7f070107;
    public static final int ic_scratch_details_diamonds_red_before = 0x7f070108;
    public static final int ic_scratch_details_diamonds_red_bg = 0x7f070109;
    public static final int ic_scratch_details_ellipse = 0x7f07010a;
    public static final int ic_scratch_details_fruits_slots = 0x7f07010b;
    public static final int ic_scratch_details_fruits_slots_before = 0x7f07010c;
    public static final int ic_scratch_details_fruits_slots_bg = 0x7f07010d;
    public static final int ic_scratch_details_lucky_love_red = 0x7f07010e;
    public static final int ic_scratch_details_lucky_love_red_before = 0x7f07010f;
    public static final int ic_scratch_details_lucky_love_red_bg = 0x7f070110;
    public static final int ic_scratch_details_money = 0x7f070111;
    public static final int ic_scratch_details_plenty_of_fruit = 0x7f070112;
    public static final int ic_scratch_details_plenty_of_fruit_before = 0x7f070113;
    public static final int ic_scratch_details_plenty_of_fruit_bg = 0x7f070114;
    public static final int ic_scratch_details_red_hot = 0x7f070115;
    public static final int ic_scratch_details_red_hot_before = 0x7f070116;
    public static final int ic_scratch_details_red_hot_bg = 0x7f070117;
    public static final int ic_scratch_details_round = 0x7f070118;
    public static final int ic_scratch_diamonds_blue = 0x7f070119;
    public static final int ic_scratch_diamonds_red = 0x7f07011a;
    public static final int ic_scratch_flipper = 0x7f07011b;
    public static final int ic_scratch_fruits_slots = 0x7f07011c;
    /**
     * The five lose fields (0x7f07011d to 0x7f070121) come before the five win fields (0x7f070122
     * to 0x7f070126), because "lose" sorts before "win". So win k is lose k plus 5; for example, k
     * = 2 gives 0x7f07011e and 0x7f070123.
     */
    public static final int ic_scratch_fruits_slots_results_lose_1 = 0x7f07011d;
    public static final int ic_scratch_fruits_slots_results_lose_2 = 0x7f07011e;
    public static final int ic_scratch_fruits_slots_results_lose_3 = 0x7f07011f;
    public static final int ic_scratch_fruits_slots_results_lose_4 = 0x7f070120;
    public static final int ic_scratch_fruits_slots_results_lose_5 = 0x7f070121;
    public static final int ic_scratch_fruits_slots_results_win_1 = 0x7f070122;
    public static final int ic_scratch_fruits_slots_results_win_2 = 0x7f070123;
    public static final int ic_scratch_fruits_slots_results_win_3 = 0x7f070124;
    public static final int ic_scratch_fruits_slots_results_win_4 = 0x7f070125;
    public static final int ic_scratch_fruits_slots_results_win_5 = 0x7f070126;
    public static final int ic_scratch_hot = 0x7f070127;
    public static final int ic_scratch_lucky_love_red = 0x7f070128;
    public static final int ic_scratch_new = 0x7f070129;
    public static final int ic_scratch_plenry_of_fruit = 0x7f07012a;
    public static final int ic_scratch_red_hot = 0x7f07012b;
    /**
     * These ten fields run from 0x7f07012c to 0x7f070135. The number in a name matches an offset
     * only up to 6: results_n is 0x7f07012b plus n for n from 1 to 6. After that, 7_lose and 7_win
     * take 0x7f070132 and 0x7f070133, which pushes results_8 to 0x7f070134 and results_9 to
     * 0x7f070135, one more than the same sum gives.
     */
    public static final int ic_scratch_red_hot_results_1 = 0x7f07012c;
    public static final int ic_scratch_red_hot_results_2 = 0x7f07012d;
    public static final int ic_scratch_red_hot_results_3 = 0x7f07012e;
    public static final int ic_scratch_red_hot_results_4 = 0x7f07012f;
    public static final int ic_scratch_red_hot_results_5 = 0x7f070130;
    public static final int ic_scratch_red_hot_results_6 = 0x7f070131;
    /**
     * 7_lose precedes 7_win because 'l' (0x6C) sorts before 'w' (0x77).
     */
    public static final int ic_scratch_red_hot_results_7_lose = 0x7f070132;
    public static final int ic_scratch_red_hot_results_7_win = 0x7f070133;
    public static final int ic_scratch_red_hot_results_8 = 0x7f070134;
    public static final int ic_scratch_red_hot_results_9 = 0x7f070135;
    public static final int ic_scratch_teach = 0x7f070136;
    public static final int ic_scratch_template = 0x7f070137;
    public static final int ic_service_calls_item = 0x7f070138;
    public static final int ic_shake = 0x7f070139;
    public static final int ic_sreenshot_bottom = 0x7f07013a;
    public static final int ic_sweep_code = 0x7f07013b;
    public static final int ic_sweep_code_scan = 0x7f07013c;
    public static final int ic_toolbar_back = 0x7f07013d;
    public static final int ic_toolbar_close = 0x7f07013e;
    public static final int ic_toolbar_custom_service = 0x7f07013f;
    public static final int ic_toolbar_drop = 0x7f070140;
    public static final int ic_toolbar_history = 0x7f070141;
    public static final int ic_toolbar_logout = 0x7f070142;
    public static final int ic_toolbar_menu = 0x7f070143;
    public static final int ic_toolbar_quest = 0x7f070144;
    public static final int ic_toolbar_raise = 0x7f070145;
    public static final int ic_toolbar_refresh = 0x7f070146;
    public static final int ic_toolbar_share = 0x7f070147;
    /**
     * The main_tabs_icon_ fields come in pairs, with "normal" before "pressed" by first letter.
     * Icon n normal is 0x7f070146 plus 2n, and its pressed form is one above; for example, n = 3
     * gives 0x7f07014c and 0x7f07014d.
     */
    public static final int main_tabs_icon_1_normal = 0x7f070148;
    public static final int main_tabs_icon_1_pressed = 0x7f070149;
    public static final int main_tabs_icon_2_normal = 0x7f07014a;
    public static final int main_tabs_icon_2_pressed = 0x7f07014b;
    public static final int main_tabs_icon_3_normal = 0x7f07014c;
    public static final int main_tabs_icon_3_pressed = 0x7f07014d;
    public static final int main_tabs_icon_4_normal = 0x7f07014e;
    public static final int main_tabs_icon_4_pressed = 0x7f07014f;
    public static final int main_tabs_icon_5_normal = 0x7f070150;
    public static final int main_tabs_icon_5_pressed = 0x7f070151;
    /**
     * main_tabs_icon_red follows all five numbered pairs because the digits 1 to 5 sort before the
     * letter r. It takes 0x7f070152, right after icon_5_pressed at 0x7f070151.
     */
    public static final int main_tabs_icon_red = 0x7f070152;
    public static final int md_actionbar_ripple = 0x7f070153;
    public static final int md_button_ripple = 0x7f070154;
    public static final int navigation_empty_icon = 0x7f070155;
    /**
     * The eleven notification_ fields take 0x7f070156 to 0x7f070160.
     * notify_panel_notification_icon_bg follows at 0x7f070161 because "notifi" sorts before
     * "notify".
     */
    public static final int notification_action_background = 0x7f070156;
    public static final int notification_bg = 0x7f070157;
    public static final int notification_bg_low = 0x7f070158;
    public static final int notification_bg_low_normal = 0x7f070159;
    public static final int notification_bg_low_pressed = 0x7f07015a;
    public static final int notification_bg_normal = 0x7f07015b;
    public static final int notification_bg_normal_pressed = 0x7f07015c;
    public static final int notification_icon_background = 0x7f07015d;
    public static final int notification_template_icon_bg = 0x7f07015e;
    public static final int notification_template_icon_low_bg = 0x7f07015f;
    public static final int notification_tile_bg = 0x7f070160;
    public static final int notify_panel_notification_icon_bg = 0x7f070161;
    public static final int propmt_dialog_bg = 0x7f070162;
    /**
     * The twelve select_ fields run from 0x7f070163 to 0x7f07016e. selector_pickerview_btn comes
     * after all of them at 0x7f07016f, because after "select" the underscore sorts before 'o'.
     */
    public static final int select_bet_button = 0x7f070163;
    public static final int select_betting_record_filter_switch = 0x7f070164;
    public static final int select_blue_button_background_color = 0x7f070165;
    public static final int select_button_play_type = 0x7f070166;
    public static final int select_confirm_enable_bg = 0x7f070167;
    public static final int select_football_special_button = 0x7f070168;
    public static final int select_list_empty = 0x7f070169;
    public static final int select_login_check_button = 0x7f07016a;
    public static final int select_quick_sum_value_appoint = 0x7f07016b;
    public static final int select_recharge_method_button_background = 0x7f07016c;
    public static final int select_scan_code_flashlight = 0x7f07016d;
    public static final int select_scratch_button_bg = 0x7f07016e;
    public static final int selector_pickerview_btn = 0x7f07016f;
    /**
     * The 46 shape_ fields take 0x7f070170 to 0x7f07019d, the third-longest run after ic_ and
     * abc_. Each false/true pair puts false one below true because 'f' precedes 't'; this one
     * takes 0x7f070170 and 0x7f070171.
     */
    public static final int shape_bet_button_selected_false = 0x7f070170;
    public static final int shape_bet_button_selected_true = 0x7f070171;
    public static final int shape_bet_card_bg = 0x7f070172;
    public static final int shape_betting_record_game_state_green = 0x7f070173;
    public static final int shape_betting_record_game_state_red = 0x7f070174;
    public static final int shape_betting_record_game_state_yellow = 0x7f070175;
    public static final int shape_betting_records_filter_item_bg = 0x7f070176;
    public static final int shape_betting_records_filter_switch_thumb = 0x7f070177;
    public static final int shape_betting_records_filter_switch_track_off = 0x7f070178;
    public static final int shape_betting_records_filter_switch_track_on = 0x7f070179;
    public static final int shape_bettting_record_filter_bg = 0x7f07017a;
    public static final int shape_change_password_tab = 0x7f07017b;
    public static final int shape_confirm_bg_enable_false = 0x7f07017c;
    public static final int shape_confirm_bg_enable_true = 0x7f07017d;
    public static final int shape_daily_rewards_item = 0x7f07017e;
    public static final int shape_daily_rewards_item_btn_gray = 0x7f07017f;
    public static final int shape_daily_rewards_item_btn_yellow = 0x7f070180;
    public static final int shape_daily_rewards_item_progress = 0x7f070181;
    public static final int shape_dialog_bg = 0x7f070182;
    public static final int shape_dialog_btn_sure = 0x7f070183;
    public static final int shape_dialog_daily_prize = 0x7f070184;
    public static final int shape_dialog_daily_prize_bg = 0x7f070185;
    public static final int shape_dialog_version = 0x7f070186;
    /**
     * This false/true pair follows the same order, 0x7f070187 then 0x7f070188, so the true value
     * is always the false value plus one within a pair.
     */
    public static final int shape_football_special_button_selected_false = 0x7f070187;
    public static final int shape_football_special_button_selected_true = 0x7f070188;
    public static final int shape_football_special_card = 0x7f070189;
    public static final int shape_item_draw_notices_card_bottom = 0x7f07018a;
    public static final int shape_item_draw_notices_card_top = 0x7f07018b;
    public static final int shape_lotto_record_details_nowin = 0x7f07018c;
    public static final int shape_main_home_banner = 0x7f07018d;
    public static final int shape_main_home_body = 0x7f07018e;
    public static final int shape_main_tabs_background = 0x7f07018f;
    public static final int shape_mobile_card = 0x7f070190;
    public static final int shape_notification_download_game = 0x7f070191;
    public static final int shape_notification_download_game_progress = 0x7f070192;
    public static final int shape_notification_progress_drawable = 0x7f070193;
    public static final int shape_pay_list_item_dotted_line = 0x7f070194;
    public static final int shape_personal_money_background = 0x7f070195;
    public static final int shape_quick3_pay_bottom_double_edit = 0x7f070196;
    public static final int shape_quick3_pay_ticket_outlet = 0x7f070197;
    public static final int shape_scratch_details_prize = 0x7f070198;
    public static final int shape_scratch_details_prize_dark = 0x7f070199;
    public static final int shape_scratch_flipper_bg = 0x7f07019a;
    public static final int shape_scratch_item_prize = 0x7f07019b;
    public static final int shape_select_button_bg = 0x7f07019c;
    public static final int shape_sms_code_edit_bg = 0x7f07019d;
    /**
     * The two tooltip_ fields hold the highest values, 0x7f07019e and 0x7f07019f (2131165598 and
     * 2131165599 in decimal), because 't' is the latest first letter among all names in the class.
     */
    public static final int tooltip_frame_dark = 0x7f07019e;
    public static final int tooltip_frame_light = 0x7f07019f;

    /**
     * The empty private constructor blocks instantiation from other classes. Together with the
     * final class modifier, this leaves the static fields as the only way to use the class.
     */
    private R$drawable() {
    }
}
