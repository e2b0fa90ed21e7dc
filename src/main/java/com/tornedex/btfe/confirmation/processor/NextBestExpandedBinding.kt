package com.tornedex.btfe.confirmation.processor

import com.tornedex.btfe.models.NextBestAction

/**
 * Simple data class to hold expanded binding information
 */
data class NextBestExpandedBinding(
    val image: NextBestAction.ImageSource,
    val title: String?,
    val message: String?,
    val subtitle: String?,
    val subtext: String?,
    val subtextButtonText: String?,
    val subtextAction: NextBestActionProcessor.NextBestActionAction,
    val buttonText: String?,
    val buttonAction: NextBestActionProcessor.NextBestActionAction
)
