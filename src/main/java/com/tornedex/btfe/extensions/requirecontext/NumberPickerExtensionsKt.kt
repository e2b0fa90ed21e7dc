/*
 * Turns a NumberPicker's value changes into an Observable<Int> of new values. Subscribing sets the
 * picker's single value-changed listener, and termination or disposal clears it to null.
 */
package com.tornedex.btfe.extensions.requirecontext

import android.widget.NumberPicker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

val NumberPicker.valueChangeEvents: Observable<Int> get() =
    Observable.create<Int> { emitter -> setValueChangeListener(emitter) }
        .doFinally { clearValueChangeListener() }

private fun NumberPicker.setValueChangeListener(emitter: ObservableEmitter<Int>) {
    // The old value is ignored; only the new one is emitted.
    setOnValueChangedListener { _: NumberPicker, _: Int, newValue: Int ->
        emitter.onNext(newValue)
    }
}

private fun NumberPicker.clearValueChangeListener() {
    setOnValueChangedListener(null)
}
