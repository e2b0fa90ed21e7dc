/*
 * Injects only the non-fatal logger into a FileUploadBottomSheetProcessor that already exists, by
 * delegating to ProcessorMembersInjector. It is the same step the factory's get() performs right
 * after construction.
 */
package com.tornedex.btfe.scan.processor;

import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileUploadBottomSheetProcessor_MembersInjector implements MembersInjector<FileUploadBottomSheetProcessor> {
    private final Provider<NonFatalLogger> nonFatalLoggerProvider;

    public FileUploadBottomSheetProcessor_MembersInjector(Provider<NonFatalLogger> nonFatalLoggerProvider) {
        this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    }

    @Override
    public void injectMembers(FileUploadBottomSheetProcessor instance) {
        // Takes a value from the provider on every call instead of keeping one, so repeated
        // injection may supply different logger objects.
        ProcessorMembersInjector.injectNonFatalLogger(instance, nonFatalLoggerProvider.get());
    }

    /**
     * Static builder that only forwards the provider.
     */
    public static MembersInjector<FileUploadBottomSheetProcessor> create(Provider<NonFatalLogger> nonFatalLoggerProvider) {
        return new FileUploadBottomSheetProcessor_MembersInjector(nonFatalLoggerProvider);    }
}
