/*
 * Confirms a scan session in a bottom sheet, showing the chosen school and credit option, letting
 * the user change either, and submitting. Clicks on three views are merged, throttled and fed into
 * actionStream, and the processor answers with ScanConfirmationState values that
 * handleStateChanges routes to rendering, navigation or closing. The school picker answers through
 * a fragment result carrying a ResourceItem, which becomes a ReturnedFromSwitchSchool action. The
 * sheet must be built by newInstance, because the session id is read lazily from its arguments.
 * Closing posts a fragment result and then dismisses the sheet.
 */
package com.tornedex.btfe.scan.ui.fragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.transition.TransitionManager
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.hideKeyboard
import com.tornedex.btfe.extensions.requirecontext.mapClicks
import com.tornedex.btfe.extensions.requirecontext.screenWidth
import com.tornedex.btfe.extensions.requirecontext.showDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.navigation.intent.ChangeSchoolNavigator
import com.tornedex.btfe.scan.databinding.ScanConfirmationBinding
import com.tornedex.btfe.scan.di.ScanFragmentComponent
import com.tornedex.btfe.scan.processor.ScanConfirmationAction
import com.tornedex.btfe.scan.processor.ScanConfirmationProcessor
import com.tornedex.btfe.scan.processor.ScanConfirmationState
import com.tornedex.btfe.scan.ui.base.BaseBottomSheetFragment
import com.tornedex.btfe.ui.givecredit.GiveCreditContainerActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize

/**
 * The type parameters bind the base sheet to this screen's state, action, processor and binding
 * types, and the base class provides viewBinding, actionStream, processor and subscriptions used
 * below.
 */
class ScanConfirmationBottomSheet
    : BaseBottomSheetFragment<ScanConfirmationState, ScanConfirmationAction, ScanConfirmationProcessor, ScanConfirmationBinding>() {

    companion object Factory {
        private const val ARGS_BUNDLE_KEY = "scan_conf_key_args"

        fun newInstance(
            scanSessionId: String
        ): ScanConfirmationBottomSheet {
            val sheet = ScanConfirmationBottomSheet()
            // Arguments is Parcelable, so the session id is saved with the fragment's arguments
            // and is still there after the fragment is recreated.
            sheet.arguments = bundleOf(ARGS_BUNDLE_KEY to Arguments(scanSessionId))
            return sheet
        }
    }

    @Parcelize
    internal data class Arguments(val scanSessionId: String) : Parcelable

    // A hand-written Parcelable singleton: writing puts one int into the parcel, and reading
    // consumes that int and returns the same object, so identity survives a round trip.
    object NoArguments : Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<NoArguments> = object : Parcelable.Creator<NoArguments> {
            override fun createFromParcel(parcel: Parcel): NoArguments {
                // The value is discarded, but reading it keeps the parcel position in step with
                // the one int written in writeToParcel, so values that follow are read from the
                // right place.
                parcel.readInt()
                return NoArguments
            }

            override fun newArray(size: Int): Array<NoArguments?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    // Resolved on first access, which happens inside a click lambda, so a sheet created without
    // newInstance fails with IllegalStateException on the first credit or school click rather than
    // at creation.
    private val argumentsLazy: Arguments by lazy {
        val args = arguments
        val parsed = if (args != null) {
            // API 33 added the class-typed getParcelable, and older devices fall back to the
            // generic form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(ARGS_BUNDLE_KEY, Arguments::class.java)
            } else {
                args.getParcelable<Arguments>(ARGS_BUNDLE_KEY)
            }
        } else {
            null
        }
        parsed
            ?: throw IllegalStateException(
                "Missing arguments. Did you use ScanConfirmationBottomSheet.getInstance?"
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog runs, because the dialog reads the
        // fragment's theme when it is built.
        setStyle(STYLE_NORMAL, R.style.AppTheme_ActivityDialog_TransparentWindow)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Opening expanded and skipping the collapsed state means that dragging the sheet down
        // hides it directly instead of stopping halfway.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        dialog.setDismissWithAnimation(true)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks and the school result listener are wired before ViewCreated is sent, so the input
        // paths are in place when the processor starts reacting.
        bindClickActions()
        registerSchoolResultListener()
        actionStream.accept(ScanConfirmationAction.ViewCreated)
    }

    override fun resolveDependencies(fc: ScanFragmentComponent) {
        fc.injectScanConfirmation(this)
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): ScanConfirmationBinding {
        return ScanConfirmationBinding.inflate(inflater, container, false)
    }

    override fun handleStateChanges(state: ScanConfirmationState) {
        // Each state is mapped to exactly one handler, and ShowProcessing is matched by identity
        // because it is a single object.
        when (state) {
            is ScanConfirmationState.CloseSheetWithResult -> closeWithResult(state)
            ScanConfirmationState.ShowProcessing -> showProcessingState()
            is ScanConfirmationState.NavigateToGiveCredit -> navigateToGiveCredit(state)
            is ScanConfirmationState.NavigateToSwitchSchool -> navigateToSwitchSchool(state)
            is ScanConfirmationState.ShowSwitchSchoolRetryDialog -> showSwitchSchoolRetryDialog(state)
            is ScanConfirmationState.UpdateSchoolData -> renderSchoolData(state)
            is ScanConfirmationState.UpdateCreditData -> renderCreditData(state)
        }
    }

    private fun registerSchoolResultListener() {
        // The request and result keys have to match the ones the change-school sheet posts under,
        // and a missing or null school is ignored, so no action is sent.
        setFragmentResultListener("change.school.bottom.sheet.request") { _, result ->
            val school = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable("change.school.bottom.sheet.result", ResourceItem::class.java)
            } else {
                result.getParcelable<ResourceItem>("change.school.bottom.sheet.result")
            }
            school?.also { actionStream.accept(ScanConfirmationAction.ReturnedFromSwitchSchool(it)) }
        }
    }

    private fun bindClickActions() {
        // The click-to-action lambdas run on each click, so the session id is read at click time.
        // The merged stream is disposed together with subscriptions.
        Observable.mergeArray(
            mapClicks(viewBinding.creditRoot, { ScanConfirmationAction.CreditUpdateClick(argumentsLazy.scanSessionId) }),
            mapClicks(viewBinding.schoolRoot, { ScanConfirmationAction.SwitchSchoolClick(argumentsLazy.scanSessionId) }),
            mapClicks(viewBinding.submitButton, { ScanConfirmationAction.SubmitButtonClick })
        )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    private fun closeWithResult(state: ScanConfirmationState.CloseSheetWithResult) {
        // The parent listens under this request key and reads the result from the "result" entry,
        // and the result has to be set before dismiss.
        setFragmentResult("ScanConfirmationBottomSheet.Request", bundleOf("result" to state.result))
        dismiss()
    }

    // All three inputs are disabled so that no new click actions arrive while processing, and the
    // content is swapped for skeleton placeholders.
    private fun showProcessingState() {
        hideKeyboard(this)
        viewBinding.schoolRoot.isEnabled = false
        viewBinding.creditRoot.isEnabled = false
        viewBinding.submitButton.isEnabled = false

        // Starting the transition before the visibility changes animates them. INVISIBLE keeps the
        // school display and empty hint taking up space, while GONE collapses the other views.
        TransitionManager.beginDelayedTransition(viewBinding.root, androidx.transition.AutoTransition())
        viewBinding.schoolDisplayGroup.visibility = View.INVISIBLE
        viewBinding.schoolInNeedBadge.visibility = View.GONE
        viewBinding.schoolSkeletonGroup.visibility = View.VISIBLE

        viewBinding.creditName.visibility = View.GONE
        viewBinding.creditNote.visibility = View.GONE
        viewBinding.creditEmptyHint.visibility = View.INVISIBLE
        viewBinding.creditButton.visibility = View.GONE
        viewBinding.creditSkeleton.visibility = View.VISIBLE
    }

    private fun navigateToGiveCredit(state: ScanConfirmationState.NavigateToGiveCredit) {
        startActivity(
            GiveCreditContainerActivity.createIntentWithArgs(
                state.currentAttributionNote,
                state.currentAttributionSelection?.id,
                requireContext()
            )
        )
        // Applied to the host activity right after startActivity, so the new screen slides up from
        // the bottom while the current one stays in place.
        activity?.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.do_nothing)
    }

    private fun navigateToSwitchSchool(state: ScanConfirmationState.NavigateToSwitchSchool) {
        // with brings the navigator's createChangeSchoolSheet extension into scope on the
        // FragmentFactory. Showing the new sheet in parentFragmentManager places it in the same
        // manager that registerSchoolResultListener listens on.
        with(ChangeSchoolNavigator) {
            parentFragmentManager.fragmentFactory.createChangeSchoolSheet(
                state.currentSchool,
                state.savedSchools
            )
        }.show(parentFragmentManager, "ChangeSchoolBottomSheet")
    }

    private fun showSwitchSchoolRetryDialog(
        state: ScanConfirmationState.ShowSwitchSchoolRetryDialog
    ) {
        // The dialog can't be dismissed by tapping outside it. Try again sends state.retryAction
        // and cancel sends CancelSchoolSwitchDialog, both through the processor.
        showDialog(
            processor = processor,
            action = state.retryAction,
            binding = state.dialogBinding,
            okRes = R.string.try_again,
            cancelRes = R.string.cancel_button,
            cancelAction = ScanConfirmationAction.CancelSchoolSwitchDialog,
            cancelTextColor = R.color.text_dark_secondary_2,
            cancelable = false
        )
    }

    // Only the school row and the submit button are re-enabled here; the credit row is re-enabled
    // in renderCreditData, so each part comes back on its own.
    private fun renderSchoolData(state: ScanConfirmationState.UpdateSchoolData) {
        hideKeyboard(this)
        viewBinding.schoolSkeletonGroup.visibility = View.GONE
        viewBinding.schoolRoot.isEnabled = true
        viewBinding.submitButton.isEnabled = true

        TransitionManager.beginDelayedTransition(viewBinding.root, androidx.transition.AutoTransition())
        viewBinding.schoolDisplayGroup.visibility = View.VISIBLE
        // isTitle1 is compared with true, so both null and false hide the badge.
        viewBinding.schoolInNeedBadge.visibility = if (state.newSchool.isTitle1 == true) View.VISIBLE else View.GONE
        viewBinding.schoolName.text = state.newSchool.name
        viewBinding.schoolLocation.text = state.newSchool.cityState
    }

    private fun renderCreditData(state: ScanConfirmationState.UpdateCreditData) {
        viewBinding.creditSkeleton.visibility = View.GONE
        viewBinding.creditRoot.isEnabled = true

        TransitionManager.beginDelayedTransition(viewBinding.root, androidx.transition.AutoTransition())
        viewBinding.creditEmptyHint.visibility = if (state.hasCreditSelection) View.GONE else View.VISIBLE
        viewBinding.creditName.visibility = if (state.hasCreditSelection) View.VISIBLE else View.GONE
        viewBinding.creditName.text = state.creditOptionToDisplay?.displayName
        // The note needs both a selection and non-blank text, so a note of only spaces stays
        // hidden.
        viewBinding.creditNote.visibility =
            if (state.hasCreditSelection && state.creditNoteToDisplay?.isNotBlank() == true) View.VISIBLE else View.GONE
        viewBinding.creditNote.text = state.creditNoteToDisplay
        // The label tells apart changing an existing credit choice from making a first one.
        viewBinding.creditButton.text = getString(
            if (state.hasCreditSelection) com.tornedex.btfe.scan.R.string.scan_confirmation_credit_button_label
            else com.tornedex.btfe.scan.R.string.scan_confirmation_credit_button_label_empty
        )
        viewBinding.creditButton.visibility = View.VISIBLE

        updateLeaderboardBadge(state.showNewLeaderboardTag)
    }

    private fun updateLeaderboardBadge(shouldShowBadge: Boolean) {
        if (!shouldShowBadge) {
            viewBinding.newLeaderboardBadge.visibility = View.GONE
            viewBinding.newLeaderboardBadgeWrapped.visibility = View.GONE
            return
        }

        // An UNSPECIFIED spec measures both views at their natural width, free of the current
        // layout.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        viewBinding.creditLabel.measure(measureSpec, measureSpec)
        viewBinding.newLeaderboardBadge.measure(measureSpec, measureSpec)

        // Use the wrapped badge when label and inline badge do not fit into the screen width
        if ((viewBinding.creditLabel.measuredWidth + viewBinding.newLeaderboardBadge.measuredWidth + requireContext().dpToPx(40)) <= screenWidth(activity)) {
            viewBinding.newLeaderboardBadge.visibility = View.VISIBLE
            viewBinding.newLeaderboardBadgeWrapped.visibility = View.GONE
        } else {
            viewBinding.newLeaderboardBadge.visibility = View.GONE
            viewBinding.newLeaderboardBadgeWrapped.visibility = View.VISIBLE
        }

    }
}
