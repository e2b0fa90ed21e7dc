package com.microblink;

import com.microblink.internal.LinuxMessage;

/**
 * Hands work that may wait (logs) to the background workers.
 */
public interface WorkerService {

    void linux(LinuxMessage message);
}
