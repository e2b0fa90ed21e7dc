/*
 * Turns scan-reminder screen actions into a stream of UI states for the view. Each action reaches
 * handleAction, whose handler pushes one or more states into the inherited stateStream, often
 * several in a fixed order. On appearance the stored communication settings are fetched and mapped
 * to ShowSettings or ShowLoadError; a footer update is emitted along the way. Toggle, row and
 * spinner actions carry the view's current selections, because the processor keeps no selection
 * state of its own, and from them it recomputes the submit button and footer. Submitting builds a
 * NotificationUpdateRequest and streams progress, then Success or an error.
 */
package com.tornedex.btfe.account.processor

import android.content.res.Resources

import androidx.lifecycle.Lifecycle

import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.extension.getReminderDayFullRes
import com.tornedex.btfe.account.extension.getReminderTimeFooterRes
import com.tornedex.btfe.account.extension.getReminderTimeRes
import com.tornedex.btfe.models.NotificationPreferences
import com.tornedex.btfe.models.ScanReminderConfiguration
import com.tornedex.btfe.models.ScanReminderConfiguration.ReminderDay
import com.tornedex.btfe.models.ScanReminderConfiguration.ReminderTime
import com.tornedex.btfe.models.ScanReminderPreferences
import com.tornedex.btfe.models.ScanReminderPreferences.ReminderCadence
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.request.NotificationUpdateRequest
import com.tornedex.btfe.network.response.CommunicationSettings
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.ToggleState
import com.tornedex.btfe.service.http.BoxTopsApiService

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import timber.log.Timber

/**
 * The REST service is used for both fetching and saving settings, analytics only for the customize
 * toggle and submit, and resources for every user-facing string. Network subscriptions are added
 * to the subscriptions container handed to the base class.
 */
class ScanRemindersProcessor(private val restService: BoxTopsApiService,
                             private val analyticsService: AnalyticsService,
                             private val resources: Resources,
                             lifecycle: Lifecycle,
                             subscriptions: CompositeDisposable) :
    ActionProcessor<ScanRemindersProcessor.ScanRemindersAction>(lifecycle, subscriptions) {

    sealed class ScanRemindersState {
        /**
         * daysSelectedText and timeSelectedText are null unless the stored cadence is CUSTOM and
         * the stored configuration has that field.
         */
        data class ShowSettings(
            val areScanRemindersCustom: Boolean,
            val currentSettings: ScanReminderSettings,
            val hasUserSelectedTime: Boolean,
            val daysSelectedText: String?,
            val timeSelectedText: String?
        ) : ScanRemindersState()

        data class UpdateFooter(val footerText: String) : ScanRemindersState()
        data class ExpandCollapseCustomizeOptions(val shouldCustomFieldsBeExpanded: Boolean) :
            ScanRemindersState()

        /**
         * The two error states lead to different exits: OK on the load error navigates back, while
         * OK on the submit error only dismisses the dialog.
         */
        data class ShowLoadError(val binding: SubmissionError ) : ScanRemindersState()
        data class ShowSubmit(val submitState: SubmitState) : ScanRemindersState()
        data class ShowError(val binding: SubmissionError) : ScanRemindersState()

        data object ExpandCollapseDaysRow : ScanRemindersState()
        data object ExpandCollapseTimeRow : ScanRemindersState()
        data object UpdateSelections : ScanRemindersState()
        data object DismissInfoDialog : ScanRemindersState()
        data object Success : ScanRemindersState()
        data object NavigateBack : ScanRemindersState()

        /**
         * HIDE is used when customizing is on but no day or no time has been chosen. PROGRESS is
         * used while a save is in flight. SUBMIT covers every other case.
         */
        enum class SubmitState { HIDE, SUBMIT, PROGRESS }
    }

    /**
     * Every action that can change the footer or button carries the selections from the view,
     * since they are not stored here.
     */
    sealed class ScanRemindersAction {
        data class SubmitButtonTouched(
            val isCustom: Boolean,
            val selectedStates: ScanReminderSettings) : ScanRemindersAction()

        data class CustomizeToggleTouched(
            val selectedStates: ScanReminderSettings,
            val isCustomToggleEnabled: Boolean,
            val hasSelectedTime: Boolean,
            val unchangedSettings: ToggleableCommunicationSettings?) : ScanRemindersAction()

        data class TimeSpinnerTouched(
            val selectedStates: ScanReminderSettings,
            val isCustomToggleEnabled: Boolean,
            val hasSelectedTime: Boolean) : ScanRemindersAction()

        data class DayToggleTouched(
            val selectedStates: ScanReminderSettings,
            val isCustomToggleEnabled: Boolean,
            val hasSelectedTime: Boolean) : ScanRemindersAction()

        /**
         * There is no hasSelectedTime field here; the handler treats opening the time row as
         * having chosen a time.
         */
        data class TimeRowTouched(
            val selectedStates: ScanReminderSettings,
            val isCustomToggleEnabled: Boolean) : ScanRemindersAction()

        data object DaysRowTouched : ScanRemindersAction()
        data object ViewWillAppear : ScanRemindersAction()
        data object OkButtonTouchedOnErrorDialog : ScanRemindersAction()
        data object OkButtonTouchedOnLoadErrorDialog : ScanRemindersAction()
    }

    /**
     * The when is an expression over a sealed class, so adding a new action fails to compile until
     * it gets a branch here.
     */
    override fun handleAction(action: ScanRemindersAction) = when (action) {
        ScanRemindersAction.ViewWillAppear -> handleViewWillAppear()
        ScanRemindersAction.OkButtonTouchedOnLoadErrorDialog ->
            handleOkButtonTouchedOnLoadErrorDialog()
        ScanRemindersAction.OkButtonTouchedOnErrorDialog ->
            handleOkButtonTouchedOnErrorDialog()
        is ScanRemindersAction.CustomizeToggleTouched -> handleCustomizeToggleTouched(action)
        ScanRemindersAction.DaysRowTouched -> handleDaysRowTouched()
        is ScanRemindersAction.TimeRowTouched -> handleTimeRowTouched(action)
        is ScanRemindersAction.SubmitButtonTouched -> handleSubmitButtonTouched(action)
        is ScanRemindersAction.TimeSpinnerTouched -> handleTimeSpinnerTouched(action)
        is ScanRemindersAction.DayToggleTouched -> handleDayToggleTouched(action)
    }

    private fun createUpdateRequest(
        isCustomScanReminders: Boolean,
        selectedDays: List<ReminderDay>,
        selectedTime: ReminderTime
    ) : NotificationUpdateRequest.UpdateRequest {
        // Turning the toggle off saves DEFAULT cadence, and in that case the selected days and
        // time are not sent at all.
        val cadence = if (isCustomScanReminders) {
            ReminderCadence.CUSTOM
        } else {
            ReminderCadence.DEFAULT
        }

        // The configuration is tied to the cadence, so a DEFAULT request always carries a null
        // configuration.
        val configuration = if (cadence == ReminderCadence.CUSTOM) {
            ScanReminderConfiguration(selectedDays, selectedTime)
        } else {
            null
        }

        // Every save turns scan-reminder notifications on and leaves the other two null.
        return NotificationUpdateRequest.UpdateRequest(NotificationPreferences(
            sendTransactionalNotifications = null,
            sendMarketingNotifications = null,
            sendScanRemindersNotifications = true,
            scanReminderPreferences = ScanReminderPreferences(
                cadence = cadence,
                configuration = configuration)), null)
    }

    /**
     * UpdateSelections goes out before the expand or collapse, and both come before the button and
     * footer states that depend on the new toggle value.
     */
    private fun handleCustomizeToggleTouched(action:
        ScanRemindersAction.CustomizeToggleTouched) {
        analyticsService.trackCustomizeScanReminderToggle(if (action.isCustomToggleEnabled) {
            ToggleState.ON
        } else {
            ToggleState.OFF
        })

        stateStream.accept(ScanRemindersState.UpdateSelections)
        stateStream.accept(ScanRemindersState
            .ExpandCollapseCustomizeOptions(action.isCustomToggleEnabled))
        updateSubmitButtonState(action.isCustomToggleEnabled, action.selectedStates,
            action.hasSelectedTime)
        updateFooterText(action.selectedStates, action.isCustomToggleEnabled,
            action.hasSelectedTime)
    }

    /**
     * A day change only affects the button and footer, so nothing is expanded or collapsed here.
     */
    private fun handleDayToggleTouched(action: ScanRemindersAction.DayToggleTouched) {
        updateSubmitButtonState(action.isCustomToggleEnabled,
            action.selectedStates, action.hasSelectedTime)
        updateFooterText(action.selectedStates, action.isCustomToggleEnabled, action.hasSelectedTime)
    }

    /**
     * Only the layout changes here; the button and footer are not recomputed because no selection
     * value arrives with this action.
     */
    private fun handleDaysRowTouched() {
        stateStream.accept(ScanRemindersState.UpdateSelections)
        stateStream.accept(ScanRemindersState.ExpandCollapseDaysRow)
    }

    private fun handleOkButtonTouchedOnErrorDialog() {
        stateStream.accept(ScanRemindersState.DismissInfoDialog)
    }

    private fun handleOkButtonTouchedOnLoadErrorDialog() {
        stateStream.accept(ScanRemindersState.NavigateBack)
    }

    /**
     * PROGRESS is emitted before the request is built and sent, so the button is busy immediately.
     * The network states then flow straight into stateStream, and the subscription is kept in
     * subscriptions.
     */
    private fun handleSubmitButtonTouched(action: ScanRemindersAction.SubmitButtonTouched) {
        stateStream.accept(ScanRemindersState.ShowSubmit(ScanRemindersState.SubmitState.PROGRESS))
        analyticsService.trackCustomizeScanReminderSubmit()

        val request = createUpdateRequest(action.isCustom,
            action.selectedStates.selectedDaysToList(),
            action.selectedStates.timeSelected)

        sendSettingsToServer(request).subscribe(stateStream).addTo(subscriptions)
    }

    /**
     * Passing true for the time flag lets SUBMIT and a concrete footer appear as soon as the time
     * row is opened, provided a day is also selected.
     */
    private fun handleTimeRowTouched(action: ScanRemindersAction.TimeRowTouched) {
        stateStream.accept(ScanRemindersState.UpdateSelections)

        stateStream.accept(ScanRemindersState.ExpandCollapseTimeRow)
        updateSubmitButtonState(action.isCustomToggleEnabled, action.selectedStates, true)
        updateFooterText(action.selectedStates, action.isCustomToggleEnabled, true)
    }

    private fun handleTimeSpinnerTouched(action: ScanRemindersAction.TimeSpinnerTouched) {
        updateSubmitButtonState(action.isCustomToggleEnabled,
            action.selectedStates, action.hasSelectedTime)
        updateFooterText(action.selectedStates, action.isCustomToggleEnabled, action.hasSelectedTime)
    }

    /**
     * Each appearance starts a fresh fetch and adds another subscription.
     */
    private fun handleViewWillAppear() {
        loadSettingsFromServer().subscribe(stateStream).addTo(subscriptions)
    }

    /**
     * onErrorReturn also catches exceptions thrown while mapping a Success, so a mapping failure
     * shows the generic load error.
     */
    private fun loadSettingsFromServer(): Single<ScanRemindersState> =
        processGetResponse(restService.getCommunicationSettings())
            .onErrorReturn {
                Timber.d(it, "Error retrieving communication preferences from server!")

                // Any failure while loading falls back to the generic error state.
                ScanRemindersState.ShowLoadError(SubmissionError.UnknownError)
            }

    /**
     * The mapping has a side effect: updateFooterText pushes UpdateFooter into stateStream before
     * the returned ShowSettings is delivered, so the footer arrives first.
     */
    private fun processGetResponse(responses: Single<NetworkResponse<CommunicationSettings>>) =
        responses.map {
            when (it) {
                is NetworkResponse.Success -> {
                    // A missing scanReminderPreferences compares as null against CUSTOM, giving
                    // false.
                    val areCustomScanRemindersEnabled =
                        it.body.notificationPreferences.scanReminderPreferences?.cadence ==
                            ReminderCadence.CUSTOM
                    val settings =
                        toScanReminderSettings(
                            it.body.notificationPreferences.scanReminderPreferences?.configuration)
                    // This flag comes from the stored configuration, not from settings, because
                    // toScanReminderSettings fills in MORNING when no time is stored.
                    val hasUserSelectedTime = it.body.notificationPreferences.scanReminderPreferences
                        ?.configuration?.selectedTime != null

                    updateFooterText(settings,
                        areCustomScanRemindersEnabled,
                        hasUserSelectedTime)
                    // For example, a stored time with DEFAULT cadence still yields null here,
                    // because areCustomScanRemindersEnabled is false.
                    val timeSelectedText =
                        if (it.body
                                .notificationPreferences
                                .scanReminderPreferences
                                ?.configuration
                                ?.selectedTime != null &&
                                areCustomScanRemindersEnabled) {
                            val time = it.body.notificationPreferences.scanReminderPreferences
                                ?.configuration?.selectedTime

                            time?.let {
                                resources.getString(it.getReminderTimeRes())
                            }
                        } else {
                            null
                        }

                    val daysSelectedText =
                        if (it.body
                                .notificationPreferences
                                .scanReminderPreferences
                                ?.configuration
                                ?.selectedDays != null &&
                                areCustomScanRemindersEnabled) {
                            // The text is built from the mapped settings, not from the raw list.
                            settings.selectedDaysFormatted(resources)
                        } else {
                            null
                        }

                    ScanRemindersState.ShowSettings(areCustomScanRemindersEnabled,
                        settings,
                        hasUserSelectedTime,
                        daysSelectedText = daysSelectedText,
                        timeSelectedText = timeSelectedText)
                }
                is NetworkResponse.Unauthorized,
                is NetworkResponse.ServiceError,
                is NetworkResponse.NetworkError -> ScanRemindersState.ShowLoadError(it.toBinding())
            }
        }

    /**
     * A Success yields one state. Each error response yields SUBMIT followed by ShowError, emitted
     * in that order by concat. A thrown error, such as a transport exception, takes the same
     * two-state path with UnknownError through onErrorResumeNext.
     */
    private fun sendSettingsToServer(request: NotificationUpdateRequest.UpdateRequest) =
        restService.updateCommunicationSettings(request)
            .flatMapObservable {
                when (it) {
                    is NetworkResponse.Success -> Observable.just(ScanRemindersState.Success as ScanRemindersState)

                    is NetworkResponse.Unauthorized,
                    is NetworkResponse.ServiceError,
                    is NetworkResponse.NetworkError -> {
                        Timber.d("An error occurred attempting to update settings: $it")
                        Observable.concat(

                            // Re-enable the submit button before showing the error.
                            Observable.just(
                                ScanRemindersState.ShowSubmit(ScanRemindersState.SubmitState.SUBMIT)),
                            Observable.just(
                                ScanRemindersState.ShowError(it.toBinding())))}
                }
            }
            .onErrorResumeNext { _ ->
                Observable.concat(
                    Observable.just(ScanRemindersState.ShowSubmit(ScanRemindersState.SubmitState.SUBMIT)),
                    Observable.just(ScanRemindersState
                        .ShowError(SubmissionError.UnknownError))
                )
            }

    /**
     * A null configuration or list gives all days false. For example, selectedDays [MONDAY,
     * FRIDAY] with no time gives monday and friday true, every other day false, and time MORNING.
     */
    private fun toScanReminderSettings(configuration: ScanReminderConfiguration?):
        ScanReminderSettings {
        val monday: Boolean = configuration?.selectedDays?.contains(ReminderDay.MONDAY) == true
        val tuesday: Boolean = configuration?.selectedDays?.contains(ReminderDay.TUESDAY) == true
        val wednesday: Boolean = configuration?.selectedDays?.contains(ReminderDay.WEDNESDAY) == true
        val thursday: Boolean = configuration?.selectedDays?.contains(ReminderDay.THURSDAY) == true
        val friday: Boolean = configuration?.selectedDays?.contains(ReminderDay.FRIDAY) == true
        val saturday: Boolean = configuration?.selectedDays?.contains(ReminderDay.SATURDAY) == true
        val sunday: Boolean = configuration?.selectedDays?.contains(ReminderDay.SUNDAY) == true
        val time: ReminderTime = configuration?.selectedTime ?: ReminderTime.MORNING

        // The constructor takes Sunday first, then Monday through Saturday, so the argument order
        // differs from the local declarations above.
        return ScanReminderSettings(sunday,
            monday,
            tuesday,
            wednesday,
            thursday,
            friday,
            saturday,
            time)
    }

    private fun updateFooterText(
        selectedStates: ScanReminderSettings,
        isCustomToggleEnabled: Boolean,
        hasUserSelectedTime: Boolean
    ) {
        // Turning customizing off always shows the default footer, whatever days or time are
        // selected.
        val footerString = if (!isCustomToggleEnabled) {
            resources.getString(R.string.scan_reminders_footer_default)
        } else {
            // Custom mode with no day or no time shows the customize prompt, which matches the
            // condition that hides the submit button.
            if (selectedStates.isNoDaySelected() || !hasUserSelectedTime) {
                resources.getString(R.string.scan_reminders_footer_customize)
            } else {
                // The branches are checked in order and the first match wins; each named pattern
                // embeds the time's footer string.
                when {
                    selectedStates.isEveryDaySelected() -> resources.getString(
                        R.string.scan_reminders_footer_everyday,
                        resources.getString(selectedStates.timeSelected.getReminderTimeFooterRes()),
                    )

                    selectedStates.isEveryWeekdaySelected() -> resources.getString(
                        R.string.scan_reminders_footer_weekday,
                        resources.getString(selectedStates.timeSelected.getReminderTimeFooterRes()),
                    )

                    selectedStates.isEveryWeekendSelected() -> resources.getString(
                        R.string.scan_reminders_footer_weekend,
                        resources.getString(selectedStates.timeSelected.getReminderTimeFooterRes()),
                    )

                    else -> {
                        // joinToString uses its default ", " separator, so each day after the
                        // first is preceded by a comma.
                        var daysString = selectedStates
                            .selectedDaysToList()
                            .joinToString(transform = {
                                resources.getString(it.getReminderDayFullRes())
                            })

                        // Replace the last comma of the day list with the localized "and".
                        if (selectedStates.selectedDaysToList().size > 1) {
                            // For "Monday, Wednesday, Friday", the last comma sits before "
                            // Friday". The result is "Monday, Wednesday" plus the localized "and"
                            // plus " Friday", and the space after the comma is kept. Having more
                            // than one day guarantees a separator comma, so lastIndexOf never
                            // returns -1 here.
                            val lastCommaReplacement = daysString
                                .substring(0, daysString.lastIndexOf(","))
                            val lastCommaUpToEnd = daysString
                                .substring(daysString.lastIndexOf(",") + 1, daysString.length)
                            daysString = lastCommaReplacement +
                                resources.getString(R.string.scan_reminders_footer_and) +
                                lastCommaUpToEnd
                        }

                        // A single day skips the replacement and is inserted as is.
                        resources.getString(R.string.scan_reminders_footer_other,
                            daysString,
                            resources.getString(selectedStates.timeSelected.getReminderTimeFooterRes()),
                        )
                    }
                }
            }
        }

        stateStream.accept(ScanRemindersState.UpdateFooter(footerString))
    }

    /**
     * The button is hidden only when customizing is on and either no day is selected or no time
     * has been chosen; default mode always shows SUBMIT.
     */
    private fun updateSubmitButtonState(isCustomToggleEnabled: Boolean,
                                        selectedStates: ScanReminderSettings,
                                        hasSelectedTime: Boolean) {
        if (isCustomToggleEnabled &&
            (selectedStates.isNoDaySelected() || !hasSelectedTime)) {
            stateStream.accept(ScanRemindersState.ShowSubmit(ScanRemindersState.SubmitState.HIDE))
        } else {
            stateStream.accept(ScanRemindersState.ShowSubmit(ScanRemindersState.SubmitState.SUBMIT))
        }
    }
}
