package com.tornedex.btfe.models

import com.tornedex.btfe.R
import com.livefront.debugger.featureflags.FeatureFlagValue

/**
 * The celebration a receipt's earnings are shown with. The server names one by its constant name;
 * NETWORK_DEFAULT is the debug setting that keeps the server's choice.
 */
enum class EarningsAnimation(
    /** The Lottie art (raw resources) played with the confetti; NoneResource plays confetti alone. */
    val lottieAnimation: ImageResource = ImageResource.NoneResource,
) : FeatureFlagValue {
    BONUS_COINS,
    BONUS_CONFETTI,
    BTSF25(ImageResource.Resource(R.raw.f25_bts_animation)),
    DOUGH_BOY(ImageResource.Resource(R.raw.doughboy)),
    FOURTH_OF_JULY,
    HALLOWEEN_PUMPKINS,
    LUCKY_CHARMS(ImageResource.Resource(R.raw.lucky_charms_unicorn)),
    MARCH_SHAMROCKS,
    NATURE_VALLEY,
    NETWORK_DEFAULT,
    OLD_EL_PASO,
    REFER_A_FRIEND,
    SPRING_FLOWERS(ImageResource.Resource(R.raw.spring_flowers)),
    SUMMER_BEACHBALLS,
    SUMMER_BEACH_UMBRELLA(ImageResource.MultiResource(R.raw.summer_background, R.raw.summer_foreground)),
    VALENTINES_HEARTS,
    WINTER_SNOWFLAKES,
    WINTER_SNOWMAN(ImageResource.MultiResource(R.raw.snowman_background, R.raw.snowman_foreground));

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
