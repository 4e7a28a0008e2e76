package com.evvefen.freepaisa;

/**
 * Wrapper class for the string resource IDs of the project.
 *
 * Provides IDE auto-complete and compile time access to the string resources.
 */
public final class R$string {
    /** 0x7f0900cd */
	public final static int Invite_frnds = 0x7f0900cd;
    /** 0x7f090041 */
	public final static int abc_action_bar_home_description = 0x7f090041;
    /** 0x7f090045 */
	public final static int abc_action_bar_home_description_format = 0x7f090045;
    /** 0x7f090046 */
	public final static int abc_action_bar_home_subtitle_description_format = 0x7f090046;
    /** 0x7f090042 */
	public final static int abc_action_bar_up_description = 0x7f090042;
    /** 0x7f090043 */
	public final static int abc_action_menu_overflow_description = 0x7f090043;
    /** 0x7f090040 */
	public final static int abc_action_mode_done = 0x7f090040;
    /** 0x7f09004e */
	public final static int abc_activity_chooser_view_see_all = 0x7f09004e;
    /** 0x7f09004d */
	public final static int abc_activitychooserview_choose_application = 0x7f09004d;
    /** 0x7f090048 */
	public final static int abc_search_hint = 0x7f090048;
    /** 0x7f09004a */
	public final static int abc_searchview_description_clear = 0x7f09004a;
    /** 0x7f090049 */
	public final static int abc_searchview_description_query = 0x7f090049;
    /** 0x7f090047 */
	public final static int abc_searchview_description_search = 0x7f090047;
    /** 0x7f09004b */
	public final static int abc_searchview_description_submit = 0x7f09004b;
    /** 0x7f09004c */
	public final static int abc_searchview_description_voice = 0x7f09004c;
    /** 0x7f090050 */
	public final static int abc_shareactionprovider_share_with = 0x7f090050;
    /** 0x7f09004f */
	public final static int abc_shareactionprovider_share_with_application = 0x7f09004f;
    /** 0x7f090044 */
	public final static int abc_toolbar_collapse_description = 0x7f090044;
    /** 0x7f09001f */
	public final static int accept = 0x7f09001f;
    /** 0x7f090099 */
	public final static int action_balance = 0x7f090099;
    /** 0x7f0900d8 */
	public final static int action_settings = 0x7f0900d8;
    /** 0x7f0900c4 */
	public final static int all_time = 0x7f0900c4;
    /** 0x7f0900cc */
	public final static int amount = 0x7f0900cc;
    /** 0x7f0900d9 */
	public final static int app_id = 0x7f0900d9;
    /** 0x7f090053 */
	public final static int app_name = 0x7f090053;
    /** 0x7f0900ef */
	public final static int app_rater_text = 0x7f0900ef;
    /** 0x7f0900d1 */
	public final static int bonus = 0x7f0900d1;
    /** 0x7f0900eb */
	public final static int card_game = 0x7f0900eb;
    /** 0x7f0900b4 */
	public final static int close = 0x7f0900b4;
    /** 0x7f090097 */
	public final static int com_crashlytics_android_build_id = 0x7f090097;
    /** 0x7f090011 */
	public final static int com_facebook_choose_friends = 0x7f090011;
    /** 0x7f090000 */
	public final static int com_facebook_dialogloginactivity_ok_button = 0x7f090000;
    /** 0x7f09001c */
	public final static int com_facebook_image_download_unknown_error = 0x7f09001c;
    /** 0x7f090015 */
	public final static int com_facebook_internet_permission_error_message = 0x7f090015;
    /** 0x7f090014 */
	public final static int com_facebook_internet_permission_error_title = 0x7f090014;
    /** 0x7f090002 */
	public final static int com_facebook_like_button_liked = 0x7f090002;
    /** 0x7f090001 */
	public final static int com_facebook_like_button_not_liked = 0x7f090001;
    /** 0x7f090013 */
	public final static int com_facebook_loading = 0x7f090013;
    /** 0x7f090008 */
	public final static int com_facebook_loginview_cancel_action = 0x7f090008;
    /** 0x7f090004 */
	public final static int com_facebook_loginview_log_in_button = 0x7f090004;
    /** 0x7f090007 */
	public final static int com_facebook_loginview_log_out_action = 0x7f090007;
    /** 0x7f090003 */
	public final static int com_facebook_loginview_log_out_button = 0x7f090003;
    /** 0x7f090005 */
	public final static int com_facebook_loginview_logged_in_as = 0x7f090005;
    /** 0x7f090006 */
	public final static int com_facebook_loginview_logged_in_using_facebook = 0x7f090006;
    /** 0x7f090009 */
	public final static int com_facebook_logo_content_description = 0x7f090009;
    /** 0x7f090012 */
	public final static int com_facebook_nearby = 0x7f090012;
    /** 0x7f090010 */
	public final static int com_facebook_picker_done_button_text = 0x7f090010;
    /** 0x7f09000e */
	public final static int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f09000e;
    /** 0x7f09000d */
	public final static int com_facebook_placepicker_subtitle_format = 0x7f09000d;
    /** 0x7f09000f */
	public final static int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f09000f;
    /** 0x7f090018 */
	public final static int com_facebook_requesterror_password_changed = 0x7f090018;
    /** 0x7f09001a */
	public final static int com_facebook_requesterror_permissions = 0x7f09001a;
    /** 0x7f090019 */
	public final static int com_facebook_requesterror_reconnect = 0x7f090019;
    /** 0x7f090017 */
	public final static int com_facebook_requesterror_relogin = 0x7f090017;
    /** 0x7f090016 */
	public final static int com_facebook_requesterror_web_login = 0x7f090016;
    /** 0x7f09001b */
	public final static int com_facebook_tooltip_default = 0x7f09001b;
    /** 0x7f09000a */
	public final static int com_facebook_usersettingsfragment_log_in_button = 0x7f09000a;
    /** 0x7f09000b */
	public final static int com_facebook_usersettingsfragment_logged_in = 0x7f09000b;
    /** 0x7f09000c */
	public final static int com_facebook_usersettingsfragment_not_logged_in = 0x7f09000c;
    /** 0x7f090026 */
	public final static int common_android_wear_notification_needs_update_text = 0x7f090026;
    /** 0x7f090033 */
	public final static int common_android_wear_update_text = 0x7f090033;
    /** 0x7f090031 */
	public final static int common_android_wear_update_title = 0x7f090031;
    /** 0x7f09002f */
	public final static int common_google_play_services_enable_button = 0x7f09002f;
    /** 0x7f09002e */
	public final static int common_google_play_services_enable_text = 0x7f09002e;
    /** 0x7f09002d */
	public final static int common_google_play_services_enable_title = 0x7f09002d;
    /** 0x7f090028 */
	public final static int common_google_play_services_error_notification_requested_by_msg = 0x7f090028;
    /** 0x7f09002c */
	public final static int common_google_play_services_install_button = 0x7f09002c;
    /** 0x7f09002a */
	public final static int common_google_play_services_install_text_phone = 0x7f09002a;
    /** 0x7f09002b */
	public final static int common_google_play_services_install_text_tablet = 0x7f09002b;
    /** 0x7f090029 */
	public final static int common_google_play_services_install_title = 0x7f090029;
    /** 0x7f090037 */
	public final static int common_google_play_services_invalid_account_text = 0x7f090037;
    /** 0x7f090036 */
	public final static int common_google_play_services_invalid_account_title = 0x7f090036;
    /** 0x7f090027 */
	public final static int common_google_play_services_needs_enabling_title = 0x7f090027;
    /** 0x7f090035 */
	public final static int common_google_play_services_network_error_text = 0x7f090035;
    /** 0x7f090034 */
	public final static int common_google_play_services_network_error_title = 0x7f090034;
    /** 0x7f090024 */
	public final static int common_google_play_services_notification_needs_installation_title = 0x7f090024;
    /** 0x7f090025 */
	public final static int common_google_play_services_notification_needs_update_title = 0x7f090025;
    /** 0x7f090023 */
	public final static int common_google_play_services_notification_ticker = 0x7f090023;
    /** 0x7f090038 */
	public final static int common_google_play_services_unknown_issue = 0x7f090038;
    /** 0x7f09003a */
	public final static int common_google_play_services_unsupported_text = 0x7f09003a;
    /** 0x7f090039 */
	public final static int common_google_play_services_unsupported_title = 0x7f090039;
    /** 0x7f09003b */
	public final static int common_google_play_services_update_button = 0x7f09003b;
    /** 0x7f090032 */
	public final static int common_google_play_services_update_text = 0x7f090032;
    /** 0x7f090030 */
	public final static int common_google_play_services_update_title = 0x7f090030;
    /** 0x7f09003e */
	public final static int common_open_on_phone = 0x7f09003e;
    /** 0x7f09003c */
	public final static int common_signin_button_text = 0x7f09003c;
    /** 0x7f09003d */
	public final static int common_signin_button_text_long = 0x7f09003d;
    /** 0x7f090022 */
	public final static int create_calendar_message = 0x7f090022;
    /** 0x7f090021 */
	public final static int create_calendar_title = 0x7f090021;
    /** 0x7f0900c2 */
	public final static int current = 0x7f0900c2;
    /** 0x7f0900ce */
	public final static int daily = 0x7f0900ce;
    /** 0x7f090020 */
	public final static int decline = 0x7f090020;
    /** 0x7f0900e0 */
	public final static int default_teaser = 0x7f0900e0;
    /** 0x7f090096 */
	public final static int ga_trackingId = 0x7f090096;
    /** 0x7f0900d3 */
	public final static int gender = 0x7f0900d3;
    /** 0x7f090098 */
	public final static int hello_world = 0x7f090098;
    /** 0x7f09009f */
	public final static int history = 0x7f09009f;
    /** 0x7f0900d5 */
	public final static int income = 0x7f0900d5;
    /** 0x7f0900e8 */
	public final static int installed_msg = 0x7f0900e8;
    /** 0x7f0900ee */
	public final static int leaderboard = 0x7f0900ee;
    /** 0x7f0900b1 */
	public final static int loginfb = 0x7f0900b1;
    /** 0x7f0900b0 */
	public final static int logingoogle = 0x7f0900b0;
    /** 0x7f0900ea */
	public final static int logout = 0x7f0900ea;
    /** 0x7f0900c9 */
	public final static int min_bill_amt = 0x7f0900c9;
    /** 0x7f0900c8 */
	public final static int min_rcrg_amt = 0x7f0900c8;
    /** 0x7f090058 */
	public final static int mobihelp_activity_title_attachment_handler = 0x7f090058;
    /** 0x7f090056 */
	public final static int mobihelp_activity_title_feedback = 0x7f090056;
    /** 0x7f090057 */
	public final static int mobihelp_activity_title_feedback_only = 0x7f090057;
    /** 0x7f090059 */
	public final static int mobihelp_activity_title_solution_article = 0x7f090059;
    /** 0x7f090054 */
	public final static int mobihelp_activity_title_solution_list = 0x7f090054;
    /** 0x7f090055 */
	public final static int mobihelp_activity_title_tickets_list = 0x7f090055;
    /** 0x7f09007c */
	public final static int mobihelp_attachment_default_message = 0x7f09007c;
    /** 0x7f09005f */
	public final static int mobihelp_autoreply_message = 0x7f09005f;
    /** 0x7f090087 */
	public final static int mobihelp_close_confirmation_message = 0x7f090087;
    /** 0x7f09007a */
	public final static int mobihelp_content_description_action_attach_image = 0x7f09007a;
    /** 0x7f09007b */
	public final static int mobihelp_content_description_attachment = 0x7f09007b;
    /** 0x7f09007e */
	public final static int mobihelp_content_description_device_screenshot = 0x7f09007e;
    /** 0x7f09007d */
	public final static int mobihelp_content_description_send_message = 0x7f09007d;
    /** 0x7f090061 */
	public final static int mobihelp_default_anon_user_name = 0x7f090061;
    /** 0x7f090079 */
	public final static int mobihelp_dialog_select_picture_title = 0x7f090079;
    /** 0x7f090070 */
	public final static int mobihelp_error_attachment_too_large = 0x7f090070;
    /** 0x7f09006d */
	public final static int mobihelp_error_description_not_present = 0x7f09006d;
    /** 0x7f09006b */
	public final static int mobihelp_error_email_not_present = 0x7f09006b;
    /** 0x7f09006c */
	public final static int mobihelp_error_email_not_valid = 0x7f09006c;
    /** 0x7f09006e */
	public final static int mobihelp_error_genreic_retry_message = 0x7f09006e;
    /** 0x7f09006f */
	public final static int mobihelp_error_image_not_found = 0x7f09006f;
    /** 0x7f090071 */
	public final static int mobihelp_error_invalid_image = 0x7f090071;
    /** 0x7f09006a */
	public final static int mobihelp_error_name_not_present = 0x7f09006a;
    /** 0x7f090069 */
	public final static int mobihelp_error_no_network_connection = 0x7f090069;
    /** 0x7f090072 */
	public final static int mobihelp_error_note_text_empty = 0x7f090072;
    /** 0x7f090073 */
	public final static int mobihelp_error_support_section_disabled = 0x7f090073;
    /** 0x7f090074 */
	public final static int mobihelp_error_unable_to_launch_app_store = 0x7f090074;
    /** 0x7f090075 */
	public final static int mobihelp_error_waiting_for_image_to_load = 0x7f090075;
    /** 0x7f090062 */
	public final static int mobihelp_hint_email = 0x7f090062;
    /** 0x7f090067 */
	public final static int mobihelp_hint_enter_text_here = 0x7f090067;
    /** 0x7f090063 */
	public final static int mobihelp_hint_feedback = 0x7f090063;
    /** 0x7f090064 */
	public final static int mobihelp_hint_name = 0x7f090064;
    /** 0x7f090066 */
	public final static int mobihelp_hint_optional_field = 0x7f090066;
    /** 0x7f090065 */
	public final static int mobihelp_hint_required_field = 0x7f090065;
    /** 0x7f090068 */
	public final static int mobihelp_hint_solutions_search_query_hint = 0x7f090068;
    /** 0x7f09005a */
	public final static int mobihelp_label_contact_us = 0x7f09005a;
    /** 0x7f09005b */
	public final static int mobihelp_label_contact_us_description_text = 0x7f09005b;
    /** 0x7f09005c */
	public final static int mobihelp_label_my_conversations = 0x7f09005c;
    /** 0x7f09008b */
	public final static int mobihelp_label_no = 0x7f09008b;
    /** 0x7f09005e */
	public final static int mobihelp_label_request_review = 0x7f09005e;
    /** 0x7f09005d */
	public final static int mobihelp_label_support_solutions_list_label = 0x7f09005d;
    /** 0x7f090060 */
	public final static int mobihelp_label_view_solution = 0x7f090060;
    /** 0x7f09008a */
	public final static int mobihelp_label_yes = 0x7f09008a;
    /** 0x7f090077 */
	public final static int mobihelp_menu_item_title_contact_us = 0x7f090077;
    /** 0x7f090076 */
	public final static int mobihelp_menu_item_title_search_solutions = 0x7f090076;
    /** 0x7f090078 */
	public final static int mobihelp_menu_item_title_submit = 0x7f090078;
    /** 0x7f090088 */
	public final static int mobihelp_message_conversation_ended = 0x7f090088;
    /** 0x7f090084 */
	public final static int mobihelp_message_failed_to_load_solution_article = 0x7f090084;
    /** 0x7f090086 */
	public final static int mobihelp_message_pending = 0x7f090086;
    /** 0x7f090083 */
	public final static int mobihelp_message_request_failed = 0x7f090083;
    /** 0x7f090082 */
	public final static int mobihelp_message_request_succeded = 0x7f090082;
    /** 0x7f090089 */
	public final static int mobihelp_message_start_new_conversation = 0x7f090089;
    /** 0x7f090085 */
	public final static int mobihelp_message_support_agent = 0x7f090085;
    /** 0x7f090081 */
	public final static int mobihelp_message_ticket_submitted_thank_you = 0x7f090081;
    /** 0x7f090052 */
	public final static int mobihelp_push_notification_icon_res_name = 0x7f090052;
    /** 0x7f090090 */
	public final static int mobihelp_rating_dialog_feedback_button = 0x7f090090;
    /** 0x7f09008f */
	public final static int mobihelp_rating_dialog_not_now_button = 0x7f09008f;
    /** 0x7f09008e */
	public final static int mobihelp_rating_dialog_rate_button = 0x7f09008e;
    /** 0x7f09008c */
	public final static int mobihelp_rating_dialog_text = 0x7f09008c;
    /** 0x7f09008d */
	public final static int mobihelp_rating_dialog_title = 0x7f09008d;
    /** 0x7f090080 */
	public final static int mobihelp_solutions_list_empty_message = 0x7f090080;
    /** 0x7f09007f */
	public final static int mobihelp_tickets_list_empty_message = 0x7f09007f;
    /** 0x7f090093 */
	public final static int mobihelp_time_a_day_ago = 0x7f090093;
    /** 0x7f090091 */
	public final static int mobihelp_time_just_now = 0x7f090091;
    /** 0x7f090095 */
	public final static int mobihelp_time_more_than_a_year_ago = 0x7f090095;
    /** 0x7f090094 */
	public final static int mobihelp_time_n_days_ago = 0x7f090094;
    /** 0x7f090092 */
	public final static int mobihelp_time_n_mins_ago = 0x7f090092;
    /** 0x7f0900cf */
	public final static int monthly = 0x7f0900cf;
    /** 0x7f0900af */
	public final static int navigation_drawer_close = 0x7f0900af;
    /** 0x7f0900ae */
	public final static int navigation_drawer_open = 0x7f0900ae;
    /** 0x7f0900c3 */
	public final static int next = 0x7f0900c3;
    /** 0x7f0900e4 */
	public final static int no_history = 0x7f0900e4;
    /** 0x7f0900f0 */
	public final static int no_messages = 0x7f0900f0;
    /** 0x7f0900e9 */
	public final static int not_installed_msg = 0x7f0900e9;
    /** 0x7f0900b2 */
	public final static int notposting = 0x7f0900b2;
    /** 0x7f0900d4 */
	public final static int occupation = 0x7f0900d4;
    /** 0x7f0900e3 */
	public final static int offer_desc = 0x7f0900e3;
    /** 0x7f0900e1 */
	public final static int offer_detail_wallet_info = 0x7f0900e1;
    /** 0x7f0900ba */
	public final static int plan_2g = 0x7f0900ba;
    /** 0x7f0900bb */
	public final static int plan_3g = 0x7f0900bb;
    /** 0x7f0900bc */
	public final static int plan_isd = 0x7f0900bc;
    /** 0x7f0900be */
	public final static int plan_local = 0x7f0900be;
    /** 0x7f0900bd */
	public final static int plan_other = 0x7f0900bd;
    /** 0x7f0900b9 */
	public final static int plan_sms = 0x7f0900b9;
    /** 0x7f0900bf */
	public final static int plan_std = 0x7f0900bf;
    /** 0x7f0900b8 */
	public final static int plan_topup = 0x7f0900b8;
    /** 0x7f0900b3 */
	public final static int play_services_error = 0x7f0900b3;
    /** 0x7f0900c6 */
	public final static int points = 0x7f0900c6;
    /** 0x7f0900e6 */
	public final static int prefs_notification_contest = 0x7f0900e6;
    /** 0x7f0900e7 */
	public final static int prefs_notification_daily_bonus = 0x7f0900e7;
    /** 0x7f0900e5 */
	public final static int prefs_notification_new_offer = 0x7f0900e5;
    /** 0x7f0900c1 */
	public final static int prev = 0x7f0900c1;
    /** 0x7f0900d6 */
	public final static int recharge = 0x7f0900d6;
    /** 0x7f0900c7 */
	public final static int rechargetxt = 0x7f0900c7;
    /** 0x7f09009a */
	public final static int redeem_offers = 0x7f09009a;
    /** 0x7f0900d2 */
	public final static int result = 0x7f0900d2;
    /** 0x7f0900c5 */
	public final static int rs = 0x7f0900c5;
    /** 0x7f0900cb */
	public final static int serviceoperator = 0x7f0900cb;
    /** 0x7f0900da */
	public final static int signinemail = 0x7f0900da;
    /** 0x7f0900db */
	public final static int signupemail = 0x7f0900db;
    /** 0x7f0900dc */
	public final static int signupinemail = 0x7f0900dc;
    /** 0x7f0900dd */
	public final static int skiplogin = 0x7f0900dd;
    /** 0x7f0900ed */
	public final static int slot_machine = 0x7f0900ed;
    /** 0x7f090051 */
	public final static int status_bar_notification_info_overflow = 0x7f090051;
    /** 0x7f09001e */
	public final static int store_picture_message = 0x7f09001e;
    /** 0x7f09001d */
	public final static int store_picture_title = 0x7f09001d;
    /** 0x7f0900b5 */
	public final static int tab1_title = 0x7f0900b5;
    /** 0x7f0900b6 */
	public final static int tab2_title = 0x7f0900b6;
    /** 0x7f0900b7 */
	public final static int tab3_title = 0x7f0900b7;
    /** 0x7f0900de */
	public final static int tag = 0x7f0900de;
    /** 0x7f0900ec */
	public final static int tic_tac_toe = 0x7f0900ec;
    /** 0x7f0900df */
	public final static int time_to_payout = 0x7f0900df;
    /** 0x7f0900ad */
	public final static int title_aboutus = 0x7f0900ad;
    /** 0x7f0900d7 */
	public final static int title_activity_profile = 0x7f0900d7;
    /** 0x7f0900a2 */
	public final static int title_contest = 0x7f0900a2;
    /** 0x7f0900a5 */
	public final static int title_daily_bonus = 0x7f0900a5;
    /** 0x7f0900a4 */
	public final static int title_daily_contest = 0x7f0900a4;
    /** 0x7f0900a0 */
	public final static int title_download_history = 0x7f0900a0;
    /** 0x7f0900ab */
	public final static int title_faqs = 0x7f0900ab;
    /** 0x7f09009d */
	public final static int title_feedback = 0x7f09009d;
    /** 0x7f09009e */
	public final static int title_history = 0x7f09009e;
    /** 0x7f0900a3 */
	public final static int title_hourly_contest = 0x7f0900a3;
    /** 0x7f0900a7 */
	public final static int title_invite = 0x7f0900a7;
    /** 0x7f0900a9 */
	public final static int title_message_faqs = 0x7f0900a9;
    /** 0x7f0900a1 */
	public final static int title_message_inbox = 0x7f0900a1;
    /** 0x7f0900a8 */
	public final static int title_offer_redemption = 0x7f0900a8;
    /** 0x7f09009b */
	public final static int title_profile = 0x7f09009b;
    /** 0x7f09009c */
	public final static int title_rateus = 0x7f09009c;
    /** 0x7f0900aa */
	public final static int title_resend_verif_link = 0x7f0900aa;
    /** 0x7f0900a6 */
	public final static int title_settings = 0x7f0900a6;
    /** 0x7f0900ac */
	public final static int title_terms = 0x7f0900ac;
    /** 0x7f0900c0 */
	public final static int today = 0x7f0900c0;
    /** 0x7f0900ca */
	public final static int typemobile = 0x7f0900ca;
    /** 0x7f0900e2 */
	public final static int wallet_ballance = 0x7f0900e2;
    /** 0x7f09003f */
	public final static int wallet_buy_button_place_holder = 0x7f09003f;
    /** 0x7f0900d0 */
	public final static int weekly = 0x7f0900d0;
}
