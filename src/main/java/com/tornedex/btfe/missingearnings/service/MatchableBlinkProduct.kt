/*
 * Pairs an SDK product with a mutable flag so each product takes at most one modification.
 */
package com.tornedex.btfe.missingearnings.service

import com.microblink.core.Product

data class MatchableBlinkProduct(
    val blinkProduct: Product,
    var hasBeenModified: Boolean
)
