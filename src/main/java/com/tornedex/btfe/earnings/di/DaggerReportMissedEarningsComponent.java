/*
 * Builds the component that injects the missed-earnings bottom sheet. create checks its three
 * arguments and keeps the AppComponent and a parent ActivityComponent. inject then builds a
 * ReportMissedEarningsSpeedBumpProcessor from app services and the parent's lifecycle, adds a new
 * NonFatalLogger, and sets the processor on the bottom sheet. Each inject call makes a fresh
 * processor and logger.
 */
package com.tornedex.btfe.earnings.di;

import dagger.internal.Preconditions;

import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.earnings.di.ReportMissedEarningsComponent.ReportMissedEarningsComponentFactory;
import com.tornedex.btfe.earnings.processor.ReportMissedEarningsSpeedBumpProcessor;
import com.tornedex.btfe.earnings.processor.ReportMissedEarningsSpeedBumpProcessor_Factory;
import com.tornedex.btfe.earnings.ui.fragment.ReportMissingEarningsSpeedBumpBottomSheet;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.ui.common.BaseDialog_MembersInjector;

public abstract class DaggerReportMissedEarningsComponent {
  public static ReportMissedEarningsComponentFactory factory() {
    return new ReportMissedEarningsComponentFactoryImpl();
  }

  public static final class ReportMissedEarningsComponentImpl implements ReportMissedEarningsComponent {
    public final ReportMissedEarningsComponentImpl component = this;

    public final AppComponent applicationComponent;

    /**
     * Used only for its lifecycle; when the parent is an EarningsComponentImpl, that lifecycle
     * comes from its ActivityModule.
     */
    public final ActivityComponent parentComponent;

    public ReportMissedEarningsComponentImpl(AppComponent applicationComponentParam,
        GiveCreditFragmentComponent giveCreditFragmentComponentParam,
        ActivityComponent parentComponentParam) {
      this.applicationComponent = applicationComponentParam;
      this.parentComponent = parentComponentParam;

    }

    // ReportMissedEarningsComponent

    @Override
    public void inject(ReportMissingEarningsSpeedBumpBottomSheet reportMissingEarningsSpeedBumpBottomSheet) {
      injectFragment(reportMissingEarningsSpeedBumpBottomSheet);
    }

    /**
     * Each call wraps the wrapper supplied by AppComponent in a new logger.
     */
    public final NonFatalLogger createLogger() {
      return new NonFatalLogger(Preconditions.checkNotNullFromComponent(applicationComponent.getCrashlyticsWrapper()));
    }

    public final ReportMissedEarningsSpeedBumpProcessor injectProcessor(ReportMissedEarningsSpeedBumpProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createLogger());
      return instance;
    }

    /**
     * Arguments in order: two services from AppComponent, the parent's lifecycle, then the
     * CompositeDisposable; the lifecycle is null-checked the same way as the app-wide values.
     */
    public final ReportMissedEarningsSpeedBumpProcessor createProcessor() {
      return injectProcessor(ReportMissedEarningsSpeedBumpProcessor_Factory.newInstance(Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsService()), Preconditions.checkNotNullFromComponent(applicationComponent.getBoxTopsApiService()), Preconditions.checkNotNullFromComponent(parentComponent.getLifecycle()), Preconditions.checkNotNullFromComponent(applicationComponent.getCompositeDisposable())));
    }

    /**
     * The processor already has its logger when it is set on the dialog, because createProcessor
     * injects it before returning.
     */
    public final ReportMissingEarningsSpeedBumpBottomSheet injectFragment(ReportMissingEarningsSpeedBumpBottomSheet instance) {
      BaseDialog_MembersInjector.injectProcessor(instance, createProcessor());
      return instance;
    }
  }

  public static final class ReportMissedEarningsComponentFactoryImpl implements ReportMissedEarningsComponentFactory {
    public ReportMissedEarningsComponentFactoryImpl() {
    }

    @Override
    public ReportMissedEarningsComponent create(AppComponent appComponent,
        GiveCreditFragmentComponent giveCreditFragmentComponent,
        ActivityComponent activityComponent) {
      // All three arguments must be non-null, or NullPointerException is thrown before the
      // component is built.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(giveCreditFragmentComponent);
      Preconditions.checkNotNull(activityComponent);
      return new ReportMissedEarningsComponentImpl(appComponent, giveCreditFragmentComponent, activityComponent);
    }
  }
}
