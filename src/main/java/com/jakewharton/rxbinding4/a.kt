/*
 * Observable base that, on each subscription, calls c with the observer and then emits the value
 * of a once; b returns an inner Observable that calls only c.
 */
package com.jakewharton.rxbinding4

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

abstract class a<T : Any> : Observable<T>() {
    abstract fun a(): T

    override fun subscribeActual(observer: Observer<in T>) {
        c(observer)
        observer.onNext(this.a())
    }

    fun b(): Observable<T> = a_2()

    abstract fun c(observer: Observer<in T>)

    // Subscribes without emitting the initial value.
    inner class a_2 : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            c(observer)
        }
    }
}
