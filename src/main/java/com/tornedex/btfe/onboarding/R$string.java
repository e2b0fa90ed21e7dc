package com.tornedex.btfe.onboarding;

/**
 * Holds 168 int identifiers as public static fields of a class with a private constructor. They
 * run consecutively from -2029584384 for account_deleted to -2029584217 for
 * welcome_back_welcome_back_label, ordered by field name. Because of that order, names that share
 * a prefix, such as app_preview_, prof_step2_, split_profile_ or tac_, sit in one contiguous block
 * of values. The fields are not final, so any code can reassign them and readers fetch the current
 * value at runtime. For the same reason they are not constant expressions and cannot serve as
 * switch case labels.
 */
public final class R$string {

    /**
     * Private constructor keeps other code from creating instances; the values are reached only
     * through the static fields.
     */
    private R$string() {
    }

    public static int account_deleted = -2029584384;

    public static int account_deleted_message = -2029584383;

    /**
     * The sixteen app_preview_ fields take -2029584382 through -2029584367; within each feature
     * the _desc field comes before _title because 'd' sorts before 't'.
     */
    public static int app_preview_browse_products_desc = -2029584382;

    public static int app_preview_browse_products_title = -2029584381;

    public static int app_preview_close_button = -2029584380;

    public static int app_preview_earn_offers_desc = -2029584379;

    public static int app_preview_earn_offers_title = -2029584378;

    public static int app_preview_join_challenges_desc = -2029584377;

    public static int app_preview_join_challenges_title = -2029584376;

    public static int app_preview_region_content_description = -2029584375;

    public static int app_preview_revisit_earnings_desc = -2029584374;

    public static int app_preview_revisit_earnings_title = -2029584373;

    public static int app_preview_scan_receipts_desc = -2029584372;

    public static int app_preview_scan_receipts_title = -2029584371;

    public static int app_preview_sign_up_now = -2029584370;

    public static int app_preview_title = -2029584369;

    public static int app_preview_track_earnings_desc = -2029584368;

    public static int app_preview_track_earnings_title = -2029584367;

    public static int birthdate_format = -2029584366;

    public static int cancel_button = -2029584365;

    /**
     * complete_profile_email_hint at -2029584364 precedes the create_account_ block because "com"
     * sorts before "cre".
     */
    public static int complete_profile_email_hint = -2029584364;

    /**
     * The eleven create_account_ fields run from -2029584363 to -2029584353; the email_exists trio
     * sits inside that run after email_button.
     */
    public static int create_account_confirm_password_hint = -2029584363;

    public static int create_account_create_account_label = -2029584362;

    public static int create_account_email_button = -2029584361;

    public static int create_account_email_exists_button = -2029584360;

    public static int create_account_email_exists_message = -2029584359;

    public static int create_account_email_exists_title = -2029584358;

    public static int create_account_email_hint = -2029584357;

    public static int create_account_email_invalid = -2029584356;

    public static int create_account_password_hint = -2029584355;

    public static int create_account_sign_in_button = -2029584354;

    public static int create_account_sign_in_label = -2029584353;

    /**
     * error_dialog_server_message_format_extra at -2029584352 precedes error_dialog_title at
     * -2029584351 since 's' sorts before 't'.
     */
    public static int error_dialog_server_message_format_extra = -2029584352;

    public static int error_dialog_title = -2029584351;

    /**
     * The four invalid_bday_ fields take -2029584350 through -2029584347, ordered body,
     * contact_support, header, icon_content_desc.
     */
    public static int invalid_bday_body = -2029584350;

    public static int invalid_bday_contact_support = -2029584349;

    public static int invalid_bday_header = -2029584348;

    public static int invalid_bday_icon_content_desc = -2029584347;

    public static int logged_out_dialog_message = -2029584346;

    public static int logged_out_dialog_title = -2029584345;

    public static int ok_button = -2029584344;

    /**
     * privacy_url, program_rules_url and terms_url end the same way but sit far apart, at
     * -2029584343, -2029584311 and -2029584233, because sorting uses the whole name from its
     * start.
     */
    public static int privacy_url = -2029584343;

    /**
     * prof_error_sheet_message and prof_error_sheet_title (-2029584342, -2029584341) come before
     * the two prof_step1_ fields at -2029584340 and -2029584339.
     */
    public static int prof_error_sheet_message = -2029584342;

    public static int prof_error_sheet_title = -2029584341;

    public static int prof_step1_headline_find_a_school = -2029584340;

    public static int prof_step1_headline_update = -2029584339;

    /**
     * The eighteen prof_step2_ fields occupy -2029584338 through -2029584321, the largest run
     * under the prof_ prefix.
     */
    public static int prof_step2_account_taken_button = -2029584338;

    public static int prof_step2_account_taken_message = -2029584337;

    public static int prof_step2_account_taken_title = -2029584336;

    public static int prof_step2_bday_hint = -2029584335;

    public static int prof_step2_birthdate_warning_message = -2029584334;

    public static int prof_step2_birthdate_warning_title = -2029584333;

    public static int prof_step2_body = -2029584332;

    public static int prof_step2_first_name_hint = -2029584331;

    public static int prof_step2_headline = -2029584330;

    public static int prof_step2_img_content_desc = -2029584329;

    public static int prof_step2_invalid_birthday_client = -2029584328;

    public static int prof_step2_invalid_email_client = -2029584327;

    public static int prof_step2_invalid_zip_client = -2029584326;

    public static int prof_step2_last_name_hint = -2029584325;

    public static int prof_step2_referral_hint = -2029584324;

    public static int prof_step2_referral_tip = -2029584323;

    public static int prof_step2_update_birthdate = -2029584322;

    public static int prof_step2_zip_hint = -2029584321;

    /**
     * The nine prof_step3_ fields take -2029584320 through -2029584312, ending just before
     * program_rules_url, since "prof" sorts before "prog".
     */
    public static int prof_step3_ask_me_later_button = -2029584320;

    public static int prof_step3_sign_out_message = -2029584319;

    public static int prof_step3_turn_on_notifications_body_1 = -2029584318;

    /**
     * The three bullet fields differ only in their trailing digit, so they take the consecutive
     * values -2029584317, -2029584316 and -2029584315.
     */
    public static int prof_step3_turn_on_notifications_body_2_bullet_1 = -2029584317;

    public static int prof_step3_turn_on_notifications_body_2_bullet_2 = -2029584316;

    public static int prof_step3_turn_on_notifications_body_2_bullet_3 = -2029584315;

    public static int prof_step3_turn_on_notifications_body_3 = -2029584314;

    public static int prof_step3_turn_on_notifications_button = -2029584313;

    public static int prof_step3_turn_on_notifications_title = -2029584312;

    public static int program_rules_url = -2029584311;

    /**
     * promotion_fine_print_see_less (-2029584310) precedes see_more (-2029584309) because 'l'
     * sorts before 'm'.
     */
    public static int promotion_fine_print_see_less = -2029584310;

    public static int promotion_fine_print_see_more = -2029584309;

    /**
     * reject_terms_message comes first at -2029584308 since 'm' sorts before 's';
     * reject_terms_sign_up precedes reject_terms_sign_up_message because it is a prefix of that
     * name.
     */
    public static int reject_terms_message = -2029584308;

    public static int reject_terms_sign_up = -2029584307;

    public static int reject_terms_sign_up_message = -2029584306;

    /**
     * The ten reset_pw_ fields take -2029584305 through -2029584296, from enter_content to title.
     */
    public static int reset_pw_enter_content = -2029584305;

    public static int reset_pw_enter_header = -2029584304;

    public static int reset_pw_invalid = -2029584303;

    public static int reset_pw_not_found_content = -2029584302;

    public static int reset_pw_resend_email_button = -2029584301;

    public static int reset_pw_resend_email_result = -2029584300;

    public static int reset_pw_sent_sheet_message = -2029584299;

    public static int reset_pw_sent_sheet_title = -2029584298;

    public static int reset_pw_sign_up_button = -2029584297;

    public static int reset_pw_title = -2029584296;

    /**
     * sign_out at -2029584295 precedes the sign_up_ fields because 'o' sorts before 'u';
     * sign_up_email_button then leads its longer _error_content_description variant.
     */
    public static int sign_out = -2029584295;

    public static int sign_up_email_button = -2029584294;

    public static int sign_up_email_button_error_content_description = -2029584293;

    /**
     * The nine social_gate_ fields take -2029584292 through -2029584284.
     */
    public static int social_gate_account_exists_message = -2029584292;

    public static int social_gate_account_exists_title = -2029584291;

    public static int social_gate_account_facebook = -2029584290;

    public static int social_gate_account_google = -2029584289;

    public static int social_gate_email_button = -2029584288;

    public static int social_gate_facebook_button = -2029584287;

    public static int social_gate_google_button = -2029584286;

    public static int social_gate_preview_button = -2029584285;

    public static int social_gate_referral_lets_go_button = -2029584284;

    /**
     * The thirty-eight split_profile_ fields form the longest run, -2029584283 through
     * -2029584246; birthday and its _format, _header, _invalid and _subheader variants lead it.
     */
    public static int split_profile_birthday = -2029584283;

    public static int split_profile_birthday_format = -2029584282;

    public static int split_profile_birthday_header = -2029584281;

    public static int split_profile_birthday_invalid = -2029584280;

    public static int split_profile_birthday_subheader = -2029584279;

    public static int split_profile_continue_button_content_desc = -2029584278;

    public static int split_profile_email = -2029584277;

    public static int split_profile_email_header = -2029584276;

    public static int split_profile_email_subheader = -2029584275;

    public static int split_profile_first_name = -2029584274;

    public static int split_profile_last_name = -2029584273;

    public static int split_profile_name_header = -2029584272;

    public static int split_profile_name_subheader = -2029584271;

    public static int split_profile_network_error_message = -2029584270;

    public static int split_profile_network_error_title = -2029584269;

    public static int split_profile_referral = -2029584268;

    public static int split_profile_referral_header = -2029584267;

    public static int split_profile_referral_subheader = -2029584266;

    public static int split_profile_server_error_message = -2029584265;

    public static int split_profile_server_error_title = -2029584264;

    /**
     * split_profile_skip at -2029584263 falls between the server_error and summary fields, because
     * "se" < "sk" < "su".
     */
    public static int split_profile_skip = -2029584263;

    /**
     * The eleven split_profile_summary_error_ fields take -2029584262 through -2029584252; the
     * first_name and last_name groups each hold characters, multiple and profanity in that order.
     */
    public static int split_profile_summary_error_birthday = -2029584262;

    public static int split_profile_summary_error_email = -2029584261;

    public static int split_profile_summary_error_first_name_characters = -2029584260;

    public static int split_profile_summary_error_first_name_multiple = -2029584259;

    public static int split_profile_summary_error_first_name_profanity = -2029584258;

    public static int split_profile_summary_error_last_name_characters = -2029584257;

    public static int split_profile_summary_error_last_name_multiple = -2029584256;

    public static int split_profile_summary_error_last_name_profanity = -2029584255;

    public static int split_profile_summary_error_referral_expired = -2029584254;

    public static int split_profile_summary_error_referral_invalid = -2029584253;

    public static int split_profile_summary_error_zip_code = -2029584252;

    public static int split_profile_summary_header = -2029584251;

    public static int split_profile_summary_subheader = -2029584250;

    public static int split_profile_summary_submit_button_content_desc = -2029584249;

    public static int split_profile_zip_code = -2029584248;

    public static int split_profile_zip_code_header = -2029584247;

    public static int split_profile_zip_code_subheader = -2029584246;

    /**
     * The twelve tac_ fields take -2029584245 through -2029584234; each _intercept field directly
     * follows the shorter name it extends.
     */
    public static int tac_acknowledgments = -2029584245;

    public static int tac_agree_button = -2029584244;

    public static int tac_header = -2029584243;

    public static int tac_header_intercept = -2029584242;

    public static int tac_not_now = -2029584241;

    public static int tac_privacy_settings = -2029584240;

    public static int tac_privacy_title = -2029584239;

    public static int tac_rules_title = -2029584238;

    public static int tac_sign_out = -2029584237;

    public static int tac_subheader = -2029584236;

    public static int tac_subheader_intercept = -2029584235;

    public static int tac_terms_title = -2029584234;

    public static int terms_url = -2029584233;

    /**
     * The four verify_email_ fields take -2029584232 through -2029584229.
     */
    public static int verify_email_confirm = -2029584232;

    public static int verify_email_edit = -2029584231;

    public static int verify_email_looks_good = -2029584230;

    public static int verify_email_title = -2029584229;

    /**
     * The twelve welcome_back_ fields end the class at -2029584217;
     * welcome_back_welcome_back_label sorts last because "we" follows "su".
     */
    public static int welcome_back_email_button = -2029584228;

    public static int welcome_back_email_button_error_content_description = -2029584227;

    public static int welcome_back_email_hint = -2029584226;

    public static int welcome_back_no_account_message = -2029584225;

    public static int welcome_back_no_account_title = -2029584224;

    public static int welcome_back_password_hint = -2029584223;

    public static int welcome_back_password_reset_button = -2029584222;

    public static int welcome_back_password_reset_label = -2029584221;

    public static int welcome_back_subscription_button = -2029584220;

    public static int welcome_back_subscription_message = -2029584219;

    public static int welcome_back_subscription_title = -2029584218;

    public static int welcome_back_welcome_back_label = -2029584217;
}
