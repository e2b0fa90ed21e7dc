/*
 * Runs a blocking Callable on an executor, by default the supplier's io one, and exposes its
 * outcome as a Play services Task, logging the result or failure through the given event.
 */
package com.microblink.core.internal

import androidx.annotation.Keep
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.microblink.logcat.LogEvent
import java.util.concurrent.Callable
import java.util.concurrent.Executor

@Keep
object TasksCompat {
    @JvmOverloads
    fun <T : Any?> call(executor: Executor = ExecutorSupplier.getInstance().io(), callable: Callable<T>, event: LogEvent = LogEvent.NONE): Task<T> {
        val completionSource = TaskCompletionSource<T>()
        executor.execute {
            try {
                val result = callable.call()
                event.debug {
                    "task results $result"
                }
                completionSource.setResult(result)
            } catch (e: Throwable) {
                event.exception {
                    e
                }
                // Every Throwable, errors included, is wrapped in Exception because the Task only
                // accepts an Exception.
                completionSource.setException(Exception(e))
            }
        }
        return completionSource.task
    }
}
