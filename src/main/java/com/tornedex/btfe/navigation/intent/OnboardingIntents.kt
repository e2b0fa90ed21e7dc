package com.tornedex.btfe.navigation.intent

import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize

/**
 * Builds the [Intent] to launch the Onboarding Feature.
 *
 * - initAction - The kind of action to initialize onboarding with. Default = null
 * - skipReferral - setting true skips the referral screen. Default = true
 */
// A singleton object used for providing OnboardingScreen-related Intents and other related utility functions.
object OnboardingIntents {

    /**
     * List of onboarding intents.
     **/
    val listOnboardingIntent
        get() = listOf(
            Intent().apply {
                // The activity is named only by string, so renaming or moving it breaks these
                // intents at runtime with no compile error. This getter builds a new list and
                // Intent on every access.
                setClassName(
                    "com.tornedex.btfe",
                    "com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity",
                )
            },
        )

    /**
     * The defaults are skipReferral = true and initAction = null. Callers passing only an action
     * still skip the referral screen.
     */
    fun buildOnboardingIntent(
        skipReferral: Boolean = true,
        initAction: OnboardingInitAction? = null,
    ): Intent =
        // Base Intent
        Intent().apply {
            this.setClassName(
                "com.tornedex.btfe",
                "com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity",
            )
            // The reading side must use the same "onboarding_key_args" key. A null initAction is
            // carried inside the Parcelable rather than being left out.
            this.putExtra("onboarding_key_args", OnboardingArguments(initAction, skipReferral))
        }

    /**
     * The onboarding intent with the default skipReferral, starting with the given action.
     */
    fun buildIntentWithDefaults(initAction: OnboardingInitAction? = null): Intent =
        buildOnboardingIntent(initAction = initAction)

    /**
     * Arguments needed to initialize the onboarding process
     *
     * @param skipReferral determines if we skip the referral code screen
     */
    @Parcelize
    data class OnboardingArguments(val initAction: OnboardingInitAction?, val skipReferral: Boolean) : Parcelable

    /**
     * The kind of action the onboarding process is initialized with.
     **/
    sealed class OnboardingInitAction : Parcelable {

        @Parcelize
        object StartOverAction : OnboardingInitAction()

        @Parcelize
        object ResumeAction : OnboardingInitAction()

        @Parcelize
        object ContinueAction : OnboardingInitAction()

        @Parcelize
        object ExitAction : OnboardingInitAction()

        // Initialize gate screen
        @Parcelize
        data class InitializeGateScreen(val skipReferral: Boolean) : OnboardingInitAction()

        @Parcelize
        object ReferralAction : OnboardingInitAction()

        @Parcelize
        object CreateAccount : OnboardingInitAction()

        @Parcelize
        object ForgotPassword : OnboardingInitAction()
    }

    /**
     * Builds the onboarding intent that starts over, clearing the activities above it.
     */
    fun buildNewTaskIntent() =
        buildOnboardingIntent(initAction = OnboardingInitAction.StartOverAction).apply {

            this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

    /**
     * Builds the onboarding intent that resumes onboarding in a new, cleared task.
     */
    fun buildClearTopIntent(): Intent =
        buildOnboardingIntent(initAction = OnboardingInitAction.ResumeAction).apply {
            this.setClassName(
                "com.tornedex.btfe",
                "com.tornedex.btfe.onboarding.ui.activity.OnboardingActivity",
            )

            // Assigning flags replaces any set earlier. CLEAR_TASK together with NEW_TASK clears
            // the existing task before the activity starts, so onboarding becomes the only
            // activity in the task.
            this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

    /**
     * Helper method to instantiate a [VerifyEmailBottomSheet].
     **/
    fun FragmentFactory.createVerifyEmailSheet(email: String): BottomSheetDialogFragment =
        instantiate(
            javaClass.classLoader!!,
            "com.tornedex.btfe.onboarding.ui.fragment.VerifyEmailBottomSheet",
        ).apply {
            // The cast throws ClassCastException if the instantiated class is not a
            // BottomSheetDialogFragment. The arguments key must match the one the sheet reads its
            // VerifyEmailBottomSheetArguments from.
            this.arguments = bundleOf(
                "verify_email_arguments" to VerifyEmailBottomSheetArguments(
                    emailAddress = email,
                ),
            )
        } as BottomSheetDialogFragment

    /**
     * Results set by the verify email bottom sheet.
     **/
    sealed class VerifyEmailResult : Parcelable {

        /**
         * Used when user clicks back.
         **/
        @Parcelize
        data object BackPressedResult : VerifyEmailResult()

        /**
         * Used when user wants to edit their email.
         **/
        @Parcelize
        data object EditEmailResult : VerifyEmailResult()

        /**
         * Used when user confirms the email address.
         *
         * @param email The email address the user wants to use.
         **/
        @Parcelize
        data class LooksGoodResult(val email: String) : VerifyEmailResult()
    }

    /**
     * Arguments needed to initialize the Verify Email Bottom Sheet
     **/
    @Parcelize
    data class VerifyEmailBottomSheetArguments(val emailAddress: String) : Parcelable
}
