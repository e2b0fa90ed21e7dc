/*
 * The single user action the back-navigation screen sends.
 */
package com.tornedex.btfe.account.viewmodel

sealed class BackAction {
  data object BackClick: BackAction()
}
