/*
 * Pairs a search radius in miles with the text shown for it.
 */
package com.tornedex.btfe.home.model

data class RetailerSearchRange(
    val miles: Int,
    val displayText: String
)
