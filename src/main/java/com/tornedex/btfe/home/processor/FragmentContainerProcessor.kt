/*
 * Turns each FragmentContainerAction into a FragmentContainerState by sending the requested
 * display back as `ShowFragment` on the state stream. ActionProcessor supplies the relay, the
 * lifecycle binding and the subscriptions.
 */
package com.tornedex.btfe.home.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FragmentContainerProcessor(
        val appSettingsProvider: ApplicationSettingsProvider,
        lifecycle: Lifecycle,
        subscriptions: CompositeDisposable)
    : ActionProcessor<FragmentContainerAction>(lifecycle, subscriptions, PublishRelay.create()) {

    override fun handleAction(action: FragmentContainerAction) {
        // The sealed action has only one subtype, so this `when` is exhaustive, and adding a
        // subtype requires a new branch.
        when (action) {
            is FragmentContainerAction.Created -> handleCreated(action)
        }
    }

    private fun handleCreated(action: FragmentContainerAction.Created) {
        stateStream.accept(FragmentContainerState.ShowFragment(action.display))
    }
}
