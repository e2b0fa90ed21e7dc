/*
 * Maps string names to int ids from 0x80090000 to 0x8009015f, assigned upward in the
 * character-code order of the names. The fields hold only these ints, so names ending in _url or
 * _hint still hold an id number, not text. Each value is negative as a Java int (0x80090000 is
 * -2146893824), and because none is final, none can label a switch case. A few names repeat names
 * used in R$id with a different value, so the class prefix decides which id is read.
 */
package com.tornedex.btfe.account;

public final class R$string {
  /**
   * account sorts before account_social_account_password_subtitle because a name that is a prefix
   * of another comes first; it takes offset 0.
   */
  public static int account = 0x80090000;

  public static int account_social_account_password_subtitle = 0x80090001;

  public static int cancel_button = 0x80090002;

  /**
   * Holds the int 0x80090003, not a URL string. The 'a' of cancel_button sorts before the 'c' of
   * ccpa, which puts this entry right after cancel_button, at offset 3.
   */
  public static int ccpa_opt_out_url = 0x80090003;

  /**
   * change_email_address through change_email_invalid fill offsets 4 to 10. change_password
   * follows at 11 because 'e' sorts before 'p'.
   */
  public static int change_email_address = 0x80090004;

  public static int change_email_address_hint = 0x80090005;

  public static int change_email_already_exists = 0x80090006;

  public static int change_email_disclosure_no_password_bottom = 0x80090007;

  public static int change_email_disclosure_no_password_top = 0x80090008;

  public static int change_email_disclosure_password = 0x80090009;

  public static int change_email_invalid = 0x8009000a;

  public static int change_password = 0x8009000b;

  public static int change_password_current_required = 0x8009000c;

  /**
   * code (0x0d) precedes code_example (0x0e) as its prefix. The comm_pref_* names start at 0x0f
   * because 'd' sorts before 'm'.
   */
  public static int code = 0x8009000d;

  public static int code_example = 0x8009000e;

  public static int comm_pref_acct_update_subtitle = 0x8009000f;

  public static int comm_pref_acct_update_title = 0x80090010;

  public static int comm_pref_email_header = 0x80090011;

  public static int comm_pref_enable_error_message = 0x80090012;

  public static int comm_pref_my_reminders_custom = 0x80090013;

  public static int comm_pref_my_reminders_title = 0x80090014;

  public static int comm_pref_newsletter_subtitle = 0x80090015;

  public static int comm_pref_newsletter_title = 0x80090016;

  public static int comm_pref_notifications_header = 0x80090017;

  public static int comm_pref_receive_notifications_title = 0x80090018;

  public static int comm_pref_scan_reminders_subtitle = 0x80090019;

  public static int comm_pref_scan_reminders_title = 0x8009001a;

  /**
   * Follows every comm_pref_* name because '_' (0x5F) sorts before 'e' (0x65).
   * communication_settings comes next, since '_' also sorts before 'u'.
   */
  public static int comm_preferences_title = 0x8009001b;

  public static int communication_settings = 0x8009001c;

  public static int confirm_sign_out_title = 0x8009001d;

  /**
   * The connected_account_details_* names come before connected_accounts (0x80090021) because '_'
   * sorts before 's' at that position.
   */
  public static int connected_account_details_earnings_error_message = 0x8009001e;

  public static int connected_account_details_earnings_error_title = 0x8009001f;

  public static int connected_account_details_info_button = 0x80090020;

  public static int connected_accounts = 0x80090021;

  public static int connected_accounts_account_num_connect = 0x80090022;

  public static int connected_accounts_authorization_code_connect_partner_account = 0x80090023;

  public static int connected_accounts_authorization_code_faq = 0x80090024;

  public static int connected_accounts_authorization_code_how_it_works = 0x80090025;

  /**
   * The four numbered request entries are consecutive, 0x26 to 0x29, only while no other name
   * sorts between them.
   */
  public static int connected_accounts_authorization_code_request_1 = 0x80090026;

  public static int connected_accounts_authorization_code_request_2 = 0x80090027;

  public static int connected_accounts_authorization_code_request_3 = 0x80090028;

  public static int connected_accounts_authorization_code_request_4 = 0x80090029;

  public static int connected_accounts_authorization_code_you_can_earn = 0x8009002a;

  public static int connected_accounts_connected = 0x8009002b;

  public static int connected_accounts_desc = 0x8009002c;

  public static int connected_accounts_external_login_earn_cash = 0x8009002d;

  public static int connected_accounts_external_login_how_it_works = 0x8009002e;

  /**
   * The plain how_it_works name (0x2e) comes before _1, _2 and _3 (0x2f to 0x31) because it is
   * their prefix.
   */
  public static int connected_accounts_external_login_how_it_works_1 = 0x8009002f;

  public static int connected_accounts_external_login_how_it_works_2 = 0x80090030;

  public static int connected_accounts_external_login_how_it_works_3 = 0x80090031;

  public static int connected_accounts_external_login_link_button_text = 0x80090032;

  public static int connected_accounts_external_login_third_party_disclaimer = 0x80090033;

  public static int connected_accounts_footer = 0x80090034;

  public static int connected_accounts_learn_more = 0x80090035;

  public static int connected_accounts_learn_more_disclaimer = 0x80090036;

  public static int connected_accounts_learn_more_disclaimer_connected_accounts = 0x80090037;

  public static int connected_accounts_link_logo_content_desc = 0x80090038;

  public static int connected_accounts_network_response_bottom_sheet_button_title = 0x80090039;

  public static int connected_accounts_network_response_bottom_sheet_disclaimer = 0x8009003a;

  public static int connected_accounts_network_response_bottom_sheet_legal_learn_more = 0x8009003b;

  public static int connected_accounts_network_response_bottom_sheet_legal_message = 0x8009003c;

  public static int connected_accounts_network_response_bottom_sheet_message_one = 0x8009003d;

  public static int connected_accounts_network_response_bottom_sheet_message_two = 0x8009003e;

  public static int connected_accounts_network_response_bottom_sheet_success = 0x8009003f;

  public static int connected_accounts_oauth_login_title = 0x80090040;

  public static int connected_accounts_review_privacy = 0x80090041;

  public static int connected_accounts_review_privacy_terms = 0x80090042;

  public static int connected_accounts_review_terms = 0x80090043;

  public static int connected_accounts_title = 0x80090044;

  public static int contact_us_row_title = 0x80090045;

  public static int coordinator_account_confirm_button = 0x80090046;

  public static int coordinator_account_confirm_desc = 0x80090047;

  public static int coordinator_account_confirm_title = 0x80090048;

  public static int coordinator_account_leave_program_label = 0x80090049;

  public static int coordinator_account_review_emails_button = 0x8009004a;

  public static int coordinator_account_school_caption = 0x8009004b;

  public static int coordinator_account_school_title = 0x8009004c;

  public static int coordinator_account_title = 0x8009004d;

  public static int coordinator_account_unread_emails_error_message = 0x8009004e;

  public static int coordinator_account_unread_emails_error_title = 0x8009004f;

  public static int coordinator_any_perks = 0x80090050;

  public static int coordinator_banner_desc = 0x80090051;

  public static int coordinator_banner_title = 0x80090052;

  public static int coordinator_button_sign_up = 0x80090053;

  public static int coordinator_dashboard_checklist = 0x80090054;

  public static int coordinator_dashboard_footer = 0x80090055;

  public static int coordinator_dashboard_header = 0x80090056;

  public static int coordinator_dashboard_resources_desc = 0x80090057;

  public static int coordinator_dashboard_resources_title = 0x80090058;

  public static int coordinator_dashboard_tools_desc = 0x80090059;

  public static int coordinator_dashboard_tools_title = 0x8009005a;

  public static int coordinator_diamond_icon_text = 0x8009005b;

  public static int coordinator_earn_icon_text = 0x8009005c;

  public static int coordinator_footer_text = 0x8009005d;

  /**
   * Immediately follows coordinator_footer_text (0x5d) at 0x5e, because the shorter name sorts
   * first.
   */
  public static int coordinator_footer_text_spannable = 0x8009005e;

  public static int coordinator_header_body = 0x8009005f;

  public static int coordinator_header_title = 0x80090060;

  public static int coordinator_how_can_i_help = 0x80090061;

  public static int coordinator_phone_icon_text = 0x80090062;

  public static int coordinator_resources_additional_languages_row = 0x80090063;

  public static int coordinator_resources_coordinators_title = 0x80090064;

  public static int coordinator_resources_download_row = 0x80090065;

  public static int coordinator_resources_posters_presentation = 0x80090066;

  public static int coordinator_resources_program_information = 0x80090067;

  public static int coordinator_resources_social_media_row = 0x80090068;

  public static int coordinator_resources_supporters_title = 0x80090069;

  public static int coordinator_rocket_icon_text = 0x8009006a;

  public static int coordinator_screen_body = 0x8009006b;

  public static int coordinator_screen_header = 0x8009006c;

  public static int coordinator_signup_banner_body = 0x8009006d;

  public static int coordinator_signup_banner_title = 0x8009006e;

  public static int coordinator_signup_button = 0x8009006f;

  public static int coordinator_star_icon_text = 0x80090070;

  public static int coordinator_success_access_resources_format = 0x80090071;

  public static int coordinator_success_explore_coordinator_dashboard = 0x80090072;

  public static int coordinator_success_thanks_for_becoming = 0x80090073;

  public static int coordinator_success_thanks_for_signing_up = 0x80090074;

  public static int coordinator_success_video = 0x80090075;

  public static int coordinator_success_watch_welcome_video = 0x80090076;

  public static int coordinator_success_welcome_title = 0x80090077;

  public static int coordinator_toolbar_header = 0x80090078;

  public static int coordinator_tools_coordinator_messaging = 0x80090079;

  public static int coordinator_tools_historical_earnings = 0x8009007a;

  public static int coordinator_tools_school_custom_leaderboards = 0x8009007b;

  public static int coordinator_tools_school_earnings_goal = 0x8009007c;

  public static int coordinator_tools_title = 0x8009007d;

  public static int coordinator_unlock_icon_text = 0x8009007e;

  public static int coordinator_wrench_icon_text = 0x8009007f;

  /**
   * The _legacy variant follows coordinator_wrench_icon_text, taking 0x80090080 after 0x8009007f.
   * The step across 0x7f to 0x80 is an ordinary increment, like any other.
   */
  public static int coordinator_wrench_icon_text_legacy = 0x80090080;

  public static int copy_referral_code = 0x80090081;

  public static int copy_referral_link = 0x80090082;

  /**
   * delete (0x83) precedes delete_account (0x84) and every delete_account_* name, because each
   * longer name extends it.
   */
  public static int delete = 0x80090083;

  public static int delete_account = 0x80090084;

  public static int delete_account_dialog_message = 0x80090085;

  public static int delete_account_dialog_title = 0x80090086;

  /**
   * Shares its name with R$id.delete_account_message, which holds 0x80060065; this string id is
   * 0x80090087.
   */
  public static int delete_account_message = 0x80090087;

  public static int delete_account_question = 0x80090088;

  public static int delete_account_review_terms_and_conditions = 0x80090089;

  public static int delete_account_terms_and_conditions = 0x8009008a;

  public static int delete_account_type_response_here = 0x8009008b;

  public static int disconnect = 0x8009008c;

  public static int disconnect_account_message = 0x8009008d;

  public static int disconnect_account_title = 0x8009008e;

  public static int do_not_sell_my_data = 0x8009008f;

  public static int email = 0x80090090;

  public static int enter_coordinator_account_from_dashboard = 0x80090091;

  public static int error_dialog_generic_message = 0x80090092;

  public static int error_dialog_generic_title = 0x80090093;

  public static int error_dialog_no_authorization_code = 0x80090094;

  public static int error_dialog_reason = 0x80090095;

  public static int first = 0x80090096;

  public static int help = 0x80090097;

  public static int help_url = 0x80090098;

  public static int how_it_works_faq = 0x80090099;

  public static int how_it_works_message = 0x8009009a;

  public static int how_it_works_title = 0x8009009b;

  public static int invite_friends = 0x8009009c;

  public static int invite_friends_bonus_available = 0x8009009d;

  public static int invite_friends_complete = 0x8009009e;

  /**
   * referee_greater_or_zero (0x9f) sorts before the three referrer_ names (0xa0 to 0xa2): at
   * "refere" versus "referr", 'e' precedes 'r'.
   */
  public static int invite_friends_description_referee_greater_or_zero = 0x8009009f;

  public static int invite_friends_description_referrer_greater = 0x800900a0;

  public static int invite_friends_description_referrer_greater_and_non_zero = 0x800900a1;

  public static int invite_friends_description_referrer_referee_equal = 0x800900a2;

  public static int invite_friends_empty_referrals_message = 0x800900a3;

  public static int invite_friends_empty_referrals_title = 0x800900a4;

  public static int invite_friends_how_it_works = 0x800900a5;

  public static int invite_friends_learn_more_about = 0x800900a6;

  public static int invite_friends_message_bonus_available_reminder = 0x800900a7;

  public static int invite_friends_message_complete = 0x800900a8;

  public static int invite_friends_my_referrals = 0x800900a9;

  public static int invite_friends_processing_reminder = 0x800900aa;

  public static int invite_friends_reminder_sent = 0x800900ab;

  public static int invite_friends_send_reminder = 0x800900ac;

  public static int invite_friends_title = 0x800900ad;

  public static int label_copy = 0x800900ae;

  public static int language_preference = 0x800900af;

  public static int language_preference_app = 0x800900b0;

  public static int language_preference_app_dialog_message = 0x800900b1;

  public static int language_preference_app_dialog_title = 0x800900b2;

  public static int language_preference_continue_button = 0x800900b3;

  public static int language_preference_desc = 0x800900b4;

  public static int language_preference_fine_print = 0x800900b5;

  public static int language_preference_title = 0x800900b6;

  public static int last = 0x800900b7;

  public static int leave_coordinator_program_button_label = 0x800900b8;

  public static int leave_coordinator_program_link = 0x800900b9;

  public static int leave_program_warning_message = 0x800900ba;

  public static int leave_program_warning_title = 0x800900bb;

  public static int legal_and_privacy_row_title = 0x800900bc;

  public static int life_time_start_date = 0x800900bd;

  public static int manage_schools_add_a_school = 0x800900be;

  public static int manage_schools_current_coordinator = 0x800900bf;

  public static int manage_schools_current_school = 0x800900c0;

  public static int manage_schools_delete_message = 0x800900c1;

  public static int manage_schools_delete_message_coordinator = 0x800900c2;

  public static int manage_schools_learn_about_schools = 0x800900c3;

  public static int manage_schools_learn_about_schools_in_need = 0x800900c4;

  public static int manage_schools_saved_school = 0x800900c5;

  public static int manage_schools_school_in_need = 0x800900c6;

  /**
   * Holds the int 0x800900c7, not a URL. It follows manage_schools_school_in_need (0xc6) as that
   * name's extension.
   */
  public static int manage_schools_school_in_need_faq_url = 0x800900c7;

  public static int manage_schools_title = 0x800900c8;

  public static int message_center_empty_message = 0x800900c9;

  public static int message_center_empty_title = 0x800900ca;

  public static int message_center_header_older = 0x800900cb;

  public static int message_center_header_this_month = 0x800900cc;

  public static int message_center_header_this_week = 0x800900cd;

  /**
   * The message_center_header_* entries run older, this_month, this_week, today (0xcb to 0xce),
   * which is alphabetical, not chronological.
   */
  public static int message_center_header_today = 0x800900ce;

  public static int message_center_now = 0x800900cf;

  public static int message_center_row_title = 0x800900d0;

  public static int message_center_title = 0x800900d1;

  public static int missing_message_description = 0x800900d2;

  public static int missing_message_title = 0x800900d3;

  public static int name = 0x800900d4;

  /**
   * official_rules (0xd5) and official_rules_url (0xd6) are consecutive, and both are plain ints.
   */
  public static int official_rules = 0x800900d5;

  public static int official_rules_url = 0x800900d6;

  public static int ok_button = 0x800900d7;

  public static int open_source = 0x800900d8;

  public static int privacy_settings_always_active = 0x800900d9;

  public static int privacy_settings_analytics = 0x800900da;

  public static int privacy_settings_body1 = 0x800900db;

  public static int privacy_settings_error_refresh = 0x800900dc;

  public static int privacy_settings_error_subtitle = 0x800900dd;

  public static int privacy_settings_error_title = 0x800900de;

  public static int privacy_settings_functional = 0x800900df;

  public static int privacy_settings_header1 = 0x800900e0;

  public static int privacy_settings_strict_necessary = 0x800900e1;

  public static int privacy_settings_subtitle = 0x800900e2;

  public static int privacy_settings_targeting = 0x800900e3;

  public static int privacy_settings_title = 0x800900e4;

  /**
   * The website preference names run 0xe5 to 0xe8, base name first, then _body, _cookie_center and
   * _cookie_center_url, each longer name after its prefix.
   */
  public static int privacy_settings_website_preferences = 0x800900e5;

  public static int privacy_settings_website_preferences_body = 0x800900e6;

  public static int privacy_settings_website_preferences_cookie_center = 0x800900e7;

  public static int privacy_settings_website_preferences_cookie_center_url = 0x800900e8;

  /**
   * privacy_url (0xe9) follows every privacy_settings_* name because 's' sorts before 'u'.
   */
  public static int privacy_url = 0x800900e9;

  public static int processing_content_desc = 0x800900ea;

  public static int profile = 0x800900eb;

  public static int redeem_bonus_code = 0x800900ec;

  public static int redeem_code_hint = 0x800900ed;

  public static int redeem_code_success_message = 0x800900ee;

  public static int redeem_code_success_title = 0x800900ef;

  /**
   * The refer_a_friend_* names (0xf0 to 0x111) all precede referral_* because '_' sorts before 'r'
   * at the sixth character.
   */
  public static int refer_a_friend_bonus_available = 0x800900f0;

  public static int refer_a_friend_bonus_available_details = 0x800900f1;

  public static int refer_a_friend_complete = 0x800900f2;

  public static int refer_a_friend_complete_details = 0x800900f3;

  public static int refer_a_friend_earn_box_tops_description = 0x800900f4;

  public static int refer_a_friend_earn_box_tops_title = 0x800900f5;

  public static int refer_a_friend_enable_photo_permissions_go_to_settings = 0x800900f6;

  public static int refer_a_friend_enable_photo_permissions_message = 0x800900f7;

  public static int refer_a_friend_enable_photo_permissions_title = 0x800900f8;

  public static int refer_a_friend_faqs = 0x800900f9;

  public static int refer_a_friend_have_questions = 0x800900fa;

  /**
   * message_one (0xfb), message_three (0xfc) and message_two (0xfd) are in alphabetical order, so
   * "three" precedes "two", and counting by id gives them out of spoken order.
   */
  public static int refer_a_friend_how_it_works_info_dialog_message_one = 0x800900fb;

  public static int refer_a_friend_how_it_works_info_dialog_message_three = 0x800900fc;

  public static int refer_a_friend_how_it_works_info_dialog_message_two = 0x800900fd;

  public static int refer_a_friend_how_it_works_info_dialog_title = 0x800900fe;

  public static int refer_a_friend_image_download_failed_message = 0x800900ff;

  public static int refer_a_friend_image_download_failed_title = 0x80090100;

  public static int refer_a_friend_my_referrals = 0x80090101;

  public static int refer_a_friend_no_referrals_subtitle = 0x80090102;

  public static int refer_a_friend_no_referrals_title = 0x80090103;

  public static int refer_a_friend_permissions_rationale_message = 0x80090104;

  public static int refer_a_friend_permissions_rationale_title = 0x80090105;

  public static int refer_a_friend_qr_code_downloaded = 0x80090106;

  public static int refer_a_friend_referral_code = 0x80090107;

  public static int refer_a_friend_reminder_sent = 0x80090108;

  public static int refer_a_friend_send_reminder = 0x80090109;

  public static int refer_a_friend_send_reminder_failed = 0x8009010a;

  public static int refer_a_friend_share_button = 0x8009010b;

  public static int refer_a_friend_share_button_content_desc = 0x8009010c;

  public static int refer_a_friend_share_download_button = 0x8009010d;

  public static int refer_a_friend_share_email_button = 0x8009010e;

  public static int refer_a_friend_share_text_button = 0x8009010f;

  public static int refer_a_friend_swipe_to_select = 0x80090110;

  public static int refer_a_friend_title = 0x80090111;

  public static int referral_code_copied = 0x80090112;

  public static int referral_how_it_works_url = 0x80090113;

  public static int referral_link_copied = 0x80090114;

  public static int remove = 0x80090115;

  public static int resource_language = 0x80090116;

  public static int review_policy_button = 0x80090117;

  public static int review_policy_label = 0x80090118;

  /**
   * scan_reminders_cadence_custom (0x119) and _default (0x11a) are ordered by 'c' before 'd'.
   */
  public static int scan_reminders_cadence_custom = 0x80090119;

  public static int scan_reminders_cadence_default = 0x8009011a;

  public static int scan_reminders_customize_title = 0x8009011b;

  public static int scan_reminders_days_everyday = 0x8009011c;

  /**
   * The full_, letter_ and prefix_ day groups each hold seven weekday names, so, for example,
   * full_friday 0x11d, letter_friday 0x124 and prefix_friday 0x12b sit 7 apart. Nothing in the
   * code shown fixes that offset, so look each value up by name.
   */
  public static int scan_reminders_days_full_friday = 0x8009011d;

  public static int scan_reminders_days_full_monday = 0x8009011e;

  public static int scan_reminders_days_full_saturday = 0x8009011f;

  public static int scan_reminders_days_full_sunday = 0x80090120;

  public static int scan_reminders_days_full_thursday = 0x80090121;

  public static int scan_reminders_days_full_tuesday = 0x80090122;

  public static int scan_reminders_days_full_wednesday = 0x80090123;

  public static int scan_reminders_days_letter_friday = 0x80090124;

  public static int scan_reminders_days_letter_monday = 0x80090125;

  public static int scan_reminders_days_letter_saturday = 0x80090126;

  public static int scan_reminders_days_letter_sunday = 0x80090127;

  public static int scan_reminders_days_letter_thursday = 0x80090128;

  public static int scan_reminders_days_letter_tuesday = 0x80090129;

  public static int scan_reminders_days_letter_wednesday = 0x8009012a;

  public static int scan_reminders_days_prefix_friday = 0x8009012b;

  public static int scan_reminders_days_prefix_monday = 0x8009012c;

  public static int scan_reminders_days_prefix_saturday = 0x8009012d;

  public static int scan_reminders_days_prefix_sunday = 0x8009012e;

  public static int scan_reminders_days_prefix_thursday = 0x8009012f;

  public static int scan_reminders_days_prefix_tuesday = 0x80090130;

  public static int scan_reminders_days_prefix_wednesday = 0x80090131;

  public static int scan_reminders_days_title = 0x80090132;

  public static int scan_reminders_days_weekday = 0x80090133;

  public static int scan_reminders_days_weekend = 0x80090134;

  public static int scan_reminders_footer_and = 0x80090135;

  public static int scan_reminders_footer_customize = 0x80090136;

  public static int scan_reminders_footer_default = 0x80090137;

  public static int scan_reminders_footer_everyday = 0x80090138;

  public static int scan_reminders_footer_other = 0x80090139;

  public static int scan_reminders_footer_weekday = 0x8009013a;

  public static int scan_reminders_footer_weekend = 0x8009013b;

  public static int scan_reminders_message = 0x8009013c;

  public static int scan_reminders_subtitle = 0x8009013d;

  /**
   * time_afternoon (0x13e) and time_evening (0x13f) are followed by the three time_footer_* ids
   * before time_morning (0x143), because 'f' sorts between 'e' and 'm'.
   */
  public static int scan_reminders_time_afternoon = 0x8009013e;

  public static int scan_reminders_time_evening = 0x8009013f;

  public static int scan_reminders_time_footer_afternoon = 0x80090140;

  public static int scan_reminders_time_footer_evening = 0x80090141;

  public static int scan_reminders_time_footer_morning = 0x80090142;

  public static int scan_reminders_time_morning = 0x80090143;

  public static int scan_reminders_time_title = 0x80090144;

  public static int scan_reminders_title = 0x80090145;

  public static int school_year_duration_date = 0x80090146;

  public static int settings = 0x80090147;

  public static int share = 0x80090148;

  /**
   * share_email_body (0x149) comes first, then _end, _no_end_date and _no_referee_bonus (0x14a to
   * 0x14c), because 'e' sorts before 'n'. share_email_subject follows at 0x14d.
   */
  public static int share_email_body = 0x80090149;

  public static int share_email_body_end = 0x8009014a;

  public static int share_email_body_no_end_date = 0x8009014b;

  public static int share_email_body_no_referee_bonus = 0x8009014c;

  public static int share_email_subject = 0x8009014d;

  public static int share_now = 0x8009014e;

  /**
   * The three share_sms_body* names follow the same prefix-then-extension order, at 0x14f to
   * 0x151.
   */
  public static int share_sms_body = 0x8009014f;

  public static int share_sms_body_no_end_date = 0x80090150;

  public static int share_sms_body_no_referee_bonus = 0x80090151;

  public static int sign_out = 0x80090152;

  public static int submit_button = 0x80090153;

  public static int support = 0x80090154;

  public static int supported_school_caption = 0x80090155;

  public static int supported_school_caption_title = 0x80090156;

  public static int supported_school_signup_label = 0x80090157;

  /**
   * terms_of_use (0x158) is directly followed by terms_of_use_url (0x159).
   */
  public static int terms_of_use = 0x80090158;

  public static int terms_of_use_url = 0x80090159;

  public static int text = 0x8009015a;

  public static int try_again = 0x8009015b;

  public static int your_privacy_choices_subtitle = 0x8009015c;

  public static int your_privacy_choices_title = 0x8009015d;

  public static int your_referral_code = 0x8009015e;

  /**
   * Last entry, at 0x8009015f; a name that sorts after zip would take 0x80090160.
   */
  public static int zip = 0x8009015f;

  /**
   * Private, so no instance can be made and only the static fields are read.
   */
  private R$string() {}
}
