/*
 * Reports whether any credit option row in the list is selected.
 */
package com.tornedex.btfe.earnings.transformer

import com.tornedex.btfe.earnings.ui.adapter.CreditItem

fun List<CreditItem>.hasSelectedEntry() = any { it is CreditItem.Option && it.isSelected }
