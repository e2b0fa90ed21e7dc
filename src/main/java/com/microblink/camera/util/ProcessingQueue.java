/*
 * Runs posted jobs in posting order on one lazily created daemon thread named after the queue.
 */
package com.microblink.camera.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs jobs one after another on a thread of its own.
 */
public final class ProcessingQueue {

    private final String name;
    private ExecutorService executor;

    public ProcessingQueue(String name) {
        this.name = name;
    }

    public synchronized void start() {
        if (executor == null) {
            // A daemon thread does not keep the JVM from exiting while jobs wait.
            executor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    /**
     * Calling start first means posting needs no explicit start, and later start calls change
     * nothing.
     */
    public synchronized void postJob(Runnable job) {
        start();
        executor.execute(job);
    }
}
