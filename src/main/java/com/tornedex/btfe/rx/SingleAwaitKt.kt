/*
 * Turns an RxJava Single into a suspend call: the Single is built and subscribed only when called,
 * success or error resumes the coroutine, and cancelling the coroutine disposes the subscription.
 */
package com.tornedex.btfe.rx

import io.reactivex.rxjava3.core.Single
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun<T : Any> awaitSingle(createSingle: () -> Single<T>): T = suspendCancellableCoroutine {
    val disposable = createSingle().subscribe(
        { result -> it.resume(result) },
        { error -> it.resumeWithException(error) }
    )
    it.invokeOnCancellation { disposable.dispose() }
}
