/*
 * A sealed set of parcelable outcomes the dialog reports through its fragment result. The only
 * case is the dashboard-button tap.
 */
package com.tornedex.btfe.home.ui.fragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AlreadyCoordinatorDialogResult : Parcelable {
  @Parcelize
  data object VisitCoordinatorDashboardClicked : AlreadyCoordinatorDialogResult()
}
