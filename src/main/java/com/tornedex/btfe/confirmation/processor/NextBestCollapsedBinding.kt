package com.tornedex.btfe.confirmation.processor

/**
 * Simple data class to hold collapsed binding information
 */
data class NextBestCollapsedBinding(
    val imageResId: Int,
    val title: String?,
    val message: String?,
    val backgroundColor: Int,
    val textColor: Int,
    val arrowImageRes: Int
)
