/*
 * Wires the providers behind a ProductLookup. The builder null-checks its three inputs and creates
 * LocationComponentImpl, whose initialize passes the context into a recognizer client, then passes
 * that client, the resources and the context into the lookup. The client and lookup providers are
 * wrapped in DoubleCheck, so each is built at most once per component and the same object is
 * returned afterwards. Context and resources are fetched from the AppComponent on every get.
 */
package com.tornedex.btfe.missingearnings.di;

import android.content.Context;
import android.content.res.Resources;

import com.tornedex.btfe.blinkbase.di.MissedEarningsComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.missingearnings.service.BarcodeRecognizerService_Factory;
import com.tornedex.btfe.missingearnings.service.ProductLookup;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class DaggerLocationComponent {

  public static LocationComponent.Builder builder() {
    // The builder keeps no state, so each create call yields a separate component with its own
    // cached client and lookup.
    return new Builder(null);
  }

  public static final class Builder implements LocationComponent.Builder {
    /** Delegates to the no-arg constructor; the parameter is unused. */
    public Builder(PlaceholderFactoryModule placeholderFactoryModule) {
      this();
    }

    public Builder() {
    }

    @Override
    public LocationComponent create(AppComponent appComponent,
        MissedEarningsComponent blinkbaseComponent, BarcodeRecognizerModule barcodeRecognizerModule) {
      // A null input fails here with a NullPointerException, not later when a provider first runs.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(blinkbaseComponent);
      Preconditions.checkNotNull(barcodeRecognizerModule);
      return new LocationComponentImpl(barcodeRecognizerModule, appComponent, blinkbaseComponent, null);
    }
  }

  public static final class LocationComponentImpl implements LocationComponent {
    /**
     * Raw providers set once in initialize; they are null until it runs, and the constructor
     * always calls it.
     */
    public Provider contextProvider;

    public Provider recognizerClientProvider;

    public Provider resourcesProvider;

    public Provider productLookupProvider;

    public final LocationComponentImpl self = this;

    /** Delegates to the three-argument constructor; the last parameter is unused. */
    public LocationComponentImpl(BarcodeRecognizerModule barcodeRecognizerModule,
        AppComponent appComponent, MissedEarningsComponent blinkbaseComponent,
        PlaceholderServiceModule placeholderServiceModule) {
      this(barcodeRecognizerModule, appComponent, blinkbaseComponent);
    }

    public LocationComponentImpl(BarcodeRecognizerModule barcodeRecognizerModule,
        AppComponent appComponent, MissedEarningsComponent blinkbaseComponent) {
      initialize(barcodeRecognizerModule, appComponent, blinkbaseComponent);
    }

    @Override
    public ProductLookup getProductLookup() {
      // The cast is needed because the field is a raw Provider. The first call builds the lookup
      // and its recognizer client, and later calls return the cached lookup.
      return (ProductLookup) productLookupProvider.get();
    }

    public final void initialize(BarcodeRecognizerModule barcodeRecognizerModule,
        AppComponent appComponent, MissedEarningsComponent blinkbaseComponent) {
      contextProvider = new GetContextProvider(appComponent);
      // Order matters: each factory captures the provider references it is given when it is
      // created. contextProvider and resourcesProvider must therefore be assigned before the
      // factories that read them, or those factories would capture null.
      recognizerClientProvider = DoubleCheck.provider(RecognizerClientFactory.create(barcodeRecognizerModule, contextProvider));
      resourcesProvider = new GetResourcesProvider(appComponent);
      productLookupProvider = DoubleCheck.provider(BarcodeRecognizerService_Factory.create(recognizerClientProvider, resourcesProvider, contextProvider));
    }

    public static final class GetContextProvider implements Provider<Context> {
      public final AppComponent appComponent;

      public GetContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        // Not cached: each call asks appComponent again, and a null context throws
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    public static final class GetResourcesProvider implements Provider<Resources> {
      public final AppComponent appComponent;

      public GetResourcesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getResources());
      }
    }
  }
}
