/*
 * Supplies a MessagingService built by AppModule.provideMessagingService from a OneTrustApiWrapper
 * and a RepositoryService. The two providers are kept as given and are read only inside get(),
 * wrapper first. The static provideMessagingService accepts ready values and throws
 * NullPointerException if the module returns null; create just forwards to the constructor.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.service.messaging.MessagingService;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.tornedex.btfe.service.settings.OneTrustApiWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagingServiceFactory
    implements Factory<MessagingService> {
  public final AppModule module;

  public final Provider<OneTrustApiWrapper> oneTrustApiWrapperProvider;

  public final Provider<RepositoryService> repositoryServiceProvider;

  public MessagingServiceFactory(AppModule module,
                                 Provider<OneTrustApiWrapper> oneTrustApiWrapperProvider,
                                 Provider<RepositoryService> repositoryServiceProvider) {
    this.module = module;
    this.oneTrustApiWrapperProvider = oneTrustApiWrapperProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
  }

  @Override
  public MessagingService get() {
    // The wrapper provider is asked first, so if it throws, the repository provider is never read.
    return provideMessagingService(module, oneTrustApiWrapperProvider.get(), repositoryServiceProvider.get());
  }

  public static MessagingServiceFactory create(AppModule module,
                                               Provider<OneTrustApiWrapper> oneTrustApiWrapperProvider,
                                               Provider<RepositoryService> repositoryServiceProvider) {
    return new MessagingServiceFactory(module, oneTrustApiWrapperProvider, repositoryServiceProvider);
  }

  public static MessagingService provideMessagingService(AppModule instance,
                                                         OneTrustApiWrapper apiWrapper,
                                                         RepositoryService repositoryService) {
    // Parameter order, wrapper then repository, matches get() and the module method.
    return Preconditions.checkNotNullFromProvides(instance.provideMessagingService(apiWrapper, repositoryService));
  }
}
