/*
 * Holds the single raw resource ID as a non-final static int.
 */
package com.tornedex.btfe.changeschool;

public final class R$raw {
    public static int school_search_map_style = 0x82060000;

    private R$raw() {
    }
}
