package com.tornedex.btfe.onboarding;

/**
 * Holds six int identifiers under style names, consecutive from -2029518848 to -2029518843 in
 * sorted name order; Gate precedes Gate_Logo because it is a prefix of that name.
 */
public final class R$style {

    private R$style() {
    }

    public static int FinePrintText = -2029518848;

    public static int Gate = -2029518847;

    public static int Gate_Logo = -2029518846;

    public static int LoginButton = -2029518845;

    public static int ResetPasswordErrorText = -2029518844;

    public static int ResetPasswordSignUpButton = -2029518843;
}
