/*
 * Turns archived-leaderboard actions into screen states. handleAction routes each action to one
 * handler, and each handler pushes exactly one ArchivedLeaderboardState onto the inherited
 * stateStream. Only OnViewCreated does any computation, using the transformer to turn the archive
 * into adapter items. The click and up actions pass their data straight through as navigation
 * states.
 */
package com.tornedex.btfe.earnings.processor

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.earnings.transformer.LeaderboardItemTransformer
import com.tornedex.btfe.processor.ActionProcessor
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

@SuppressLint("CheckResult")
class ArchivedLeaderboardProcessor @Inject constructor(
        private val transformer: LeaderboardItemTransformer,
        lifecycle: Lifecycle,
        subscriptions: CompositeDisposable
) : ActionProcessor<ArchivedLeaderboardAction>(
        lifecycle,
        subscriptions,
        PublishRelay.create<Any>()
) {

    override fun handleAction(action: ArchivedLeaderboardAction) {
        // The when is exhaustive over the sealed class, so adding an action subtype without a
        // branch here fails compilation.
        when (action) {
            is ArchivedLeaderboardAction.OnViewCreated -> handleOnViewCreated(action)
            is ArchivedLeaderboardAction.LeaderboardClicked -> handleLeaderboardClicked(action)
            ArchivedLeaderboardAction.UpClicked -> handleUpClicked()
        }
    }

    /**
     * The clicked leaderboard is forwarded unchanged, and the screen observing stateStream
     * performs the navigation.
     */
    private fun handleLeaderboardClicked(action: ArchivedLeaderboardAction.LeaderboardClicked) {
        stateStream.accept(
            ArchivedLeaderboardState.NavigateToPastLeaderboardDetail(action.leaderboard)
        )
    }

    private fun handleOnViewCreated(action: ArchivedLeaderboardAction.OnViewCreated) {
        // The whole list is rebuilt from the archive each time, so a repeated OnViewCreated emits
        // a fresh full list rather than a change set.
        stateStream.accept(ArchivedLeaderboardState.UpdateList(transformer.buildItems(action.leaderboardArchive)))
    }

    private fun handleUpClicked() {
        stateStream.accept(ArchivedLeaderboardState.PopBackStack)
    }
}
