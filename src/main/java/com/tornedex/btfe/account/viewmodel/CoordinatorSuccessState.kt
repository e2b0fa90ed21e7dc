/*
 * Coordinator success screen state; DEFAULT has an empty school name and the migration experience
 * hidden.
 */
package com.tornedex.btfe.account.viewmodel

// MARK: - State
data class CoordinatorSuccessState(
  val schoolName: String,
  val showCoordinatorMigrationExperience: Boolean
) {

  internal companion object {
    val DEFAULT = CoordinatorSuccessState(
      schoolName = "",
      showCoordinatorMigrationExperience = false
    )
  }

}
