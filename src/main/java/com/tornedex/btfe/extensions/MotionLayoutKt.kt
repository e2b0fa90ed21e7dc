/*
 * Suspends a coroutine until a MotionLayout reports completing a transition to a given state, or
 * until a timeout ends the wait.
 */
package com.tornedex.btfe.extensions

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Suspends until the layout has completed the transition to [desiredState] or the timeout is reached.
 */
suspend fun MotionLayout.awaitTransitionComplete(desiredState: Int, timeoutMillis: Long = 5000L) {
    // Without this check, a layout already at the target might raise no completion callback, and
    // only the timeout would end the wait.
    if (currentState == desiredState) return
    var transitionListener: TransitionAdapter? = null

    try {
        // On expiry, TimeoutCancellationException propagates to the caller.
        withTimeout(timeoutMillis) {
            suspendCancellableCoroutine {
                transitionListener = object : TransitionAdapter() {
                    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                        if (currentId == desiredState) {
                            it.resume(Unit)
                        }
                    }
                }
                addTransitionListener(transitionListener)
            }
        }
    } finally {
        // Runs on completion, timeout or cancellation, so the listener never stays attached.
        transitionListener?.let {
            removeTransitionListener(it)
        }
    }
}
