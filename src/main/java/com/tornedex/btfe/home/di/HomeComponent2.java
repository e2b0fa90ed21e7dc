/*
 * Contract for filling three home fragment types, each through its own inject method, and a
 * ComponentFactory that builds the component from the app, home service and activity components
 * plus a FragmentModule; DaggerHomeComponent2 implements both and rejects any null input.
 */
package com.tornedex.btfe.home.di;

import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.module.FragmentModule;
import com.tornedex.btfe.home.ui.fragment.FeaturedFragment;
import com.tornedex.btfe.home.ui.fragment.ProductCategoryFragment;
import com.tornedex.btfe.home.ui.fragment.ProductsFragment;

public interface HomeComponent2 {
  void injectFragment(ProductCategoryFragment fragment);

  void injectViewModelFragment(ProductsFragment productsFragment);

  void injectHomeFragment(FeaturedFragment featuredFragment);

  interface ComponentFactory {
    HomeComponent2 createComponent(
        AppComponent applicationComponent,
        HomeComponent serviceComponent,
        ActivityComponent parentComponent,
        FragmentModule fragmentModule);
  }
}
