/*
 * Handles birthday entry during sign-up. Each text change is reformatted, then parsed with a
 * pattern from the birthdate_format string resource. The result sets the flags for the continue
 * button and the invalid-date message. On continue, the current text is parsed again and the
 * result is stored in the shared sign-up form before NavigateToZipCode is sent. Back sends
 * NavigateBack, and view creation does nothing.
 */
package com.tornedex.btfe.onboarding.viewmodel

import android.content.res.Resources
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import com.tornedex.btfe.extensions.formatDate
import com.tornedex.btfe.extensions.isWithinValidRange
import com.tornedex.btfe.extensions.parseDate
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.viewmodel.BaseViewModel
import com.tornedex.btfe.viewmodel.BaseViewModel.ViewModelFactory
import kotlinx.coroutines.flow.update
import java.time.format.DateTimeFormatter

class BirthdayViewModel(
    analyticsService: AnalyticsService,
    private val repositoryService: RepositoryService,
    resources: Resources,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<SplitProfileBirthdayState, BirthdayAction, ProfileBirthdayEvent>(
    savedStateHandle["state"] ?: SplitProfileBirthdayState.default,
) {

    companion object {
        /**
         * updateBirthday treats a formatted text of MAX_LENGTH + 2 = 10 characters as a complete
         * date.
         */
        const val MAX_LENGTH = 8
    }

    /**
     * Built once per instance from a resource pattern, so updateBirthday and saveBirthday parse
     * with the same format.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern(
        resources.getString(R.string.birthdate_format),
    )

    override fun handleAction(action: BirthdayAction) {
        when (action) {
            is BirthdayAction.BirthdayChange -> updateBirthday(action)
            BirthdayAction.BackClick -> navigateBack()
            BirthdayAction.ContinueButtonClick -> saveBirthday()
            BirthdayAction.OnViewCreated -> onViewCreated()
        }
    }

    private fun navigateBack() {
        sendAction(ProfileBirthdayEvent.NavigateBack)
    }

    fun updateBirthday(action: BirthdayAction.BirthdayChange) {
        // The raw text is formatted first, and the formatted result is what gets parsed and
        // written back, so the field shows the formatted form.
        val formattedDate = action.birthday.text.formatDate()
        val dateObject = dateTimeFormatter.parseDate(formattedDate)
        // a complete date has been entered
        val isFullLength = formattedDate.length == MAX_LENGTH + 2
        // parseDate can yield null. A date counts as valid only when it parses and
        // isWithinValidRange accepts it.
        val isValidDate = dateObject != null && dateObject.isWithinValidRange()

        // The cursor goes to the end of the formatted text, since formatting can change its
        // length. showInvalidState needs a complete entry. A partial date of, say, 5 characters
        // shows neither the button nor an error. A 10-character date that fails to parse or is out
        // of range shows the error.
        mutableState.update {
            it.copy(
                birthday = TextFieldValue(
                    text = formattedDate,
                    selection = TextRange(formattedDate.length),
                ),
                showFab = isValidDate,
                showInvalidState = isFullLength && !isValidDate,
            )
        }
    }

    fun saveBirthday() {
        // Parses the state's text again rather than keeping a parsed date in state. The result,
        // which may be null, is written to the shared form before navigation is requested.
        val dateObject = dateTimeFormatter
            .parseDate(currentState.birthday.text)

        repositoryService.signUpForm
            .birthday = dateObject

        sendAction(ProfileBirthdayEvent.NavigateToZipCode)
    }

    private fun onViewCreated() {
        // no view created logic
    }

    class Factory(
        private val analyticsService: AnalyticsService,
        private val repositoryService: RepositoryService,
        private val resources: Resources,
    ) : ViewModelFactory {

        override fun create(savedStateHandle: SavedStateHandle) = BirthdayViewModel(
            analyticsService,
            repositoryService,
            resources,
            savedStateHandle,
        )
    }
}
