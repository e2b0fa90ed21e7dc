/*
 * Models each row of a give-credit list as one sealed type with an id that list diffing matches
 * rows by. Options take the credit option's id, and the other rows use fixed strings.
 */
package com.tornedex.btfe.earnings.ui.adapter

import com.tornedex.btfe.models.CreditOption
import com.tornedex.btfe.ui.common.Identifiable

sealed class CreditItem : Identifiable {

  data class Option(
    val creditOption: CreditOption,
    val isSelected: Boolean
  ) : CreditItem() {
    override val id: String
      get() = creditOption.id
  }

  data object MissingGroup : CreditItem() {
    override val id: String = "GiveCreditItem.MissingGroup"
  }

  data object Description : CreditItem() {
    override val id: String = "GiveCreditItem.Description"
  }

  /**
   * attributionNote is mutable so the note's text watcher can store typed text back into the item.
   */
  data class Note(
    var attributionNote: String?,
    val isEnabled: Boolean,
    val isExpanded: Boolean
  ) : CreditItem() {

    override val id: String = "GiveCreditItem.Note"
  }

  data class School(val schoolName: String) : CreditItem() {

    override val id: String = "GiveCreditItem.School"
  }
}
