/*
 * Parcelable dialog state, either Hidden or Shown with an optional title and a required message.
 */
package com.tornedex.btfe.ui.common.compose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DialogState : Parcelable {

    @Parcelize
    data object Hidden : DialogState()

    @Parcelize
    data class Shown(val title: String?, val message: String) : DialogState()
}
