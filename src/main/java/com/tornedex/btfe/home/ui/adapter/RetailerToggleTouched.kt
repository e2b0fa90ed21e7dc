/*
 * Pairs a retailer with the checked state its toggle was set to.
 */
package com.tornedex.btfe.home.ui.adapter

import com.tornedex.btfe.models.Retailer2

data class RetailerToggleTouched(
    val isChecked: Boolean,
    val retailer: Retailer2,
)
