/*
 * Builds the HomeComponent that supplies the feed analytics tracker. Factory null-checks the
 * AppComponent, and ServiceComponentImpl wires a provider chain that creates the tracker from the
 * app's AnalyticsService.
 */
package com.tornedex.btfe.home.di;

import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.home.service.AnalyticsServiceFactory;
import com.tornedex.btfe.home.service.FeedAnalyticsTracker;
import com.tornedex.btfe.service.analytics.AnalyticsService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class HomeComponentFactory {
  public static HomeComponent.HomeComponentBuilder factory() {
    return new Factory();
  }

  public static final class Factory implements HomeComponent.HomeComponentBuilder {
    @Override
    public HomeComponent createComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      return new ServiceComponentImpl(appComponent);
    }
  }

  public static final class ServiceComponentImpl implements HomeComponent {
    public final ServiceComponentImpl self = this;

    public Provider analyticsServiceFactoryProvider;

    public Provider serviceProvider;

    public ServiceComponentImpl(AppComponent appComponent) {
      initialize(appComponent);

    }

    public final void initialize(final AppComponent appComponent) {
      this.analyticsServiceFactoryProvider = new AnalyticsServiceProvider(appComponent);
      // DoubleCheck memoizes: the tracker is built on the first getService call and the same
      // instance is returned afterwards for this component, across threads too.
      this.serviceProvider = DoubleCheck.provider(AnalyticsServiceFactory.create(analyticsServiceFactoryProvider));
    }

    @Override
    public FeedAnalyticsTracker getService() {
      // The cast is needed because serviceProvider is a raw Provider.
      return (FeedAnalyticsTracker) serviceProvider.get();
    }

    /**
     * Fetches the AnalyticsService from the AppComponent on each get call; a null result makes
     * checkNotNullFromComponent throw NullPointerException.
     */
    public static final class AnalyticsServiceProvider implements Provider {
      public final AppComponent appComponent;

      public AnalyticsServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsService());
      }
    }
  }
}
