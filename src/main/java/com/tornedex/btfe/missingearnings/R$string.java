/*
 * Holds string resource identifiers as public static int fields, grouped by their name prefixes.
 * The fields are not final, so a reassignment anywhere changes what every later reader gets.
 * Content-description and accessibility variants sit next to their base names but are always
 * separate fields with their own values. Nothing can instantiate the class.
 */
package com.tornedex.btfe.missingearnings;

public final class R$string {
    public static int barcode_default_product_name = -2046492670;
    public static int barcode_not_recognized_message = -2046492669;
    public static int barcode_not_recognized_title = -2046492668;
    public static int barcode_prompt_button = -2046492667;
    public static int barcode_prompt_match_manually = -2046492666;
    public static int barcode_prompt_match_manually_message = -2046492665;
    public static int barcode_prompt_message = -2046492664;
    public static int barcode_prompt_title = -2046492663;
    public static int barcode_re_scan = -2046492662;
    public static int barcode_scan_label_missing_item = -2046492661;
    public static int barcode_scan_label_product_search = -2046492660;
    public static int barcode_snackbar_message = -2046492659;
    /**
     * cancel_button and cancel_button_content_desc hold different values, so the visible label and
     * its content description are looked up separately.
     */
    public static int cancel_button = -2046492658;
    public static int cancel_button_content_desc = -2046492657;
    /**
     * flash_off and flash_off_content_desc are separate entries with different values, as are the
     * two flash_on fields below.
     */
    public static int flash_off = -2046492656;
    public static int flash_off_content_desc = -2046492655;
    public static int flash_on = -2046492654;
    public static int flash_on_content_desc = -2046492653;
    public static int manual_product_match_title = -2046492652;
    public static int match_manually = -2046492651;
    public static int new_report_missing_earnings_title = -2046492650;
    public static int ok_button = -2046492649;
    public static int product_detail_quantity_label = -2046492648;
    public static int product_search_bottom_sheet_button = -2046492647;
    public static int product_search_product_found_message = -2046492646;
    public static int product_search_product_found_title = -2046492645;
    public static int product_search_product_not_found_message = -2046492644;
    public static int product_search_product_not_found_title = -2046492643;
    /**
     * quantity_format and quantity_format_accessibility differ in value, so the two quantity texts
     * are separate entries.
     */
    public static int quantity_format = -2046492642;
    public static int quantity_format_accessibility = -2046492641;
    public static int quantity_selector_item_quantity = -2046492640;
    public static int quantity_selector_update = -2046492639;
    /**
     * The report_missing_earnings_ fields run alphabetically from here to
     * report_missing_earnings_upcineligible_message; each keeps its own value.
     */
    public static int report_missing_earnings_accessibility_item_reset = -2046492638;
    public static int report_missing_earnings_add_a_message = -2046492637;
    public static int report_missing_earnings_add_message_character_count_warning = -2046492636;
    public static int report_missing_earnings_claim = -2046492635;
    public static int report_missing_earnings_credited = -2046492634;
    public static int report_missing_earnings_description = -2046492633;
    public static int report_missing_earnings_discard_changes_dialog_message = -2046492632;
    public static int report_missing_earnings_discard_report_dialog_title = -2046492631;
    public static int report_missing_earnings_fab_content_desc = -2046492630;
    public static int report_missing_earnings_ineligible_product_content_desc = -2046492629;
    public static int report_missing_earnings_label_description = -2046492628;
    public static int report_missing_earnings_label_message = -2046492627;
    public static int report_missing_earnings_match = -2046492626;
    public static int report_missing_earnings_message_field_content_desc = -2046492625;
    public static int report_missing_earnings_pending = -2046492624;
    public static int report_missing_earnings_reset = -2046492623;
    public static int report_missing_earnings_title_default = -2046492622;
    public static int report_missing_earnings_uncredited = -2046492621;
    public static int report_missing_earnings_upcineligible_message = -2046492620;
    public static int snackbar_undo = -2046492619;
    public static int snackbar_undo_reset_message = -2046492618;

    /**
     * Private so that the class is used only through its static identifiers.
     */
    private R$string() {
    }
}
