/*
 * Runs a form screen where the user attaches receipt files (a PDF or several images), may write a
 * note, picks a school and submits it for the retailer passed in the arguments. Taps, note edits,
 * back presses, picker results and bottom-sheet fragment results become RetailerNativeFormAction
 * values pushed into actionStream. The processor answers with RetailerNativeFormState values,
 * which handleStateChanges turns into view updates, dialogs or navigation. selectedUris is this
 * screen's copy of the accepted attachments, and the back, submit, switch-school and cancel
 * actions send it back to the processor. Arguments must be set through newInstance, because
 * getArgs throws without them.
 */
package com.tornedex.btfe.scan.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.tornedex.btfe.R as CommonR
import com.tornedex.btfe.extensions.markdownToHtml
import com.tornedex.btfe.extensions.requirecontext.hideKeyboard
import com.tornedex.btfe.extensions.requirecontext.isNightMode
import com.tornedex.btfe.extensions.requirecontext.loadWithCallback
import com.tornedex.btfe.extensions.requirecontext.mapClicks
import com.tornedex.btfe.extensions.requirecontext.setInsetListener
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBars
import com.tornedex.btfe.extensions.requirecontext.showDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.navigation.intent.ChangeSchoolNavigator
import com.tornedex.btfe.scan.R
import com.tornedex.btfe.scan.databinding.RetailerNativeFormBinding
import com.tornedex.btfe.scan.di.ScanFragmentComponent2
import com.tornedex.btfe.scan.processor.FileUploadMethodResult
import com.tornedex.btfe.scan.processor.RetailerNativeFormProcessor
import com.tornedex.btfe.scan.processor.RetailerNativeFormProcessor.RetailerNativeFormAction
import com.tornedex.btfe.scan.processor.RetailerNativeFormProcessor.RetailerNativeFormState
import com.tornedex.btfe.scan.ui.base.BaseFragment
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize

/**
 * The type arguments tie the base fragment to this screen's state, action, processor and
 * view-binding types, so handleStateChanges receives RetailerNativeFormState and onBindView
 * returns RetailerNativeFormBinding.
 */
class RetailerNativeFormFragment :
    BaseFragment<RetailerNativeFormState, RetailerNativeFormAction,
            RetailerNativeFormProcessor, RetailerNativeFormBinding>() {

    /**
     * A single-item GetContent launcher, registered in a property initializer so that registration
     * happens before the fragment is created, as the Activity Result API requires.
     * launchFilePicker starts it with the PDF MIME type, and onImagePicked drops a null result
     * from a cancelled pick.
     */
    private val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onImagePicked(uri)
    }

    /**
     * A multi-select launcher built on ImagesContract; launchImagePicker starts it, and the picked
     * list, which may be empty, goes on to the processor unchanged.
     */
    private val filePickerLauncher = registerForActivityResult(ImagesContract()) { uris ->
        onFilesSelected(uris)
    }

    /**
     * Attachments the processor last accepted through ShowFilesUploaded; empty at start and reset
     * to empty by ShowFileTooLarge.
     */
    private var selectedUris: List<Uri> = emptyList()
    /**
     * Handed to the processor in OnResumed and then cleared, so any stored value is delivered at
     * most once.
     */
    private var pendingState: RetailerNativeFormState? = null

    override fun resolveDependencies(fc: ScanFragmentComponent2) {
        fc.injectRetailerFragment(this)
    }

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RetailerNativeFormBinding {
        return RetailerNativeFormBinding.inflate(inflater, container, false)
    }

    /**
     * System back presses go to the processor as BackClicked with the current note and
     * attachments, and returning true marks the press as consumed. The screen therefore closes
     * only when the processor answers with CloseScreen.
     */
    override fun onBackPressedHandled(): Boolean {
        actionStream.accept(
            RetailerNativeFormAction.BackClicked(
                note = viewBinding.notesLayoutText.text?.toString(),
                selectedFileUris = selectedUris
            )
        )

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The light status-bar appearance is requested only when the device is not in night mode.
        setLightStatusBars(
            activity = requireActivity(),
            isLightStatusBars = !requireContext().isNightMode
        )

        // Listeners are registered in onCreate, so they exist before either bottom sheet can post
        // a result, including after the fragment is recreated.
        registerResultListeners()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not just the first one.
        actionStream.accept(RetailerNativeFormAction.OnResumed(pendingState))
        pendingState = null
    }

    /**
     * Insets, listeners and retailer details are set up before OnViewCreated reaches the
     * processor.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInsetHandling()
        setupListeners()
        bindRetailerInfo()

        actionStream.accept(RetailerNativeFormAction.OnViewCreated)
    }

    private fun registerResultListeners() {
        // The school comes back from the change-school sheet; API 33+ uses the typed
        // getParcelable, and older versions use the deprecated untyped call. A missing result is
        // ignored, and selectedUris is sent along so the attachments survive the school change.
        setFragmentResultListener("change.school.bottom.sheet.request") { _, bundle ->
            val school: ResourceItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("change.school.bottom.sheet.result", ResourceItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<ResourceItem>("change.school.bottom.sheet.result")
            }

            if (school != null) {
                actionStream.accept(
                    RetailerNativeFormAction.ReturnedFromSwitchSchool(
                        newSchool = school,
                        uploadedUris = selectedUris
                    )
                )
            }
        }

        // The same version split reads the upload method chosen in FileUploadBottomSheet, which is
        // forwarded unchanged; a missing result sends nothing.
        setFragmentResultListener("FileUploadBottomSheet.request") { _, bundle ->
            val result: FileUploadMethodResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("FileUploadBottomSheet.result", FileUploadMethodResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<FileUploadMethodResult>("FileUploadBottomSheet.result")
            }

            if (result != null) {
                actionStream.accept(RetailerNativeFormAction.ReturnedFromFileUploadBottomSheet(result))
            }
        }
    }

    /**
     * Lets the multi-line notes field scroll itself inside the outer scroll view. It compares
     * lineCount × lineHeight with the field height minus its vertical padding. For example, 6
     * lines of 40px give 240 against 300 − 20 − 20 = 260, so the touch goes back to the parent; 7
     * lines give 280 > 260, so the field consumes the touch and scrolls. performClick runs on
     * every touch.
     */
    private val onNotesTouch = { view: View, event: MotionEvent ->
        // Tell the parent NOT to intercept the touch event.
        view.parent.requestDisallowInterceptTouchEvent(true)

        view.performClick()

        val totalTextHeight = viewBinding.notesLayoutText.lineCount * viewBinding.notesLayoutText.lineHeight
        val notesBoxHeight = viewBinding.notesLayoutText.height - viewBinding.notesLayoutText.paddingBottom - viewBinding.notesLayoutText.paddingTop
        val hasEnoughText = totalTextHeight > notesBoxHeight

        if (hasEnoughText) {
            // The text overflows the field, so let the field handle the touch and scroll
            view.onTouchEvent(event)
            true
        } else {
            // If not, DO NOT consume the event.
            // Tell the parent it can try to intercept the event.
            view.parent.requestDisallowInterceptTouchEvent(false)
            false
        }
    }

    /**
     * Jumps to the bottom of the form, where the notes error text sits.
     */
    private fun scrollToEnd() {
        viewBinding.retailerNativeFormScrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * The keyboard is hidden before navigating back, so it does not stay open over the previous
     * screen.
     */
    private fun closeScreen() {
        hideKeyboard()
        navigationManager.navigateBack()
    }

    /**
     * The picked files are not stored here; selectedUris changes only when the processor replies
     * with ShowFilesUploaded.
     */
    private fun onFilesSelected(uris: List<Uri>) {
        actionStream.accept(
            RetailerNativeFormAction.FilesSelected(
                uris = uris
            )
        )
    }

    /**
     * Wraps the single URI in a list so that both pickers produce the same FilesSelected action.
     */
    private fun onImagePicked(uri: Uri?) {
        uri?.let { actionStream.accept(RetailerNativeFormAction.FilesSelected(listOf(it))) }
    }

    private fun setupInsetHandling() {
        // The submit button takes the bottom inset, and the status-bar background view takes the
        // status-bar inset.
        viewBinding.retailerNativeFormSubmitButton.setInsetListener(BottomInsetListener::applyBottomInset)
        viewBinding.statusBarBackground.setInsetListener(StatusBarInsetListener::applyStatusBarInset)
    }

    private fun setupListeners() {
        // The four click sources are merged and pass through one throttleClicks operator, so
        // whatever limiting it applies covers them together rather than per button. Each
        // subscription is added to subscriptions for disposal.
        Observable.mergeArray<RetailerNativeFormAction>(
            viewBinding.retailerNativeFormToolbar
                .navigationClicks()
                .map {
                    RetailerNativeFormAction.BackClicked(
                        note = viewBinding.notesLayoutText.text?.toString(),
                        selectedFileUris = selectedUris
                    )
                },
            viewBinding.switchSchoolButton.mapClicks { RetailerNativeFormAction.SwitchSchoolClicked },
            viewBinding.retailerNativeFormSubmitButton.mapClicks {
                // The map lambda runs once per click, so the note, arguments and selectedUris are
                // read at tap time and not when the subscription is made.
                RetailerNativeFormAction.SubmitClicked(
                    attemptId = getArgs().attemptId,
                    note = viewBinding.notesLayoutText.text?.toString(),
                    retailer = getArgs().retailer,
                    selectedFileUris = selectedUris
                )
            },
            viewBinding.receiptUploadButton.mapClicks { RetailerNativeFormAction.UploadButtonClicked }
        )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)

        // skipInitialValue drops the text emitted on subscription, so NotesTextChanged comes only
        // from later changes to the text.
        viewBinding.notesLayoutText
            .textChanges()
            .skipInitialValue()
            .map { RetailerNativeFormAction.NotesTextChanged(note = it) }
            .subscribe(actionStream)
            .addTo(subscriptions)

        viewBinding.notesLayoutText.setOnTouchListener(onNotesTouch)
    }

    /**
     * Each state triggers at most one UI reaction, and any state not listed here is ignored.
     * Object states are matched with ==, and states that carry data are matched with is.
     */
    override fun handleStateChanges(state: RetailerNativeFormState) {
        if (state == RetailerNativeFormState.CloseScreen) {
            closeScreen()
        } else if (state == RetailerNativeFormState.LaunchFilePicker) {
            launchFilePicker()
        } else if (state == RetailerNativeFormState.LaunchImagePicker) {
            launchImagePicker()
        } else if (state is RetailerNativeFormState.NavigateToSwitchSchool) {
            showSwitchSchool(state)
        } else if (state is RetailerNativeFormState.ShowDismissWarningDialog) {
            showDismissWarning(state)
        } else if (state is RetailerNativeFormState.ShowErrorDialog) {
            showErrorDialog(state)
        } else if (state == RetailerNativeFormState.ShowFileUploadBottomSheet) {
            showFileUploadSheet()
        } else if (state is RetailerNativeFormState.ShowFilesUploaded) {
            showFilesUploaded(state)
        } else if (state is RetailerNativeFormState.ShowFileTooLarge) {
            showFileTooLarge(state)
        } else if (state == RetailerNativeFormState.ShowSchoolLoading) {
            showSchoolLoading()
        } else if (state == RetailerNativeFormState.ShowSubmitLoading) {
            showSubmitLoading()
        } else if (state is RetailerNativeFormState.ShowSwitchSchoolRetryDialog) {
            showSwitchSchoolRetryDialog(state)
        } else if (state is RetailerNativeFormState.ShowUserSchool) {
            showUserSchool(state)
        } else if (state == RetailerNativeFormState.SubmitSuccess) {
            finishWithSuccess()
        } else if (state is RetailerNativeFormState.UpdateNoteFieldError) {
            updateNoteFieldError(state)
        }
    }

    /**
     * Undoes showSubmitLoading with an animated transition: inputs are re-enabled, the spinner is
     * hidden and the submit label comes back. It runs before error dialogs and on success, so the
     * form never stays in its loading look.
     */
    private fun resetFormUi() {
        TransitionManager.beginDelayedTransition(viewBinding.root, AutoTransition())

        viewBinding.receiptUploadButton.isEnabled = true
        viewBinding.switchSchoolButton.isEnabled = true
        viewBinding.notesLayout.isEnabled = true
        viewBinding.retailerNativeFormSubmitSpinner.isVisible = false

        viewBinding.retailerNativeFormSubmitButton.text = getString(R.string.retailer_native_form_button_submit)
        viewBinding.retailerNativeFormSubmitButton.isEnabled = true
    }

    private fun launchFilePicker() {
        // Opens the GetContent launcher limited to PDF documents, one file per pick.
        imagePickerLauncher.launch("application/pdf")
    }

    private fun launchImagePicker() {
        // Opens the multi-select launcher with an image-only request; ImagesContract then adds its
        // own fixed list of MIME types.
        filePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun showSwitchSchool(state: RetailerNativeFormState.NavigateToSwitchSchool) {
        // The sheet is created through the parent manager's fragmentFactory and shown on
        // parentFragmentManager, where the "change.school.bottom.sheet.request" listener receives
        // its result.
        with(ChangeSchoolNavigator) {
            parentFragmentManager.fragmentFactory
                .createChangeSchoolSheet(
                    currentSchool = state.currentSchool,
                    savedSchools = state.savedSchools
                )
        }
            .show(parentFragmentManager, "ChangeSchoolBottomSheet")
    }

    private fun showDismissWarning(state: RetailerNativeFormState.ShowDismissWarningDialog) {
        // Only the confirm button carries an action, ConfirmDismissWarning, to the processor.
        showDialog(
            processor,
            action = RetailerNativeFormAction.ConfirmDismissWarning,
            binding = state.binding,
            okRes = CommonR.string.ok_button,
            cancelRes = CommonR.string.cancel_button,
            cancelTextColor = CommonR.color.text_dark_secondary_2
        )
    }

    private fun showErrorDialog(state: RetailerNativeFormState.ShowErrorDialog) {
        // The form is reset first, so a failed submit leaves it editable behind the error dialog,
        // which cannot be cancelled and has no action.
        resetFormUi()

        showDialog(
            processor,
            action = null,
            binding = state.binding,
            okRes = state.okId,
            cancelable = false
        )
    }

    private fun showFileTooLarge(state: RetailerNativeFormState.ShowFileTooLarge) {
        // A too-large file drops the local attachments, so later back and submit actions send an
        // empty list. The upload button gets its first label back, and submit stays disabled until
        // new files are accepted.
        resetFormUi()

        selectedUris = emptyList()

        viewBinding.receiptUploadFileName.isVisible = false

        viewBinding.retailerNativeFormSubmitButton.isEnabled = false
        viewBinding.retailerNativeFormSubmitButton.isActivated = false

        viewBinding.receiptUploadButton.isActivated = false
        viewBinding.receiptUploadButton.isEnabled = true
        viewBinding.receiptUploadButton.text =
            getString(R.string.retailer_native_form_button_upload)

        viewBinding.receiptUploadLabel.setTextColor(
            requireContext().getColor(CommonR.color.text_dark_secondary)
        )

        showDialog(
            processor,
            action = null,
            binding = state.binding,
            okRes = state.okId,
            cancelable = false
        )
    }

    private fun showFileUploadSheet() {
        // Shown on parentFragmentManager; its choice comes back through the
        // "FileUploadBottomSheet.request" listener.
        FileUploadBottomSheetFragment
            .create()
            .show(parentFragmentManager, "FileUploadBottomSheet")
    }

    private fun showFilesUploaded(state: RetailerNativeFormState.ShowFilesUploaded) {
        // The list is stored first, and an empty list only clears selectedUris, leaving the views
        // unchanged. With three URIs, the plural resource is chosen for quantity 3 and formatted
        // with 3.
        selectedUris = state.uris

        if (selectedUris.isNotEmpty()) {
            viewBinding.receiptUploadFileName.isVisible = true
            viewBinding.receiptUploadFileName.text =
                resources.getQuantityString(
                    R.plurals.retailer_native_form_num_attachments,
                    state.uris.size,
                    state.uris.size
                )

            viewBinding.receiptUploadLabel.setTextColor(
                requireContext().getColor(CommonR.color.text_dark_primary)
            )

            viewBinding.receiptUploadButton.text =
                getString(R.string.retailer_native_form_button_change)
            viewBinding.receiptUploadButton.isActivated = true
            viewBinding.receiptUploadButton.isEnabled = true

            viewBinding.retailerNativeFormSubmitButton.isEnabled = true
            viewBinding.retailerNativeFormSubmitButton.isActivated = true
        }
    }

    private fun bindRetailerInfo() {
        // getArgs throws here if the fragment was not built through newInstance.
        viewBinding.retailerNativeFormRetailerName.text = getArgs().retailer.name

        Glide.with(viewBinding.root)
            .load(getArgs().retailer.symbolUrl)
            .error(R.drawable.ic_digital_receipt_retailers_fallback)
            .loadWithCallback { success ->
                viewBinding.retailerNativeFormLogo.foreground = if (success) {
                    ContextCompat.getDrawable(
                        viewBinding.root.context,
                        CommonR.drawable.circle_retailer_logo_border
                    )
                } else null
            }
            .circleCrop()
            .into(viewBinding.retailerNativeFormLogo)

        viewBinding.retailerNativeFormInstruction1.text =
            getString(R.string.retailer_native_form_instruction1, getArgs().retailer.name)

        // The requirements text is converted from markdown to HTML, then parsed in compact mode so
        // blocks are separated by single line breaks.
        viewBinding.requirementsLabel1.text = Html.fromHtml(
            getString(R.string.retailer_native_form_requirements_label1).markdownToHtml(),
            Html.FROM_HTML_MODE_COMPACT
        )

        viewBinding.requirementsLabel2.text = getString(
            R.string.retailer_native_form_requirements_label2,
            getArgs().retailer.name
        )

        viewBinding.requirementsLabel4.text = getString(
            R.string.retailer_native_form_requirements_label4,
            getArgs().retailer.name
        )
    }

    private fun showSchoolLoading() {
        // The school group becomes invisible rather than gone, so it keeps its space while the
        // skeleton shows. Submit stays disabled until ShowUserSchool sets it from showSubmit.
        hideKeyboard()

        TransitionManager.beginDelayedTransition(viewBinding.root, AutoTransition())

        viewBinding.schoolDisplayGroup.isInvisible = true
        viewBinding.schoolSkeletonGroup.isVisible = true
        viewBinding.schoolInNeedBadge.isVisible = false

        viewBinding.retailerNativeFormSubmitButton.isEnabled = false
        viewBinding.retailerNativeFormSubmitButton.isActivated = false
    }

    private fun showSubmitLoading() {
        // Removing the button text leaves room for the spinner. The button is disabled but stays
        // activated, so it keeps its active styling while loading.
        TransitionManager.beginDelayedTransition(viewBinding.root, AutoTransition())

        viewBinding.receiptUploadButton.isEnabled = false
        viewBinding.switchSchoolButton.isEnabled = false
        viewBinding.notesLayout.isEnabled = false
        viewBinding.retailerNativeFormSubmitSpinner.isVisible = true

        viewBinding.retailerNativeFormSubmitButton.text = null
        viewBinding.retailerNativeFormSubmitButton.isEnabled = false
        viewBinding.retailerNativeFormSubmitButton.isActivated = true
    }

    private fun showSwitchSchoolRetryDialog(
        state: RetailerNativeFormState.ShowSwitchSchoolRetryDialog,
    ) {
        // Try again sends state.retryAction, and cancel sends CancelSchoolSwitchDialog with the
        // current attachments so they are kept. The dialog cannot be dismissed any other way.
        showDialog(
            processor,
            action = state.retryAction,
            binding = state.dialogBinding,
            okRes = CommonR.string.try_again,
            cancelAction = RetailerNativeFormAction.CancelSchoolSwitchDialog(selectedUris),
            cancelRes = CommonR.string.cancel_button,
            cancelTextColor = CommonR.color.text_dark_secondary_2,
            cancelable = false
        )
    }

    private fun showUserSchool(state: RetailerNativeFormState.ShowUserSchool) {
        viewBinding.schoolDisplayGroup.isVisible = true
        viewBinding.schoolSkeletonGroup.isVisible = false
        viewBinding.schoolName.text = state.currentSchool.name
        viewBinding.schoolLocation.text = state.currentSchool.cityState

        // Comparing with true handles a nullable flag: null hides the badge just as false does.
        viewBinding.schoolInNeedBadge.isVisible = state.currentSchool.isTitle1 == true

        // Submit is enabled and activated exactly when showSubmit is true.
        viewBinding.retailerNativeFormSubmitButton.isEnabled = state.showSubmit
        viewBinding.retailerNativeFormSubmitButton.isActivated = state.showSubmit
    }

    /**
     * Resets the form, then finishes the whole host activity rather than only popping this
     * fragment.
     */
    private fun finishWithSuccess() {
        resetFormUi()
        // Result code reported to the host activity after a successful submission
        requireActivity().setResult(3)
        requireActivity().finish()
    }

    private fun updateNoteFieldError(state: RetailerNativeFormState.UpdateNoteFieldError) {
        viewBinding.notesError.isVisible = state.showMaxCharacterReached
        // Scrolling is posted so it runs after layout has applied the error view's new visibility;
        // scrolling at once would use the old content height.
        viewBinding.retailerNativeFormScrollView.post { scrollToEnd() }
    }

    /**
     * Parcelable arguments stored under ARGS_KEY by newInstance.
     */
    @Parcelize
    data class RetailerNativeFormArguments(
        val attemptId: String,
        val retailer: DigitalReceiptRetailer
    ) : Parcelable

    /**
     * Parsed once, on first access. A missing bundle or missing key throws IllegalStateException.
     */
    private val argsDelegate: RetailerNativeFormArguments by lazy {
        val args = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ARGS_KEY, RetailerNativeFormArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<RetailerNativeFormArguments>(ARGS_KEY)
            }
        }
        args ?: throw IllegalStateException("Missing arguments. Did you use RetailerNativeFormFragment.newInstance?")
    }

    private fun getArgs(): RetailerNativeFormArguments = argsDelegate

    companion object Factory {
        private const val ARGS_KEY = "retailer_native_form_key_args"

        /**
         * The only place in this class that sets the fragment's arguments.
         */
        fun newInstance(
            attemptId: String,
            retailer: DigitalReceiptRetailer
        ): RetailerNativeFormFragment {
            val fragment = RetailerNativeFormFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(
                    ARGS_KEY, RetailerNativeFormArguments(
                    attemptId = attemptId,
                    retailer = retailer
                )
                )
            }

            return fragment
        }
    }

    class ImagesContract : ActivityResultContracts.PickMultipleVisualMedia() {
        override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
            val intent = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // Use the default photo picker intent
                super.createIntent(context, input)
            } else {
                // Fallback for older versions: use an implicit intent with "image/*" mime type
                Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
            }

            // The MIME extra is added after the branch, so it narrows both intents to the same
            // five image types.
            intent.putExtra(
                Intent.EXTRA_MIME_TYPES, arrayOf(
                    "image/gif",
                    "image/png",
                    "image/jpeg",
                    "image/bmp",
                    "image/tiff",
                )
            )
            return intent
        }
    }
}
