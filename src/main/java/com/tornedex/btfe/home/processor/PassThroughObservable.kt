/*
 * An identity mapping from an observable of states to itself, so an observable of observables can
 * be flattened without changing any inner stream.
 */
package com.tornedex.btfe.home.processor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object PassThroughObservable :
    Function<Observable<out FeaturedState>, ObservableSource<out FeaturedState>> {
    override fun apply(observable: Observable<out FeaturedState>) = observable
}
