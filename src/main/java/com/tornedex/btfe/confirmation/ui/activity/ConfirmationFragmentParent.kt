package com.tornedex.btfe.confirmation.ui.activity

import androidx.appcompat.widget.Toolbar

/**
 * The activity that hosts ConfirmationEarningsFragment: it takes over the fragment's toolbar and
 * gives the scan session the fragment reports missing earnings under.
 */
interface ConfirmationFragmentParent {
    val scanSessionId: String

    fun setToolbar(toolbar: Toolbar)
}
