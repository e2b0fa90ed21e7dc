/*
 * Shows a fully expanded, non-cancelable bottom sheet asking the user to confirm the email address
 * passed in its arguments. Editing, confirming or pressing back each publishes a VerifyEmailResult
 * as a fragment result under a fixed request key, then dismisses the sheet. The host learns the
 * outcome through the fragment result API rather than a callback.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.onboarding.databinding.VerifyEmailSheetBinding
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

@Keep
class VerifyEmailBottomSheet : BaseBindingBottomSheetFragment<VerifyEmailSheetBinding>() {
    /**
     * Resolved lazily on first use, after arguments are attached; throws IllegalStateException
     * with the message below if the bundle or the parcelable is missing.
     */
    private val args: OnboardingIntents.VerifyEmailBottomSheetArguments by lazy {
        checkNotNull(
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(
                        VERIFY_EMAIL_ARGUMENTS,
                        OnboardingIntents.VerifyEmailBottomSheetArguments::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<OnboardingIntents.VerifyEmailBottomSheetArguments>(VERIFY_EMAIL_ARGUMENTS)
                }
            },
        ) {
            "Missing arguments. Did you use VerifyEmailBottomSheet.newInstance?"
        }
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): VerifyEmailSheetBinding {
        return VerifyEmailSheetBinding.inflate(layoutInflater, container, false)
    }

    private fun dismissWithResult(result: OnboardingIntents.VerifyEmailResult) {
        // The result is set before dismissing so a listener on VERIFY_EMAIL_REQUEST receives it;
        // bundleOf needs the result to be a Bundle-storable type.
        setFragmentResult(VERIFY_EMAIL_REQUEST, bundleOf(VERIFY_EMAIL_RESULT to result))
        this.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            init {
                // Opens fully expanded instead of the behaviour's default collapsed state.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onBackPressed() {
                // With isCancelable false the base handling does not cancel the dialog, so the
                // result below is what dismisses it.
                super.onBackPressed()
                dismissWithResult(OnboardingIntents.VerifyEmailResult.BackPressedResult)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            verifyEmailUserEmail.text = args.emailAddress
            verifyEmailEditButton.setOnClickListener { dismissWithResult(OnboardingIntents.VerifyEmailResult.EditEmailResult) }
            verifyEmailLooksGood.setOnClickListener {
                dismissWithResult(OnboardingIntents.VerifyEmailResult.LooksGoodResult(args.emailAddress))
            }
        }
        // Blocks outside taps and swipe-down hiding, so the sheet closes only through the buttons
        // or the back handler above.
        isCancelable = false
    }

    private companion object {
        /**
         * Bundle key for the arguments read by args; a host listens on the request key and reads
         * the outcome under the result key.
         */
        private const val VERIFY_EMAIL_ARGUMENTS = "verify_email_arguments"
        private const val VERIFY_EMAIL_REQUEST = "VerifyEmailRequest"
        private const val VERIFY_EMAIL_RESULT = "VerifyEmailResult"
    }
}
