/*
 * Supplies the RxJava Scheduler to use for I/O work and for main work.
 */
package com.tornedex.btfe.rx;

import io.reactivex.rxjava3.core.Scheduler;

public interface SchedulerProvider {

    Scheduler getIoScheduler();

    Scheduler getMainScheduler();
}
