/*
 * Lets the user set a postal code, a search range and which retailers feed their offers, then
 * returns the saved settings to the caller. Clicks, focus changes, the keyboard Done key and
 * adapter toggles become FeedSettingsAction values passed to actionStream. States come back
 * through handleStateChanges, and render turns each one into view updates, dialogs or finishing.
 * The current range lives as the tag on rangeFormField, so showFeedResults or a range update must
 * set it before search, save, location or picker actions read it. postalCode keeps the last real
 * zip, so the field can be refilled after the location flow has overwritten it.
 */
package com.tornedex.btfe.home.ui.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import com.tornedex.btfe.R as CommonR
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.databinding.ActivityFeedSettingsBinding
import com.tornedex.btfe.home.di.HomeActivityComponent
import com.tornedex.btfe.home.model.RetailerSearchRange
import com.tornedex.btfe.home.processor.FeedSettingsAction
import com.tornedex.btfe.home.processor.FeedSettingsProcessor
import com.tornedex.btfe.home.processor.FeedSettingsState
import com.tornedex.btfe.home.ui.adapter.FeedSettingsAdapter
import com.tornedex.btfe.home.ui.base.BaseActivity
import com.tornedex.btfe.home.ui.fragment.RangePickerView
import com.tornedex.btfe.extensions.requirecontext.appPermissionSettingsIntent
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.feed.FeedSettings
import com.tornedex.btfe.home.ui.adapter.FeedSettingsItem
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit

class FeedSettingsActivity : BaseActivity<ActivityFeedSettingsBinding, FeedSettingsState>() {

    companion object {
        fun createIntent(context: Context) = Intent(context, FeedSettingsActivity::class.java)
    }

    /**
     * Gives the base class View.NO_ID as the container id.
     */
    override val containerId = View.NO_ID

    /**
     * Its currentList goes into search and location actions, and its selected and unselected
     * retailers go into the save action.
     */
    private val retailerAdapter = FeedSettingsAdapter()

    /**
     * Updated from search results, loaded settings and found locations. The field itself may hold
     * the "getting location" text, so this copy is what showLocationPermissionDisabled puts back.
     */
    private var postalCode: String? = null

    override fun inflateViewBinding() = ActivityFeedSettingsBinding.inflate(layoutInflater)

    override fun setupComponent(ac: HomeActivityComponent) {
        ac.injectFeedSettings(this)
    }

    /**
     * Plays the slide-out-to-bottom close animation after super.finish. Only API levels above
     * TIRAMISU use overrideActivityTransition; API 33 and below use the deprecated
     * overridePendingTransition.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE, CommonR.anim.do_nothing,
                CommonR.anim.slide_out_to_bottom
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(
                CommonR.anim.do_nothing,
                CommonR.anim.slide_out_to_bottom
            )
        }
    }

    /**
     * dismissDialog runs on every resume, including the return from the settings screen opened by
     * openAppPermissionSettings.
     */
    override fun onResume() {
        super.onResume()

        dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = getColor(R.color.feed_offers_toolbar)

        // The listener returns true for every editor action, so each one is consumed, but only
        // IME_ACTION_DONE starts a search.
        viewBinding.zipFormField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitSearch()
            }
            true
        }
        // The screen starts with no focused field and no keyboard. The range field's focus events
        // are bound later, so this does not open the picker.
        viewBinding.zipFormField.clearFocus()
        hideKeyboard()
        bindActions()
        // With no item animator, submitList updates swap rows in place without change animations.
        viewBinding.feedSettings.itemAnimator = null
        viewBinding.feedSettings.adapter = retailerAdapter
        // Back uses the same close animation and then calls finish, which applies it again through
        // the override above.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    overrideActivityTransition(
                        OVERRIDE_TRANSITION_CLOSE, CommonR.anim.do_nothing,
                        CommonR.anim.slide_out_to_bottom
                    )
                } else {
                    @Suppress("DEPRECATION")
                    overridePendingTransition(
                        CommonR.anim.do_nothing,
                        CommonR.anim.slide_out_to_bottom
                    )
                }
                finish()
            }
        })

        // Sent after every binding is set up, so states that come in reply find the adapter and
        // views ready.
        actionStream.accept(FeedSettingsAction.ViewWillAppear)
    }

    override fun handleStateChanges(state: FeedSettingsState) = render(state)

    fun render(state: FeedSettingsState) {
        when (state) {
            is FeedSettingsState.RetailerSearchCompleted -> {
                // The zip shown in a completed search is kept as postalCode. INVISIBLE, not GONE,
                // keeps the space of whichever view is hidden.
                postalCode = state.searchResults.zip

                viewBinding.zipFormField.setText(state.searchResults.zip)
                viewBinding.feedSettings.visibility =
                    if (state.searchResults.hasItems()) View.VISIBLE else View.INVISIBLE
                viewBinding.noResultGroup.visibility =
                    if (!state.searchResults.hasItems()) View.VISIBLE else View.INVISIBLE
            }
            is FeedSettingsState.UpdatedRetailerListsLoaded -> {
                updateRetailerList(state.updatedList)
            }
            is FeedSettingsState.FeedSettingsLoaded -> {
                showFeedResults(state.searchResults)
            }
            is FeedSettingsState.SavingFeed -> setSavingState(state.isComplete)
            is FeedSettingsState.FeedSettingsSaved -> finishWithSavedSettings(state)
            is FeedSettingsState.ShowRangePicker -> showRangePicker()
            is FeedSettingsState.LocationDetectionFailed -> showLocationError()
            is FeedSettingsState.RangeUpdated -> onRangeUpdated(state.range)
            is FeedSettingsState.LocationFound -> onLocationFound(state)
            is FeedSettingsState.LocationPermissionsDisabled -> showLocationPermissionDisabled()
            is FeedSettingsState.PromptToEnableLocationServices -> promptEnableLocation(state)
            is FeedSettingsState.OpenAppPermissionSettings -> openAppPermissionSettings()
            is FeedSettingsState.ShowIncompleteZipDialog -> { showInfoDialog(
                dialogBinding = SubmissionError.CustomError(
                    getString(R.string.home_feed_zip_error_title),
                    getString(R.string.home_feed_zip_error_message)
                ),
                processor = processor,
                okAction = FeedSettingsAction.OkButtonOnErrorDialogTouched) }
            is FeedSettingsState.ShowErrorDialog -> { }
            is FeedSettingsState.DismissErrorDialog -> {
                // Uses the same dismissDialog call that onResume makes.
                dismissDialog()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Shows stored settings and is one of the places that sets the range tag. For example, a range
     * of 25 is formatted into home_feed_range_copy, and the resulting text is paired with 25 in
     * the RetailerSearchRange.
     */
    private fun showFeedResults(results: FeedSettings) {
        val zip = results.zip
        postalCode = zip
        viewBinding.zipFormField.setText(zip)
        val range = results.range
        val displayText = resources.getString(R.string.home_feed_range_copy, range)
        showRange(RetailerSearchRange(range, displayText))
    }

    /**
     * The tag holds the RetailerSearchRange object and the text only displays it. Every action
     * that needs the range reads the tag, never the text.
     */
    private fun showRange(range: RetailerSearchRange) {
        viewBinding.rangeFormField.tag = range
        viewBinding.rangeFormField.setText(range.displayText)
    }

    /**
     * While a save runs (isComplete false), the button loses its text and icon and the spinner
     * shows. Completion restores the label and the check icon.
     */
    private fun setSavingState(isComplete: Boolean) {
        if (isComplete) {
            viewBinding.saveButton.text = getString(R.string.home_feed_save_button)
            viewBinding.saveButton.icon = androidx.core.content.ContextCompat.getDrawable(
                this,
                CommonR.drawable.ic_check
            )
            viewBinding.processingSpinner.visibility = View.GONE
        } else {
            viewBinding.saveButton.text = null
            viewBinding.saveButton.icon = null
            viewBinding.processingSpinner.visibility = View.VISIBLE
        }
    }

    private fun updateRetailerList(updatedList: List<FeedSettingsItem>) {
        retailerAdapter.submitList(updatedList)
    }

    /**
     * The caller has to read the result under the same "updated_feed_settings" key.
     */
    private fun finishWithSavedSettings(state: FeedSettingsState.FeedSettingsSaved) {
        setResult(Activity.RESULT_OK, Intent().putExtra("updated_feed_settings", state.feedSettings))
        finish()
    }

    /**
     * Turns the inputs back on and offers a retry. The retry sends FindLocationButtonTouched with
     * the current tag range, or 10 with the ten-miles text if no tag is set, and the adapter's
     * current list.
     */
    private fun showLocationError() {
        enableInput(true)
        val range = (viewBinding.rangeFormField.tag as? RetailerSearchRange) ?: RetailerSearchRange(
            10,
            resources.getString(R.string.range_picker_ten_miles)
        )
        showInfoDialog(
            dialogBinding = SubmissionError.CustomError(
                getString(R.string.home_feed_get_loc_error_title),
                getString(R.string.home_feed_get_loc_error_message)
            ),
            processor = processor,
            okTextRes = R.string.home_feed_get_loc_error_retry,
            cancelTextRes = R.string.cancel_button,
            okAction = FeedSettingsAction.FindLocationButtonTouched(
                range,
                retailerAdapter.currentList
            )
        )
    }

    /**
     * Stores the detected code and shows it, then ends the "getting location" state that the
     * location button started.
     */
    private fun onLocationFound(state: FeedSettingsState.LocationFound) {
        postalCode = state.postalCode
        viewBinding.zipFormField.setText(state.postalCode)
        enableInput(true)
    }

    @Suppress("DEPRECATION")
    private fun showLocationPermissionDisabled() {
        enableInput(true)
        viewBinding.zipFormField.setText(postalCode)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val fontScale = Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1.0f)
            if (fontScale == 2.0f) {
                showInfoDialog(
                    dialogBinding = SubmissionError.CustomError(
                        getString(R.string.location_perm_disabled_error_title),
                        getString(R.string.location_perm_disabled_error_message)
                    ),
                    processor = processor,
                    okTextRes = R.string.open_settings_button,
                    cancelTextRes = R.string.cancel_button,
                    okAction = FeedSettingsAction.OpenPermissionSettingsDialogButtonTouched,
                    layoutVertically = true
                )
            } else {
                showLocationPermissionError()
            }
        } else {
            showLocationPermissionError()
        }
    }

    /**
     * The okAction makes the processor answer with OpenAppPermissionSettings, which render routes
     * to openAppPermissionSettings.
     */
    private fun showLocationPermissionError() {
        showInfoDialog(
            dialogBinding = SubmissionError.CustomError(
                getString(R.string.location_perm_disabled_error_title),
                getString(R.string.location_perm_disabled_error_message)
            ),
            processor = processor,
            okTextRes = R.string.open_settings_button,
            cancelTextRes = R.string.cancel_button,
            okAction = FeedSettingsAction.OpenPermissionSettingsDialogButtonTouched
        )
    }

    private fun openAppPermissionSettings() {
        startActivity(appPermissionSettingsIntent())
    }

    /**
     * Wraps the processor's PendingIntent in an IntentSenderRequest. locationPermissionLauncher
     * re-enables the inputs whatever the outcome.
     */
    private fun promptEnableLocation(state: FeedSettingsState.PromptToEnableLocationServices) {
        val request = IntentSenderRequest.Builder(state.pendingIntent).build()
        locationPermissionLauncher.launch(request)
    }

    /**
     * A new range shows at once and starts a search, with the new range read back from the tag
     * that showRange just set.
     */
    private fun onRangeUpdated(newRange: RetailerSearchRange) {
        showRange(newRange)
        submitSearch()
    }

    /**
     * Falls back to 10 miles when no range tag exists. The processor must be a
     * FeedSettingsProcessor or the cast throws.
     */
    private fun showRangePicker() {
        val range =
            viewBinding.rangeFormField.tag as? RetailerSearchRange ?: RetailerSearchRange(
                10,
                resources.getString(R.string.range_picker_ten_miles)
            )
        RangePickerView
            .create(
                context = this,
                processor = processor as FeedSettingsProcessor,
                selectedRetailerSearchRange = range
            )
            .apply {
                // The focus stream below reacts only to gaining focus. Clearing focus on dismiss
                // lets the next tap on the field open the picker again.
                setOnDismissListener {
                    // Clear the range field focus once the picker is closed.
                    viewBinding.rangeFormField.clearFocus()
                }
                show()
                // The picker is kept as currentDialog only after show() returns.
                currentDialog = this
            }
    }

    /**
     * A null text stops the search, but an empty string still goes through. The range tag must
     * already hold a RetailerSearchRange, because the unchecked cast throws otherwise.
     */
    private fun submitSearch() {
        val postalCode = viewBinding.zipFormField.getText() ?: return
        hideKeyboard()
        viewBinding.zipFormField.clearFocus()
        val currentRange = viewBinding.rangeFormField.tag as RetailerSearchRange
        actionStream.accept(
            FeedSettingsAction.SearchForRetailers(
                zipCode = postalCode,
                range = currentRange,
                currentAdapterList = retailerAdapter.currentList
            )
        )
    }

    var currentDialog: DialogInterface? = null

    /**
     * Every chain is added to subscriptions, which ties its lifetime to that container's disposal.
     */
    private fun bindActions() {
        viewBinding.locationButton
            .clicks()
            .throttleClicks()
            .map {
                // The view changes run inside map, so each click that passes the throttle disables
                // the inputs before the action goes out. They stay off until LocationFound,
                // LocationDetectionFailed, LocationPermissionsDisabled or the launcher result
                // calls enableInput(true).
                enableInput(false)
                val range = viewBinding.rangeFormField.tag as RetailerSearchRange
                FeedSettingsAction.FindLocationButtonTouched(
                    range,
                    retailerAdapter.currentList
                )
            }
            .subscribe(actionStream)
            .addTo(subscriptions)
        // Only gaining focus (true) is mapped. Losing focus emits nothing.
        viewBinding.rangeFormField.focusChangedEvents
            .filter { it }
            .map {
                val range = viewBinding.rangeFormField.tag as RetailerSearchRange
                FeedSettingsAction.RangePickerPanelTouched(
                    range
                )
            }
            .subscribe(actionStream)
            .addTo(subscriptions)

        // throttleFirst passes the first click and drops the rest for one second. The later steps
        // read views, so the chain is moved to the main thread first. A blank zip, such as "  ",
        // or a missing range tag maps to an empty Observable, and the click sends no action.
        viewBinding.saveButton
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                if (viewBinding.zipFormField.getText().isNullOrBlank() || viewBinding.rangeFormField.tag == null) {
                    Observable.empty<Pair<String, RetailerSearchRange>>()
                } else {
                    Observable.just(Pair(viewBinding.zipFormField.getText() ?: "",
                        viewBinding.rangeFormField.tag as RetailerSearchRange))
                }
            }
            .map { (zip, range) ->
                FeedSettingsAction.SaveButtonTouched(
                    zip,
                    range,
                    retailerAdapter.selectedRetailers,
                    retailerAdapter.unselectedRetailers,
                )
            }
            .subscribe(actionStream)
            .addTo(subscriptions)

        // Each toggle passes through the same click throttle as the location button before it
        // becomes a RetailerTouched action.
        retailerAdapter
            .retailerToggles
            .throttleClicks()
            .map { FeedSettingsAction.RetailerTouched(it.retailer) }
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    /**
     * isCompleted true enables the inputs and false puts the screen into the "finding location"
     * state.
     */
    private fun enableInput(isCompleted: Boolean) {
        // Sets the enabled flag on the view and on every descendant, so each control in the
        // container follows the same state.
        fun setEnabledRecursive(view: View, enabled: Boolean) {
            view.isEnabled = enabled
            (view as? ViewGroup)?.let { group ->
                group.children.forEach { setEnabledRecursive(it, enabled) }
            }
        }
        // Animates the visibility and text changes below as one transition.
        TransitionManager.beginDelayedTransition(viewBinding.container)
        if (isCompleted) {
            viewBinding.findingLocationSpinner.isVisible = false
            viewBinding.locationButton.isVisible = true

            // Brings back numeric input and the 5-character limit. The disabled branch removes
            // both, because the "getting location" message is text and longer than five
            // characters.
            viewBinding.zipFormField.fieldEditText.inputType = InputType.TYPE_CLASS_NUMBER
            viewBinding.zipFormField.fieldEditText.filters = arrayOf(InputFilter.LengthFilter(5))
            viewBinding.zipFormField.fieldEditText.setTextColor(getColor(CommonR.color.text_dark_primary))
            viewBinding.zipFormField.fieldEditText.isEnabled = true

            val fragmentContainerView = viewBinding.fragmentContainer
            setEnabledRecursive(fragmentContainerView, true)
        } else {
            viewBinding.findingLocationSpinner.isVisible = true
            // isInvisible keeps the button's space, so the layout does not shift while the spinner
            // shows.
            viewBinding.locationButton.isInvisible = true

            viewBinding.zipFormField.fieldEditText.inputType = InputType.TYPE_CLASS_TEXT
            viewBinding.zipFormField.fieldEditText.filters = arrayOf<InputFilter>()
            viewBinding.zipFormField.setText(getString(R.string.home_feed_location_getting))
            viewBinding.zipFormField.fieldEditText.setTextColor(getColor(CommonR.color.text_dark_secondary))
            viewBinding.zipFormField.fieldEditText.isEnabled = false

            val fragmentContainerView = viewBinding.fragmentContainer
            setEnabledRecursive(fragmentContainerView, false)
        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. The result code is ignored and the inputs are turned
     * back on either way.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        enableInput(true)
    }
}
