/*
 * Holds string resource ids as public static int fields in ascending order of name, starting at
 * -2012676096. The values are consecutive except for one jump of three after
 * receipt_date_entry_title, so a field's offset from the base equals its list position up to that
 * field, and its list position plus two after it. Because the fields are not final, the compiler
 * does not treat them as constants and they cannot be used as switch case labels; the private
 * constructor stops other classes from instantiating this holder.
 */
package com.tornedex.btfe.scan;

public final class R$string {
  /**
   * cancel_button sorts first and takes the base value itself, at offset 0.
   */
  public static int cancel_button =  -2012676096;

  public static int connected_account_receipt_need_help_faq =  -2012676095;

  public static int connected_accounts_faq =  -2012676094;

  public static int connected_accounts_receipt_speed_bump_title =  -2012676093;

  /**
   * The nine digital_receipt_retailers_ ids occupy -2012676092 to -2012676084;
   * digital_receipt_submit_button_title follows them because retailers sorts before submit.
   */
  public static int digital_receipt_retailers_forward_via_email =  -2012676092;

  public static int digital_receipt_retailers_other =  -2012676091;

  public static int digital_receipt_retailers_other_retailer =  -2012676090;

  public static int digital_receipt_retailers_search_content =  -2012676089;

  public static int digital_receipt_retailers_search_hint =  -2012676088;

  public static int digital_receipt_retailers_submit_message =  -2012676087;

  public static int digital_receipt_retailers_submit_subtitle =  -2012676086;

  public static int digital_receipt_retailers_submit_title =  -2012676085;

  public static int digital_receipt_retailers_upload_receipt =  -2012676084;

  public static int digital_receipt_submit_button_title =  -2012676083;

  /**
   * digital_receipts_url comes after every digital_receipt_ name, so here the underscore sorts
   * ahead of the letter s; its value is -2012676082.
   */
  public static int digital_receipts_url =  -2012676082;

  public static int image_preview_content_description =  -2012676081;

  public static int paper_receipt_submit_button_title =  -2012676080;

  public static int receipt_date_entry_message =  -2012676079;

  /**
   * receipt_date_entry_title holds -2012676078, the last value before the jump; no field here
   * takes -2012676077 or -2012676076.
   */
  public static int receipt_date_entry_title =  -2012676078;

  /**
   * retailer_email_forwarding_copy is at list position 19 but holds -2012676075, which is offset
   * 21, and every later field keeps this lead of two over its position.
   */
  public static int retailer_email_forwarding_copy =  -2012676075;

  public static int retailer_email_forwarding_description =  -2012676074;

  public static int retailer_email_forwarding_email_address_copied =  -2012676073;

  public static int retailer_email_forwarding_go_to_email =  -2012676072;

  public static int retailer_email_forwarding_instruction1 =  -2012676071;

  public static int retailer_email_forwarding_instruction2 =  -2012676070;

  public static int retailer_email_forwarding_instruction3 =  -2012676069;

  public static int retailer_email_forwarding_instruction4 =  -2012676068;

  public static int retailer_email_forwarding_instruction5 =  -2012676067;

  /**
   * The retailer_email_forwarding_kroger ids form one run from -2012676066 to -2012676061, with
   * the shorter kroger name first because it is a prefix of the others.
   */
  public static int retailer_email_forwarding_kroger =  -2012676066;

  public static int retailer_email_forwarding_kroger_go_to =  -2012676065;

  public static int retailer_email_forwarding_kroger_instruction1 =  -2012676064;

  public static int retailer_email_forwarding_kroger_instruction3 =  -2012676063;

  public static int retailer_email_forwarding_kroger_instruction4 =  -2012676062;

  public static int retailer_email_forwarding_kroger_question1 =  -2012676061;

  public static int retailer_email_forwarding_no_email_found =  -2012676060;

  public static int retailer_email_forwarding_other_retailer_title =  -2012676059;

  public static int retailer_email_forwarding_question1 =  -2012676058;

  public static int retailer_email_forwarding_question2 =  -2012676057;

  public static int retailer_email_forwarding_receipts_email_address =  -2012676056;

  /**
   * The three requirements_label ids (-2012676055 to -2012676053) precede requirements_title
   * (-2012676052) because label sorts before title.
   */
  public static int retailer_email_forwarding_requirements_label1 =  -2012676055;

  public static int retailer_email_forwarding_requirements_label2 =  -2012676054;

  public static int retailer_email_forwarding_requirements_label3 =  -2012676053;

  public static int retailer_email_forwarding_requirements_title =  -2012676052;

  public static int retailer_email_forwarding_select_email_app =  -2012676051;

  /**
   * The 22 retailer_native_form_ ids run without a break from -2012676050 to -2012676029.
   */
  public static int retailer_native_form_button_change =  -2012676050;

  public static int retailer_native_form_button_submit =  -2012676049;

  public static int retailer_native_form_button_upload =  -2012676048;

  public static int retailer_native_form_digital_receipt_label =  -2012676047;

  public static int retailer_native_form_dismiss_message =  -2012676046;

  public static int retailer_native_form_dismiss_title =  -2012676045;

  public static int retailer_native_form_error_desc =  -2012676044;

  public static int retailer_native_form_error_payload_desc =  -2012676043;

  public static int retailer_native_form_error_payload_title =  -2012676042;

  public static int retailer_native_form_error_title =  -2012676041;

  public static int retailer_native_form_instruction1 =  -2012676040;

  public static int retailer_native_form_notes_error =  -2012676039;

  public static int retailer_native_form_notes_hint =  -2012676038;

  public static int retailer_native_form_notes_label =  -2012676037;

  public static int retailer_native_form_requirements_label1 =  -2012676036;

  public static int retailer_native_form_requirements_label2 =  -2012676035;

  public static int retailer_native_form_requirements_label3 =  -2012676034;

  public static int retailer_native_form_requirements_label4 =  -2012676033;

  public static int retailer_native_form_requirements_title =  -2012676032;

  public static int retailer_native_form_upload_files =  -2012676031;

  public static int retailer_native_form_upload_images =  -2012676030;

  public static int retailer_native_form_upload_title =  -2012676029;

  /**
   * retailer_native_from_ names sort after every retailer_native_form_ name because fro follows
   * for, so these three take -2012676028 to -2012676026 instead of falling inside that run.
   */
  public static int retailer_native_from_instruction2 =  -2012676028;

  public static int retailer_native_from_receipt_label =  -2012676027;

  public static int retailer_native_from_school_label =  -2012676026;

  /**
   * The 75 ids whose names start with scan_ run from -2012676025 here to -2012675951 at
   * scan_yes_content_desc.
   */
  public static int scan_add_section_button_content_desc =  -2012676025;

  public static int scan_back_button_content_desc =  -2012676024;

  public static int scan_button_add_section =  -2012676023;

  public static int scan_button_back =  -2012676022;

  public static int scan_button_confirm =  -2012676021;

  public static int scan_button_retake =  -2012676020;

  public static int scan_cancel_button_content_desc =  -2012676019;

  public static int scan_cancel_confirmation_body =  -2012676018;

  public static int scan_cancel_confirmation_button_negative =  -2012676017;

  public static int scan_cancel_confirmation_title =  -2012676016;

  public static int scan_coach_date_review_scroll =  -2012676015;

  /**
   * scan_coach_long_receipt (-2012676014) precedes scan_coach_long_receipt_title (-2012676013)
   * because a name that is a prefix of another sorts first; the credit_button_label pair just
   * below follows the same rule.
   */
  public static int scan_coach_long_receipt =  -2012676014;

  public static int scan_coach_long_receipt_title =  -2012676013;

  public static int scan_confirmation_credit_button_label =  -2012676012;

  public static int scan_confirmation_credit_button_label_empty =  -2012676011;

  public static int scan_confirmation_credit_hint =  -2012676010;

  public static int scan_confirmation_credit_label =  -2012676009;

  public static int scan_confirmation_description =  -2012676008;

  public static int scan_confirmation_new_leaderboard =  -2012676007;

  public static int scan_confirmation_school_button_label =  -2012676006;

  public static int scan_confirmation_school_label =  -2012676005;

  public static int scan_confirmation_title =  -2012676004;

  public static int scan_date_required_button =  -2012676003;

  public static int scan_date_required_message =  -2012676002;

  public static int scan_date_required_title =  -2012676001;

  public static int scan_date_review_title =  -2012676000;

  /**
   * The eleven scan_error_ ids run from -2012675999 to -2012675989; each _message id comes just
   * before its _title id, as in -2012675998 and -2012675997 for the blurry receipt pair.
   */
  public static int scan_error_action_try_again =  -2012675999;

  public static int scan_error_blurry_receipt_message =  -2012675998;

  public static int scan_error_blurry_receipt_title =  -2012675997;

  public static int scan_error_default_message =  -2012675996;

  public static int scan_error_default_title =  -2012675995;

  public static int scan_error_learn_how =  -2012675994;

  public static int scan_error_learn_how_action =  -2012675993;

  public static int scan_error_no_bottom_edge_message =  -2012675992;

  public static int scan_error_no_bottom_edge_title =  -2012675991;

  public static int scan_error_receipt_message =  -2012675990;

  public static int scan_error_receipt_title =  -2012675989;

  public static int scan_finish_button_content_desc =  -2012675988;

  /**
   * Each flash label is followed at the next value by its _content_desc id, for example
   * scan_flash_on at -2012675985 and scan_flash_on_content_desc at -2012675984.
   */
  public static int scan_flash_off =  -2012675987;

  public static int scan_flash_off_content_desc =  -2012675986;

  public static int scan_flash_on =  -2012675985;

  public static int scan_flash_on_content_desc =  -2012675984;

  public static int scan_guide_align_additional_receipt =  -2012675983;

  public static int scan_guide_got_it =  -2012675982;

  public static int scan_guide_move_closer =  -2012675981;

  public static int scan_guide_move_farther_away =  -2012675980;

  public static int scan_guide_move_left =  -2012675979;

  public static int scan_guide_move_right =  -2012675978;

  public static int scan_guide_no_receipt =  -2012675977;

  public static int scan_left_edge =  -2012675976;

  /**
   * scan_no and scan_no_content_desc (-2012675975 and -2012675974) pair up the same way, as do
   * scan_yes and scan_yes_content_desc near the end.
   */
  public static int scan_no =  -2012675975;

  public static int scan_no_content_desc =  -2012675974;

  public static int scan_processing_timeout_message =  -2012675973;

  public static int scan_receipt_section_image_content =  -2012675972;

  public static int scan_retake_button_content_desc =  -2012675971;

  public static int scan_right_edge =  -2012675970;

  public static int scan_submit_cancel_button =  -2012675969;

  public static int scan_submit_cancel_message =  -2012675968;

  public static int scan_submit_cancel_title =  -2012675967;

  public static int scan_take_photo_button_content_desc =  -2012675966;

  public static int scan_top_edge =  -2012675965;

  /**
   * scan_walk_next_content_description sorts ahead of the step ids because next precedes step;
   * steps 1 to 4 then each list body before headline, with -2012675963 and -2012675962 for step 1.
   */
  public static int scan_walk_next_content_description =  -2012675964;

  public static int scan_walk_step1_body =  -2012675963;

  public static int scan_walk_step1_headline =  -2012675962;

  public static int scan_walk_step2_body =  -2012675961;

  public static int scan_walk_step2_headline =  -2012675960;

  public static int scan_walk_step3_body =  -2012675959;

  public static int scan_walk_step3_headline =  -2012675958;

  public static int scan_walk_step4_body =  -2012675957;

  public static int scan_walk_step4_headline =  -2012675956;

  public static int scan_walk_step4_permission =  -2012675955;

  /**
   * scan_walk_step_nice_job and scan_walk_step_take_picture follow every numbered step id, so here
   * the digit sorts ahead of the underscore.
   */
  public static int scan_walk_step_nice_job =  -2012675954;

  public static int scan_walk_step_take_picture =  -2012675953;

  public static int scan_yes =  -2012675952;

  public static int scan_yes_content_desc =  -2012675951;

  /**
   * skip, at -2012675950, is the only field between the scan_ run and the four walmart_ ids.
   */
  public static int skip =  -2012675950;

  public static int walmart_faq =  -2012675949;

  public static int walmart_receipt_more_info_faq =  -2012675948;

  public static int walmart_speed_bump_description =  -2012675947;

  /**
   * walmart_speed_bump_description_2 ends the class at offset 150 although it is at list position
   * 148; the difference is the two values skipped after receipt_date_entry_title.
   */
  public static int walmart_speed_bump_description_2 =  -2012675946;

  private R$string() {
  }
}
