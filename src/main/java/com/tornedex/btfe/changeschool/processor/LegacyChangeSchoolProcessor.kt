/*
 * Drives the change-school screen: process routes each Action to a handler, and each handler
 * pushes one or more Effects through effects(). Selecting a school shows it and arms the submit
 * control with that listing; SubmitClick sends the listing to the REST service and, on success,
 * saves the returned account. Load emits ShowConfirmDiscard when the account already has a
 * membership, and Confirm then reloads the account to restore its stored school or clear the
 * selection. The network and storage calls are Rx subscriptions added to the shared
 * CompositeDisposable, so their Effects arrive later from callbacks.
 */
package com.tornedex.btfe.changeschool.processor

import app.shared.core.model.ErrorBinding
import app.shared.core.model.School
import app.shared.core.network.request.SetPrimarySchoolParams
import app.shared.core.network.response.ApiResponse
import app.shared.core.service.analytics.AnalyticsEvent
import app.shared.core.service.analytics.AnalyticsService
import app.shared.core.service.rest.RestService
import app.shared.core.service.storage.AccountRepository
import app.shared.core.util.addTo
import com.tornedex.btfe.processor.BaseProcessor
import f.r.h_2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class LegacyChangeSchoolProcessor(
    private val restService: RestService,
    private val repository: AccountRepository,
    private val analyticsService: AnalyticsService,
    lifecycle: h_2,
    subscriptions: CompositeDisposable
) : BaseProcessor<LegacyChangeSchoolProcessor.Effect, LegacyChangeSchoolProcessor.Action>(lifecycle, subscriptions) {

    sealed class Action {
        object Load : Action()
        object Back : Action()
        object Cancel : Action()
        object Dismiss : Action()
        data class SchoolSelected(val school: School.Listing) : Action()
        data class SubmitClick(val school: School.Listing) : Action()
        object Confirm : Action()
    }

    sealed class Effect {
        object Idle : Effect()
        object Close : Effect()
        object ClearSchool : Effect()
        data class ShowSchool(val name: String, val address: String) : Effect()
        data class ShowSubmit(val submitState: SubmitState) : Effect()
        data class ShowConfirmDiscard(val schoolName: String) : Effect()
        data class Error(val binding: ErrorBinding) : Effect()
    }

    /**
     * Submit carries the listing that a later SubmitClick sends, Submitting covers the in-flight
     * request and Idle means nothing can be submitted.
     */
    sealed class SubmitState {
        object Idle : SubmitState()
        object Submitting : SubmitState()
        data class Submit(val school: School.Listing) : SubmitState()
    }

    /**
     * Dismiss and Cancel differ: Dismiss only resets to Idle, while Cancel emits Close.
     */
    override fun process(action: Action) {
        when (action) {
            is Action.Load -> loadSchool()
            is Action.SchoolSelected -> selectSchool(action)
            is Action.Back -> clearSchool()
            is Action.Dismiss -> effects().accept(Effect.Idle)
            is Action.Cancel -> dismiss()
            is Action.SubmitClick -> submit(action)
            is Action.Confirm -> confirm()
        }
    }

    /**
     * The submit state is reset together with the shown school, so a listing that is no longer
     * displayed cannot stay armed for submission.
     */
    private fun clearSchool() {
        effects().accept(Effect.ClearSchool)
        effects().accept(Effect.ShowSubmit(SubmitState.Idle))
    }

    private fun loadSchool() {
        // Only the membership's schoolName is read here; the listing used to restore the selection
        // is fetched later, in confirm.
        val school = repository.currentAccount()?.membership
        if (school != null) {
            effects().accept(Effect.ShowConfirmDiscard(school.schoolName))
        } else {
            effects().accept(Effect.Idle)
        }
    }

    private fun selectSchool(action: Action.SchoolSelected) {
        // The same listing feeds both Effects, so the school shown and the school a SubmitClick
        // sends stay the same.
        effects().accept(Effect.ShowSchool(action.school.name, action.school.address))
        effects().accept(Effect.ShowSubmit(SubmitState.Submit(action.school)))
    }

    private fun dismiss() {
        effects().accept(Effect.Close)
    }

    private fun submit(action: Action.SubmitClick) {
        // Emitted before the request starts. The outcomes below emit only Idle or Error, not
        // another ShowSubmit.
        effects().accept(Effect.ShowSubmit(SubmitState.Submitting))

        // Exceptions from the call go to onError as a Generic error, while server and network
        // failures come back inside the ApiResponse with their own binding.
        val disposable = restService.setPrimarySchool(
            SetPrimarySchoolParams.from(action.school)
        ).subscribeBy(
            onError = { throwable ->
                Timber.e(throwable)
                effects().accept(
                    Effect.Error(
                        ErrorBinding.Generic
                    )
                )
            },
            onSuccess = { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        // Analytics are tracked first, then the returned account is saved, and
                        // only then is Idle emitted.
                        analyticsService.trackSchoolChanged()
                        repository.saveAccount(response.body)
                        effects().accept(
                            Effect.Idle
                        )
                    }
                    is ApiResponse.ServerError -> effects().accept(
                        Effect.Error(
                            response.binding
                        )
                    )
                    is ApiResponse.NetworkError -> effects().accept(
                        Effect.Error(
                            response.binding
                        )
                    )
                    is ApiResponse.Failure -> effects().accept(
                        Effect.Error(
                            response.binding
                        )
                    )
                }
            }
        )
        // Tying the request to the shared subscriptions means disposing that CompositeDisposable
        // also cancels an unfinished submit.
        disposable.addTo(subscriptions())
    }

    private fun confirm() {
        // The event is tracked before the account loads, so it is recorded even when the load
        // fails.
        analyticsService.track(AnalyticsEvent.AccountSchoolChange)

        // Restores the school stored on the account, or clears the selection if there is none.
        repository.loadAccount().subscribeBy(
            onError = { throwable ->
                Timber.e(throwable)
                effects().accept(Effect.Error(ErrorBinding.Generic))
            },
            onSuccess = {
                val school = it.membership?.listing
                if (school != null) {
                    // This matches selectSchool, so a restored school can be submitted at once.
                    effects().accept(Effect.ShowSchool(school.name, school.address))
                    effects().accept(Effect.ShowSubmit(SubmitState.Submit(school)))
                } else {
                    // This matches clearSchool when the stored account has no listing.
                    effects().accept(Effect.ClearSchool)
                    effects().accept(Effect.ShowSubmit(SubmitState.Idle))
                }
            }
        ).addTo(subscriptions())
    }
}
