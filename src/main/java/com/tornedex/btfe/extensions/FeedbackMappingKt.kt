/*
 * Maps feedback settings to bottom-sheet arguments only when status is set and id and title are
 * non-blank; otherwise null.
 */
package com.tornedex.btfe.extensions

import com.tornedex.btfe.service.settings.FeedbackComponentSettings
import com.tornedex.btfe.ui.common.FeedbackBottomSheetFragment.FeedbackArgs

fun FeedbackComponentSettings.toFeedbackCard(): FeedbackArgs? {
    if (status && id.isNotBlank() && title.isNotBlank()) {
        return FeedbackArgs(title)
    }

    return null
}
