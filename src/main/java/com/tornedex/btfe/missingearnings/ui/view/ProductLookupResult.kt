/*
 * Outcome of a product lookup. It is parcelable so it can travel in the result dialog's argument
 * bundle.
 */
package com.tornedex.btfe.missingearnings.ui.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal sealed class ProductLookupResult : Parcelable {

    @Parcelize
    data object ProductFound : ProductLookupResult()

    @Parcelize
    data object ProductNotFound : ProductLookupResult()
}
