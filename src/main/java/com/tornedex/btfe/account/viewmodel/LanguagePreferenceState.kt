/*
 * Dialog visibility state; DEFAULT keeps the app language dialog hidden.
 */
package com.tornedex.btfe.account.viewmodel

data class LanguagePreferenceState(
  val showAppLanguageDialog: Boolean
) {
  internal companion object {
    val DEFAULT = LanguagePreferenceState(
      showAppLanguageDialog = false
    )
  }
}
