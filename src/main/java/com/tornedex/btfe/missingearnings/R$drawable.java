/*
 * Keeps four drawable resource identifiers as static ints in a class that cannot be instantiated.
 */
package com.tornedex.btfe.missingearnings;

public final class R$drawable {
    public static int ic_add_blue = -2046689280;
    public static int ic_add_white = -2046689279;
    public static int ic_barcode_prompt = -2046689278;
    public static int ic_chevron_down_blue = -2046689277;

    private R$drawable() {
    }
}
