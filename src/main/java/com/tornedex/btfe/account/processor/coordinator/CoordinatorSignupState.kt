/*
 * Outcomes the signup processor emits: two navigation requests and the view-created result
 * carrying the migration flag.
 */
package com.tornedex.btfe.account.processor.coordinator

sealed class CoordinatorSignupState {
    data object NavigateBack: CoordinatorSignupState()
    data object NavigateToChooseASchool: CoordinatorSignupState()

    data class OnViewCreated(val showCoordinatorMigration: Boolean): CoordinatorSignupState()
}
