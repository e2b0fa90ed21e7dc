/*
 * Builds the networking graph for Dagger. An OkHttpClient.Builder carrying locale, device-id and
 * user-agent interceptors and 60-second timeouts is finished into clients that add auth, debugger
 * and logging interceptors. Retrofit instances pair such a client with an RxJava 3 call adapter
 * and a Gson converter against a server or graph environment's base URL. The Gson it configures,
 * with a custom adapter per model type, reaches Retrofit through that converter factory. No
 * provider is scoped, so each injection builds fresh objects.
 */
package com.tornedex.btfe.di.module

import android.content.res.Resources
import com.tornedex.btfe.models.BonusOfferConfirmationStatus
import com.tornedex.btfe.models.BonusOfferMessage
import com.tornedex.btfe.models.CorrectionStatus
import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.models.MyEarningsActivity
import com.tornedex.btfe.models.NextBestAction
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.PartnerEarningsResponse
import com.tornedex.btfe.models.PartnerErrorsGroup
import com.tornedex.btfe.models.ProgressiveChallenge
import com.tornedex.btfe.models.ReceiptLineItemConfirmationStatus
import com.tornedex.btfe.models.RedemptionStatus
import com.tornedex.btfe.models.RefereeRedemptionStatus
import com.tornedex.btfe.models.User
import com.tornedex.btfe.models.feed.FeedBonus
import com.tornedex.btfe.models.feed.FeedItem2
import com.tornedex.btfe.models.feed.FeedItem3
import com.tornedex.btfe.models.feed.FeedItem4
import com.tornedex.btfe.models.feed.ReceiptMessage
import com.tornedex.btfe.network.env.AuthTokenInterceptor
import com.tornedex.btfe.network.env.DeviceIdInterceptor
import com.tornedex.btfe.network.env.GraphEnvironment
import com.tornedex.btfe.network.env.LocaleInterceptor
import com.tornedex.btfe.network.env.ServerEnvironment
import com.tornedex.btfe.network.env.UserAgentInterceptor
import com.tornedex.btfe.network.gson.BonusOfferConfirmationStatusDeserializer
import com.tornedex.btfe.network.gson.BonusOfferMessageDeserializer
import com.tornedex.btfe.network.gson.BonusOfferStatusTypeDeserializer
import com.tornedex.btfe.network.gson.DigitalReceiptRetailerDeserializer
import com.tornedex.btfe.network.gson.FeaturedFeedItemDeserializer
import com.tornedex.btfe.network.gson.FeedItemDeserializer
import com.tornedex.btfe.network.gson.MarketingFeedItemDeserializer
import com.tornedex.btfe.network.gson.MyEarningsActivityDeserializer
import com.tornedex.btfe.network.gson.NextBestActionDeserializer
import com.tornedex.btfe.network.gson.OffersFeedItemDeserializer
import com.tornedex.btfe.network.gson.PartnerDeserializer
import com.tornedex.btfe.network.gson.PartnerEarningDeserializer
import com.tornedex.btfe.network.gson.PartnerErrorsDeserializer
import com.tornedex.btfe.network.gson.ProgressiveChallengeDTODeserializer
import com.tornedex.btfe.network.gson.ReceiptLineItemConfirmationStatusDeserializer
import com.tornedex.btfe.network.gson.ReceiptMessageDeserializer
import com.tornedex.btfe.network.gson.ReceiptReasonCodeDeserializer
import com.tornedex.btfe.network.gson.ReceiptStatusTypeDeserializer
import com.tornedex.btfe.network.gson.RefereeRedemptionStatusDeserializer
import com.tornedex.btfe.network.gson.UpdateCommunicationSettingsRequestSerializer
import com.tornedex.btfe.network.gson.UserDeserializer
import com.tornedex.btfe.network.gson.UtcDateTypeAdapter
import com.tornedex.btfe.network.gson.ZonedDateTimeTypeAdapter
import com.tornedex.btfe.network.request.UpdateCommunicationSettingsRequest
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.tornedex.btfe.service.promotion.PromotionGenerator
import com.tornedex.btfe.utility.BtfeEnvironments
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.livefront.debugger.network.NetworkInterceptor
import dagger.Module
import dagger.Provides
import java.time.ZonedDateTime
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

@Module
class NetworkModule {

    /**
     * Retrofit requires the base URL to end in a slash, or build throws IllegalArgumentException;
     * endpoint paths are resolved against it. The call adapter lets service methods return RxJava
     * 3 types, and the converter turns bodies to and from JSON with the provided Gson.
     */
    @Provides
    fun provideRetrofit(
        environment: ServerEnvironment,
        okHttpClient: OkHttpClient,
        callAdapterFactory: CallAdapter.Factory,
        converterFactory: Converter.Factory
    ): Retrofit = Retrofit
        .Builder()
        .client(okHttpClient)
        .addCallAdapterFactory(callAdapterFactory)
        .addConverterFactory(converterFactory)
        .baseUrl(environment.baseUrl)
        .build()

    /**
     * Application interceptors run in the order added: locale, device id and user agent from the
     * base builder, then auth token, then debugger, and last the logger. The logger therefore sees
     * the request after every earlier interceptor has handled it, and sees the response before
     * they do.
     */
    @Provides
    fun provideAuthOkHttpClient(
        baseOkHttpBuilder: OkHttpClient.Builder,
        loggingInterceptor: Interceptor,
        authTokenInterceptor: AuthTokenInterceptor,
        debuggerNetworkInterceptor: NetworkInterceptor
    ): OkHttpClient = baseOkHttpBuilder
        .addInterceptor(authTokenInterceptor)
        .addInterceptor(debuggerNetworkInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    @Provides
    fun provideDeviceIdInterceptor(): DeviceIdInterceptor = DeviceIdInterceptor(null)

    @Provides
    fun provideAcceptLanguageInterceptor(resources: Resources): LocaleInterceptor =
        LocaleInterceptor(resources)

    @Provides
    fun provideUserAgentInterceptor(): UserAgentInterceptor = UserAgentInterceptor()

    /**
     * Unscoped, so each client provider gets its own new builder, and the interceptors it adds
     * stay on that client alone. These three run before any interceptor added later. Each
     * 60-second limit applies separately to connecting, reading and writing, so one call can take
     * longer than 60 seconds in total.
     */
    @Provides
    fun provideOkHttpBuilder(
        acceptLanguageInterceptor: LocaleInterceptor,
        deviceIdInterceptor: DeviceIdInterceptor,
        userAgentInterceptor: UserAgentInterceptor
    ): OkHttpClient.Builder = OkHttpClient
        .Builder()
        .addInterceptor(acceptLanguageInterceptor)
        .addInterceptor(deviceIdInterceptor)
        .addInterceptor(userAgentInterceptor)
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)

    /**
     * create() gives a synchronous adapter: the HTTP call runs on whichever thread subscribes,
     * because no scheduler is applied by default, so callers must subscribe off the Android main
     * thread themselves.
     */
    @Provides
    fun provideRxJavaCallAdapterFactory(): CallAdapter.Factory =
        RxJava3CallAdapterFactory.create()

    /**
     * Wraps the Gson from provideGson, so every adapter registered there applies to request and
     * response bodies sent through Retrofit.
     */
    @Provides
    fun provideGsonConverterFactory(gson: Gson): Converter.Factory =
        GsonConverterFactory.create(gson)

    /**
     * Built with a null argument; each request for AuthTokenInterceptor gets a new instance.
     */
    @Provides
    fun provideAuthTokenInterceptor(): AuthTokenInterceptor =
        AuthTokenInterceptor(null)

    /**
     * Same chain as the auth client minus the auth token interceptor: base three first, then
     * debugger, then logger.
     */
    @Provides
    fun provideDebugOkHttpClient(
        baseOkHttpBuilder: OkHttpClient.Builder,
        loggingInterceptor: Interceptor,
        debuggerNetworkInterceptor: NetworkInterceptor
    ): OkHttpClient = baseOkHttpBuilder
        .addInterceptor(debuggerNetworkInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * Wired like provideRetrofit, but the base URL comes from GraphEnvironment instead of
     * ServerEnvironment; the same trailing-slash rule applies.
     */
    @Provides
    fun provideRetrofitForEnvironment(
        environment: GraphEnvironment,
        okHttpClient: OkHttpClient,
        callAdapterFactory: CallAdapter.Factory,
        converterFactory: Converter.Factory
    ): Retrofit = Retrofit
        .Builder()
        .client(okHttpClient)
        .addCallAdapterFactory(callAdapterFactory)
        .addConverterFactory(converterFactory)
        .baseUrl(environment.baseUrl)
        .build()

    /**
     * Builds the same Retrofit as provideRetrofit from the same ServerEnvironment, client and
     * factories.
     */
    @Provides
    fun provideRetrofitAlt(
        environment: ServerEnvironment,
        okHttpClient: OkHttpClient,
        callAdapterFactory: CallAdapter.Factory,
        converterFactory: Converter.Factory
    ): Retrofit = Retrofit
        .Builder()
        .client(okHttpClient)
        .addCallAdapterFactory(callAdapterFactory)
        .addConverterFactory(converterFactory)
        .baseUrl(environment.baseUrl)
        .build()

    /**
     * Same interceptor order as provideAuthOkHttpClient: base three, auth token, debugger, logger.
     */
    @Provides
    fun provideAuthOkHttpClientAlt(
        baseOkHttpBuilder: OkHttpClient.Builder,
        loggingInterceptor: Interceptor,
        authTokenInterceptor: AuthTokenInterceptor,
        debuggerNetworkInterceptor: NetworkInterceptor
    ): OkHttpClient = baseOkHttpBuilder
        .addInterceptor(authTokenInterceptor)
        .addInterceptor(debuggerNetworkInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    @Provides
    fun provideAuthTokenInterceptorAlt(): AuthTokenInterceptor =
        AuthTokenInterceptor(null)

    /**
     * The constructor takes resources first and environments second, the reverse of this method's
     * parameter order.
     */
    @Provides
    fun providePromotionGenerator(
        btfeEnvironments: BtfeEnvironments,
        resources: Resources
    ): PromotionGenerator = PromotionGenerator(resources, btfeEnvironments)

    /**
     * At Level.NONE the interceptor passes calls through without logging anything; raising the
     * level sends each log line to Timber under the tag HttpClient.
     */
    @Provides
    fun provideLoggingInterceptor(): Interceptor =
            HttpLoggingInterceptor { Timber.Forest.tag("HttpClient").d(it) }
                .apply { level = HttpLoggingInterceptor.Level.NONE }

    /**
     * registerTypeAdapter binds only the exact class given, not its subclasses, so a value
     * declared as a subtype falls back to Gson's reflective handling. Each type here is registered
     * once; registering a type twice would let the later adapter replace the earlier one.
     * UpdateCommunicationSettingsRequest is bound to a serializer, which Gson uses when writing
     * that request to JSON. Every adapter is created once per call of this method and shared by
     * the Gson it returns.
     */
    @Provides
    fun provideGson(): Gson = GsonBuilder()
        .registerTypeAdapter(
            BonusOfferConfirmationStatus.ConfirmationStatus::class.java,
            BonusOfferConfirmationStatusDeserializer()
        )
        .registerTypeAdapter(
            BonusOfferMessage::class.java,
            BonusOfferMessageDeserializer()
        )
        .registerTypeAdapter(
            RedemptionStatus::class.java, BonusOfferStatusTypeDeserializer()
        )
        .registerTypeAdapter(
            Date::class.java,
            UtcDateTypeAdapter()
        )
        .registerTypeAdapter(
            DigitalReceiptRetailer::class.java,
            DigitalReceiptRetailerDeserializer()
        )
        .registerTypeAdapter(
            FeedItem2::class.java,
            FeaturedFeedItemDeserializer()
        )
        .registerTypeAdapter(
            FeedItem3::class.java,
            FeedItemDeserializer()
        )
        .registerTypeAdapter(
            FeedItem4::class.java,
            MarketingFeedItemDeserializer()
        )
        .registerTypeAdapter(
            MyEarningsActivity::class.java,
            MyEarningsActivityDeserializer()
        )
        .registerTypeAdapter(
            NextBestAction::class.java,
            NextBestActionDeserializer()
        )
        .registerTypeAdapter(
            FeedBonus::class.java,
            OffersFeedItemDeserializer()
        )
        .registerTypeAdapter(
            Partner::class.java,
            PartnerDeserializer()
        )
        .registerTypeAdapter(
            PartnerEarningsResponse::class.java,
            PartnerEarningDeserializer()
        )
        .registerTypeAdapter(
            PartnerErrorsGroup::class.java,
            PartnerErrorsDeserializer()
        )
        .registerTypeAdapter(
            ReceiptConfirmationStatus.ReasonCode::class.java,
            ReceiptReasonCodeDeserializer()
        )
        .registerTypeAdapter(
            ReceiptLineItemConfirmationStatus.ConfirmationState2::class.java,
            ReceiptLineItemConfirmationStatusDeserializer()
        )
        .registerTypeAdapter(
            ReceiptMessage::class.java,
            ReceiptMessageDeserializer()
        )
        .registerTypeAdapter(
            CorrectionStatus::class.java,
            ReceiptStatusTypeDeserializer()
        )
        .registerTypeAdapter(
            RefereeRedemptionStatus::class.java,
            RefereeRedemptionStatusDeserializer()
        )
        .registerTypeAdapter(
            UpdateCommunicationSettingsRequest::class.java,
            UpdateCommunicationSettingsRequestSerializer()
        )
        .registerTypeAdapter(User::class.java, UserDeserializer())
        .registerTypeAdapter(
            ProgressiveChallenge::class.java,
            ProgressiveChallengeDTODeserializer()
        )
        .registerTypeAdapter(
            ZonedDateTime::class.java,
            ZonedDateTimeTypeAdapter()
        )
        .create()

    companion object
}
