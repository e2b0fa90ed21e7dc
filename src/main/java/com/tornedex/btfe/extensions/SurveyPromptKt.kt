/*
 * Turns survey settings into bottom-sheet content only when the modal flag is set and all six text
 * fields are non-blank; otherwise it returns null.
 */
package com.tornedex.btfe.extensions

import com.tornedex.btfe.R
import com.tornedex.btfe.service.settings.SurveySettings
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.common.SnackBarState

fun SurveySettings.toSurveyPrompt(): BottomSheetFragment.DialogContent? {
    if (shouldShowModal &&
        uuid.isNotBlank() &&
        trigger.isNotBlank() &&
        title.isNotBlank() &&
        body.isNotBlank() &&
        cta.isNotBlank() &&
        url.isNotBlank()
    ) {
        // uuid, trigger and url are required but not carried into the content; cta becomes the
        // button label.
        return BottomSheetFragment.DialogContent(
            title = title,
            message = body,
            imageResId = R.drawable.ic_survey_prompt,
            buttonState = SnackBarState.Normal(cta),
        )
    }
    return null
}
