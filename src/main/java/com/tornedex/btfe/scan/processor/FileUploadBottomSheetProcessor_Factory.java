/*
 * Supplies FileUploadBottomSheetProcessor to Dagger from three providers. create() builds the
 * factory. get() constructs the processor and then injects the logger through
 * ProcessorMembersInjector. newInstance() is the bare constructor call with no logger step.
 */
package com.tornedex.btfe.scan.processor;

import androidx.lifecycle.Lifecycle;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new FileUploadBottomSheetProcessor on every get(). Only the lifecycle and subscriptions go to the
 * constructor; the logger comes later.
 */
public final class FileUploadBottomSheetProcessor_Factory implements Factory<FileUploadBottomSheetProcessor> {
    private final Provider<Lifecycle> lifecycleProvider;

    private final Provider<CompositeDisposable> subscriptionsProvider;

    /**
     * Read only in get(), after the constructor has returned.
     */
    private final Provider<NonFatalLogger> nonFatalLoggerProvider;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public FileUploadBottomSheetProcessor_Factory(Provider<Lifecycle> lifecycleProvider, Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.subscriptionsProvider = subscriptionsProvider;
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public FileUploadBottomSheetProcessor get() {
        // The lifecycle is read before the subscriptions, which matches the constructor's
        // parameter order.
        FileUploadBottomSheetProcessor instance = newInstance(lifecycleProvider.get(), subscriptionsProvider.get());
        // Because this runs after construction, the processor's constructor cannot use the logger.
        ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
        return instance;
    }

    public static FileUploadBottomSheetProcessor_Factory create(Provider<Lifecycle> lifecycleProvider,
                                                                Provider<CompositeDisposable> subscriptionsProvider, Provider<NonFatalLogger> nonFatalLoggerProvider) {
        return new FileUploadBottomSheetProcessor_Factory(lifecycleProvider, subscriptionsProvider, nonFatalLoggerProvider);
    }

    /**
     * A processor built here has no logger injected; the members injector adds one.
     */
    public static FileUploadBottomSheetProcessor newInstance(Lifecycle lifecycle, CompositeDisposable subscriptions) {
        return new FileUploadBottomSheetProcessor(lifecycle, subscriptions);
    }
}
