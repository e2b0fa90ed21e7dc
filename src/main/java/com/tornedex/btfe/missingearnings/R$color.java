/*
 * Holds integer resource identifiers for three colors as static fields; the private constructor
 * blocks instances.
 */
package com.tornedex.btfe.missingearnings;

public final class R$color {
    public static int missing_earnings_quantity_color = -2046754816;
    public static int update_button_color_states = -2046754815;
    public static int update_button_text_color_states = -2046754814;

    private R$color() {
    }
}
