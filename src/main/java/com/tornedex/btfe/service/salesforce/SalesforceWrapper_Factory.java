/*
 * Builds SalesforceWrapper from a OneTrustApiWrapper and a RepositoryService. create() stores the
 * two providers, get() resolves them, and newInstance calls the constructor.
 */
package com.tornedex.btfe.service.salesforce;

import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.OneTrustApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalesforceWrapper_Factory implements Factory {
  private final Provider oneTrustApiProvider;

  private final Provider repositoryServiceProvider;

  public SalesforceWrapper_Factory(Provider oneTrustApiProvider,
      Provider repositoryServiceProvider) {
    this.oneTrustApiProvider = oneTrustApiProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
  }

  @Override
  public SalesforceWrapper get() {
    // Java evaluates arguments left to right, so the OneTrustApiWrapper provider is queried before
    // the repository provider. Each call returns a new wrapper, and a provider value of the wrong
    // type raises ClassCastException.
    return newInstance((OneTrustApiWrapper) oneTrustApiProvider.get(), (RepositoryService) repositoryServiceProvider.get());
  }

  public static SalesforceWrapper_Factory create(Provider oneTrustApiProvider,
      Provider repositoryServiceProvider) {
    return new SalesforceWrapper_Factory(oneTrustApiProvider, repositoryServiceProvider);
  }

  public static SalesforceWrapper newInstance(OneTrustApiWrapper oneTrustApi,
      RepositoryService repositoryService) {
    return new SalesforceWrapper(oneTrustApi, repositoryService);
  }
}
