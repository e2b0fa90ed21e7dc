package com.tornedex.btfe.processor

import androidx.lifecycle.Lifecycle
import com.jakewharton.rxrelay3.PublishRelay
import com.tornedex.btfe.home.viewmodel.ChallengeAnnouncementState
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * An No-op action processor. Action processors
 * provide the ability to handle actions and state.
 * All ActionProcessors MUST extend the base ActionProcessor in order to
 * properly process UI interactions.
 *
 * The goal of an ActionProcessor is to translate the Observable of actions utilizing
 * a given state into a new state and perform any side effects associated with those actions.
 *
 */
class NoOpActionProcessor(lifecycle: Lifecycle, subscriptions: CompositeDisposable) :
    ActionProcessor<Any?>(lifecycle, subscriptions, PublishRelay.create()) {

    /**
     * Handles actions that have no business logic.
     *
     * @param action an action.
     */
    fun onAction(action: ChallengeAnnouncementState) {}

    override fun handleAction(action: Any?) {
        // Any action other than ChallengeAnnouncementState, null included, is ignored.
        (action as? ChallengeAnnouncementState)?.let { onAction(it) }
    }

}
