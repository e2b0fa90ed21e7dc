/*
 * Defines the name screen's inputs as one sealed hierarchy, so a handler can match every case
 * exhaustively; only the name edits carry data.
 */
package com.tornedex.btfe.onboarding.viewmodel

/**
 * What the split-profile name screen sends to [SplitProfileNameViewModel].
 */
sealed class AttributionSelection {
    data object Init : AttributionSelection()
    data class FirstNameChange(val firstName: String) : AttributionSelection()
    data class LastNameChange(val lastName: String) : AttributionSelection()
    data object BackClick : AttributionSelection()
    data object ContinueButtonClick : AttributionSelection()
    data object SkipButtonClick : AttributionSelection()
}
