/*
 * Clicks the language preference screen sends to its view model.
 */
package com.tornedex.btfe.account.viewmodel

//region actions
sealed class LanguageAction {
  data object AppRowClick: LanguageAction()
  data object DialogDismissClick: LanguageAction()
  data object DialogContinueClick: LanguageAction()
}
