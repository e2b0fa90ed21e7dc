package com.tornedex.btfe.changeschool.processor

import androidx.lifecycle.k
import com.tornedex.btfe.changeschool.processor.ChangeSchoolAction.SchoolSearchReturned
import com.tornedex.btfe.changeschool.processor.ChangeSchoolState.Completed
import com.tornedex.btfe.changeschool.processor.ChangeSchoolState.NavigateBack
import com.tornedex.btfe.changeschool.processor.ChangeSchoolState.NavigateToLandingPage
import com.tornedex.btfe.navigation.intent.SchoolSearchNavigation
import com.tornedex.btfe.processor.ActionProcessor
import com.jakewharton.rxrelay3.c
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ChangeSchoolProcessor(
    lifecycle: k,
    subscriptions: CompositeDisposable,
) : ActionProcessor<ChangeSchoolState, ChangeSchoolAction, ChangeSchoolSynchronousAction>(lifecycle, subscriptions, c.b()) {

    /**
     * Initialized always yields exactly one state, so the flow opens on the landing page.
     */
    override fun handleSynchronousAction(action: ChangeSchoolSynchronousAction): List<ChangeSchoolState> =
        when (action) {
            ChangeSchoolSynchronousAction.Initialized -> listOf(NavigateToLandingPage)
        }

    override fun handleAction(action: ChangeSchoolAction) {
        when (action) {
            is SchoolSearchReturned -> handleSchoolSearchReturned(action)
        }
    }

    private fun handleSchoolSearchReturned(action: SchoolSearchReturned) {
        // A cancelled save goes back and a completed save finishes the flow.
        stateStream.accept(
            when (action.schoolSearchResult as SchoolSearchNavigation.SchoolSearchResult.UpdateUserProfile) {
                SchoolSearchNavigation.SchoolSearchResult.UpdateUserProfile.CanceledSave -> NavigateBack
                SchoolSearchNavigation.SchoolSearchResult.UpdateUserProfile.CompletedSave -> Completed
            }
        )
    }
}
