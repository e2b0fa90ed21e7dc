/*
 * Turns change-school inputs into navigation states. The synchronous Initialized action is
 * answered with a returned list that sends the flow to the landing page. Asynchronous actions
 * arrive through handleAction, and their states are pushed onto the inherited stateStream. A
 * school search result ends the flow either by going back or by completing.
 */
package com.tornedex.btfe.changeschool.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.changeschool.processor.ChangeSchoolAction.SchoolSearchReturned
import com.tornedex.btfe.changeschool.processor.ChangeSchoolState.Completed
import com.tornedex.btfe.changeschool.processor.ChangeSchoolState.NavigateBack
import com.tornedex.btfe.changeschool.processor.ChangeSchoolState.NavigateToLandingPage
import com.tornedex.btfe.navigation.intent.SchoolSearchNavigation
import com.tornedex.btfe.processor.ActionProcessor
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ChangeSchoolProcessor(
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<ChangeSchoolAction>(lifecycle, subscriptions, PublishRelay.create()) {

    /**
     * Returns states to the caller rather than pushing them onto stateStream.
     */
    fun handleSynchronousAction(action: ChangeSchoolSynchronousAction): List<ChangeSchoolState> =
        when (action) {
            ChangeSchoolSynchronousAction.Initialized -> listOf(NavigateToLandingPage)
        }

    override fun handleAction(action: ChangeSchoolAction) {
        when (action) {
            is SchoolSearchReturned -> handleSchoolSearchReturned(action)
        }
    }

    private fun handleSchoolSearchReturned(action: SchoolSearchReturned) {
        stateStream.accept(
            when (action.schoolSearchResult as SchoolSearchNavigation.SchoolSearchResult.SaveResult) {
                SchoolSearchNavigation.SchoolSearchResult.SaveResult.CanceledSave -> NavigateBack
                SchoolSearchNavigation.SchoolSearchResult.SaveResult.CompletedSave -> Completed
            }
        )
    }
}
