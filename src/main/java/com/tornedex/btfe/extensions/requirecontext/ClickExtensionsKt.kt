package com.tornedex.btfe.extensions.requirecontext

import android.view.View
import android.widget.NumberPicker
import com.tornedex.btfe.extensions.throttleClicks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

// Each click of the view becomes the value the supplier gives at the time of the click.

fun <T : Any> View.clickActions(supplier: () -> T): Observable<T> = clicks(supplier)

fun <T : Any> View.clicksAs(supplier: () -> T): Observable<T> = clicks(supplier)

@JvmName("clicksAsOf")
fun <T : Any> clicksAs(view: View, supplier: () -> T): Observable<T> = view.clicks(supplier)

fun <T : Any> View.clicksMap(supplier: () -> T): Observable<T> = clicks(supplier)

fun <T : Any> View.clicksMapTo(supplier: () -> T): Observable<T> = clicks(supplier)

fun <T : Any> View.clicksOf(supplier: () -> T): Observable<T> = clicks(supplier)

fun <T : Any> View.clicksWith(supplier: () -> T): Observable<T> = clicks(supplier)

@JvmName("clicksWithOf")
fun <T : Any> clicksWith(view: View, supplier: () -> T): Observable<T> = view.clicks(supplier)

fun <T : Any> View.emitOnClick(supplier: () -> T): Observable<T> = clicks(supplier)

fun <T : Any> View.mapClicksTo(supplier: () -> T): Observable<T> = clicks(supplier)

fun <T : Any> View.requireClicks(supplier: () -> T): Observable<T> = clicks(supplier)

fun <T : Any> View.viewClicks(supplier: () -> T): Observable<T> = clicks(supplier)

/** Clicks closer together than the click throttle count once. */
fun <T : Any> View.eventsThrottledBy(supplier: () -> T): Observable<T> = clicks(supplier).throttleClicks()

/** The picker's value on each change. */
fun NumberPicker.valueChanges(): Observable<Int> = valueChangeEvents

/** The sheet's new state on each state change; registered on subscribe, removed on dispose. */
fun BottomSheetBehavior<*>.stateChanges(): Observable<Int> = Observable.create { emitter ->
    val callback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) = emitter.onNext(newState)
        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }
    addBottomSheetCallback(callback)
    emitter.setCancellable { removeBottomSheetCallback(callback) }
}

@JvmName("clicksOfView")
fun <T : Any> clicks(view: View, supplier: () -> T): Observable<T> = view.clicks(supplier)
