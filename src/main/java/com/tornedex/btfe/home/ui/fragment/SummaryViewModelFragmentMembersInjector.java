/*
 * Gives a ProductsFragment its HomeViewModelFactory through a single static setter. Calling the
 * setter again replaces the factory stored earlier.
 */
package com.tornedex.btfe.home.ui.fragment;

import com.tornedex.btfe.home.viewmodel.HomeViewModel.HomeViewModelFactory;
import dagger.MembersInjector;

public abstract class SummaryViewModelFragmentMembersInjector implements MembersInjector<ProductsFragment> {

  /**
   * Assigns a HomeViewModelFactory to ProductsFragment, with no null check.
   */
  public static void injectViewModelFactory(ProductsFragment instance,
      HomeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
