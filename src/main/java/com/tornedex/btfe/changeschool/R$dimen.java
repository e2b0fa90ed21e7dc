/*
 * Holds dimension resource IDs as non-final static ints, and the class is never instantiated.
 */
package com.tornedex.btfe.changeschool;

public final class R$dimen {
    public static int map_marker_padding = 0x82020000;
    public static int map_marker_padding_top = 0x82020001;

    private R$dimen() {
    }
}
