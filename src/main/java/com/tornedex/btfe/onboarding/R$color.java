/*
 * Holds sixteen int identifiers under color names as public static fields of a class with a
 * private constructor. The values rise by one down the list, from -2029977600 to -2029977585,
 * which follows the fields' names in sorted order.
 */
package com.tornedex.btfe.onboarding;

public final class R$color {

    /**
     * Private, so other code cannot create an instance and reaches the values only through the
     * static fields.
     */
    private R$color() {
    }

    /**
     * Not final, so not a constant expression: it cannot be a switch case label, and any
     * reassignment is seen by every reader.
     */
    public static int app_preview_tooltip_background = -2029977600;

    public static int app_preview_tooltip_button_background = -2029977599;

    public static int app_preview_tooltip_button_text = -2029977598;

    public static int app_preview_tooltip_text = -2029977597;

    public static int facebook_blue = -2029977596;

    public static int google_blue = -2029977595;

    public static int onboarding_social_gate_background = -2029977594;

    public static int onboarding_social_gate_lower_background = -2029977593;

    public static int onboarding_social_gate_preview_button = -2029977592;

    public static int onboarding_social_gate_privacy_policy_button = -2029977591;

    public static int onboarding_social_gate_privacy_policy_label = -2029977590;

    public static int onboarding_social_gate_stroke_tint = -2029977589;

    public static int onboarding_stroke_tint = -2029977588;

    public static int split_profile_background = -2029977587;

    public static int split_profile_fab_icon = -2029977586;

    public static int transparent = -2029977585;
}
