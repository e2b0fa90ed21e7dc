/*
 * Profile screen state; DEFAULT has an empty name, email and zip, change password disabled, and
 * ProfileTextField's own default.
 */
package com.tornedex.btfe.account.viewmodel

data class ProfileState(
  val fullName: String,
  val email: String,
  val zipCode: String,
  val isChangePasswordEnabled: Boolean,
  val profileTextField: ProfileTextField
) {
  companion object {
    val DEFAULT = ProfileState(
      fullName = "",
      email = "",
      zipCode = "",
      isChangePasswordEnabled = false,
      profileTextField = ProfileTextField.DEFAULT
    )
  }
}
