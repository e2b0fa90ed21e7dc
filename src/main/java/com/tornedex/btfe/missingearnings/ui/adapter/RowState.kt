package com.tornedex.btfe.missingearnings.ui.adapter

import androidx.annotation.DrawableRes
import com.tornedex.btfe.missingearnings.R

/** State of the adapter row; affects the icon and alpha display. */
sealed class RowState(val alpha: Float, @DrawableRes val iconRes: Int?) {
    /**
     * The check icon comes from the shared app module's resources, not this module's R.
     */
    data object CurrentlySelected : RowState(1f, com.tornedex.btfe.R.drawable.ic_check_28_blue)
    data object CanSelect : RowState(1f, null)
    /**
     * Previously matched rows are dimmed to 55% opacity and show no icon.
     */
    data object PreviouslyMatched : RowState(.55f, null)
    data object CanAdd : RowState(1f, R.drawable.ic_add_blue)
}
