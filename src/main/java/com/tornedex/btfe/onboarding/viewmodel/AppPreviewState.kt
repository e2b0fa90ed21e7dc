/*
 * Immutable state for the app preview: a drawable resource ID and an optional tooltip page.
 */
package com.tornedex.btfe.onboarding.viewmodel

import com.tornedex.btfe.onboarding.R

data class AppPreviewState(
    val previewImage: Int,
    val tooltip: OnboardingPreviewPage?,
) {
    companion object {
        /**
         * Starting value: the skeleton base drawable, with no tooltip shown.
         */
        val DEFAULT: AppPreviewState = AppPreviewState(
            previewImage = R.drawable.app_preview_skeleton_base,
            tooltip = null
        )
    }
}
