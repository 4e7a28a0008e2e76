package com.evvefen.freepaisa;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it
 * instead of loading it from here. A class compiled against an older copy of this file keeps the
 * old number until it is rebuilt, and a view lookup with a stale ID then finds nothing or the
 * wrong view.
 */
public final class R$id
{
    /**
     * The four flip-meter images run back upper 788, back lower 789, front upper 790, front lower
     * 791, each added to 2131558000. Name order and ID order differ, so look each one up by name.
     */
    public static final int FlipMeterSpinner_image_back_lower = 2131558789;
    public static final int FlipMeterSpinner_image_back_upper = 2131558788;
    public static final int FlipMeterSpinner_image_front_lower = 2131558791;
    public static final int FlipMeterSpinner_image_front_upper = 2131558790;
    /**
     * Flipmeter (2131558592) is a separate ID from every FlipMeterSpinner_ and widget_flipmeter_
     * field, even though the names differ only in case and suffix.
     */
    public static final int Flipmeter = 2131558592;
    public static final int TextViewcardsTitle = 2131558515;
    public static final int action0 = 2131558768;
    public static final int action_bar = 2131558495;
    public static final int action_bar_activity_content = 2131558403;
    public static final int action_bar_container = 2131558494;
    public static final int action_bar_root = 2131558490;
    public static final int action_bar_spinner = 2131558402;
    public static final int action_bar_subtitle = 2131558467;
    public static final int action_bar_title = 2131558466;
    public static final int action_context_bar = 2131558496;
    public static final int action_divider = 2131558772;
    public static final int action_menu_divider = 2131558405;
    public static final int action_menu_presenter = 2131558406;
    public static final int action_mode_bar = 2131558492;
    public static final int action_mode_bar_stub = 2131558491;
    public static final int action_mode_close_button = 2131558468;
    public static final int activity_chooser_view_content = 2131558469;
    public static final int adjust_height = 2131558421;
    public static final int adjust_width = 2131558422;
    public static final int alertTitle = 2131558479;
    /**
     * always, never, ifRoom, withText and collapseActionView are IDs in the 2131558400 block. They
     * are not the MenuItem show-as-action flags, which are 2, 0, 1, 4 and 8.
     */
    public static final int always = 2131558456;
    /**
     * b1 to b9 do not rise with their digit. b3, b2 and b1 are 2131558695, 696 and 697, and the
     * same reversal holds for b6 to b4 and b9 to b7. Code that computes b1 + n lands on the wrong
     * view, so each one has to be reached through its own field.
     */
    public static final int b1 = 2131558697;
    public static final int b2 = 2131558696;
    public static final int b3 = 2131558695;
    public static final int b4 = 2131558700;
    public static final int b5 = 2131558699;
    public static final int b6 = 2131558698;
    public static final int b7 = 2131558703;
    public static final int b8 = 2131558702;
    public static final int b9 = 2131558701;
    public static final int beginning = 2131558463;
    public static final int book_now = 2131558436;
    /**
     * bottom, top, left, right and center are IDs near 2131558415 to 2131558420. They are not
     * Gravity flags such as Gravity.TOP (48) and cannot be combined with the bitwise or.
     */
    public static final int bottom = 2131558415;
    public static final int box_count = 2131558412;
    public static final int btnDailyBonusEndPart = 2131558654;
    public static final int btnDailyBonusTakePart = 2131558653;
    public static final int btnNoThanks = 2131558603;
    public static final int btnRateUs = 2131558602;
    public static final int btnRemindLtr = 2131558604;
    public static final int btnShareViaApps = 2131558587;
    public static final int btnShareViaFacebook = 2131558586;
    public static final int btnShareViaWhatsapp = 2131558585;
    public static final int btnSlotMachineEnd = 2131558595;
    public static final int btnSlotMachineStart = 2131558594;
    public static final int button = 2131558413;
    public static final int buttonCancel = 2131558643;
    public static final int buttonCardGamestatus = 2131558530;
    public static final int buttonGameCard = 2131558660;
    public static final int buttonGameLeaderBoard = 2131558663;
    public static final int buttonGameSlotMachine = 2131558662;
    public static final int buttonGameTicTacToe = 2131558661;
    public static final int buttonHelp = 2131558664;
    public static final int buttonInstall = 2131558781;
    public static final int buttonPanel = 2131558485;
    public static final int buttonPayout = 2131558670;
    public static final int buttonRateUs = 2131558535;
    public static final int buttonRecharge = 2131558686;
    public static final int buttonRefresh = 2131558648;
    public static final int buttonShareLink = 2131558536;
    public static final int buttonSharefacebook = 2131558543;
    public static final int buttonSharewhatsapp = 2131558542;
    public static final int buttonSkip = 2131558676;
    public static final int buttonSubmit = 2131558642;
    public static final int buttonUpdateProfile = 2131558580;
    public static final int buttoninstallAndGet = 2131558675;
    public static final int buttonverfiyNumber = 2131558564;
    public static final int buyButton = 2131558432;
    public static final int buy_now = 2131558437;
    public static final int buy_with_google = 2131558438;
    public static final int cancel_action = 2131558769;
    public static final int center = 2131558418;
    public static final int checkBox1 = 2131558552;
    public static final int checkbox = 2131558487;
    public static final int chronometer = 2131558775;
    public static final int classic = 2131558440;
    public static final int clprogressbar = 2131558740;
    public static final int collapseActionView = 2131558457;
    public static final int com_facebook_body_frame = 2131558623;
    public static final int com_facebook_button_xout = 2131558625;
    public static final int com_facebook_login_activity_progress_bar = 2131558607;
    public static final int com_facebook_picker_activity_circle = 2131558606;
    public static final int com_facebook_picker_checkbox = 2131558609;
    public static final int com_facebook_picker_checkbox_stub = 2131558613;
    public static final int com_facebook_picker_divider = 2131558617;
    public static final int com_facebook_picker_done_button = 2131558616;
    public static final int com_facebook_picker_image = 2131558610;
    public static final int com_facebook_picker_list_section_header = 2131558614;
    public static final int com_facebook_picker_list_view = 2131558605;
    public static final int com_facebook_picker_profile_pic_stub = 2131558611;
    public static final int com_facebook_picker_row_activity_circle = 2131558608;
    public static final int com_facebook_picker_search_text = 2131558622;
    public static final int com_facebook_picker_title = 2131558612;
    public static final int com_facebook_picker_title_bar = 2131558619;
    public static final int com_facebook_picker_title_bar_stub = 2131558618;
    public static final int com_facebook_picker_top_bar = 2131558615;
    public static final int com_facebook_search_bar_view = 2131558621;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131558627;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131558626;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131558624;
    public static final int com_facebook_usersettingsfragment_login_button = 2131558630;
    public static final int com_facebook_usersettingsfragment_logo_image = 2131558628;
    public static final int com_facebook_usersettingsfragment_profile_name = 2131558629;
    public static final int contentPanel = 2131558480;
    public static final int custom = 2131558484;
    public static final int customPanel = 2131558483;
    public static final int decor_content_parent = 2131558493;
    public static final int default_activity_button = 2131558472;
    public static final int dialog = 2131558461;
    public static final int disableHome = 2131558445;
    public static final int donate_with_google = 2131558439;
    public static final int drawer_icon = 2131558633;
    public static final int drawer_itemName = 2131558634;
    public static final int drawer_layout = 2131558554;
    public static final int drawer_unread_ctr = 2131558635;
    public static final int dropdown = 2131558462;
    public static final int editCity = 2131558575;
    public static final int editHobby1 = 2131558577;
    public static final int editHobby2 = 2131558578;
    public static final int editHobby3 = 2131558579;
    public static final int editMobile = 2131558563;
    public static final int editName = 2131558561;
    public static final int editText1 = 2131558544;
    public static final int editText2 = 2131558545;
    public static final int editText3 = 2131558590;
    public static final int editTextSignUpName = 2131558588;
    public static final int edit_query = 2131558497;
    public static final int edtCardGameBitPoints = 2131558641;
    public static final int edtOperator = 2131558684;
    public static final int edtRcrgAmnt = 2131558685;
    public static final int edtRcrgMo = 2131558683;
    public static final int empty = 2131558739;
    public static final int end = 2131558464;
    public static final int end_padder = 2131558780;
    public static final int error_console = 2131558746;
    public static final int etForgotPassEmail = 2131558537;
    public static final int expand_activities_button = 2131558470;
    public static final int expanded_menu = 2131558486;
    public static final int fullscreen_custom_content = 2131558745;
    public static final int grayscale = 2131558441;
    public static final int holo_dark = 2131558427;
    public static final int holo_light = 2131558428;
    /**
     * home is 2131558400, which differs from the framework's android.R.id.home (16908332). An
     * options-item check for the action bar home button must compare against android.R.id.home,
     * because this field never matches it.
     */
    public static final int home = 2131558400;
    public static final int homeAsUp = 2131558446;
    /**
     * hybrid, satellite and terrain hold IDs, not map type codes such as
     * GoogleMap.MAP_TYPE_SATELLITE (2). Handing one to setMapType passes a value far outside the
     * accepted codes.
     */
    public static final int hybrid = 2131558424;
    public static final int icon = 2131558474;
    public static final int ifRoom = 2131558458;
    public static final int image = 2131558471;
    public static final int imageView1 = 2131558533;
    public static final int imageViewOfferPicture = 2131558673;
    public static final int imageViewShareOfferImg = 2131558582;
    public static final int image_verify = 2131558565;
    public static final int info = 2131558779;
    public static final int inline = 2131558416;
    public static final int inviteHeaderMainView = 2131558704;
    public static final int large = 2131558409;
    public static final int layout_id = 2131558691;
    public static final int left = 2131558419;
    public static final int line1 = 2131558773;
    public static final int line3 = 2131558777;
    public static final int list = 2131558738;
    public static final int listMode = 2131558443;
    public static final int listView1 = 2131558532;
    public static final int listViewAppHistory = 2131558656;
    public static final int listViewCurrentContest = 2131558647;
    public static final int listViewDBResult = 2131558655;
    public static final int listViewHistory = 2131558539;
    public static final int listViewMessages = 2131558556;
    public static final int listViewNextContest = 2131558666;
    public static final int listViewPrevContest = 2131558677;
    public static final int listViewleaderboard = 2131558665;
    public static final int list_item = 2131558473;
    /**
     * Each card row steps by four. llCardA is 2131558518, tvCardA 519, tvCardAMyBids 520 and
     * tvCardATotalBids 521, and llCardB starts again at 522. Nothing in this class fixes that
     * spacing, so deriving a B or C view from an A view by arithmetic is not backed by anything
     * here.
     */
    public static final int llCardA = 2131558518;
    public static final int llCardB = 2131558522;
    public static final int llCardBidTitle = 2131558514;
    public static final int llCardC = 2131558526;
    public static final int main_content = 2131558747;
    public static final int mainlayout = 2131558631;
    /**
     * These are view IDs (2131558434 and 2131558435), not the layout sizes MATCH_PARENT (-1) and
     * WRAP_CONTENT (-2) from ViewGroup.LayoutParams. Passing one where a size is expected gives a
     * huge positive dimension.
     */
    public static final int match_parent = 2131558434;
    public static final int media_actions = 2131558771;
    /**
     * The three menu IDs are consecutive at 795 to 797, and the mobihelp menu items follow at 798
     * to 800. A switch on item IDs should list each constant, because a numeric range would sweep
     * in the other group.
     */
    public static final int menu_action_balance = 2131558796;
    public static final int menu_action_help = 2131558795;
    public static final int menu_action_redeem = 2131558797;
    public static final int middle = 2131558465;
    public static final int mobihelp_article_listitem_title = 2131558748;
    public static final int mobihelp_attachment_image = 2131558720;
    public static final int mobihelp_attachment_progressbar = 2131558719;
    public static final int mobihelp_category_listitem_title = 2131558749;
    public static final int mobihelp_conversation_attach_image = 2131558760;
    public static final int mobihelp_conversation_close_confirmation_group = 2131558723;
    public static final int mobihelp_conversation_close_info = 2131558741;
    public static final int mobihelp_conversation_close_no = 2131558742;
    public static final int mobihelp_conversation_close_yes = 2131558743;
    public static final int mobihelp_conversation_divider = 2131558721;
    public static final int mobihelp_conversation_listitem_attachment_image = 2131558753;
    public static final int mobihelp_conversation_new = 2131558765;
    public static final int mobihelp_conversation_reply_group = 2131558722;
    public static final int mobihelp_conversation_reply_text = 2131558761;
    public static final int mobihelp_conversation_send_image_view = 2131558762;
    public static final int mobihelp_conversation_ticket_closed = 2131558764;
    public static final int mobihelp_conversion_listitem_message = 2131558754;
    public static final int mobihelp_conversion_listitem_message_wrapper = 2131558752;
    public static final int mobihelp_conversion_listitem_name = 2131558751;
    public static final int mobihelp_conversion_listitem_status_text = 2131558755;
    public static final int mobihelp_conversion_listitem_wrapper = 2131558750;
    public static final int mobihelp_feedback_add_attachment_icon = 2131558726;
    public static final int mobihelp_feedback_attachment_preview_image = 2131558727;
    public static final int mobihelp_feedback_email = 2131558730;
    public static final int mobihelp_feedback_name = 2131558729;
    public static final int mobihelp_feedback_problem_description = 2131558725;
    public static final int mobihelp_feedback_progressbar = 2131558731;
    public static final int mobihelp_feedback_remove_attachment_button = 2131558728;
    public static final int mobihelp_folder_listitem_title = 2131558756;
    public static final int mobihelp_material_toolbar = 2131558766;
    public static final int mobihelp_menu_item_contact_us = 2131558800;
    public static final int mobihelp_menu_item_search_solutions = 2131558799;
    public static final int mobihelp_menu_item_submit = 2131558798;
    public static final int mobihelp_solution_progress_bar = 2131558763;
    public static final int mobihelp_start_new_conversation_group = 2131558724;
    public static final int mobihelp_support_contact_us = 2131558744;
    public static final int mobihelp_support_my_conversations = 2131558733;
    public static final int mobihelp_support_my_conversations_group = 2131558732;
    public static final int mobihelp_support_my_conversations_image = 2131558734;
    public static final int mobihelp_support_solutions_group = 2131558737;
    public static final int mobihelp_support_solutions_label = 2131558736;
    public static final int mobihelp_support_unread_count_view = 2131558735;
    public static final int mobihelp_ticket_listitem_last_updated = 2131558758;
    public static final int mobihelp_ticket_listitem_subject = 2131558757;
    public static final int mobihelp_ticket_listitem_unread_counter = 2131558759;
    public static final int monochrome = 2131558442;
    public static final int multiply = 2131558451;
    public static final int nav_drawer_item_main_bg = 2131558632;
    public static final int navigation_drawer = 2131558555;
    public static final int never = 2131558459;
    public static final int none = 2131558423;
    public static final int normal = 2131558410;
    public static final int operatorList = 2131558558;
    public static final int pager = 2131558510;
    public static final int parentPanel = 2131558476;
    public static final int picker_subtitle = 2131558620;
    public static final int production = 2131558429;
    public static final int progress_circular = 2131558407;
    public static final int progress_horizontal = 2131558408;
    public static final int progress_indicator = 2131558767;
    public static final int radio = 2131558489;
    public static final int radioBtnPostpaid = 2131558682;
    public static final int radioBtnPrepaid = 2131558681;
    public static final int radiogrp = 2131558680;
    public static final int ratingBar = 2131558601;
    public static final int right = 2131558420;
    public static final int rlMainOfferItem = 2131558636;
    public static final int sandbox = 2131558430;
    public static final int satellite = 2131558425;
    public static final int scoreComp = 2131558693;
    public static final int scoreHuman = 2131558694;
    public static final int scoreboard = 2131558692;
    public static final int screen = 2131558452;
    public static final int scrollView = 2131558481;
    public static final int search_badge = 2131558499;
    public static final int search_bar = 2131558498;
    public static final int search_button = 2131558500;
    public static final int search_close_btn = 2131558505;
    public static final int search_edit_frame = 2131558501;
    public static final int search_go_btn = 2131558507;
    public static final int search_mag_icon = 2131558502;
    public static final int search_plate = 2131558503;
    public static final int search_src_text = 2131558504;
    public static final int search_voice_btn = 2131558508;
    public static final int select_dialog_listview = 2131558509;
    public static final int selectionDetails = 2131558433;
    public static final int shortcut = 2131558488;
    public static final int showCustom = 2131558447;
    public static final int showHome = 2131558448;
    public static final int showTitle = 2131558449;
    public static final int sign_in_facebook = 2131558549;
    public static final int sign_in_gmail = 2131558548;
    public static final int sign_in_up_Email = 2131558550;
    public static final int skip_login = 2131558551;
    public static final int small = 2131558411;
    public static final int spinnerGender = 2131558569;
    public static final int spinnerIncome = 2131558573;
    public static final int spinnerOccu = 2131558571;
    public static final int spinnerSignUpGender = 2131558589;
    public static final int split_action_bar = 2131558404;
    public static final int src_atop = 2131558453;
    public static final int src_in = 2131558454;
    public static final int src_over = 2131558455;
    public static final int standard = 2131558414;
    public static final int start_game = 2131558598;
    public static final int status_bar_latest_event_content = 2131558770;
    public static final int strict_sandbox = 2131558431;
    public static final int submit = 2131558538;
    public static final int submit_area = 2131558506;
    public static final int swipe_container = 2131558531;
    public static final int tabMode = 2131558444;
    public static final int terrain = 2131558426;
    public static final int text = 2131558778;
    public static final int text2 = 2131558776;
    public static final int textSpacerNoButtons = 2131558482;
    public static final int textView1 = 2131558540;
    public static final int textView1terms = 2131558553;
    public static final int textView2 = 2131558541;
    public static final int textView3 = 2131558679;
    public static final int textView4 = 2131558787;
    public static final int textViewAppName = 2131558644;
    public static final int textViewCity = 2131558574;
    public static final int textViewContent = 2131558559;
    public static final int textViewDOB = 2131558566;
    public static final int textViewDate = 2131558718;
    public static final int textViewDesc = 2131558674;
    public static final int textViewForgotPass = 2131558547;
    public static final int textViewGender = 2131558568;
    public static final int textViewHobby = 2131558576;
    public static final int textViewIncome = 2131558572;
    public static final int textViewMessage = 2131558717;
    public static final int textViewName = 2131558560;
    public static final int textViewNumber = 2131558562;
    public static final int textViewOccu = 2131558570;
    public static final int textViewOfferTeaser = 2131558671;
    public static final int textViewOfferTitle = 2131558669;
    public static final int textViewPayoutTime = 2131558672;
    public static final int textViewPrice = 2131558784;
    public static final int textViewTalkTime = 2131558785;
    public static final int textViewTeaser = 2131558782;
    public static final int textViewTime = 2131558645;
    public static final int textViewTitle = 2131558716;
    public static final int textViewValidity = 2131558786;
    public static final int textViewWalletInfo = 2131558668;
    public static final int textView_no_game = 2131558659;
    public static final int textView_welcometxt = 2131558658;
    public static final int textViewsignup = 2131558546;
    public static final int time = 2131558774;
    public static final int title = 2131558475;
    public static final int title_template = 2131558478;
    public static final int top = 2131558417;
    public static final int topPanel = 2131558477;
    public static final int tvBalCreditMsg = 2131558534;
    public static final int tvBirthday = 2131558567;
    public static final int tvBody = 2131558600;
    public static final int tvCardA = 2131558519;
    public static final int tvCardAMyBids = 2131558520;
    public static final int tvCardATotalBids = 2131558521;
    public static final int tvCardB = 2131558523;
    public static final int tvCardBMyBids = 2131558524;
    public static final int tvCardBTotalBids = 2131558525;
    public static final int tvCardC = 2131558527;
    public static final int tvCardCMyBids = 2131558528;
    public static final int tvCardCTotalBids = 2131558529;
    public static final int tvCardGameDesc = 2131558512;
    public static final int tvCardGameMsg = 2131558511;
    public static final int tvCardGameMyBidsTitle = 2131558516;
    public static final int tvCardGameNoOfParticapants = 2131558513;
    public static final int tvCardGameTotalBidsTitle = 2131558517;
    public static final int tvDailyBonusCurrntPartCnt = 2131558650;
    public static final int tvDailyBonusDesc = 2131558652;
    public static final int tvDailyBonusMsg = 2131558649;
    public static final int tvDailyBonusTimer = 2131558651;
    public static final int tvDesc = 2131558597;
    public static final int tvFutureEndDateTime = 2131558690;
    public static final int tvFutureMsg = 2131558687;
    public static final int tvFutureReward = 2131558688;
    public static final int tvFutureStartDateTime = 2131558689;
    public static final int tvHighlight = 2131558637;
    public static final int tvHistoryMsg = 2131558709;
    public static final int tvHistoryTitle = 2131558708;
    public static final int tvHistryTime = 2131558711;
    public static final int tvHstryTotlWltAmt = 2131558710;
    public static final int tvInviteHeader = 2131558706;
    public static final int tvInviteHeaderBtn = 2131558705;
    public static final int tvLeaderTitle = 2131558713;
    public static final int tvLeadercity = 2131558715;
    public static final int tvLeaderpoints = 2131558714;
    public static final int tvMsg = 2131558596;
    public static final int tvNoAppHistory = 2131558657;
    public static final int tvNoCurrentContest = 2131558646;
    public static final int tvNoMessages = 2131558557;
    public static final int tvNoNextContest = 2131558667;
    public static final int tvNoPrevContest = 2131558678;
    public static final int tvOperatorName = 2131558783;
    public static final int tvShareMsg = 2131558584;
    public static final int tvShareTeaser = 2131558583;
    public static final int tvShareTitle = 2131558581;
    public static final int tvSlotMachineDesc = 2131558593;
    public static final int tvSlotMachineMsg = 2131558591;
    public static final int tvTitle = 2131558599;
    public static final int tvTrAmt = 2131558707;
    public static final int tvTrRank = 2131558712;
    public static final int tvWinAmt = 2131558638;
    public static final int tvWinTitle = 2131558639;
    public static final int tvWincity = 2131558640;
    public static final int up = 2131558401;
    public static final int useLogo = 2131558450;
    /**
     * The three spinner IDs count down while the digit place goes up: _1 is 2131558794, _10 is 793
     * and _100 is 792. A digit position therefore cannot be turned into an ID by adding an offset.
     */
    public static final int widget_flipmeter_spinner_1 = 2131558794;
    public static final int widget_flipmeter_spinner_10 = 2131558793;
    public static final int widget_flipmeter_spinner_100 = 2131558792;
    public static final int withText = 2131558460;
    public static final int wrap_content = 2131558435;

    /**
     * An instance holds no state, since every member is static; fields are read through the class.
     */
    public R$id()
    {
    }
}
