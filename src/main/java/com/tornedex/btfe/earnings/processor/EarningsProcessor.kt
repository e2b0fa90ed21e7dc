/*
 * Turns earnings actions into EarningsState values and pushes them onto the stateStream inherited
 * from ActionProcessor. handleAction dispatches on the action type, and a Created action maps its
 * navigation arguments to a matching navigation state.
 */
package com.tornedex.btfe.earnings.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.navigation.intent.EarningsNavigator
import com.tornedex.btfe.processor.ActionProcessor
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable

class EarningsProcessor(lifecycle: Lifecycle, subscriptions: CompositeDisposable) : ActionProcessor<EarningsAction>(
    lifecycle,
    subscriptions,
    PublishRelay.create()
) {
    override fun handleAction(action: EarningsAction) {
        when (action) {
            is EarningsAction.Created -> {
                handleCreated(action)
            }
        }
    }

    private fun handleCreated(action: EarningsAction.Created) {
        // The when is used as an expression, so every navigation argument must map to a state, and
        // exactly one state is emitted per Created action.
        stateStream.accept(
            when (val arguments = action.arguments) {
                // Leaderboard is matched by equality because it is an object, and a null receiptId
                // from MyEarnings is passed through unchanged.
                EarningsNavigator.EarningsNavigationArguments.Leaderboard -> EarningsState.NavigateToLeaderboard
                is EarningsNavigator.EarningsNavigationArguments.MyEarnings -> EarningsState.NavigateToMyEarnings(arguments.receiptId)
                is EarningsNavigator.EarningsNavigationArguments.SchoolEarnings -> EarningsState.NavigateToSchoolEarnings
            }
        )
    }
}
