/*
 * Builds BoxTopsApiService from eleven dependencies, each held by its own provider field. The
 * constructor and create() only keep the providers, so no dependency is created until get() runs.
 * get() resolves every provider and hands the results to newInstance, which is the single place
 * that calls the service constructor. Callers that already hold the dependencies can call
 * newInstance directly.
 */
package com.tornedex.btfe.service.http;

import com.tornedex.btfe.network.api.BoxTopsAppApi;
import com.tornedex.btfe.network.api.BoxTopsGraphApi;
import com.tornedex.btfe.network.api.BoxTopsUserApi;
import com.tornedex.btfe.network.env.GraphEnvironment;
import com.tornedex.btfe.network.gson.ReceiptResponseMapper;
import com.tornedex.btfe.service.analytics.NonFatalLogger;
import com.tornedex.btfe.service.promotion.PromotionGenerator;
import com.tornedex.btfe.service.repository.RepositoryService;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoxTopsApiService_Factory implements Factory {
  private final Provider nonFatalLoggerProvider;

  private final Provider appApiProvider;

  private final Provider userApiProvider;

  private final Provider graphApiProvider;

  private final Provider graphEnvironmentProvider;

  private final Provider promotionGeneratorProvider;

  private final Provider repositoryServiceProvider;

  private final Provider userTokenStatusServiceProvider;

  /**
   * Both this provider and userTokenStatusServiceProvider resolve to types in this factory's own
   * package, which is why neither type needs an import.
   */
  private final Provider responseWrapperProvider;

  /**
   * Despite the field name, get() casts this provider's value to ReceiptResponseMapper, and
   * newInstance passes it in the receiptEarningsResponseTransformer position.
   */
  private final Provider receiptEarningsResponseTransformerProvider;

  private final Provider gsonProvider;

  /**
   * Stores the providers without calling them. All eleven share the raw Provider type, so the
   * parameter order here, in create() and in the field assignments must stay aligned. A swap would
   * still compile but would fail with ClassCastException when get() casts the values.
   */
  public BoxTopsApiService_Factory(Provider nonFatalLoggerProvider, Provider appApiProvider,
      Provider userApiProvider, Provider graphApiProvider, Provider graphEnvironmentProvider,
      Provider promotionGeneratorProvider, Provider repositoryServiceProvider,
      Provider userTokenStatusServiceProvider, Provider responseWrapperProvider,
      Provider receiptEarningsResponseTransformerProvider, Provider gsonProvider) {
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    this.appApiProvider = appApiProvider;
    this.userApiProvider = userApiProvider;
    this.graphApiProvider = graphApiProvider;
    this.graphEnvironmentProvider = graphEnvironmentProvider;
    this.promotionGeneratorProvider = promotionGeneratorProvider;
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.userTokenStatusServiceProvider = userTokenStatusServiceProvider;
    this.responseWrapperProvider = responseWrapperProvider;
    this.receiptEarningsResponseTransformerProvider = receiptEarningsResponseTransformerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BoxTopsApiService get() {
    // Java evaluates these arguments left to right, so the providers are queried once each per
    // call, in declaration order. Each call constructs a new BoxTopsApiService, but its
    // dependencies are whatever the providers return, which may be shared instances.
    return newInstance((NonFatalLogger) nonFatalLoggerProvider.get(), (BoxTopsAppApi) appApiProvider.get(), (BoxTopsUserApi) userApiProvider.get(), (BoxTopsGraphApi) graphApiProvider.get(), (GraphEnvironment) graphEnvironmentProvider.get(), (PromotionGenerator) promotionGeneratorProvider.get(), (RepositoryService) repositoryServiceProvider.get(), (UserTokenStatusService) userTokenStatusServiceProvider.get(), (RetrofitResponseWrapper) responseWrapperProvider.get(), (ReceiptResponseMapper) receiptEarningsResponseTransformerProvider.get(), (Gson) gsonProvider.get());
  }

  public static BoxTopsApiService_Factory create(Provider nonFatalLoggerProvider,
      Provider appApiProvider, Provider userApiProvider, Provider graphApiProvider,
      Provider graphEnvironmentProvider, Provider promotionGeneratorProvider,
      Provider repositoryServiceProvider, Provider userTokenStatusServiceProvider,
      Provider responseWrapperProvider, Provider receiptEarningsResponseTransformerProvider,
      Provider gsonProvider) {
    return new BoxTopsApiService_Factory(nonFatalLoggerProvider, appApiProvider, userApiProvider, graphApiProvider, graphEnvironmentProvider, promotionGeneratorProvider, repositoryServiceProvider, userTokenStatusServiceProvider, responseWrapperProvider, receiptEarningsResponseTransformerProvider, gsonProvider);
  }

  /**
   * Makes the same constructor call as get(), but takes typed parameters, so a mismatched argument
   * is caught at compile time instead of by a cast.
   */
  public static BoxTopsApiService newInstance(NonFatalLogger nonFatalLogger,
      BoxTopsAppApi appApi, BoxTopsUserApi userApi, BoxTopsGraphApi graphApi,
      GraphEnvironment graphEnvironment, PromotionGenerator promotionGenerator,
      RepositoryService repositoryService, UserTokenStatusService userTokenStatusService,
      RetrofitResponseWrapper responseWrapper,
      ReceiptResponseMapper receiptEarningsResponseTransformer, Gson gson) {
    return new BoxTopsApiService(nonFatalLogger, appApi, userApi, graphApi, graphEnvironment, promotionGenerator, repositoryService, userTokenStatusService, responseWrapper, receiptEarningsResponseTransformer, gson);
  }
}
