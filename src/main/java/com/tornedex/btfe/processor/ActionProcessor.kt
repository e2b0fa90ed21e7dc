package com.tornedex.btfe.processor

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tornedex.btfe.service.analytics.NonFatalException
import com.tornedex.btfe.service.analytics.NonFatalLogger
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.io.IOException

/**
 * This class is responsible for processing incoming events from the UI. It then translates those actions into state changes
 * that dispatches on the stateStream.
 */
abstract class ActionProcessor<Action>(private val lifecycle: Lifecycle,
                               val subscriptions: CompositeDisposable,
                               val stateStream: Relay<Any> = BehaviorRelay.create())
    : DefaultLifecycleObserver {

    /**
     * The Non Fatal Logger for this processor.
     */
    lateinit var nonFatalLogger: NonFatalLogger

    /**
     * The state stream for the Screen that this processor is concerned with.
     */
    val stateObservable: Observable<Any>
        get() = stateStream.hide()

    /**
     * Attaches the actionStream that will feed actions to the ActionProcessor and subscribe to them.
     * Also registers this processor as an observer of the lifecycle.
     *
     * @param actionStream the Observable to subscribe to.
     *
     */
    @Suppress("UNCHECKED_CAST")
    fun attach(actionStream: Observable<out Any>): Disposable {
        lifecycle.addObserver(this)
        // Actions run on the io scheduler, off the caller's thread. retry() resubscribes after any
        // error, so one failing action does not end the stream; the error is logged first.
        return actionStream.observeOn(Schedulers.io())
            .doOnNext { action ->
                handleAction(action as Action)
                // Reached only when handleAction returns without throwing. nonFatalLogger must be
                // set before the first action arrives, or the lateinit access throws.
                nonFatalLogger.logMessage(buildLogMessage(action))
            }
            .doOnError { throwable ->
                Timber.d(throwable, "Error in Action Stream")
                nonFatalLogger.logNonFatal(NonFatalException.UnknownException(throwable))
            }
            .retry()
            .subscribe()
    }

    /**
     * Example: processor class com.x.HomeProcessor and action com.x.Refresh give
     * "com.x.HomeProcessor : com.x.Refresh".
     */
    fun buildLogMessage(action: Any): String =
        "${javaClass.name} : ${action.javaClass.name}"

    /**
     * The implementation of the handleAction method. Each ActionProcessor should handle the actions
     *  it is concerned with.
     *
     * @param action the action from the action listener
     */
    @Throws(IOException::class)
    abstract fun handleAction(action: Action)

    /**
     * Invoked when the lifecycle owner is destroyed. Clears the subscriptions and stops
     * observing the lifecycle.
     *
     * @param owner the destroyed lifecycle owner
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // clear() disposes every held subscription but, unlike dispose(), leaves the container
        // usable for later additions.
        subscriptions.clear()
        lifecycle.removeObserver(this)
    }

}
