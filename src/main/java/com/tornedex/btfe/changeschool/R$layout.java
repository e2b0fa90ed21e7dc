/*
 * Holds layout resource IDs, three of which the binding classes inflate: activity_change_school,
 * fragment_change_school_bottom_sheet and fragment_find_school_landing_page.
 */
package com.tornedex.btfe.changeschool;

public final class R$layout {
    /**
     * The field is not final, so javac does not inline it, and each inflate call reads whatever
     * value the field holds at that moment.
     */
    public static int activity_change_school = 0x82050000;
    public static int fragment_change_school_bottom_sheet = 0x82050001;
    public static int fragment_find_school_landing_page = 0x82050002;
    public static int fragment_school_search = 0x82050003;
    public static int view_change_school_bottom_sheet_instruction = 0x82050004;
    public static int view_change_school_bottom_sheet_school = 0x82050005;
    public static int view_school_cell = 0x82050006;
    public static int view_school_marker = 0x82050007;
    public static int view_school_message = 0x82050008;
    public static int view_school_not_found = 0x82050009;

    private R$layout() {
    }
}
