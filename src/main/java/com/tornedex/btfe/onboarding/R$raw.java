package com.tornedex.btfe.onboarding;

/**
 * Holds one int identifier, -2029649920, as a static field of a class with a private constructor.
 */
public final class R$raw {

    private R$raw() {
    }

    public static int tralalalala_refer_friend = -2029649920;
}
