package com.evvefen.freepaisa;

/**
 * Wrapper class for the layout resource IDs of the project.
 *
 * Provides IDE auto-complete and compile time access to the layout resources.
 */
public final class R$layout {
    /** 0x7f030000 */
	public final static int abc_action_bar_title_item = 0x7f030000;
    /** 0x7f030001 */
	public final static int abc_action_bar_up_container = 0x7f030001;
    /** 0x7f030002 */
	public final static int abc_action_bar_view_list_nav_layout = 0x7f030002;
    /** 0x7f030003 */
	public final static int abc_action_menu_item_layout = 0x7f030003;
    /** 0x7f030004 */
	public final static int abc_action_menu_layout = 0x7f030004;
    /** 0x7f030005 */
	public final static int abc_action_mode_bar = 0x7f030005;
    /** 0x7f030006 */
	public final static int abc_action_mode_close_item_material = 0x7f030006;
    /** 0x7f030007 */
	public final static int abc_activity_chooser_view = 0x7f030007;
    /** 0x7f030008 */
	public final static int abc_activity_chooser_view_list_item = 0x7f030008;
    /** 0x7f030009 */
	public final static int abc_alert_dialog_material = 0x7f030009;
    /** 0x7f03000a */
	public final static int abc_dialog_title_material = 0x7f03000a;
    /** 0x7f03000b */
	public final static int abc_expanded_menu_layout = 0x7f03000b;
    /** 0x7f03000c */
	public final static int abc_list_menu_item_checkbox = 0x7f03000c;
    /** 0x7f03000d */
	public final static int abc_list_menu_item_icon = 0x7f03000d;
    /** 0x7f03000e */
	public final static int abc_list_menu_item_layout = 0x7f03000e;
    /** 0x7f03000f */
	public final static int abc_list_menu_item_radio = 0x7f03000f;
    /** 0x7f030010 */
	public final static int abc_popup_menu_item_layout = 0x7f030010;
    /** 0x7f030011 */
	public final static int abc_screen_content_include = 0x7f030011;
    /** 0x7f030012 */
	public final static int abc_screen_simple = 0x7f030012;
    /** 0x7f030013 */
	public final static int abc_screen_simple_overlay_action_mode = 0x7f030013;
    /** 0x7f030014 */
	public final static int abc_screen_toolbar = 0x7f030014;
    /** 0x7f030015 */
	public final static int abc_search_dropdown_item_icons_2line = 0x7f030015;
    /** 0x7f030016 */
	public final static int abc_search_view = 0x7f030016;
    /** 0x7f030017 */
	public final static int abc_select_dialog_material = 0x7f030017;
    /** 0x7f030018 */
	public final static int abc_simple_dropdown_hint = 0x7f030018;
    /** 0x7f030019 */
	public final static int activity_app_download_history = 0x7f030019;
    /** 0x7f03001a */
	public final static int activity_card_games = 0x7f03001a;
    /** 0x7f03001b */
	public final static int activity_click_offers_list = 0x7f03001b;
    /** 0x7f03001c */
	public final static int activity_credit_rate = 0x7f03001c;
    /** 0x7f03001d */
	public final static int activity_forgot_pass = 0x7f03001d;
    /** 0x7f03001e */
	public final static int activity_history = 0x7f03001e;
    /** 0x7f03001f */
	public final static int activity_history_pager = 0x7f03001f;
    /** 0x7f030020 */
	public final static int activity_invite = 0x7f030020;
    /** 0x7f030021 */
	public final static int activity_leaderboard_pager = 0x7f030021;
    /** 0x7f030022 */
	public final static int activity_login_with_email = 0x7f030022;
    /** 0x7f030023 */
	public final static int activity_login_with_social = 0x7f030023;
    /** 0x7f030024 */
	public final static int activity_main = 0x7f030024;
    /** 0x7f030025 */
	public final static int activity_messages = 0x7f030025;
    /** 0x7f030026 */
	public final static int activity_offer_details = 0x7f030026;
    /** 0x7f030027 */
	public final static int activity_operator_list = 0x7f030027;
    /** 0x7f030028 */
	public final static int activity_profile = 0x7f030028;
    /** 0x7f030029 */
	public final static int activity_recharge_plans = 0x7f030029;
    /** 0x7f03002a */
	public final static int activity_share_offer = 0x7f03002a;
    /** 0x7f03002b */
	public final static int activity_signup_with_email = 0x7f03002b;
    /** 0x7f03002c */
	public final static int activity_slot_machine_game = 0x7f03002c;
    /** 0x7f03002d */
	public final static int activity_splash_screen = 0x7f03002d;
    /** 0x7f03002e */
	public final static int activity_tictactoe_game = 0x7f03002e;
    /** 0x7f03002f */
	public final static int app_rater = 0x7f03002f;
    /** 0x7f030030 */
	public final static int com_facebook_friendpickerfragment = 0x7f030030;
    /** 0x7f030031 */
	public final static int com_facebook_login_activity_layout = 0x7f030031;
    /** 0x7f030032 */
	public final static int com_facebook_picker_activity_circle_row = 0x7f030032;
    /** 0x7f030033 */
	public final static int com_facebook_picker_checkbox = 0x7f030033;
    /** 0x7f030034 */
	public final static int com_facebook_picker_image = 0x7f030034;
    /** 0x7f030035 */
	public final static int com_facebook_picker_list_row = 0x7f030035;
    /** 0x7f030036 */
	public final static int com_facebook_picker_list_section_header = 0x7f030036;
    /** 0x7f030037 */
	public final static int com_facebook_picker_search_box = 0x7f030037;
    /** 0x7f030038 */
	public final static int com_facebook_picker_title_bar = 0x7f030038;
    /** 0x7f030039 */
	public final static int com_facebook_picker_title_bar_stub = 0x7f030039;
    /** 0x7f03003a */
	public final static int com_facebook_placepickerfragment = 0x7f03003a;
    /** 0x7f03003b */
	public final static int com_facebook_placepickerfragment_list_row = 0x7f03003b;
    /** 0x7f03003c */
	public final static int com_facebook_search_bar_layout = 0x7f03003c;
    /** 0x7f03003d */
	public final static int com_facebook_tooltip_bubble = 0x7f03003d;
    /** 0x7f03003e */
	public final static int com_facebook_usersettingsfragment = 0x7f03003e;
    /** 0x7f03003f */
	public final static int contest_list_item = 0x7f03003f;
    /** 0x7f030040 */
	public final static int contest_pager_activity = 0x7f030040;
    /** 0x7f030041 */
	public final static int custom_drawer_item = 0x7f030041;
    /** 0x7f030042 */
	public final static int daily_bonus_pager_activity = 0x7f030042;
    /** 0x7f030043 */
	public final static int db_result_list_item = 0x7f030043;
    /** 0x7f030044 */
	public final static int dialog_cards_bid = 0x7f030044;
    /** 0x7f030045 */
	public final static int download_history_list_item = 0x7f030045;
    /** 0x7f030046 */
	public final static int fragment_current_contest = 0x7f030046;
    /** 0x7f030047 */
	public final static int fragment_daily_bonus = 0x7f030047;
    /** 0x7f030048 */
	public final static int fragment_daily_bonus_result = 0x7f030048;
    /** 0x7f030049 */
	public final static int fragment_download_app_history = 0x7f030049;
    /** 0x7f03004a */
	public final static int fragment_games = 0x7f03004a;
    /** 0x7f03004b */
	public final static int fragment_history = 0x7f03004b;
    /** 0x7f03004c */
	public final static int fragment_invite = 0x7f03004c;
    /** 0x7f03004d */
	public final static int fragment_leaderboard = 0x7f03004d;
    /** 0x7f03004e */
	public final static int fragment_navigation_drawer = 0x7f03004e;
    /** 0x7f03004f */
	public final static int fragment_next_contest = 0x7f03004f;
    /** 0x7f030050 */
	public final static int fragment_offer_details = 0x7f030050;
    /** 0x7f030051 */
	public final static int fragment_offers = 0x7f030051;
    /** 0x7f030052 */
	public final static int fragment_prev_contest = 0x7f030052;
    /** 0x7f030053 */
	public final static int fragment_recharge = 0x7f030053;
    /** 0x7f030054 */
	public final static int fragment_recharge_plans = 0x7f030054;
    /** 0x7f030055 */
	public final static int future_contest_list_item = 0x7f030055;
    /** 0x7f030056 */
	public final static int gal_layout = 0x7f030056;
    /** 0x7f030057 */
	public final static int headerview = 0x7f030057;
    /** 0x7f030058 */
	public final static int history_list_item = 0x7f030058;
    /** 0x7f030059 */
	public final static int leaderboard_list_item = 0x7f030059;
    /** 0x7f03005a */
	public final static int message_list_item = 0x7f03005a;
    /** 0x7f03005b */
	public final static int mobihelp_activity_attachment_handler = 0x7f03005b;
    /** 0x7f03005c */
	public final static int mobihelp_activity_conversation = 0x7f03005c;
    /** 0x7f03005d */
	public final static int mobihelp_activity_feedback = 0x7f03005d;
    /** 0x7f03005e */
	public final static int mobihelp_activity_solution_list = 0x7f03005e;
    /** 0x7f03005f */
	public final static int mobihelp_activity_ticket_list = 0x7f03005f;
    /** 0x7f030060 */
	public final static int mobihelp_close_confirmation_frame = 0x7f030060;
    /** 0x7f030061 */
	public final static int mobihelp_contactus_footer = 0x7f030061;
    /** 0x7f030062 */
	public final static int mobihelp_custom_webview_screen = 0x7f030062;
    /** 0x7f030063 */
	public final static int mobihelp_listitem_article = 0x7f030063;
    /** 0x7f030064 */
	public final static int mobihelp_listitem_category = 0x7f030064;
    /** 0x7f030065 */
	public final static int mobihelp_listitem_conversation = 0x7f030065;
    /** 0x7f030066 */
	public final static int mobihelp_listitem_folder = 0x7f030066;
    /** 0x7f030067 */
	public final static int mobihelp_listitem_ticket = 0x7f030067;
    /** 0x7f030068 */
	public final static int mobihelp_partial_reply_frame = 0x7f030068;
    /** 0x7f030069 */
	public final static int mobihelp_progressbar = 0x7f030069;
    /** 0x7f03006a */
	public final static int mobihelp_start_new_conversation_frame = 0x7f03006a;
    /** 0x7f03006b */
	public final static int mobihelp_toolbar = 0x7f03006b;
    /** 0x7f03006c */
	public final static int mobihelp_video_loading = 0x7f03006c;
    /** 0x7f03006d */
	public final static int ninja_layout = 0x7f03006d;
    /** 0x7f03006e */
	public final static int notification_media_action = 0x7f03006e;
    /** 0x7f03006f */
	public final static int notification_media_cancel_action = 0x7f03006f;
    /** 0x7f030070 */
	public final static int notification_template_big_media = 0x7f030070;
    /** 0x7f030071 */
	public final static int notification_template_big_media_narrow = 0x7f030071;
    /** 0x7f030072 */
	public final static int notification_template_lines = 0x7f030072;
    /** 0x7f030073 */
	public final static int notification_template_media = 0x7f030073;
    /** 0x7f030074 */
	public final static int notification_template_part_chronometer = 0x7f030074;
    /** 0x7f030075 */
	public final static int notification_template_part_time = 0x7f030075;
    /** 0x7f030076 */
	public final static int offer_list_item = 0x7f030076;
    /** 0x7f030077 */
	public final static int operator_list_item = 0x7f030077;
    /** 0x7f030078 */
	public final static int recharge_plans_list_item = 0x7f030078;
    /** 0x7f030079 */
	public final static int red_layout = 0x7f030079;
    /** 0x7f03007a */
	public final static int select_dialog_item_material = 0x7f03007a;
    /** 0x7f03007b */
	public final static int select_dialog_multichoice_material = 0x7f03007b;
    /** 0x7f03007c */
	public final static int select_dialog_singlechoice_material = 0x7f03007c;
    /** 0x7f03007d */
	public final static int support_simple_spinner_dropdown_item = 0x7f03007d;
    /** 0x7f03007e */
	public final static int system_layout = 0x7f03007e;
    /** 0x7f03007f */
	public final static int tictactoe = 0x7f03007f;
    /** 0x7f030080 */
	public final static int view_flipmeter_spinner = 0x7f030080;
    /** 0x7f030081 */
	public final static int widget_flipmeter = 0x7f030081;
}
