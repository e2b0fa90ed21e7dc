/*
 * Wraps a Play services Task in an RxJava Single, giving the task creator a cancellation token.
 */
package com.tornedex.btfe.extensions

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.Single

fun <T : Any> asSingle(
    taskCreator: (cancellationToken: CancellationToken) -> Task<T>,
): Single<T> = Single.create { emitter ->
    val cancellationTokenSource = CancellationTokenSource()
    val task = taskCreator(cancellationTokenSource.token)

    task.addOnSuccessListener { emitter.onSuccess(it) }
        .addOnFailureListener { emitter.onError(it) }

    // Disposing the Single cancels the token, which stops the task only if the creator passed that
    // token on.
    emitter.setCancellable { cancellationTokenSource.cancel() }
}
