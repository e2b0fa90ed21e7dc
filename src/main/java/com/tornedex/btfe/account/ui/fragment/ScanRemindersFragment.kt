/*
 * Drives the scan reminder settings screen, which has a customize switch that opens a custom
 * section, seven day toggles, a time spinner and a submit button. Taps and spinner changes become
 * ScanRemindersAction values. Each carries a snapshot of the selections, read back from the views,
 * and is pushed into actionStream. The processor answers with ScanRemindersState values, and
 * handleStateChanges routes them to view updates. Expanding and collapsing are done with paired
 * height and alpha ValueAnimators kept in one shared list, which is ended and cleared before each
 * new toggle and when the view is destroyed.
 */
package com.tornedex.btfe.account.ui.fragment

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.CheckedTextView
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.ScanRemindersBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.extension.getReminderTimeRes
import com.tornedex.btfe.account.processor.ScanReminderSettings
import com.tornedex.btfe.account.processor.ScanRemindersProcessor
import com.tornedex.btfe.account.processor.ScanRemindersProcessor.ScanRemindersAction
import com.tornedex.btfe.account.processor.ScanRemindersProcessor.ScanRemindersState
import com.tornedex.btfe.account.processor.ToggleableCommunicationSettings
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.requirecontext.clicksWith
import com.tornedex.btfe.extensions.requirecontext.dismissFragment
import com.tornedex.btfe.extensions.requirecontext.showDialogWithAction
import com.tornedex.btfe.extensions.requirecontext.valueChanges
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.ScanReminderConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * The type arguments tie this fragment to its state, action, processor and view binding types.
 */
class ScanRemindersFragment :
    BaseFragment<ScanRemindersState, ScanRemindersAction, ScanRemindersProcessor, ScanRemindersBinding>() {

    /**
     * Whether a time has been chosen; while false, the time summary text stays hidden. It is
     * overwritten by every ShowSettings state, set to true by any time-row toggle, and sent with
     * customize, spinner and day actions.
     */
    private var hasUserSelectedTime: Boolean = false
    /**
     * Animators started by expand and collapse. They are ended, not cancelled, so each group jumps
     * to its final height and visibility and the end callbacks still run. The list is then cleared
     * so it holds no views.
     */
    private val animators = mutableListOf<ValueAnimator>()

    companion object {
        fun newInstance(): ScanRemindersFragment = ScanRemindersFragment()

        // Maps a displayed time label back to its ReminderTime by comparing it with each entry's
        // localized string. A label that matches no entry yields MORNING.
        fun findTimeOfDay(resources: Resources, inputString: String): ScanReminderConfiguration.ReminderTime =
            ScanReminderConfiguration.ReminderTime.entries.find { resources.getString(it.getReminderTimeRes()) == inputString }
                ?: ScanReminderConfiguration.ReminderTime.MORNING
    }

    override fun resolveDependencies(fragmentComponent: AccountFragmentComponent) {
        // Injection happens here, before the view exists, so the processor is available by
        // onViewCreated.
        fragmentComponent.inject(this)
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): ScanRemindersBinding {
        // attachToParent is false; the fragment framework attaches the returned root itself.
        return ScanRemindersBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindActions()
        // Sets the spinner range and labels; collectSettings indexes R.array.times with the
        // spinner value, which is valid only inside this range.
        setupTimePicker()
        (activity as? ToolbarHost)?.setToolbarTitle(BtfeToolbar.Title.SingleTitle(getString(R.string.scan_reminders_title)))
        // Sent last, once the view streams and the spinner range are in place, so states arriving
        // in response find a ready view.
        actionStream.accept(ScanRemindersAction.ViewWillAppear)
    }

    override fun onDestroyView() {
        // Ending, rather than cancelling, leaves every animated group at its final size and runs
        // pending completion callbacks before super.onDestroyView.
        animators.forEach { it.end() }
        animators.clear()
        super.onDestroyView()
    }

    private fun bindActions() {
        // Row taps and spinner changes are merged and passed through throttleClicks together. The
        // day toggles are merged in afterwards, so they bypass throttleClicks.
        Observable.mergeArray(
            clicksWith(viewBinding.scanRemindersCustomizeRow) {
                // The row click does not flip the switch. It sends the negated current value as
                // the requested state, and the switch is later set from
                // ExpandCollapseCustomizeOptions.
                ScanRemindersAction.CustomizeToggleTouched(
                    collectSettings(),
                    isCustomToggleEnabled = viewBinding.scanRemindersCustomizeToggle.isChecked.not(),
                    hasSelectedTime = hasUserSelectedTime,
                    unchangedSettings = arguments?.run {
                        // The class-typed getParcelable overload exists only from API 33; older
                        // versions use the deprecated untyped one. The result is null when there
                        // are no arguments or no arg_unchanged_settings entry.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            getParcelable("arg_unchanged_settings", ToggleableCommunicationSettings::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            getParcelable<ToggleableCommunicationSettings>("arg_unchanged_settings")
                        }
                    },
                )
            },
            clicksWith(viewBinding.scanRemindersDaysRow) { ScanRemindersAction.DaysRowTouched },
            clicksWith(viewBinding.scanRemindersTimeRow) {
                // Carries the current selections and switch state; the row itself only opens or
                // closes when the processor answers with ExpandCollapseTimeRow.
                ScanRemindersAction.TimeRowTouched(collectSettings(), viewBinding.scanRemindersCustomizeToggle.isChecked)
            },
            clicksWith(viewBinding.scanRemindersSubmitButton) {
                ScanRemindersAction.SubmitButtonTouched(viewBinding.scanRemindersCustomizeToggle.isChecked, collectSettings())
            },
            viewBinding.scanRemindersTimeSpinner.valueChanges().map {
                // Built on each spinner value change and reads the spinner's current value through
                // collectSettings.
                ScanRemindersAction.TimeSpinnerTouched(
                    collectSettings(),
                    viewBinding.scanRemindersCustomizeToggle.isChecked,
                    hasUserSelectedTime,
                )
            },
        ).throttleClicks()
            .let { actions ->
                return@let Observable.mergeArray(
                    actions,
                    clicksWith(viewBinding.scanRemindersDaysSunday) {
                        // onDayToggled flips the check mark before building the action, so each
                        // day action carries the selection including this tap.
                        onDayToggled(viewBinding.scanRemindersDaysSunday)
                    },
                    clicksWith(viewBinding.scanRemindersDaysMonday) {
                        onDayToggled(viewBinding.scanRemindersDaysMonday)
                    },
                    clicksWith(viewBinding.scanRemindersDaysTuesday) {
                        onDayToggled(viewBinding.scanRemindersDaysTuesday)
                    },
                    clicksWith(viewBinding.scanRemindersDaysWednesday) {
                        onDayToggled(viewBinding.scanRemindersDaysWednesday)
                    },
                    clicksWith(viewBinding.scanRemindersDaysThursday) {
                        onDayToggled(viewBinding.scanRemindersDaysThursday)
                    },
                    clicksWith(viewBinding.scanRemindersDaysFriday) {
                        onDayToggled(viewBinding.scanRemindersDaysFriday)
                    },
                    clicksWith(viewBinding.scanRemindersDaysSaturday) {
                        onDayToggled(viewBinding.scanRemindersDaysSaturday)
                    },
                )
            }
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    override fun handleStateChanges(state: ScanRemindersState) {
        // Each processor state leads to exactly one view update.
        when (state) {
            is ScanRemindersState.ShowSubmit -> updateSubmitButton(state)
            is ScanRemindersState.ShowSettings -> showSettings(state)
            is ScanRemindersState.UpdateFooter -> updateFooter(state)
            is ScanRemindersState.ExpandCollapseCustomizeOptions -> expandOrCollapseCustomize(state)
            is ScanRemindersState.ShowError -> showErrorDialog(state)
            is ScanRemindersState.ShowLoadError -> showLoadErrorDialog(state)
            // These object states carry no data, so their handlers work only from what the views
            // currently show.
            ScanRemindersState.ExpandCollapseDaysRow -> expandOrCollapseDaysRow()
            ScanRemindersState.UpdateSelections -> updateSelections()
            ScanRemindersState.ExpandCollapseTimeRow -> expandOrCollapseTimeRow()
            ScanRemindersState.NavigateBack -> navigateBack()
            // Only dismisses the fragment, unlike NavigateBack and Success, which also forward a
            // back press.
            ScanRemindersState.DismissInfoDialog -> dismissFragment()
            ScanRemindersState.Success -> navigateBack()
        }
    }

    // -------------------------------------------------------------------------------------------
    // Show/Hide Elements
    // -------------------------------------------------------------------------------------------

    @Suppress("detekt:MagicNumber")
    private fun updateSubmitButton(state: ScanRemindersState.ShowSubmit) = viewBinding.apply {
        // HIDE hides both the button and the progress view, SUBMIT shows only the button, and
        // PROGRESS swaps the button for the progress view.
        when (state.submitState) {
            ScanRemindersState.SubmitState.HIDE -> {
                scanRemindersSubmitButton.hide()
                scanRemindersProgress.isVisible = false
            }
            ScanRemindersState.SubmitState.SUBMIT -> {
                scanRemindersSubmitButton.show()
                scanRemindersProgress.isVisible = false
            }
            ScanRemindersState.SubmitState.PROGRESS -> {
                scanRemindersSubmitButton.hide()
                scanRemindersProgress.isVisible = true
            }
        }
    }

    private fun updateFooter(state: ScanRemindersState.UpdateFooter) = viewBinding.apply {
        scanRemindersFooter.text = state.footerText
    }

    /**
     * Applies a full settings snapshot to the views and to hasUserSelectedTime. It never collapses
     * anything; it only expands the custom section when custom reminders are on.
     */
    @Suppress("detekt:MagicNumber")
    private fun showSettings(state: ScanRemindersState.ShowSettings) = viewBinding.apply {
        // Assigned first because the time summary visibility below depends on it.
        hasUserSelectedTime = state.hasUserSelectedTime

        scanRemindersDaysSunday.isChecked = state.currentSettings.isSundaySelected
        scanRemindersDaysMonday.isChecked = state.currentSettings.isMondaySelected
        scanRemindersDaysTuesday.isChecked = state.currentSettings.isTuesdaySelected
        scanRemindersDaysWednesday.isChecked = state.currentSettings.isWednesdaySelected
        scanRemindersDaysThursday.isChecked = state.currentSettings.isThursdaySelected
        scanRemindersDaysFriday.isChecked = state.currentSettings.isFridaySelected
        scanRemindersDaysSaturday.isChecked = state.currentSettings.isSaturdaySelected
        scanRemindersCustomizeToggle.isChecked = state.areScanRemindersCustom
        // Converts the stored time to its label and finds that label's position in R.array.times,
        // the same array the spinner displays.
        scanRemindersTimeSpinner.value = resources.getStringArray(R.array.times)
            .indexOf(getString(state.currentSettings.timeSelected.getReminderTimeRes()))

        scanRemindersDaysSelection.text = state.daysSelectedText
        scanRemindersTimeSelection.text = state.timeSelectedText

        // Summaries appear only in custom mode, and the time summary also needs a chosen time.
        scanRemindersDaysSelection.isVisible = state.areScanRemindersCustom
        scanRemindersCustomizeDivider.isVisible = state.areScanRemindersCustom
        scanRemindersTimeSelection.isVisible = state.areScanRemindersCustom && hasUserSelectedTime

        if (state.areScanRemindersCustom) {
            expand(customFieldsRoot)
        }
    }

    private fun showErrorDialog(state: ScanRemindersState.ShowError) {
        // The OK action passed here differs from the load-error dialog's, so the processor can
        // tell the two dialogs apart.
        showDialogWithAction(
            processor,
            ScanRemindersAction.OkButtonTouchedOnErrorDialog,
            state.binding,
        )
    }

    private fun showLoadErrorDialog(state: ScanRemindersState.ShowLoadError) {
        showDialogWithAction(
            processor,
            ScanRemindersAction.OkButtonTouchedOnLoadErrorDialog,
            state.binding,
        )
    }

    // -------------------------------------------------------------------------------------------
    // Interact with the UI
    // -------------------------------------------------------------------------------------------

    private fun collectSettings(): ScanReminderSettings = viewBinding.run {
        // Built purely from view state: the day check marks, plus the spinner's label at its
        // current index mapped back through findTimeOfDay. Each event calls this afresh, so the
        // snapshot matches the screen at that moment.
        ScanReminderSettings(
            isSundaySelected = scanRemindersDaysSunday.isChecked,
            isMondaySelected = scanRemindersDaysMonday.isChecked,
            isTuesdaySelected = scanRemindersDaysTuesday.isChecked,
            isWednesdaySelected = scanRemindersDaysWednesday.isChecked,
            isThursdaySelected = scanRemindersDaysThursday.isChecked,
            isFridaySelected = scanRemindersDaysFriday.isChecked,
            isSaturdaySelected = scanRemindersDaysSaturday.isChecked,
            timeSelected = findTimeOfDay(
                resources,
                resources.getStringArray(R.array.times)[scanRemindersTimeSpinner.value],
            ),
        )
    }

    @Suppress("detekt:MagicNumber")
    private fun setupTimePicker() {
        val array = resources.getStringArray(R.array.times)
        viewBinding.scanRemindersTimeSpinner.apply {
            // The range is one index per label. For example, a times array of 4 labels gives 0..3.
            maxValue = array.size - 1
            minValue = 0
            displayedValues = array
        }
    }

    private fun updateSelections() {
        // Refreshes the summaries from the views rather than from state. The time text is written
        // only once a time has been chosen.
        viewBinding.scanRemindersDaysSelection.text =
            collectSettings().selectedDaysFormatted(resources)

        if (hasUserSelectedTime) {
            viewBinding.scanRemindersTimeSelection.text =
                getString(collectSettings().timeSelected.getReminderTimeRes())
        }
    }

    // -------------------------------------------------------------------------------------------
    // Collapsing/Expanding elements
    // -------------------------------------------------------------------------------------------

    private fun expandOrCollapseTimeRow() {
        // Any toggle of the time row counts as choosing a time, so the time summary may appear
        // from now on.
        hasUserSelectedTime = true
        // Running animations are ended first, so the visibilities read below are the settled ones.
        animators.forEach { it.end() }
        animators.clear()
        // The summary shows while the picker closes and hides while it opens.
        viewBinding.scanRemindersTimeSelection.isVisible = viewBinding.scanRemindersTimeRoot.isVisible
        if (viewBinding.scanRemindersTimeRoot.isVisible) {
            // The spinner is disabled for the collapse. It is re-enabled only in expand's
            // completion callback, after the height animation ends.
            viewBinding.scanRemindersTimeSpinner.isEnabled = false
            collapse(viewBinding.scanRemindersTimeRoot)
        } else {
            expand(viewBinding.scanRemindersTimeRoot) {
                viewBinding.scanRemindersTimeSpinner.isEnabled = true
            }
            // Only one picker is open at a time: opening the time picker closes the days group and
            // shows its summary instead.
            if (viewBinding.scanRemindersDaysGroup.isVisible) {
                viewBinding.scanRemindersDaysSelection.isVisible = true
                collapse(viewBinding.scanRemindersDaysGroup)
            }
        }
    }

    private fun expandOrCollapseDaysRow() {
        // Ending the previous animations first keeps two animations from writing the same group's
        // height.
        animators.forEach { it.end() }
        animators.clear()
        viewBinding.scanRemindersDaysSelection.isVisible = viewBinding.scanRemindersDaysGroup.isVisible
        if (viewBinding.scanRemindersDaysGroup.isVisible) {
            collapse(viewBinding.scanRemindersDaysGroup)
        } else {
            expand(viewBinding.scanRemindersDaysGroup)
            // Mirrors the time row: opening the days group closes the time picker, shows its
            // summary and disables the spinner.
            if (viewBinding.scanRemindersTimeRoot.isVisible) {
                viewBinding.scanRemindersTimeSelection.isVisible = true
                viewBinding.scanRemindersTimeSpinner.isEnabled = false
                collapse(viewBinding.scanRemindersTimeRoot)
            }
        }
    }

    @Suppress("detekt:MagicNumber")
    private fun expandOrCollapseCustomize(state: ScanRemindersState.ExpandCollapseCustomizeOptions) {
        animators.forEach { it.end() }
        animators.clear()
        // The switch follows the state, not the user's tap.
        viewBinding.scanRemindersCustomizeToggle.isChecked = state.shouldCustomFieldsBeExpanded
        viewBinding.scanRemindersCustomizeDivider.isVisible = state.shouldCustomFieldsBeExpanded
        if (state.shouldCustomFieldsBeExpanded) {
            // The inner pickers are hidden before expanding, so the custom section opens with both
            // closed and only the summaries visible.
            viewBinding.scanRemindersDaysGroup.isVisible = false
            viewBinding.scanRemindersTimeRoot.isVisible = false
            // The days summary shows only when at least one day is selected.
            viewBinding.scanRemindersDaysSelection.isVisible = !collectSettings().isNoDaySelected()
            viewBinding.scanRemindersTimeSelection.isVisible = hasUserSelectedTime
            expand(viewBinding.customFieldsRoot)
        } else {
            // Disabled so the spinner cannot change while its section closes.
            viewBinding.scanRemindersTimeSpinner.isEnabled = false
            collapse(viewBinding.customFieldsRoot)
        }
    }

    private fun collapse(groupToCollapse: ViewGroup) {
        // Waits for layout so measuredHeight is current. doOnLayout runs at once if the view is
        // already laid out with no layout pending.
        groupToCollapse.doOnLayout {
            buildList {
                // Height runs from the measured height to 0. For example, a group measured at 240
                // px shrinks to 0 over 300 ms, then CollapseEndListener hides it and restores
                // WRAP_CONTENT, so a later expand measures its full height.
                add(
                    createHeightAnimator(
                        groupToCollapse,
                        groupToCollapse.measuredHeight,
                        0,
                    ).apply { addListener(CollapseEndListener(groupToCollapse)) },
                )
                // The children fade from 1 to 0 alongside the height change.
                add(
                    createAlphaAnimator(
                        groupToCollapse,
                        1f,
                        0f,
                    ),
                )
            }.onEach { it.start() }.also { animators.addAll(it) }
        }
    }

    private fun navigateBack() {
        dismissFragment()
        // After dismissing, a back press is forwarded to the activity's dispatcher.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun expand(groupToExpand: ViewGroup, onComplete: (() -> Unit)? = null) {
        // Runs just before the next draw, after measuring, so measuredHeight holds the group's
        // full height to grow towards from 0.
        groupToExpand.doOnPreDraw {
            buildList {
                // onComplete is wired only to this height animator, so it fires when the resize
                // ends, including an early end() from the animators list.
                add(
                    createHeightAnimator(
                        groupToAffect = groupToExpand,
                        from = 0,
                        to = groupToExpand.measuredHeight,
                        millis = 0L,
                    ).apply { addListener(ScanReminderAnimationListener(onComplete)) },
                )
                add(
                    createAlphaAnimator(
                        groupToAffect = groupToExpand,
                        from = 0f,
                        to = 1f,
                        millis = 0L,
                    ),
                )
            }.onEach { it.start() }.also { animators.addAll(it) }
        }
    }

    private fun createAlphaAnimator(
        groupToAffect: ViewGroup,
        from: Float,
        to: Float,
        millis: Long = 0L,
    ): ValueAnimator {
        // Children, not the group, are faded. Their alpha is set to from immediately, so they do
        // not show at the old opacity before the first frame.
        groupToAffect.children.forEach { it.alpha = from }

        return ValueAnimator.ofFloat(from, to).apply {
            startDelay = millis
            // The same 300 ms as the height animator, so fade and resize finish together.
            duration = 300L
            addUpdateListener { animator ->
                groupToAffect.children.forEach { it.alpha = animator.animatedValue as Float }
            }
        }
    }

    private fun createHeightAnimator(
        groupToAffect: ViewGroup,
        from: Int,
        to: Int,
        millis: Long = 0L,
    ): ValueAnimator {
        // The height is resized through layoutParams.height on every frame, and each assignment
        // requests a new layout pass.
        return ValueAnimator.ofInt(from, to).apply {
            startDelay = millis
            duration = 300L
            // Forces the from height at start, so the group begins there rather than at its
            // current size.
            addListener(HeightStartListener(groupToAffect, from))
            addUpdateListener { animator ->
                groupToAffect.layoutParams = groupToAffect.layoutParams.apply {
                    height = animator.animatedValue as Int
                }
            }
            // Registered before any listener the caller adds, so at the end of a collapse
            // WRAP_CONTENT is set before CollapseEndListener hides the group.
            addListener(HeightEndListener(groupToAffect))
        }
    }

    private fun onDayToggled(daysToBeToggled: CheckedTextView): ScanRemindersAction.DayToggleTouched {
        // Flip first, then snapshot, so the action includes this day's new state.
        daysToBeToggled.isChecked = daysToBeToggled.isChecked.not()
        return ScanRemindersAction.DayToggleTouched(
            collectSettings(),
            viewBinding.scanRemindersCustomizeToggle.isChecked,
            hasUserSelectedTime,
        )
    }

    /**
     * Pins the group to the animation's from height when the animator starts; an expand therefore
     * opens from 0.
     */
    internal class HeightStartListener(
        private val groupToAffect: ViewGroup,
        private val from: Int,
    ) : AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            groupToAffect.layoutParams = groupToAffect.layoutParams.apply { height = from }
        }

        override fun onAnimationEnd(animation: Animator) {
            // No action required
        }

        override fun onAnimationCancel(animation: Animator) {
            // No action required
        }

        override fun onAnimationRepeat(animation: Animator) {
            // No action required
        }
    }

    /**
     * Makes the group visible as the height animation starts. At the end it hands the height back
     * to WRAP_CONTENT, so later content changes resize the group normally.
     */
    private class HeightEndListener(private val groupToAffect: ViewGroup) : AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            groupToAffect.isVisible = true
        }

        override fun onAnimationEnd(animation: Animator) {
            groupToAffect.layoutParams = groupToAffect.layoutParams.apply {
                height = LayoutParams.WRAP_CONTENT
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            // A cancelled animator also receives onAnimationEnd afterwards, and that call restores
            // WRAP_CONTENT.
            groupToAffect.isVisible = true
        }

        override fun onAnimationRepeat(animation: Animator) {
            // No action required
        }
    }

    /**
     * Added only to collapse animations. It hides the group once it reaches 0 height and restores
     * WRAP_CONTENT, so its next measured height is the full one.
     */
    private class CollapseEndListener(private val groupToAffect: ViewGroup) : AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // No action required
        }

        override fun onAnimationEnd(animation: Animator) {
            groupToAffect.isVisible = false
            groupToAffect.layoutParams = groupToAffect.layoutParams.apply { height = LayoutParams.WRAP_CONTENT }
        }

        override fun onAnimationCancel(animation: Animator) {
            // Cancel only hides the group; the onAnimationEnd that follows a cancel restores the
            // height.
            groupToAffect.isVisible = false
        }

        override fun onAnimationRepeat(animation: Animator) {
            // No action required
        }
    }

    /**
     * Runs the optional callback only from onAnimationEnd; start and cancel do nothing by
     * themselves.
     */
    private class ScanReminderAnimationListener(val onComplete: (() -> Unit)? = null) : AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // no op
        }

        override fun onAnimationEnd(animation: Animator) {
            onComplete?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
            // no op
        }

        override fun onAnimationRepeat(animation: Animator) {
            // no op
        }
    }
}
