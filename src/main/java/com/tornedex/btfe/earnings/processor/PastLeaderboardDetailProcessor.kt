/*
 * Turns past-leaderboard screen actions into states pushed on the inherited stateStream relay.
 * View creation emits an UpdateList built by the transformer from the action's archived
 * leaderboard, and the up action emits PopBackStack.
 */
package com.tornedex.btfe.earnings.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.earnings.transformer.LeaderboardTransformer
import com.tornedex.btfe.processor.ActionProcessor
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PastLeaderboardDetailProcessor(
  private val transformer: LeaderboardTransformer,
  lifecycle: Lifecycle,
  subscriptions: CompositeDisposable
) : ActionProcessor<PastLeaderboardDetailAction>(
  lifecycle,
  subscriptions,
  PublishRelay.create()
) {

  override fun handleAction(action: PastLeaderboardDetailAction) {
    // This when is used as an expression and has no else branch, so the compiler requires a branch
    // for each action type here.
    return when (action) {
      is PastLeaderboardDetailAction.OnViewCreated -> handleOnViewCreated(action)
      PastLeaderboardDetailAction.UpClicked -> handleUpClicked()
    }
  }

  /**
   * The rows are built synchronously on the calling thread before the state is accepted.
   */
  private fun handleOnViewCreated(action: PastLeaderboardDetailAction.OnViewCreated) {
    stateStream.accept(
      PastLeaderboardDetailState.UpdateList(
        transformer.buildLeaderboardItems(action.archivedLeaderboard)
      )
    )
  }

  private fun handleUpClicked() {
    stateStream.accept(PastLeaderboardDetailState.PopBackStack)
  }
}
