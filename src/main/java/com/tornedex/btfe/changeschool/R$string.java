/*
 * Holds string resource IDs as non-final static ints. None of the binding classes read them, so
 * they reach the UI only through code that passes them to resource lookups. Because they are not
 * final, they cannot be used as constant expressions such as switch case labels.
 */
package com.tornedex.btfe.changeschool;

public final class R$string {
    /**
     * Every value in this class is distinct, so no two keys share an ID.
     */
    public static int cancel_button = 0x82070000;
    public static int change_school_body = 0x82070001;
    public static int change_school_header = 0x82070002;
    public static int change_school_instruction = 0x82070003;
    public static int change_school_school_in_need = 0x82070004;
    public static int retry = 0x82070005;
    public static int school_search_corrected_search_term = 0x82070006;
    public static int school_search_current_location = 0x82070007;
    public static int school_search_current_location_content_desc = 0x82070008;
    public static int school_search_current_location_error_message = 0x82070009;
    public static int school_search_current_location_error_title = 0x8207000a;
    public static int school_search_current_location_getting = 0x8207000b;
    public static int school_search_empty_help = 0x8207000c;
    public static int school_search_empty_subtitle = 0x8207000d;
    /**
     * Several keys come in pairs, where one key adds a _title_one suffix, such as
     * school_search_empty_title and school_search_empty_title_title_one. Each member of a pair has
     * its own ID, so code choosing between them must name the field explicitly.
     */
    public static int school_search_empty_subtitle_title_one = 0x8207000e;
    public static int school_search_empty_title = 0x8207000f;
    public static int school_search_empty_title_title_one = 0x82070010;
    public static int school_search_find_subtitle = 0x82070011;
    public static int school_search_find_title = 0x82070012;
    public static int school_search_find_title_one_subtitle = 0x82070013;
    public static int school_search_find_title_one_title = 0x82070014;
    public static int school_search_hint = 0x82070015;
    public static int school_search_hint_title_one = 0x82070016;
    public static int school_search_map_area = 0x82070017;
    public static int school_search_no_perm_message = 0x82070018;
    public static int school_search_no_perm_settings_button = 0x82070019;
    public static int school_search_no_perm_title = 0x8207001a;
    /**
     * The result-header keys form three such pairs, by_name, current_location and zip_code, and
     * each has a _title_one counterpart.
     */
    public static int school_search_result_header_by_name = 0x8207001b;
    public static int school_search_result_header_by_name_title_one = 0x8207001c;
    public static int school_search_result_header_current_location = 0x8207001d;
    public static int school_search_result_header_current_location_title_one = 0x8207001e;
    public static int school_search_result_header_zip_code = 0x8207001f;
    public static int school_search_result_header_zip_code_title_one = 0x82070020;
    /**
     * The marker content descriptions use separate IDs for the not-selected and selected states.
     */
    public static int school_search_result_not_selected_marker_content_description = 0x82070021;
    public static int school_search_result_selected_marker_content_description = 0x82070022;
    public static int school_search_school_results = 0x82070023;
    public static int school_search_schools_in_need_results = 0x82070024;
    public static int school_search_select_school = 0x82070025;
    public static int school_search_this_area = 0x82070026;
    public static int school_search_title_one_learn_more = 0x82070027;
    public static int try_again = 0x82070028;

    /**
     * The constructor is private because the class exists only for its static fields.
     */
    private R$string() {
    }
}
