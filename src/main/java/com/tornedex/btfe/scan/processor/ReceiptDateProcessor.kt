/*
 * Runs the receipt-date screen. handleAction sends each action from the view to a handler, and
 * each handler pushes one ReceiptDateState onto the inherited stateStream. ViewCreated sets the
 * picker's starting date and its one-year range. DateChanged only refreshes the displayed text.
 * Submit closes the screen with the chosen date, and Cancel closes it without one; both are logged
 * to analytics first.
 */
package com.tornedex.btfe.scan.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.text.DateFormat
import java.util.Calendar

class ReceiptDateProcessor(
    private val analyticsService: AnalyticsService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<ReceiptDateProcessor.ReceiptDateAction>(lifecycle, subscriptions) {

    /**
     * Uses the locale's long date style. It is built once per processor and shared by the
     * DateChanged and ViewCreated handlers.
     */
    private val dateFormatter: DateFormat = DateFormat.getDateInstance(DateFormat.LONG)

    sealed class ReceiptDateAction {
        data class CancelButtonTouched(
            val scanSessionId: String
        ) : ReceiptDateAction()

        // These fields go straight into Calendar fields, so month is zero-based (0 is January).
        data class DateChanged(
            val year: Int,
            val month: Int,
            val dayOfMonth: Int
        ) : ReceiptDateAction()

        data class SubmitButtonTouched(
            val scanSessionId: String,
            val year: Int,
            val month: Int,
            val dayOfMonth: Int
        ) : ReceiptDateAction()

        data object ViewCreated : ReceiptDateAction()
    }

    sealed class ReceiptDateState {
        data object CloseReceiptDateScreen : ReceiptDateState()

        /**
         * maxDate and minDate are epoch milliseconds at local midnight, taken from the Calendars
         * built in handleViewCreated.
         */
        data class InitializeDatePicker(
            val year: Int,
            val month: Int,
            val dayOfMonth: Int,
            val dateString: String,
            val maxDate: Long,
            val minDate: Long
        ) : ReceiptDateState()

        data class UpdateDisplayedDate(
            val dateString: String
        ) : ReceiptDateState()

        data class CloseWithSelectedDate(val selectedDate: CorrectedDate) : ReceiptDateState()
    }

    override fun handleAction(action: ReceiptDateAction) {
        // ViewCreated is an object, so it is matched by equality without is; every subtype has a
        // branch.
        when (action) {
            is ReceiptDateAction.CancelButtonTouched -> handleCancelButtonTouched(action)
            is ReceiptDateAction.DateChanged -> handleDateChanged(action)
            is ReceiptDateAction.SubmitButtonTouched -> handleSubmitButtonTouched(action)
            ReceiptDateAction.ViewCreated -> handleViewCreated()
        }
    }

    private fun handleCancelButtonTouched(action: ReceiptDateAction.CancelButtonTouched) {
        analyticsService.trackReceiptDateCancelTap(action.scanSessionId)
        stateStream.accept(ReceiptDateState.CloseReceiptDateScreen)
    }

    private fun handleDateChanged(action: ReceiptDateAction.DateChanged) {
        // Only the date fields are overwritten, so the current time of day stays but is hidden by
        // the date-only format. The default Calendar is lenient: month 1 with day 31 in a non-leap
        // year formats as March 3.
        val correctedDate = Calendar.getInstance().apply {
            this[Calendar.YEAR] = action.year
            this[Calendar.MONTH] = action.month
            this[Calendar.DAY_OF_MONTH] = action.dayOfMonth
        }

        stateStream.accept(
            ReceiptDateState.UpdateDisplayedDate(
                dateFormatter.format(correctedDate.time)
            )
        )
    }

    private fun handleSubmitButtonTouched(action: ReceiptDateAction.SubmitButtonTouched) {
        analyticsService.trackReceiptDateSubmitTap(action.scanSessionId)

        // The fields are kept as received and never pass through Calendar.
        val correctedDate = CorrectedDate(
            year = action.year,
            month = action.month,
            dayOfMonth = action.dayOfMonth
        )
        stateStream.accept(ReceiptDateState.CloseWithSelectedDate(correctedDate))
    }

    private fun handleViewCreated() {
        // Clearing the time fields makes maxDate exactly today's local midnight.
        val today = Calendar.getInstance().apply {
            this[Calendar.HOUR_OF_DAY] = 0
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0
        }

        val oneYearAgo = Calendar.getInstance().apply {
            this[Calendar.HOUR_OF_DAY] = 0
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0

            // The year is subtracted after the time is cleared, so minDate is also a midnight. If
            // the target year lacks the day, add moves it back, so February 29 becomes February
            // 28.
            add(Calendar.YEAR, -1)
        }

        stateStream.accept(
            ReceiptDateState.InitializeDatePicker(
                year = today[Calendar.YEAR],
                month = today[Calendar.MONTH],
                dayOfMonth = today[Calendar.DAY_OF_MONTH],
                dateString = dateFormatter.format(today.time),
                maxDate = today.timeInMillis,
                minDate = oneYearAgo.timeInMillis
            )
        )
    }
}
