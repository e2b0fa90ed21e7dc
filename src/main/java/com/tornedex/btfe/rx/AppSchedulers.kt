/*
 * Supplies RxJava's shared IO scheduler for background work and the Android main-thread scheduler
 * for delivering results.
 */
package com.tornedex.btfe.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class AppSchedulers : SchedulerProvider {
    override fun getIoScheduler(): Scheduler = Schedulers.io()
    override fun getMainScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
