/*
 * Exposes the feed analytics tracker, with a builder creating the component from an AppComponent.
 */
package com.tornedex.btfe.home.di;

import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.home.service.FeedAnalyticsTracker;

public interface HomeComponent {
  FeedAnalyticsTracker getService();

  interface HomeComponentBuilder {
    HomeComponent createComponent(AppComponent applicationComponent);
  }
}
