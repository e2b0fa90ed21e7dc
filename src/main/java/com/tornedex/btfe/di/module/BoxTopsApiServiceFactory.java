/*
 * Assembles the BoxTopsApiService from eleven collaborators: a non-fatal logger, the app, user and
 * graph API types, the graph environment, promotion generator, repository service, token status
 * service, response wrapper, receipt mapper and Gson. The constructor only stores the providers;
 * nothing is resolved until get(), which pulls one value from each provider and forwards them with
 * the module to provideBoxTopsApiService. That static method calls
 * AppModule.provideBoxTopsApiService in the same argument order and rejects a null result.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.api.BoxTopsAppApi;
import com.tornedex.btfe.network.api.BoxTopsGraphApi;
import com.tornedex.btfe.network.api.BoxTopsUserApi;
import com.tornedex.btfe.network.env.GraphEnvironment;
import com.tornedex.btfe.network.gson.ReceiptResponseMapper;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.http.BoxTopsApiService;
import com.tornedex.btfe.service.http.RetrofitResponseWrapper;
import com.tornedex.btfe.service.http.UserTokenStatusService;
import com.tornedex.btfe.service.promotion.PromotionGenerator;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.google.gson.Gson;

public final class BoxTopsApiServiceFactory implements dagger.internal.Factory<BoxTopsApiService> {
  public final AppModule appModule;

  /**
   * Provider for the NonFatalLogger; it is first in get()'s argument list, so it is resolved
   * before any of the API types.
   */
  public final javax.inject.Provider<NonFatalLogger> loggerProvider;

  /**
   * The app, user and graph API providers each have their own type, so swapping their order in
   * get() or in the static call would not compile.
   */
  public final javax.inject.Provider<BoxTopsAppApi> appApiProvider;

  public final javax.inject.Provider<BoxTopsUserApi> userApiProvider;

  public final javax.inject.Provider<BoxTopsGraphApi> graphApiProvider;

  /**
   * GraphEnvironment is also the type RetrofitFactory2 consumes, so both see whatever binding the
   * component gives that type.
   */
  public final javax.inject.Provider<GraphEnvironment> serviceEnvProvider;

  /**
   * PromotionGenerator is the type PromotionGeneratorFactory supplies from NetworkModule.
   */
  public final javax.inject.Provider<PromotionGenerator> promotionGeneratorProvider;

  public final javax.inject.Provider<RepositoryService> repositoryServiceProvider;

  /**
   * UserTokenStatusService is the type UserTokenStatusServiceFactory supplies from AppModule.
   */
  public final javax.inject.Provider<UserTokenStatusService> tokenStatusServiceProvider;

  public final javax.inject.Provider<RetrofitResponseWrapper> responseWrapperProvider;

  public final javax.inject.Provider<ReceiptResponseMapper> receiptResponseMapperProvider;

  /**
   * Gson is the type GsonFactory supplies; ConverterFactoryFactory and PreferenceStoreFactory take
   * it as well.
   */
  public final javax.inject.Provider<Gson> gsonProvider;

  public BoxTopsApiServiceFactory(AppModule appModule,
      javax.inject.Provider<NonFatalLogger> loggerProvider,
      javax.inject.Provider<BoxTopsAppApi> appApiProvider,
      javax.inject.Provider<BoxTopsUserApi> userApiProvider,
      javax.inject.Provider<BoxTopsGraphApi> graphApiProvider,
      javax.inject.Provider<GraphEnvironment> serviceEnvProvider,
      javax.inject.Provider<PromotionGenerator> promotionGeneratorProvider,
      javax.inject.Provider<RepositoryService> repositoryServiceProvider,
      javax.inject.Provider<UserTokenStatusService> tokenStatusServiceProvider,
      javax.inject.Provider<RetrofitResponseWrapper> responseWrapperProvider,
      javax.inject.Provider<ReceiptResponseMapper> receiptResponseMapperProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.appModule = appModule;
    this.loggerProvider = loggerProvider;
    this.appApiProvider = appApiProvider;
    this.userApiProvider = userApiProvider;
    this.graphApiProvider = graphApiProvider;
    this.serviceEnvProvider = serviceEnvProvider;
    this.promotionGeneratorProvider = promotionGeneratorProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.tokenStatusServiceProvider = tokenStatusServiceProvider;
    this.responseWrapperProvider = responseWrapperProvider;
    this.receiptResponseMapperProvider = receiptResponseMapperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BoxTopsApiService get() {
    // Eleven provider lookups happen on every call, left to right; if any provider throws, the
    // later ones are not consulted and no service is built.
    return provideBoxTopsApiService(appModule, loggerProvider.get(), appApiProvider.get(), userApiProvider.get(), graphApiProvider.get(), serviceEnvProvider.get(), promotionGeneratorProvider.get(), repositoryServiceProvider.get(), tokenStatusServiceProvider.get(), responseWrapperProvider.get(), receiptResponseMapperProvider.get(), gsonProvider.get());
  }

  public static BoxTopsApiServiceFactory create(AppModule appModule,
      javax.inject.Provider<NonFatalLogger> loggerProvider,
      javax.inject.Provider<BoxTopsAppApi> appApiProvider,
      javax.inject.Provider<BoxTopsUserApi> userApiProvider,
      javax.inject.Provider<BoxTopsGraphApi> graphApiProvider,
      javax.inject.Provider<GraphEnvironment> serviceEnvProvider,
      javax.inject.Provider<PromotionGenerator> promotionGeneratorProvider,
      javax.inject.Provider<RepositoryService> repositoryServiceProvider,
      javax.inject.Provider<UserTokenStatusService> tokenStatusServiceProvider,
      javax.inject.Provider<RetrofitResponseWrapper> responseWrapperProvider,
      javax.inject.Provider<ReceiptResponseMapper> receiptResponseMapperProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new BoxTopsApiServiceFactory(appModule, loggerProvider, appApiProvider, userApiProvider, graphApiProvider, serviceEnvProvider, promotionGeneratorProvider, repositoryServiceProvider, tokenStatusServiceProvider, responseWrapperProvider, receiptResponseMapperProvider, gsonProvider);
  }

  /**
   * Static entry used by get() and callable directly with resolved values; every parameter type is
   * distinct, so the compiler catches any reordering between this signature and the module call.
   */
  public static BoxTopsApiService provideBoxTopsApiService(AppModule instance,
      NonFatalLogger logger, BoxTopsAppApi appApi, BoxTopsUserApi userApi,
      BoxTopsGraphApi graphApi, GraphEnvironment serviceEnv,
      PromotionGenerator promotionGenerator, RepositoryService repositoryService,
      UserTokenStatusService tokenStatusService, RetrofitResponseWrapper responseWrapper,
      ReceiptResponseMapper receiptResponseMapper, Gson gson) {
    // A null service from the module throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBoxTopsApiService(logger, appApi, userApi, graphApi, serviceEnv, promotionGenerator, repositoryService, tokenStatusService, responseWrapper, receiptResponseMapper, gson));
  }
}
