/*
 * Persists the user's tokens, settings, counters and "seen" flags in one SharedPreferences
 * instance. Each property maps a fixed key to a getter with a default and a setter that writes
 * through the androidx edit helper. Nothing is cached in the object: every get reads the
 * preferences again. Structured values are stored differently: the current user and the partner
 * auth-code map become Gson JSON strings, and the list properties become string sets, so their
 * order and duplicates are not kept. Per-challenge flags are sets of ids turned into strings,
 * checked with hasSeen methods and extended with set/add methods.
 */
package com.tornedex.btfe.ui.common

import android.content.SharedPreferences
import androidx.core.content.edit
import com.tornedex.btfe.extensions.addStringSetValue
import com.tornedex.btfe.models.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * Both collaborators are passed in. The injected gson handles currentUser, while the auth-code map
 * getter and setter each create their own Gson.
 */
class UserPreferences(private val sharedPreferences: SharedPreferences, private val gson: Gson) {

    /**
     * Defaults to true, so a device with no stored value reports a first run until something
     * writes false.
     */
    var isFirstRun: Boolean
        get() = sharedPreferences.getBoolean("is_first_run", true)
        set(value) {
            // By default, edit { } applies the change: the next get sees the new value at once,
            // and the disk write happens in the background without a result.
            sharedPreferences.edit {
                putBoolean("is_first_run", value)
            }
        }

    /**
     * Assigning null calls putString with null, which SharedPreferences treats as removing the
     * key, so the getter returns its null default again. The same holds for anonymousId,
     * refreshToken and appToken.
     */
    var authToken: String?
        get() = sharedPreferences.getString("auth_token", null)
        set(value) {
            sharedPreferences.edit {
                putString("auth_token", value)
            }
        }

    var anonymousId: String?
        get() = sharedPreferences.getString("anonymous_id", null)
        set(value) {
            sharedPreferences.edit {
                putString("anonymous_id", value)
            }
        }

    var refreshToken: String?
        get() = sharedPreferences.getString("refresh_token", null)
        set(value) {
            sharedPreferences.edit {
                putString("refresh_token", value)
            }
        }

    var appToken: String?
        get() = sharedPreferences.getString("app_token", null)
        set(value) {
            sharedPreferences.edit {
                putString("app_token", value)
            }
        }

    /**
     * Stored as a JSON object of string keys mapped to string arrays. For example, p1 with codes
     * c1 and c2 is kept as {"p1":["c1","c2"]} and reads back as a one-entry map holding a
     * two-element set. A missing key reads as an empty map.
     */
    var authCodesReceivedFromPartnerLinking: Map<String, Set<String>>
        get() = sharedPreferences.getString("auth_codes_received_from_partner_linking", null)
            ?.let {
                // The TypeToken subclass keeps the generic Map<String, Set<String>> type at
                // runtime, so Gson builds string sets instead of raw maps and lists. The !!
                // asserts that parsing produced a value.
                return@let Gson().fromJson<Map<String, Set<String>>>(
                    it,
                    object : TypeToken<Map<String, Set<String>>>() {}.type
                )!!
            } ?: emptyMap()
        set(value) {
            // Assigning replaces the whole map, so adding one code means reading, copying and
            // writing back the full map.
            val json = Gson().toJson(value)

            sharedPreferences.edit {
                putString("auth_codes_received_from_partner_linking", json)
            }
        }

    var isHasOptedIntoNotifications: Boolean
        get() = sharedPreferences.getBoolean("has_opted_into_notifications", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_opted_into_notifications", value)
            }
        }

    var isHasSeenMilestoneReached: Boolean
        get() = sharedPreferences.getBoolean("has_seen_milestone_reached", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_seen_milestone_reached", value)
            }
        }

    var isHasUserRatedApp: Boolean
        get() = sharedPreferences.getBoolean("has_user_rated_app", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_user_rated_app", value)
            }
        }

    /**
     * Reads 0 when never written; the setter stores whatever count it is given in place of the old
     * one.
     */
    var successfulScans: Int
        get() = sharedPreferences.getInt("successful_scans", 0)
        set(value) {
            sharedPreferences.edit {
                putInt("successful_scans", value)
            }
        }

    var isShouldRefreshFeaturedFragment: Boolean
        get() = sharedPreferences.getBoolean("should_refresh_featured_fragment", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("should_refresh_featured_fragment", value)
            }
        }

    var isShouldSkipOnboardingFindASchoolScreen: Boolean
        get() = sharedPreferences.getBoolean("should_skip_onboarding_find_a_school_screen", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("should_skip_onboarding_find_a_school_screen", value)
            }
        }

    /**
     * Stored as epoch milliseconds under a long key.
     */
    var lastAppRatingRequest: Date?
        get() {
            val timestamp = sharedPreferences.getLong("last_app_rating_request", 0L)
            // 0 is the default for a missing key, so an absent value, or any stored value of 0 or
            // below, reads as null. A stored 5000 reads back as Date(5000).
            return if (timestamp > 0) {
                Date(timestamp)
            } else {
                null
            }
        }
        set(value) {
            // Assigning null writes nothing, so the previously stored time stays and the getter
            // keeps returning it.
            value?.let {
                sharedPreferences.edit {
                    putLong("last_app_rating_request", it.time)
                }
            }
        }

    var isNotificationPermissionsDenied: Boolean
        get() = sharedPreferences.getBoolean("notification_permissions_denied", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("notification_permissions_denied", value)
            }
        }

    var isCameraPermissionsDenied: Boolean
        get() = sharedPreferences.getBoolean("camera_permissions_denied", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("camera_permissions_denied", value)
            }
        }

    var isHasDismissedConnectedAccountsAnnouncementBanner: Boolean
        get() = sharedPreferences.getBoolean("has_dismissed_connected_accounts_announcement_banner", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_dismissed_connected_accounts_announcement_banner", value)
            }
        }

    var isHasVisitedDigitalReceiptRetailerScreen: Boolean
        get() = sharedPreferences.getBoolean("has_visited_digital_receipt_retailer_screen", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_visited_digital_receipt_retailer_screen", value)
            }
        }

    var isHasVisitedDigitalReceiptRetailerScreenSinceSurveyTrigger: Boolean
        get() = sharedPreferences.getBoolean("has_visited_digital_receipt_retailer_screen_since_survey_trigger", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_visited_digital_receipt_retailer_screen_since_survey_trigger", value)
            }
        }

    var isHasSeenScanTooltip: Boolean
        get() = sharedPreferences.getBoolean("has_seen_scan_tooltip", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_seen_scan_tooltip", value)
            }
        }

    var isHasSeenSchoolAddedTooltip: Boolean
        get() = sharedPreferences.getBoolean("has_seen_school_added_tooltip", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_seen_school_added_tooltip", value)
            }
        }

    var isHasSeenMyEarningsTooltip: Boolean
        get() = sharedPreferences.getBoolean("has_seen_my_earnings_tooltip", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_seen_my_earnings_tooltip", value)
            }
        }

    var isHasUserWithEarningsSeenMyEarningsScreen: Boolean
        get() = sharedPreferences.getBoolean("has_user_with_earnings_seen_my_earnings_screen", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_user_with_earnings_seen_my_earnings_screen", value)
            }
        }

    var isHasSeenAlignReceipt: Boolean
        get() = sharedPreferences.getBoolean("has_seen_align_receipt", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_seen_align_receipt", value)
            }
        }

    /**
     * Persisted like every other flag here, so it survives restarts until something writes false.
     */
    var isHasSeenNotificationPrimerThisSession: Boolean
        get() = sharedPreferences.getBoolean("has_seen_notification_primer_this_session", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_seen_notification_primer_this_session", value)
            }
        }

    var isHasSeenWelcomeModal: Boolean
        get() = sharedPreferences.getBoolean("has_seen_welcome_modal", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_seen_welcome_modal", value)
            }
        }

    var isHasSeenNewSchoolYear: Boolean
        get() = sharedPreferences.getBoolean("has_seen_new_school_year", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_seen_new_school_year", value)
            }
        }

    /**
     * Also persisted across restarts; only an explicit write of false resets it.
     */
    var isHasSeenPromotionGateSheetThisSession: Boolean
        get() = sharedPreferences.getBoolean("has_seen_promotion_gate_sheet_this_session", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_seen_promotion_gate_sheet_this_session", value)
            }
        }

    var isHasTakenNoEarningsSurvey: Boolean
        get() = sharedPreferences.getBoolean("has_taken_no_earnings_survey", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_taken_no_earnings_survey", value)
            }
        }

    var isHasUserCreditBeenCleared: Boolean
        get() = sharedPreferences.getBoolean("has_user_credit_been_cleared", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_user_credit_been_cleared", value)
            }
        }

    var isHasSeenInitialChallengeAnnouncement: Boolean
        get() = sharedPreferences.getBoolean("has_seen_initial_challenge_announcement", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_seen_initial_challenge_announcement", value)
            }
        }

    var isHasVisitedScanScreen: Boolean
        get() = sharedPreferences.getBoolean("has_visited_scan_screen", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("has_visited_scan_screen", value)
            }
        }

    var isAgeGates: Boolean
        get() = sharedPreferences.getBoolean("age_gates", false)
        set(value) {
            sharedPreferences.edit {
                putBoolean("age_gates", value)
            }
        }

    /**
     * Stored whole as JSON using the injected gson. Each read builds a new User from the string,
     * so changes to a returned object are not saved until it is assigned back.
     */
    var currentUser: User?
        get() =
            sharedPreferences.getString("current_user", null)?.let {
                gson.fromJson(it, User::class.java)
            }
        set(value) {
            // A null user gives null json, and putString with null removes the key, so later reads
            // return null.
            val json = value?.let { gson.toJson(it) }

            sharedPreferences.edit {
                putString("current_user", json)
            }
        }

    /**
     * Ids are kept in a string set, so id 42 counts as seen when the set contains "42". A missing
     * set means no id has been seen yet, so the result is false.
     */
    fun hasSeenMonthlyChallengeCompleteAnnouncement(monthlyChallengeId: Int): Boolean {
        val hasSeenIdsSet = sharedPreferences.getStringSet("has_seen_monthly_challenge_complete_announcement", null)
        return hasSeenIdsSet?.contains(monthlyChallengeId.toString()) ?: false
    }

    /**
     * Adding is delegated to the addStringSetValue extension with the id in string form, the same
     * form the lookup above compares against.
     */
    fun setHasSeenMonthlyChallengeCompleteAnnouncement(monthlyChallengeId: Int) {
        sharedPreferences.addStringSetValue(
            key = "has_seen_monthly_challenge_complete_announcement",
            value = monthlyChallengeId.toString()
        )
    }

    fun hasSeenMonthlyChallengeDetailsComplete(monthlyChallengeId: Int): Boolean {
        val hasSeenIdsSet = sharedPreferences.getStringSet("has_seen_monthly_challenge_details_complete", null)
        return hasSeenIdsSet?.contains(monthlyChallengeId.toString()) ?: false
    }

    /**
     * Uses the same key and string form as hasSeenMonthlyChallengeDetailsComplete, so a later
     * check for this id finds it.
     */
    fun setHasSeenMonthlyChallengeDetailsComplete(monthlyChallengeId: Int) {
        sharedPreferences.addStringSetValue("has_seen_monthly_challenge_details_complete", monthlyChallengeId.toString())
    }

    fun hasSeenMonthlyChallengePreviewCardComplete(monthlyChallengeId: Int): Boolean {
        val hasSeenIdsSet = sharedPreferences.getStringSet("has_seen_monthly_challenge_preview_card_complete", null)
        return hasSeenIdsSet?.contains(monthlyChallengeId.toString()) ?: false
    }

    /**
     * Builds a fresh set from the stored ids plus the new one rather than changing the set
     * returned by getStringSet. SharedPreferences does not allow callers to modify that returned
     * set.
     */
    fun addHasSeenMonthlyChallengePreviewCardComplete(monthlyChallengeId: Int) {
        val storedIds = sharedPreferences.getStringSet("has_seen_monthly_challenge_preview_card_complete", null)?.toList()
            ?: emptyList()
        val newList = storedIds.toMutableList()
        newList.add(monthlyChallengeId.toString())
        val finalList = newList.toList()

        sharedPreferences.edit {
            // Converting to a set drops duplicates: stored {1, 2} plus id 2 stays {1, 2}.
            putStringSet("has_seen_monthly_challenge_preview_card_complete", finalList.toSet())
        }
    }

    /**
     * Backed by a string set, so order and duplicates are lost. Assigning [a, b, a] stores {a, b},
     * and the getter returns those two in no fixed order. A missing key reads as an empty list.
     */
    var seenSurveys: List<String>
        get() {
            val surveysSet = sharedPreferences.getStringSet("seen_surveys", null)
            return surveysSet?.toList() ?: emptyList()
        }
        set(value) {
            sharedPreferences.edit {
                putStringSet("seen_surveys", value.toSet())
            }
        }

    /**
     * Same set-backed storage as seenSurveys; assigning replaces the whole collection rather than
     * adding to it.
     */
    var seenFeedbackComponents: List<String>
        get() {
            val feedbackSet = sharedPreferences.getStringSet("seen_feedback_components", null)
            return feedbackSet?.toList() ?: emptyList()
        }
        set(value) {
            sharedPreferences.edit {
                putStringSet("seen_feedback_components", value.toSet())
            }
        }

    /**
     * Set-backed like the lists around it, and separate from the per-id monthly challenge sets,
     * which use their own keys.
     */
    var seenMonthlyChallenges: List<String>
        get() {
            val monthlyChallengesSet = sharedPreferences.getStringSet("seen_monthly_challenges", null)
            return monthlyChallengesSet?.toList() ?: emptyList()
        }
        set(value) {
            sharedPreferences.edit {
                putStringSet("seen_monthly_challenges", value.toSet())
            }
        }

    /**
     * Removing a reminder means assigning the list without it. An empty list stores an empty set
     * rather than removing the key, and both read back as an empty list.
     */
    var refereeReminderList: List<String>
        get() {
            val refereeReminderSet = sharedPreferences.getStringSet("referee_reminder_list", null)
            return refereeReminderSet?.toList() ?: emptyList()
        }
        set(value) {
            sharedPreferences.edit {
                putStringSet("referee_reminder_list", value.toSet())
            }
        }

    /**
     * Screens seen in this session; the application empties it on every start.
     */
    var seenScreens: Set<String>
        get() = sharedPreferences.getStringSet("seen_screens", null) ?: emptySet()
        set(value) {
            // The given set is stored as passed, and the getter returns the stored set itself.
            // Each change should therefore go through a new set rather than modifying one that was
            // read.
            sharedPreferences.edit {
                putStringSet("seen_screens", value)
            }
        }

    /**
     * Defaults to true, as isFirstRun does; every other Boolean here defaults to false.
     */
    var isShouldDisplayFeedItem: Boolean
        get() = sharedPreferences.getBoolean("should_display_feed_item", true)
        set(value) {
            sharedPreferences.edit {
                putBoolean("should_display_feed_item", value)
            }
        }

    companion object
}
