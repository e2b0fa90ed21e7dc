/*
 * Static create builds a new NoOpActionProcessor from a Lifecycle and a CompositeDisposable on
 * each call. Being abstract, the class leaves Factory.get() to subclasses.
 */
package com.tornedex.btfe.processor;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class LifecycleDisposableFactory implements Factory<NoOpActionProcessor> {

    public static NoOpActionProcessor create(Lifecycle lifecycle, CompositeDisposable disposable) {
        return new NoOpActionProcessor(lifecycle, disposable);
    }
}
