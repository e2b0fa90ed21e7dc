package com.tornedex.btfe.models

import com.livefront.debugger.featureflags.FeatureFlagValue

/**
 * The celebration a receipt's earnings are shown with. The server names one by its constant name;
 * NETWORK_DEFAULT is the debug setting that keeps the server's choice.
 */
enum class EarningsAnimation : FeatureFlagValue {
    BONUS_COINS,
    BONUS_CONFETTI,
    BTSF25,
    DOUGH_BOY,
    FOURTH_OF_JULY,
    HALLOWEEN_PUMPKINS,
    LUCKY_CHARMS,
    MARCH_SHAMROCKS,
    NATURE_VALLEY,
    NETWORK_DEFAULT,
    OLD_EL_PASO,
    REFER_A_FRIEND,
    SPRING_FLOWERS,
    SUMMER_BEACHBALLS,
    SUMMER_BEACH_UMBRELLA,
    VALENTINES_HEARTS,
    WINTER_SNOWFLAKES,
    WINTER_SNOWMAN;

    /** The debugger stores the chosen animation under its constant name. */
    override val key: String get() = name

    companion object {
        /**
         * The server's animation when it names one; otherwise confetti for a receipt with bonus
         * offers and coins for any other.
         */
        fun from(earningsAnimation: String?, isBonusOffer: Boolean): EarningsAnimation =
            entries.firstOrNull { it != NETWORK_DEFAULT && it.name.equals(earningsAnimation, ignoreCase = true) }
                ?: if (isBonusOffer) BONUS_CONFETTI else BONUS_COINS
    }
}
