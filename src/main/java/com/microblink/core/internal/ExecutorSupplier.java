/*
 * Lazily builds a shared instance with double-checked locking: the volatile field makes the
 * published object visible to all threads, and the second null check under the lock stops two
 * threads from creating separate pools. main() hands out TaskExecutors.MAIN_THREAD and io() an
 * unbounded cached thread pool.
 */
package com.microblink.core.internal;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorSupplier {
    public static final Object lock = new Object();
    public static volatile ExecutorSupplier instance = null;
    public final Executor executor;

    public ExecutorSupplier() {
        this.executor = Executors.newCachedThreadPool();
    }

    public static ExecutorSupplier getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ExecutorSupplier();
                }
            }
        }
        return instance;
    }

    public Executor main() {
        return TaskExecutors.MAIN_THREAD;
    }


    public Executor io() {
        return executor;
    }
}
