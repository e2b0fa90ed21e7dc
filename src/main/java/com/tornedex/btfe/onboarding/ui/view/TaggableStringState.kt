/*
 * Pairs a spannable text with the label string shown alongside it.
 */
package com.tornedex.btfe.onboarding.ui.view

import android.text.Spannable

data class TaggableStringState(
    val text: Spannable,
    val tag: String
)
