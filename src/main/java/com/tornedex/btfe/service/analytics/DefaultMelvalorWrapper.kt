/*
 * Forwards events to Melvalor and the debugger listener. It keeps Melvalor's user id in step with
 * the repository's current user for as long as the supplied subscriptions stay undisposed.
 */
package com.tornedex.btfe.service.analytics

import android.graphics.Color
import com.melvalor.android.Melvalor
import com.tornedex.btfe.service.repository.RepositoryService
import com.livefront.debugger.analytics.AnalyticsEvent
import com.livefront.debugger.analytics.AnalyticsListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class DefaultMelvalorWrapper(
    private val melvalor: Melvalor,
    private val analyticsTranscriber: AnalyticsListener,
    repositoryService: RepositoryService,
    subscriptions: CompositeDisposable,
) : MelvalorWrapper {
    init {
        // Subscribed at construction, so every later user emission updates Melvalor. The
        // disposable belongs to the caller's CompositeDisposable, which must be disposed to stop
        // the updates.
        repositoryService.currentUserObservable.subscribe { user ->
            melvalor.setUserId(user.id)
        }.addTo(subscriptions)
    }

    override fun clearUser() {
        // Passing null detaches the user, and a later emission from the user observable sets an id
        // again.
        melvalor.setUserId(null)
    }

    /**
     * Only eventName is used; data reaches neither call. Because of ?., the first call is skipped
     * when the global context is null, but the transcriber still receives the event.
     */
    override fun trackEvent(eventName: String, data: Map<String, String>) {
        melvalor.globalContext?.track(eventName)
        analyticsTranscriber.send(
            AnalyticsEvent(
                name = eventName,
                eventsAreEqual = null,
                providerName = PROVIDER_MELVALOR,
                providerColor = MELVALOR_COLOR,
            ),
        )
    }

    companion object {
        private const val PROVIDER_MELVALOR = "Melvalor"
        private val MELVALOR_COLOR = Color.argb(64, 249, 228, 183)
    }
}
