/*
 * A bottom sheet dialog that opens fully expanded by setting its behavior state on construction,
 * and dismisses itself after the default back-press handling.
 */
package com.tornedex.btfe.home.ui.fragment

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AddSchoolBottomSheetDialog(context: Context, theme: Int): BottomSheetDialog(context, theme) {
  init {
    val behavior = this.behavior
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  override fun onBackPressed() {
    super.onBackPressed()
    dismiss()
  }
}
