/*
 * Dagger module that supplies the network-facing services. The three API interfaces are generated
 * from the one injected Retrofit instance, so they share its base URL, client and converters. The
 * platform service and response wrapper are built directly, and the wrapper receives the injected
 * analytics service.
 */
package com.tornedex.btfe.di.module

import com.tornedex.btfe.network.api.BoxTopsAppApi
import com.tornedex.btfe.network.api.BoxTopsGraphApi
import com.tornedex.btfe.network.api.BoxTopsUserApi
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.RetrofitResponseWrapper
import com.tornedex.btfe.service.platform.PlatformService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ApiServiceModule {

    /**
     * This method has no scope annotation, so Dagger calls it for each injection and every
     * consumer gets its own PlatformService.
     */
    @Provides
    fun providePlatformService(): PlatformService = PlatformService()

    @Provides
    fun provideBoxTopsAppApi(retrofit: Retrofit): BoxTopsAppApi = retrofit.create(BoxTopsAppApi::class.java)

    @Provides
    fun provideBoxTopsGraphApi(retrofit: Retrofit): BoxTopsGraphApi = retrofit.create(BoxTopsGraphApi::class.java)

    @Provides
    fun provideBoxTopsUserApi(retrofit: Retrofit): BoxTopsUserApi = retrofit.create(BoxTopsUserApi::class.java)

    @Provides
    fun provideRetrofitResponseWrapper(analyticsService: AnalyticsService): RetrofitResponseWrapper =
        RetrofitResponseWrapper(analyticsService)

}
