/*
 * Lifecycle and click actions the coordinator success screen hands to CoordinatorViewModel.
 */
package com.tornedex.btfe.account.viewmodel

// MARK: - CoordinatorAction
sealed class CoordinatorAction {
  data class OnViewCreated(val schoolName: String): CoordinatorAction()
  data object WelcomeVideoClick: CoordinatorAction()
  data object ExploreDashboardClick: CoordinatorAction()
}
