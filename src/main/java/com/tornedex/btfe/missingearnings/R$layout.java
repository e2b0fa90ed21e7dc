/*
 * Lists layout resource identifiers as public static int fields in a holder that cannot be
 * instantiated. Because the fields are not final, any code can reassign them at runtime.
 */
package com.tornedex.btfe.missingearnings;

public final class R$layout {
    public static int activity_barcode_scan = -2046558208;
    public static int activity_manual_product_match = -2046558207;
    public static int activity_report_missing_earnings = -2046558206;
    /**
     * dialog_quantity_picker and view_quantity_picker further down are separate fields with
     * different values.
     */
    public static int dialog_quantity_picker = -2046558205;
    public static int fragment_barcode_prompt_bottom_sheet = -2046558204;
    public static int fragment_barcode_scan_bottom_sheet = -2046558203;
    public static int fragment_item_not_recognized = -2046558202;
    public static int view_holder_add_message = -2046558201;
    public static int view_holder_credited_item = -2046558200;
    public static int view_holder_description = -2046558199;
    public static int view_holder_disabled_product_list = -2046558198;
    public static int view_holder_header = -2046558197;
    public static int view_holder_message_field = -2046558196;
    public static int view_holder_product_category_message = -2046558195;
    public static int view_holder_uncredited_item = -2046558194;
    public static int view_match_product_category = -2046558193;
    public static int view_match_product_item = -2046558192;
    public static int view_quantity_picker = -2046558191;

    /**
     * Private constructor: the class exists only for its static fields.
     */
    private R$layout() {
    }
}
