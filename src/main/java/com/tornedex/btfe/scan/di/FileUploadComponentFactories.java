/*
 * Builds the dependency graph for the two scan bottom sheets: the file upload sheet and the scan
 * confirmation sheet. builder() hands out a stateless factory whose create() null-checks its three
 * components and wraps them in FileUploadComponentFactoryImpl. Each inject call builds a new
 * processor from services read off the app component and from the lifecycle the parent activity
 * component reports. It then sets a new non-fatal logger on that processor, and only then stores
 * the processor on the sheet. Nothing is cached, so injecting the same sheet twice gives it a
 * second, separate processor.
 */
package com.tornedex.btfe.scan.di;

import androidx.annotation.NonNull;

import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.scan.processor.FileUploadBottomSheetProcessor;
import com.tornedex.btfe.scan.processor.FileUploadBottomSheetProcessor_Factory;
import com.tornedex.btfe.scan.processor.ScanConfirmationProcessor;
import com.tornedex.btfe.scan.processor.ScanConfirmationProcessor_Factory;
import com.tornedex.btfe.scan.ui.fragment.FileUploadBottomSheetFragment;
import com.tornedex.btfe.scan.ui.fragment.ScanConfirmationBottomSheet;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.ui.common.BaseDialog_MembersInjector;

import dagger.internal.Preconditions;

public abstract class FileUploadComponentFactories {
  public static ScanFragmentComponent.Factory builder() {
    // Passing null picks the marker constructor, which just forwards to the no-argument one; the
    // factory holds no fields, so every call returns an independent factory.
    return new ScanFragmentComponentFactoryImpl(null);
  }

  public static final class ScanFragmentComponentFactoryImpl implements ScanFragmentComponent.Factory {
    // The unused parameter only tells this constructor apart.
    public ScanFragmentComponentFactoryImpl(ScanRegistry accessMarker) {
      this();
    }

    public ScanFragmentComponentFactoryImpl() {}

    @NonNull
    @Override
    public ScanFragmentComponent create(
        final AppComponent appComponent,
        final ScanComponent2 uiComponent,
        final ActivityComponent parentScanComponent
    ) {
      // Dagger's checkNotNull throws NullPointerException, so a missing component fails here at
      // creation rather than at the first injection.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(uiComponent);
      Preconditions.checkNotNull(parentScanComponent);
      return new FileUploadComponentFactoryImpl(
          appComponent,
          uiComponent,
          parentScanComponent,
          null
      );
    }
  }

  public static final class FileUploadComponentFactoryImpl implements ScanFragmentComponent {

    /**
     * Source of analytics, preferences, repository, API, crash-reporting and disposable services;
     * its getters are called again on every processor build and nothing from them is stored here.
     */
    public final AppComponent appComponent;
    /**
     * Only its lifecycle is read, and both processors are bound to that lifecycle.
     */
    public final ActivityComponent parentScanComponent;

    public final FileUploadComponentFactoryImpl selfRef = this;

    // The unused parameter only tells this constructor apart.
    public FileUploadComponentFactoryImpl(
        AppComponent appComponent,
        ScanComponent2 uiComponent,
        ActivityComponent parentScanComponent,
        ScanSetup accessMarker
    ) {
      this(appComponent, uiComponent, parentScanComponent);
    }

    public FileUploadComponentFactoryImpl(
        AppComponent appComponent,
        ScanComponent2 uiComponent,
        ActivityComponent parentScanComponent
    ) {
      this.parentScanComponent = parentScanComponent;
      this.appComponent = appComponent;
    }

    @Override
    public void injectFileUploadSheet(@NonNull FileUploadBottomSheetFragment fragment) {
      injectUploadSheet(fragment);
    }

    @Override
    public void injectScanConfirmation(@NonNull ScanConfirmationBottomSheet instance) {
      injectConfirmationFragment(instance);
    }

    public final FileUploadBottomSheetFragment injectUploadSheet(@androidx.annotation.NonNull FileUploadBottomSheetFragment instance) {
      // The processor is fully built, logger included, before it reaches the fragment, so the
      // fragment never holds a processor without one.
      BaseDialog_MembersInjector.injectProcessor(instance, createBottomSheetProcessor());
      return instance;
    }

    @androidx.annotation.NonNull
    public final FileUploadBottomSheetProcessor createBottomSheetProcessor() {
      // checkNotNullFromComponent throws NullPointerException if either parent component returns
      // null, so a missing lifecycle or disposable container stops construction instead of passing
      // null into the processor.
      return injectUploadProcessor(FileUploadBottomSheetProcessor_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(parentScanComponent.getLifecycle()),
          Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    @androidx.annotation.NonNull
    public final FileUploadBottomSheetProcessor injectUploadProcessor(@androidx.annotation.NonNull FileUploadBottomSheetProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createLogger());
      return instance;
    }

    public final ScanConfirmationBottomSheet injectConfirmationFragment(@androidx.annotation.NonNull ScanConfirmationBottomSheet dialogFragment) {
      BaseDialog_MembersInjector.injectProcessor(dialogFragment, createConfirmationProcessor());
      return dialogFragment;
    }

    @androidx.annotation.NonNull
    public final ScanConfirmationProcessor injectConfirmationProcessor(@androidx.annotation.NonNull ScanConfirmationProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createLogger());
      return instance;
    }

    /**
     * Made fresh on every call, so each processor gets its own logger around the crash-reporting
     * wrapper from the app component.
     */
    public final NonFatalLogger createLogger() {
      return new NonFatalLogger(Preconditions.checkNotNullFromComponent(appComponent.getCrashlyticsWrapper()));
    }

    @androidx.annotation.NonNull
    public final ScanConfirmationProcessor createConfirmationProcessor() {
      // Argument order must match what ScanConfirmationProcessor_Factory.newInstance takes:
      // analytics, preferences, repository, API service, lifecycle, disposables; the result then
      // gets its logger before being returned.
      return injectConfirmationProcessor(ScanConfirmationProcessor_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()),
          Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()),
          Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()),
          Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()),
          Preconditions.checkNotNullFromComponent(parentScanComponent.getLifecycle()),
          Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }
  }
}
