/*
 * Turns a BottomSheetBehavior's slide offsets into an Observable<Float>. For each subscription,
 * defer makes a fresh holder, the create block adds a callback that forwards every onSlide offset,
 * and doFinally removes that same callback on completion, error or disposal. State changes emit
 * nothing.
 */
package com.tornedex.btfe.extensions.requirecontext

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import kotlin.jvm.internal.Ref

private class BottomSheetEmitterCallback(
    private val emitter: ObservableEmitter<Float>
) : BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        emitter.onNext(slideOffset)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) = Unit
}

private fun BottomSheetBehavior<*>.subscribeSlides(
    bsc: Ref.ObjectRef<BottomSheetCallback>,
    emitter: ObservableEmitter<Float>
) {
    // Keeping the callback in the holder lets unsubscribeSlides remove exactly this instance and
    // no other callback.
    bsc.element = BottomSheetEmitterCallback(emitter).also { callback -> addBottomSheetCallback(callback) }
}

/**
 * Each subscription to the returned Observable gets its own holder, which keeps the
 * callback added for it. The finally step removes that one.
 */
val BottomSheetBehavior<*>.slideEvents: Observable<Float> get() {
    return Observable.defer {
        val bsc = Ref.ObjectRef<BottomSheetCallback>()
        Observable.create<Float> { emitter -> subscribeSlides(bsc, emitter) }
            .doFinally { unsubscribeSlides(bsc) }
    }
}

private fun BottomSheetBehavior<*>.unsubscribeSlides(bsc: Ref.ObjectRef<BottomSheetCallback>) {
    // Throws if the holder was never filled, that is, when no callback was added for this
    // subscription.
    removeBottomSheetCallback(
        bsc.element ?: throw UninitializedPropertyAccessException("lateinit property bsc has not been initialized")
    )
}
