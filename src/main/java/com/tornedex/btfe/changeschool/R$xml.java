package com.tornedex.btfe.changeschool;

/**
 * XML resource IDs; this class holds only motion_school_search.
 */
public final class R$xml {
    public static int motion_school_search = 0x82080000;

    private R$xml() {
    }
}
