package com.tornedex.btfe.onboarding;

/**
 * Holds four int identifiers under dimension names, consecutive from -2029912064 to -2029912061
 * and in sorted name order.
 */
public final class R$dimen {

    private R$dimen() {
    }

    public static int social_gate_bottom_stroke_margin = -2029912064;

    public static int social_gate_button_margin_bottom = -2029912063;

    public static int social_gate_button_margin_top = -2029912062;

    public static int social_gate_logo_margin_top = -2029912061;
}
