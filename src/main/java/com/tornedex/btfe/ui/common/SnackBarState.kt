/*
 * Describes what a snackbar shows: nothing, work in progress, a titled message, or a completed
 * state with an icon resource.
 */
package com.tornedex.btfe.ui.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SnackBarState : Parcelable {

  @Parcelize
  data object Hidden : SnackBarState()

  @Parcelize
  data object PerformingWork : SnackBarState()

  @Parcelize
  data class Normal(val title: String) : SnackBarState()

  @Parcelize
  data class WorkCompleted(val title: String, val iconRez: Int) : SnackBarState()
}
