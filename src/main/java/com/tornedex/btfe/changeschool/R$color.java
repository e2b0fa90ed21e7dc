/*
 * Holds color resource IDs as non-final static ints, and no instance of the class is ever created.
 */
package com.tornedex.btfe.changeschool;

public final class R$color {
    public static int changeschool_status_bar_background = 0x82010000;
    public static int selected_school_background = 0x82010001;

    private R$color() {
    }
}
