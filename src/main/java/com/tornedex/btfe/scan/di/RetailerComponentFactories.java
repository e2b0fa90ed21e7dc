/*
 * Builds the dependency graph for the retailer and digital-receipt screens of the scan flow.
 * builder() returns a stateless factory whose createComponent() null-checks its four arguments and
 * builds a RetailerComponentImpl from the app and scan components. Each of the four inject methods
 * builds a new processor from app-level services and the scan component's lifecycle, gives it a
 * new non-fatal logger, and then sets it on the screen through BaseScreen_MembersInjector. The
 * digital receipt list and the speed bump screen both receive a DigitalReceiptRetailersProcessor,
 * but never a shared instance, since each injection constructs its own.
 */
package com.tornedex.btfe.scan.di;

import androidx.annotation.NonNull;

import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.FragmentModule;
import com.tornedex.btfe.processor.ProcessorMembersInjector;
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersProcessor;
import com.tornedex.btfe.scan.processor.DigitalReceiptRetailersProcessor_Factory;
import com.tornedex.btfe.scan.processor.RetailerEmailForwardingProcessor;
import com.tornedex.btfe.scan.processor.RetailerEmailForwardingProcessor_Factory;
import com.tornedex.btfe.scan.processor.RetailerNativeFormProcessor;
import com.tornedex.btfe.scan.processor.RetailerNativeFormProcessor_Factory;
import com.tornedex.btfe.scan.transformer.DigitalReceiptRetailersTransformer;
import com.tornedex.btfe.scan.ui.fragment.DigitalReceiptRetailersFragment;
import com.tornedex.btfe.scan.ui.fragment.DigitalReceiptSpeedBumpFragment;
import com.tornedex.btfe.scan.ui.fragment.RetailerEmailForwardingFragment;
import com.tornedex.btfe.scan.ui.fragment.RetailerNativeFormFragment;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.ui.common.BaseScreen_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

public abstract class RetailerComponentFactories {
  public static ScanFragmentComponent2.ScanFragmentComponentFactory builder() {
    // Null selects the marker constructor, which forwards to the no-argument one; the factory
    // keeps no state.
    return new RetailerComponentFactoryImpl(null);
  }

  public static final class RetailerComponentFactoryImpl implements ScanFragmentComponent2.ScanFragmentComponentFactory {
    // The unused parameter only tells this constructor apart.
    public RetailerComponentFactoryImpl(ScanProvisions accessMarker) {
      this();
    }

    public RetailerComponentFactoryImpl() {}

    @Override
    @NonNull
    public ScanFragmentComponent2 createComponent(
        final AppComponent appComponent,
        final ScanComponent2 uiComponent,
        final ActivityComponent scanComponent,
        final FragmentModule fragmentModule
    ) {
      // All four checks run before any construction, so a null argument fails fast with
      // NullPointerException and no half-built component is returned.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(uiComponent);
      Preconditions.checkNotNull(scanComponent);
      Preconditions.checkNotNull(fragmentModule);
      return new RetailerComponentImpl(appComponent, uiComponent, scanComponent, null);
    }
  }

  public static final class RetailerComponentImpl implements ScanFragmentComponent2 {

    /**
     * Read anew on every processor build for analytics, settings, preferences, API, resources and
     * disposables; nothing it returns is kept between injections.
     */
    public final AppComponent appComponent;
    /**
     * Supplies only the lifecycle that every processor in this component is bound to.
     */
    public final ActivityComponent scanComponent;

    public final RetailerComponentImpl selfRef = this;

    // The unused parameter only tells this constructor apart.
    public RetailerComponentImpl(
        AppComponent appComponent, ScanComponent2 uiComponent, ActivityComponent scanComponent2, RetailerComponentAccessor accessMarker
    ) {
      this(appComponent, uiComponent, scanComponent2);
    }

    public RetailerComponentImpl(
        AppComponent appComponent, ScanComponent2 uiComponent, ActivityComponent scanComponent2
    ) {
      this.appComponent = appComponent;
      this.scanComponent = scanComponent2;
    }

    @Override
    public void injectDigitalReceiptRetailersFragment(@NonNull DigitalReceiptRetailersFragment fragment) {
      // Each of the four interface methods here delegates to a matching public final helper that
      // also returns the injected instance.
      injectRetailersFragmentDirect(fragment);
    }

    @Override
    public void injectRetailerFragment(@NonNull RetailerNativeFormFragment fragment) {
      injectNativeFormFragmentB(fragment);
    }


    @Override
    public void injectUploadFragment(@NonNull RetailerEmailForwardingFragment fragment) {
      injectEmailForwardingFragmentB(fragment);
    }

    @Override
    public void injectReceiptFragment(@NonNull DigitalReceiptSpeedBumpFragment fragment) {
      // The speed bump screen is given a DigitalReceiptRetailersProcessor, the same type the
      // retailers list receives, built fresh for this injection.
      injectRetailersFragmentB(fragment);
    }

    @androidx.annotation.NonNull
    public final DigitalReceiptRetailersProcessor createRetailersProcessor() {
      // A new DigitalReceiptRetailersTransformer is made per processor; the remaining arguments
      // come from the app and scan components and must stay in the order newInstance expects.
      return injectRetailersProcessor(DigitalReceiptRetailersProcessor_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()),
          Preconditions.checkNotNullFromComponent(appComponent.getSettingsProvider()),
          Preconditions.checkNotNullFromComponent(appComponent.getDebuggerEnvironment()),
          new DigitalReceiptRetailersTransformer(),
          Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences()),
          Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()),
          Preconditions.checkNotNullFromComponent(scanComponent.getLifecycle()),
          Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    /**
     * New logger per call; checkNotNullFromComponent throws NullPointerException if the app
     * component returns no crash-reporting wrapper.
     */
    public final NonFatalLogger createLogger() {
      return new NonFatalLogger(Preconditions.checkNotNullFromComponent(appComponent.getCrashlyticsWrapper()));
    }

    public final DigitalReceiptRetailersProcessor injectRetailersProcessor(@androidx.annotation.NonNull DigitalReceiptRetailersProcessor instance) {
      // The logger is set after construction, so nothing in the processor's constructor can rely
      // on it.
      ProcessorMembersInjector.injectNonFatalLogger(instance, createLogger());
      return instance;
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    public final RetailerNativeFormFragment injectNativeFormFragmentB(@androidx.annotation.NonNull RetailerNativeFormFragment instance) {
      // The processor, logger included, is built before assignment, so the screen receives it
      // ready to use.
      BaseScreen_MembersInjector.injectProcessor(instance, createNativeFormProcessor());
      return instance;
    }

    @androidx.annotation.NonNull
    public final RetailerNativeFormProcessor createNativeFormProcessor() {
      // Needs the URI parser and app resources besides the shared services; a null from any of
      // these getters aborts construction with NullPointerException.
      return injectNativeFormProcessor(RetailerNativeFormProcessor_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()),
          Preconditions.checkNotNullFromComponent(appComponent.getUriParser()),
          Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()),
          Preconditions.checkNotNullFromComponent(appComponent.getResources()),
          Preconditions.checkNotNullFromComponent(appComponent.getBoxTopsApiService()),
          Preconditions.checkNotNullFromComponent(scanComponent.getLifecycle()),
          Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())));
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    public final RetailerNativeFormProcessor injectNativeFormProcessor(@androidx.annotation.NonNull RetailerNativeFormProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createLogger());
      return instance;
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    public final RetailerEmailForwardingFragment injectEmailForwardingFragmentB(@androidx.annotation.NonNull RetailerEmailForwardingFragment instance) {
      // Same build-then-assign order as the other screens: processor, then its logger, then the
      // fragment field.
      BaseScreen_MembersInjector.injectProcessor(instance, createEmailForwardingProcessor());
      return instance;
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    public final RetailerEmailForwardingProcessor injectEmailForwardingProcessor(@androidx.annotation.NonNull RetailerEmailForwardingProcessor instance) {
      ProcessorMembersInjector.injectNonFatalLogger(instance, createLogger());
      return instance;
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    public final DigitalReceiptSpeedBumpFragment injectRetailersFragmentB(@androidx.annotation.NonNull DigitalReceiptSpeedBumpFragment instance) {
      BaseScreen_MembersInjector.injectProcessor(instance, createRetailersProcessor());
      return instance;
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    public final RetailerEmailForwardingProcessor createEmailForwardingProcessor() {
      // Takes the app environment where the other processors take the API service; the lifecycle
      // still comes from the scan component.
      return injectEmailForwardingProcessor(RetailerEmailForwardingProcessor_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService()),
          Preconditions.checkNotNullFromComponent(appComponent.getAppEnvironment()),
          Preconditions.checkNotNullFromComponent(appComponent.getRepositoryService()),
          Preconditions.checkNotNullFromComponent(scanComponent.getLifecycle()),
          Preconditions.checkNotNullFromComponent(appComponent.getCompositeDisposable())
      ));
    }

    @CanIgnoreReturnValue
    @androidx.annotation.NonNull
    public final DigitalReceiptRetailersFragment injectRetailersFragmentDirect(@androidx.annotation.NonNull DigitalReceiptRetailersFragment instance) {
      // A separate call from the speed bump path, so the list screen and the speed bump never
      // share a processor.
      BaseScreen_MembersInjector.injectProcessor(instance, createRetailersProcessor());
      return instance;
    }

  }
}
