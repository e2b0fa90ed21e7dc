/*
 * Builds ready-to-show promotion card models from a promotion name, taking text from Android
 * string resources, artwork from drawable resources and deep links from feed ids held in
 * AppEnvironment. getPromotion lowercases the name, asks getImageUrlForPromotion for an
 * android.resource URI of the matching drawable, then picks a branch keyed by the same companion
 * constants and fills every Promotion2 field, returning null for a null or unknown name. A few
 * branches first format dates and times with buildLocalDate and buildLocalTime and insert them
 * into format placeholders of their string resources. The class keeps no mutable state; every call
 * reads the injected Resources and AppEnvironment afresh. A promotion needs its key in both when
 * expressions, because a key missing from the image mapping still builds a card, just with empty
 * image URLs.
 */
package com.tornedex.btfe.service.promotion

import android.content.ContentResolver
import android.content.res.Resources
import com.tornedex.btfe.R
import com.tornedex.btfe.models.Promotion2
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.utility.AppEnvironment
import java.time.LocalDate
import java.time.LocalTime
import java.time.Month
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Resources supplies strings and drawable identity, and AppEnvironment supplies the feed item ids
 * used for deep links; the suppression silences static-analysis size checks, since each promotion
 * adds a constant plus a branch in each of the two when expressions.
 */
@Suppress("LargeClass", "TooManyFunctions")
class PromotionGenerator(
    private val resources: Resources,
    private val btfeEnvironments: AppEnvironment,
) {
    /**
     * Keys are compared against the already-lowercased input, so each value here has to be
     * lowercase or it could never match; hyphens are part of a key and are matched literally, and
     * each constant appears as a branch in both getImageUrlForPromotion and getPromotion.
     */
    companion object {
        private const val ANNIES_KEY = "annies"
        private const val AIRBORNE_KEY = "airborne"
        private const val BTSF25_KEY = "btsf25"
        private const val BTSF26_KEY = "btsf26"
        private const val BISQUICK_KEY = "bisquick"
        private const val BETTY_CROCKER_KEY = "bettycrocker"
        /**
         * The hyphen is significant: an input differing only in letter case still matches after
         * lowercasing, but one that drops the hyphen falls through to the null result.
         */
        private const val BJS_BTSF25_KEY = "bjs-btsf25"
        private const val BUGLES_KEY = "bugles"
        private const val CASCADIAN_FARM_KEY = "cascadianfarm"
        private const val CINNAMON_TOAST_CRUNCH_KEY = "cinnamontoastcrunch"
        private const val CHEERIOS_KEY = "cheerios"
        private const val CHEX_CEREAL_KEY = "chexcereal"
        private const val CHEX_MIX_KEY = "chexmix"
        private const val COSTCO_BTSF25_KEY = "costco-btsf25"
        private const val DUNKAROOS_KEY = "dunkaroos"
        private const val EPIC_KEY = "epic"
        private const val FETCH_KEY = "fetch"
        private const val FIBER_ONE_KEY = "fiberone"
        private const val FRUIT_BY_THE_FOOT_KEY = "fruitbythefoot"
        private const val FRUIT_ROLLUPS_KEY = "fruitrollups"
        private const val GARDETTOS_KEY = "gardettos"
        private const val GOLD_MEDAL_FLOUR_KEY = "goldmedalflour"
        private const val GO_GURT_KEY = "go-gurt"
        private const val GUSHERS_KEY = "gushers"
        private const val IBOTTA_KEY = "ibotta"
        private const val IMMACULATE_KEY = "immaculate"
        private const val LUCKY_CHARMS_KEY = "luckycharms"
        private const val LARABAR_KEY = "larabar"
        private const val LIBERTE_KEY = "liberte"
        private const val LYSOL_KEY = "lysol"
        private const val MOUNTAIN_HIGH_KEY = "mountainhigh"
        private const val MUIR_GLEN_KEY = "muirglen"
        private const val MOTTS_FRUIT_SNACKS_KEY = "mottsfruitsnacks"
        private const val NATURE_VALLEY_KEY = "naturevalley"
        private const val OLD_EL_PASO_KEY = "oldelpaso"
        private const val OUI_KEY = "oui"
        private const val PAPERMATE_KEY = "papermate"
        private const val PILLSBURY_KEY = "pillsbury"
        private const val PROGRESSO_KEY = "progresso"
        private const val PROTEINONE_KEY = "proteinone"
        private const val RATIO_KEY = "ratio"
        private const val REFER_A_FRIEND_KEY = "referafriend"
        /**
         * Unlike its siblings this constant has no _KEY suffix, yet it is used exactly like them
         * in both when expressions.
         */
        private const val RTSF24 = "rtsf24"
        private const val TOTINOS_KEY = "totinos"
        private const val WALMART_BTSF26_KEY = "walmart-btsf26"
        /**
         * This key and the one above share a prefix but are distinct strings, and a when on
         * strings matches whole values, so neither can shadow the other whatever their order.
         */
        private const val WALMART_BASE_KEY = "walmart-base"
        private const val BIG_G_KEY = "big-g"
        private const val YOPLAIT_KEY = "yoplait"
    }

    /**
     * Turns a lowercase promotion key into a drawable resource id and then into a URI string the
     * image loader can open; null or unrecognised keys give an empty string. For a drawable entry
     * named foo, the result ends in /drawable/foo after the resource package name, because the
     * type and entry names come from Resources rather than being hard-coded.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun getImageUrlForPromotion(promotionName: String?): String {
        // A null name skips the let and the elvis returns the empty string; inside the when, the
        // else branch is a non-local return, so unknown names also leave the function before any
        // Resources lookup that could throw for an invalid id. The match is case-sensitive, which
        // is why getPromotion lowercases first.
        val imageResId = promotionName?.let {
            when (it) {
                // Each drawable reference is resolved at compile time, so renaming or deleting a
                // drawable breaks the build here instead of failing at runtime.
                AIRBORNE_KEY -> R.drawable.illustration_custom_gate_airborne
                ANNIES_KEY -> R.drawable.illustration_custom_gate_annies
                BETTY_CROCKER_KEY -> R.drawable.ic_illustration_custom_gate_betty_crocker
                BIG_G_KEY -> R.drawable.ic_illustration_custom_gate_big_g
                BISQUICK_KEY -> R.drawable.ic_illustration_custom_gate_bisquick
                // The drawable names for this entry and for the bulk-style entry further down do
                // not follow the key's wording; the mapping is only by constant, so the names need
                // not line up.
                BJS_BTSF25_KEY -> R.drawable.illustration_custom_gate_buy_1_earn_10
                BTSF25_KEY -> R.drawable.illustration_custom_gate_f_25_bts
                BTSF26_KEY -> R.drawable.illustration_custom_gate_f_26_bts
                BUGLES_KEY -> R.drawable.illustration_custom_gate_bugles
                CASCADIAN_FARM_KEY -> R.drawable.illustration_custom_gate_cascadian_farm
                CHEERIOS_KEY -> R.drawable.illustration_custom_gate_cheerios
                CHEX_CEREAL_KEY -> R.drawable.illustration_custom_gate_chex_cereal
                CHEX_MIX_KEY -> R.drawable.illustration_custom_gate_chex_mix
                CINNAMON_TOAST_CRUNCH_KEY -> R.drawable.ic_illustration_custom_gate_cinnamon_toast_crunch
                COSTCO_BTSF25_KEY -> R.drawable.illustration_custom_gate_buy_earn_100_bonus
                DUNKAROOS_KEY -> R.drawable.illustration_custom_gate_dunkaroos
                EPIC_KEY -> R.drawable.ic_illustration_custom_gate_epic
                FETCH_KEY -> R.drawable.illustration_custom_gate_fetch
                FIBER_ONE_KEY -> R.drawable.illustration_custom_gate_fiber_one
                FRUIT_BY_THE_FOOT_KEY -> R.drawable.illustration_custom_gate_fruit_by_the_foot
                FRUIT_ROLLUPS_KEY -> R.drawable.illustration_custom_gate_fruit_roll_ups
                GARDETTOS_KEY -> R.drawable.illustration_custom_gate_gardettos
                GOLD_MEDAL_FLOUR_KEY -> R.drawable.ic_illustration_custom_gate_gold_medal_flour
                GO_GURT_KEY -> R.drawable.illustration_custom_gate_go_gurt
                GUSHERS_KEY -> R.drawable.illustration_custom_gate_gushers
                IBOTTA_KEY -> R.drawable.illustration_custom_gate_ibotta
                IMMACULATE_KEY -> R.drawable.ic_illustration_custom_gate_immaculate
                LARABAR_KEY -> R.drawable.illustration_custom_gate_larabar
                LIBERTE_KEY -> R.drawable.illustration_custom_gate_liberte
                LUCKY_CHARMS_KEY -> R.drawable.illustration_custom_gate_lucky_charms
                LYSOL_KEY -> R.drawable.ic_illustration_custom_gate_lysol
                MOTTS_FRUIT_SNACKS_KEY -> R.drawable.illustration_custom_gate_motts
                MOUNTAIN_HIGH_KEY -> R.drawable.illustration_custom_gate_mountain_high
                MUIR_GLEN_KEY -> R.drawable.illustration_custom_gate_muir_glen
                NATURE_VALLEY_KEY -> R.drawable.illustration_custom_gate_nature_valley
                OLD_EL_PASO_KEY -> R.drawable.illustration_custom_gate_old_el_paso
                OUI_KEY -> R.drawable.illustration_custom_gate_oui
                PAPERMATE_KEY -> R.drawable.illustration_custom_gate_paper_mate
                PILLSBURY_KEY -> R.drawable.ic_illustration_custom_gate_pillsbury
                PROGRESSO_KEY -> R.drawable.ic_illustration_custom_gate_progresso
                PROTEINONE_KEY -> R.drawable.illustration_custom_gate_protein_one
                RATIO_KEY -> R.drawable.illustration_custom_gate_ratio
                // This is the only key here that maps to a drawable outside the custom-gate naming
                // used by the other entries.
                REFER_A_FRIEND_KEY -> R.drawable.illustration_new_school
                RTSF24 -> R.drawable.illustration_custom_gate_rts_f24
                TOTINOS_KEY -> R.drawable.illustration_custom_gate_totinos
                WALMART_BASE_KEY -> R.drawable.illustration_custom_gate_walmart_base
                WALMART_BTSF26_KEY -> R.drawable.illustration_custom_gate_walmart_bts
                YOPLAIT_KEY -> R.drawable.ic_illustration_custom_gate_yoplait
                else -> return ""
            }
        } ?: return ""

        // android.resource://<package>/<type>/<entry> URI of the drawable
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://" + resources.getResourcePackageName(imageResId)
            .toString() + '/' + resources.getResourceTypeName(imageResId).toString() + '/' + resources.getResourceEntryName(
            imageResId
        ).toString()
    }

    private fun getFeedURLWithId(feedId: String): String {
        return "btfe://feed/$feedId"
    }

    /**
     * Takes month, day and year in that order but hands them to LocalDate.of as year, month, day.
     * An impossible day, such as day 31 in a 30-day month, makes LocalDate.of throw
     * DateTimeException. The formatter uses the default locale at the moment of the call, so SHORT
     * style gives a numeric date whose field order and separators follow the device locale.
     */
    fun buildLocalDate(month: Month, day: Int, year: Int, formatStyle: FormatStyle = FormatStyle.SHORT): String {
        return LocalDate
            .of(year, month, day).format(DateTimeFormatter.ofLocalizedDate(formatStyle))
    }

    /**
     * LocalTime.of accepts hours 0 to 23 and minutes 0 to 59 and throws DateTimeException outside
     * that range; seconds are zero. With SHORT style, buildLocalTime(23, 59) shows as 11:59 PM in
     * a US English locale and as 23:59 in a 24-hour locale. LONG and FULL time styles need zone
     * data that a LocalTime lacks, so only SHORT or MEDIUM can format it.
     */
    fun buildLocalTime(hour: Int, min: Int, formatStyle: FormatStyle = FormatStyle.SHORT): String {
        return LocalTime
            .of(hour, min).format(DateTimeFormatter.ofLocalizedTime(formatStyle))
    }

    /**
     * Returns a newly built Promotion2 for a recognised name and null otherwise. The referralCode
     * argument is only stored by the branches that pass it through, and school is only used by the
     * refer-a-friend branch; every other branch stores null whatever the caller supplies. Any
     * missing string resource makes getString throw Resources.NotFoundException.
     */
    fun getPromotion(promotionName: String?, referralCode: String?, school: ResourceItem.School? = null): Promotion2? {
        // Kotlin's lowercase uses the invariant locale, so an uppercase key lowercases to the same
        // constant on any device, including locales with special casing rules for the letter i.
        // Surrounding whitespace is not trimmed, so a padded name matches nothing and yields null.
        val name = promotionName?.lowercase()
        // Resolved before the branch is chosen, even for null or unknown names; that is cheap
        // because getImageUrlForPromotion returns the empty string for them without touching
        // Resources. For a known key both the dark and light image fields get this same URI.
        val imageUrl = getImageUrlForPromotion(name)

        // When name is null the let block never runs and the whole expression evaluates to null,
        // which getPromotion returns directly.
        return name?.let {
            // Branch order has no effect because all keys are distinct strings; the final else
            // makes any unlisted name produce null rather than a partial card.
            when (it) {
                // Plain card: its own title and body resources, the shared default action label,
                // no fine print, no feed link, and the caller's referral code and school ignored;
                // most branches below follow this shape.
                AIRBORNE_KEY -> {
                    // This call passes all twelve Promotion2 fields by name, so their order varies
                    // from branch to branch with no effect on the result.
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_airborne_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_airborne_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Airborne",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Differs from the plain shape only by storing the caller's referralCode;
                // referralRequired stays false, so a null code is accepted and simply stored as
                // null.
                ANNIES_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_annies_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_annies_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Annies",
                        referralCode = referralCode,
                        school = null,
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                    )
                }
                // Plain shape; the title and body resource ids and the promotionName literal are
                // the only values unique to this branch.
                BETTY_CROCKER_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_bettycrocker_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_bettycrocker_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "BettyCrocker",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape. When copying a branch like this for a new promotion, the key, both
                // resource ids and the promotionName literal all have to change together, and the
                // key also needs an image entry.
                BISQUICK_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_bisquick_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_bisquick_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Bisquick",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // First branch with fine print and a deep link: loggedInURL is built from the feed
                // id in AppEnvironment and followLoggedInURLAfterShowingGate is true. Its strings
                // take no format arguments, so no dates are formatted.
                BTSF25_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_btsf25_body),
                        cardFinePrint = resources.getString(R.string.promotion_btsf25_fine_print),
                        cardDarkImageUrl = imageUrl,
                        cardLightImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_btsf25_title),
                        followLoggedInURLAfterShowingGate = true,
                        loggedInURL = getFeedURLWithId(btfeEnvironments.btsf25FeedItemId),
                        promotionName = "BTSF25",
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Both body and fine print are format strings that each receive two formatted
                // dates, the start of the range before its end, so the placeholders in both
                // resources must expect them in that order. loggedInURL is filled from its feed id
                // while the follow flag is false.
                BTSF26_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(
                            R.string.promotion_btsf26_body,
                            buildLocalDate(Month.JUNE, 1, 2025),
                            buildLocalDate(Month.NOVEMBER, 30, 2025),
                        ),
                        cardFinePrint = resources.getString(
                            R.string.promotion_btsf26_fine_print,
                            buildLocalDate(Month.JUNE, 1, 2025),
                            buildLocalDate(Month.NOVEMBER, 30, 2025),
                        ),
                        cardDarkImageUrl = imageUrl,
                        cardLightImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_btsf26_title),
                        loggedInURL = getFeedURLWithId(btfeEnvironments.btsf26FeedItemId),
                        promotionName = "BTSF26",
                        followLoggedInURLAfterShowingGate = false,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Same two-date pattern for body and fine print as the branch above, but with the
                // follow flag set to true and the feed id taken from the bjbtsFeedId property.
                BJS_BTSF25_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(
                            R.string.promotion_bjs_btsf25_body,
                            buildLocalDate(Month.JULY, 14, 2024),
                            buildLocalDate(Month.SEPTEMBER, 30, 2024),
                        ),
                        cardFinePrint = resources.getString(
                            R.string.promotion_bjs_btsf25_fine_print,
                            buildLocalDate(Month.JULY, 14, 2024),
                            buildLocalDate(Month.SEPTEMBER, 30, 2024),
                        ),
                        cardDarkImageUrl = imageUrl,
                        cardLightImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_bjs_btsf25_title),
                        followLoggedInURLAfterShowingGate = true,
                        loggedInURL = getFeedURLWithId(btfeEnvironments.bjbtsFeedId),
                        promotionName = "BJSBTSF25",
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape with no placeholders, so the body and title text come straight from
                // resources in the device language.
                BUGLES_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_bugles_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_bugles_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Bugles",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape; the school argument is not stored even when the caller passes one.
                CASCADIAN_FARM_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_cascadian_farm_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_cascadian_farm_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "CascadianFarm",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Stores the caller's referralCode but does not require it, the same mix as
                // several nearby cereal-style branches.
                CHEERIOS_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_cheerios_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_cheerios_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Cheerios",
                        referralCode = referralCode,
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        school = null,
                    )
                }
                // Stores referralCode without requiring it; with a null code the card is still
                // built and the field stays null.
                CHEX_CEREAL_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_chex_cereal_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_chex_cereal_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "ChexCereal",
                        referralCode = referralCode,
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        school = null,
                    )
                }
                // Another referral-forwarding branch with referralRequired false; no fine print
                // and no feed link.
                CHEX_MIX_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_chex_mix_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_chex_mix_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "ChexMix",
                        referralCode = referralCode,
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        school = null,
                    )
                }
                // Referral code forwarded, not required; image comes from the drawable mapped to
                // this same key in getImageUrlForPromotion.
                CINNAMON_TOAST_CRUNCH_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_cinnamontoastcrunch_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_cinnamontoastcrunch_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "CinnamonToastCrunch",
                        referralCode = referralCode,
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        school = null,
                    )
                }
                // The fine print takes four arguments in this order: start date, end date, a
                // cut-off time formatted from 23:59, then the end date again; the body takes only
                // the two dates. The follow flag is true and the link uses the
                // costcoBtsf25FeedItemId property.
                COSTCO_BTSF25_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(
                            R.string.promotion_costco_btsf25_body,
                            buildLocalDate(Month.JULY, 24, 2024),
                            buildLocalDate(Month.SEPTEMBER, 30, 2024),
                        ),
                        cardFinePrint = resources.getString(
                            R.string.promotion_costco_btsf25_fine_print,
                            buildLocalDate(Month.JULY, 24, 2024),
                            buildLocalDate(Month.SEPTEMBER, 30, 2024),
                            buildLocalTime(23, 59),
                            buildLocalDate(Month.SEPTEMBER, 30, 2024),
                        ),
                        cardDarkImageUrl = imageUrl,
                        cardLightImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_costco_btsf25_title),
                        followLoggedInURLAfterShowingGate = true,
                        loggedInURL = getFeedURLWithId(btfeEnvironments.costcoBtsf25FeedItemId),
                        promotionName = "CostcoBTSF25",
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Forwards referralCode with referralRequired false; otherwise the plain shape.
                DUNKAROOS_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_dunkaroos_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_dunkaroos_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Dunkaroos",
                        referralCode = referralCode,
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        school = null,
                    )
                }
                // Marks a referral as required and stores the caller's code; this method does not
                // check that the code is present, so a null code still yields a card with
                // referralRequired true.
                EPIC_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_epic_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_epic_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Epic",
                        referralCode = referralCode,
                        referralRequired = true,
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        school = null,
                    )
                }
                // Referral required and the code stored, plus a fine-print resource with no format
                // arguments; no feed link is set.
                FETCH_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_fetch_body),
                        cardFinePrint = resources.getString(R.string.promotion_fetch_fine_print),
                        cardDarkImageUrl = imageUrl,
                        cardLightImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_fetch_title),
                        referralRequired = true,
                        promotionName = "Fetch",
                        referralCode = referralCode,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        school = null,
                    )
                }
                // Plain shape; referralCode is hard-coded to null here, so a code passed by the
                // caller is dropped.
                FIBER_ONE_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_fiber_one_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_fiber_one_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "FiberOne",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape: no fine print, no link, and the follow flag false, so nothing is
                // navigated to after the gate.
                FRUIT_BY_THE_FOOT_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_fruitbythefoot_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_fruitbythefoot_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "FruitByTheFoot",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape; only title, body and promotionName identify this branch.
                FRUIT_ROLLUPS_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_fruitrollups_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_fruitrollups_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "FruitRollUps",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape; its resource ids use a shorter stem than the key, which is fine
                // because lookup goes through the R constants, not the key text.
                GARDETTOS_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_gardetto_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_gardetto_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Gardettos",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape with no referral data and no school.
                GOLD_MEDAL_FLOUR_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_goldmedalflour_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_goldmedalflour_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "GoldMedalFlour",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // The key is lowercase with a hyphen, while the promotionName literal keeps the
                // hyphen in mixed case; the stored name never has to match the key.
                GO_GURT_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_go_gurt_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_go_gurt_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Go-Gurt",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape; both image fields point to the same URI, as in every other branch.
                GUSHERS_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_gushers_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_gushers_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Gushers",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Referral required and code stored, with fine print. Unlike most branches, the
                // promotionName literal here is all lowercase.
                IBOTTA_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_ibotta_body),
                        cardFinePrint = resources.getString(R.string.promotion_ibotta_fine_print),
                        cardDarkImageUrl = imageUrl,
                        cardLightImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_ibotta_title),
                        referralRequired = true,
                        promotionName = "ibotta",
                        referralCode = referralCode,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        school = null,
                    )
                }
                // Plain shape with no format arguments and no feed link.
                IMMACULATE_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_immaculate_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_immaculate_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Immaculate",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape; the caller's referral code and school are discarded.
                LARABAR_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_larabar_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_larabar_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Larabar",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape; a missing title or body resource would throw
                // Resources.NotFoundException from getString.
                LIBERTE_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_liberte_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_liberte_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Liberte",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape, no fine print or deep link.
                LUCKY_CHARMS_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_luckycharms_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_luckycharms_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "LuckyCharms",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape; the drawable for this key uses the ic_ prefix but the URI is built
                // the same way from the resource id.
                LYSOL_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_lysol_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_lysol_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Lysol",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape with only its own title and body differing from neighbouring
                // branches.
                MOUNTAIN_HIGH_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_mountainhigh_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_mountainhigh_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "MountainHigh",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape, referral code dropped, no school.
                MUIR_GLEN_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_muirglen_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_muirglen_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "MuirGlen",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // The key is longer than the stem of its string resource ids and its promotionName
                // literal follows the longer form; neither needs to match the other.
                MOTTS_FRUIT_SNACKS_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_motts_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_motts_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "MottsFruitSnacks",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Stores referralCode without requiring it; otherwise identical to the plain
                // shape.
                NATURE_VALLEY_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_nature_valley_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_nature_valley_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "NatureValley",
                        referralCode = referralCode,
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        school = null,
                    )
                }
                // Plain shape; no dates are formatted, so its text does not vary with the device's
                // date conventions.
                OLD_EL_PASO_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_oldelpaso_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_oldelpaso_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "OldElPaso",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape with a short key; exact string matching means no longer input that
                // merely starts with it can select this branch.
                OUI_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_oui_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_oui_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Oui",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape; no fine print and the follow flag false.
                PAPERMATE_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_papermate_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_papermate_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "PaperMate",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape; the referral and school fields are forced to null.
                PILLSBURY_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_pillsbury_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_pillsbury_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Pillsbury",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape; only the resource ids and promotionName literal differ.
                PROGRESSO_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_progresso_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_progresso_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Progresso",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape; the constant is written without separators, matching its lowercase
                // key.
                PROTEINONE_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_proteinone_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_proteinone_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "ProteinOne",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape with no feed link or fine print.
                RATIO_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_ratio_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_ratio_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Ratio",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // The only branch that reads school and the only one whose promotionName comes
                // from a string resource instead of a literal. Referral is required and the
                // caller's code and school are both stored unchanged.
                REFER_A_FRIEND_KEY -> {
                    Promotion2(
                        promotionName = resources.getString(R.string.promotion_refer_a_friend_promotion_name),
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_refer_a_friend_body),
                        cardFinePrint = school?.let {
                            // Fine print exists only when a school is given; with a null school,
                            // let is skipped and cardFinePrint is null. The lambda ignores the
                            // school value itself.
                            resources.getString(R.string.promotion_refer_a_friend_fine_print)
                        },
                        cardDarkImageUrl = imageUrl,
                        cardLightImageUrl = imageUrl,
                        cardTitle = school?.let {
                            // With a school, its name is inserted into the title format; without
                            // one, the same format receives a generic localized phrase instead, so
                            // the title always has its placeholder filled.
                            resources.getString(R.string.promotion_refer_a_friend_title, it.name)
                        } ?: resources.getString(
                            R.string.promotion_refer_a_friend_title,
                            resources.getString(R.string.promotion_refer_a_friend_your_school),
                        ),
                        referralRequired = true,
                        referralCode = referralCode,
                        school = school,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                    )
                }
                // Body inserts one formatted date; fine print receives a formatted 23:59 time
                // first and a date second, so its resource placeholders must expect time then
                // date. loggedInURL uses the returnToSchoolFeedItemId property while the follow
                // flag is false.
                RTSF24 -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(
                            R.string.promotion_return_to_school_f24_body,
                            buildLocalDate(Month.JANUARY, 1, 2024),
                        ),
                        cardFinePrint = resources.getString(
                            R.string.promotion_return_to_school_f24_fine_print,
                            buildLocalTime(hour = 23, min = 59),
                            buildLocalDate(Month.FEBRUARY, 2, 2024),
                        ),
                        cardDarkImageUrl = imageUrl,
                        cardLightImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_return_to_school_f24_title),
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = getFeedURLWithId(btfeEnvironments.returnToSchoolFeedItemId),
                        promotionName = "RTSF24",
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape with referral data and school set to null.
                TOTINOS_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_totinos_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_totinos_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Totinos",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Fine print without format arguments and a feed link from
                // walmartBtsf26FeedItemId, with the follow flag false.
                WALMART_BTSF26_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_walmart_btsf26_body),
                        cardFinePrint = resources.getString(R.string.promotion_walmart_btsf26_fine_print),
                        cardDarkImageUrl = imageUrl,
                        cardLightImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_walmart_btsf26_title),
                        loggedInURL = getFeedURLWithId(btfeEnvironments.walmartBtsf26FeedItemId),
                        promotionName = "WalmartBTSF26",
                        followLoggedInURLAfterShowingGate = false,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Plain shape with no link; the hyphenated key only differs from the branch above
                // after its shared prefix.
                WALMART_BASE_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_walmart_base_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_walmart_base_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "WalmartBase",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // The hyphenated key here maps to resource ids without a hyphen and a
                // promotionName literal in mixed case with the hyphen kept.
                BIG_G_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_bigg_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_bigg_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Big-G",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                // Last explicit branch, in the plain shape; any name past this point reaches the
                // else and gives null.
                YOPLAIT_KEY -> {
                    Promotion2(
                        cardActionTitle = resources.getString(R.string.promotion_default_action_button_text),
                        cardBody = resources.getString(R.string.promotion_yoplait_body),
                        cardDarkImageUrl = imageUrl,
                        cardTitle = resources.getString(R.string.promotion_yoplait_title),
                        cardLightImageUrl = imageUrl,
                        promotionName = "Yoplait",
                        cardFinePrint = null,
                        followLoggedInURLAfterShowingGate = false,
                        loggedInURL = null,
                        referralRequired = false,
                        referralCode = null,
                        school = null,
                    )
                }
                else -> null
            }
        }
    }
}
