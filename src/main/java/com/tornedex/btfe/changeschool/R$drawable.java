/*
 * Holds drawable resource IDs as non-final static ints, and the private constructor keeps the
 * class from being instantiated.
 */
package com.tornedex.btfe.changeschool;

public final class R$drawable {
    public static int ic_near_me = 0x82030000;
    public static int ic_school_pin = 0x82030001;
    public static int ic_search_for_school = 0x82030002;
    public static int unselected_school_circle = 0x82030003;

    private R$drawable() {
    }
}
