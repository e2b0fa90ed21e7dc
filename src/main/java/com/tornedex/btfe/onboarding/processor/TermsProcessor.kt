/*
 * Turns each TermsAction into TermsState emissions on stateStream, with analytics calls and
 * sign-up form updates along the way. Buttons for documents, Close, Back and dialogs map straight
 * to a state. Agreeing either records acceptance locally or first calls the terms endpoint and
 * records it only on success. Request subscriptions go into the shared subscriptions container.
 */
package com.tornedex.btfe.onboarding.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.onboarding.processor.TermsAction.*
import com.tornedex.btfe.onboarding.processor.TermsState.*
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.currentRegAction
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class TermsProcessor(
   private val restService: BoxTopsApiService,
   private val repositoryService: RepositoryService,
   private val analyticsService: AnalyticsService,
   lifecycle: Lifecycle,
   subscriptions: CompositeDisposable
) : ActionProcessor<TermsAction>(lifecycle, subscriptions) {

   override fun handleAction(action: TermsAction) {
      when (action) {
         is ViewCreated -> onViewCreated(action)
         is PrivacyPolicyButtonTouched -> stateStream.accept(ShowPrivacyPolicy)
         is PrivacySettingsButtonTouched -> stateStream.accept(ShowPrivacySettings)
         is TermsOfUseButtonTouched -> stateStream.accept(ShowTermsOfUse)
         is OfficialRulesButtonTouched -> stateStream.accept(ShowOfficialRules)
         is IAgreeButtonTouched -> onIAgreeButtonTouched(action)
         is CloseButtonTouched -> stateStream.accept(ShowConfirmRejectTerms)
         is BackButtonTouched -> stateStream.accept(ShowConfirmRejectTerms)
         is OkButtonTouchedOnErrorDialog -> stateStream.accept(DismissErrorDialog)
         is RejectTermsConfirmed -> onRejectTermsConfirmed()
      }
   }

   private fun markTermsAcceptedInSignUpForm(shouldUpdateServer: Boolean) {
      val signUpForm = repositoryService.signUpForm
      // The negated flag picks the analytics event: false is the registration flow, and true is
      // the update flow, reached only after the server call succeeded.
      when (!shouldUpdateServer) {
         true -> analyticsService.trackRegTermsComplete(repositoryService.signUpForm.currentRegAction())
         else -> analyticsService.trackUpdateTermsComplete(repositoryService.signUpForm.currentRegAction())
      }
      // The form is read, flagged and written back through the signUpForm setter before
      // TermsAccepted is emitted.
      signUpForm.didAcceptTermsAndConditions = true
      repositoryService.signUpForm = signUpForm
      stateStream.accept(TermsAccepted)
   }

   private fun onIAgreeButtonTouched(action: IAgreeButtonTouched) = when {
      action.shouldUpdateServer -> {
         // PerformingWork(false) marks the request as running. doFinally emits
         // PerformingWork(true) once the call terminates or is disposed, so the progress state
         // ends on failure too.
         stateStream.accept(PerformingWork(false))

         // Every non-success response becomes UnknownNetworkFailure with its binding. Only Success
         // records acceptance, passing true so the update-terms event is tracked.
         restService.acceptTermsAndConditions()
            .doFinally { stateStream.accept(PerformingWork(true)) }
            .subscribe { response ->
               when (response) {
                  is NetworkResponse.Success -> markTermsAcceptedInSignUpForm(true)
                  is NetworkResponse.Unauthorized -> stateStream.accept(UnknownNetworkFailure(response.toBinding()))
                  is NetworkResponse.ServiceError -> stateStream.accept(UnknownNetworkFailure(response.toBinding()))
                  is NetworkResponse.NetworkError -> stateStream.accept(UnknownNetworkFailure(response.toBinding()))
               }
            }
            .addTo(subscriptions)
      }

      else -> markTermsAcceptedInSignUpForm(false)
   }

   /**
    * Close and Back only ask for confirmation, and this confirmed step wipes stored user data
    * before navigating.
    */
   private fun onRejectTermsConfirmed() {
      repositoryService.clearUserRelatedData()
      stateStream.accept(NavigateToOnboarding)
   }

   /**
    * The terms are shown before the view is tracked. The update flow sends no registration action,
    * while the registration flow passes the form's current one.
    */
   private fun onViewCreated(action: ViewCreated) {
      stateStream.accept(ShowTermsAndConditions)
      when (action.shouldUpdateServer) {
         true -> analyticsService.trackUpdateTermsView()
         else -> analyticsService.trackRegTermsView(repositoryService.signUpForm.currentRegAction())
      }
   }
}
