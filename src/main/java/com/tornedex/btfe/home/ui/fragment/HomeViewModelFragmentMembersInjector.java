/*
 * Writes a ProductCategoryViewModelFactory into a ProductCategoryFragment. The target type is the
 * product category fragment and the factory is the type nested in ProductCategoryViewModel.
 */
package com.tornedex.btfe.home.ui.fragment;

import com.tornedex.btfe.home.viewmodel.ProductCategoryViewModel.ProductCategoryViewModelFactory;
import dagger.MembersInjector;

public abstract class HomeViewModelFragmentMembersInjector implements MembersInjector<ProductCategoryFragment> {

  public static void injectViewModelFactory(ProductCategoryFragment instance,
      ProductCategoryViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
