/*
 * Profile screen actions: a received user result, nested under ProfileResult, and a click on a
 * text field.
 */
package com.tornedex.btfe.account.viewmodel

import com.tornedex.btfe.models.User

sealed class ProfileAction {

  sealed class ProfileResult : ProfileAction() {
    data class UserResultReceived(val user: User) : ProfileResult()
  }

  data class TextFieldClick(val profileTextField: ProfileTextField) : ProfileAction()
}
