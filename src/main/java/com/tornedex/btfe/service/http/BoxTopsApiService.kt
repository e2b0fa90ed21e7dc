/*
 * Wraps the app, user and graph Retrofit APIs in RxJava Singles that run on the IO scheduler and
 * return NetworkResponse values or per-flow result types. Most user-API calls are wrapped by
 * RetrofitResponseWrapper and then passed to refreshUserTokenIfUnauthorized. On an Unauthorized
 * result that helper refreshes the user token through the graph API and repeats the call once.
 * App-API calls use the app-token counterpart and often run refreshAppTokenIfMissing first. The
 * tokens are shared state in RepositoryService: refreshAppToken writes appToken, while
 * refreshUserToken, login and createAccount write authorizationToken and refreshToken. A few flows
 * also log non-fatal events, remap receipt payloads, or resolve an API function name to its HTTP
 * method and URL by reflection.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.models.Address2
import com.tornedex.btfe.models.ChallengeDTO
import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.models.Earning
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.models.Geolocation
import com.tornedex.btfe.models.HttpFile
import com.tornedex.btfe.models.Leaderboard
import com.tornedex.btfe.models.LeaderboardArchive
import com.tornedex.btfe.models.MyEarningsActivity
import com.tornedex.btfe.models.MyEarningsActivityStats
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.PartnerEarningsResponse
import com.tornedex.btfe.models.ProductCategory
import com.tornedex.btfe.models.Promotion2
import com.tornedex.btfe.models.ReferralData
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.SchoolAttributionList
import com.tornedex.btfe.models.User
import com.tornedex.btfe.models.blink.BlinkReceipt
import com.tornedex.btfe.models.feed.FeaturedFeedItemWrapper
import com.tornedex.btfe.models.feed.FeedSettings
import com.tornedex.btfe.network.api.BoxTopsAppApi
import com.tornedex.btfe.network.api.BoxTopsGraphApi
import com.tornedex.btfe.network.api.BoxTopsUserApi
import com.tornedex.btfe.network.env.GraphEnvironment
import com.tornedex.btfe.network.gson.ReceiptResponseMapper
import com.tornedex.btfe.network.request.AttributionRequest
import com.tornedex.btfe.network.request.BarcodeScanProductClaim
import com.tornedex.btfe.network.request.BaseRequest
import com.tornedex.btfe.network.request.CreateAccountRequest
import com.tornedex.btfe.network.request.FeedSettingsRequest
import com.tornedex.btfe.network.request.LoginRequest
import com.tornedex.btfe.network.request.ManualProductClaim
import com.tornedex.btfe.network.request.NotificationUpdateRequest
import com.tornedex.btfe.network.request.OAuthAuthorizationRequest
import com.tornedex.btfe.network.request.PasswordResetRequest
import com.tornedex.btfe.network.request.QuantityCorrectionClaim
import com.tornedex.btfe.network.request.RedeemCodeRequest
import com.tornedex.btfe.network.request.ReportMissingEarningsRequest
import com.tornedex.btfe.network.request.SendReferralReminderRequest
import com.tornedex.btfe.network.request.SweepstakesType
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.request.UploadReceiptRequest
import com.tornedex.btfe.network.request.ValidateRegistrationInfoRequest
import com.tornedex.btfe.network.response.CommunicationSettings
import com.tornedex.btfe.network.response.CreateAccountResponse
import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.LoginResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.NetworkResponse.ServiceError.Companion.HTTP_UNPROCESSABLE_ENTITY
import com.tornedex.btfe.network.response.RegistrationError
import com.tornedex.btfe.network.response.RequestPasswordResetResult
import com.tornedex.btfe.network.response.ResetPasswordResult
import com.tornedex.btfe.network.response.SchoolSearchResponse
import com.tornedex.btfe.network.response.earnings.SchoolEarningsDashboard
import com.tornedex.btfe.network.response.earnings.SchoolEarningsResponse
import com.tornedex.btfe.network.response.feed.FeaturedFeedResponse
import com.tornedex.btfe.network.response.feed.MarketingFeedResponse
import com.tornedex.btfe.network.response.feed.OffersFeedResponse
import com.tornedex.btfe.service.analytics.NonFatalException
import com.tornedex.btfe.service.analytics.NonFatalLogger
import com.tornedex.btfe.service.promotion.PromotionGenerator
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.utility.AppEnvironment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.EOFException
import java.net.SocketTimeoutException
import kotlin.reflect.full.memberFunctions
import okhttp3.MultipartBody
import retrofit2.HttpException
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import timber.log.Timber
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

/**
 * All constructor properties are vals, so the class holds no mutable state of its own. The tokens
 * it reads and writes live in repositoryService, where other users of that repository can see
 * them. The gson instance is used only to parse password-reset validation bodies.
 */
class BoxTopsApiService(
    private val nonFatalLogger: NonFatalLogger,
    private val appApi: BoxTopsAppApi,
    private val userApi: BoxTopsUserApi,
    private val graphApi: BoxTopsGraphApi,
    private val graphEnvironment: GraphEnvironment,
    private val promotionGenerator: PromotionGenerator,
    private val repositoryService: RepositoryService,
    private val userTokenStatusService: UserTokenStatusService,
    private val responseWrapper: RetrofitResponseWrapper,
    private val receiptEarningsResponseTransformer: ReceiptResponseMapper,
    private val gson: Gson
) {

    /**
     * Retries an app-API call once after a fresh app token. If the first wrapped response is
     * Unauthorized, the refresh completes first and only then is call subscribed, so the retry
     * starts after appToken has been updated. The retry's result is returned even if it is
     * Unauthorized again, and any other first response passes through unchanged. If the refresh
     * itself fails, the returned Single fails with that error instead of yielding a
     * NetworkResponse.
     */
    private fun <T> refreshAppTokenIfUnauthorized(
        response: NetworkResponse<T>,
        call: Single<NetworkResponse<T>>
    ): Single<NetworkResponse<T>> {
        return if (response is NetworkResponse.Unauthorized) {
            refreshAppToken().andThen(call)
        } else {
            Single.just(response)
        }
    }

    /**
     * Completable variant for calls that report failures as exceptions rather than as
     * NetworkResponse values. Only a Retrofit HttpException with code 401 or 403 leads to the
     * refresh and a single run of nextCall. Every other error, including a timeout, is passed on
     * unchanged. Errors from the refresh or from nextCall are not caught again, so there is at
     * most one retry.
     */
    private fun refreshAppTokenIfUnauthorized(
        completable: Completable,
        nextCall: CompletableSource
    ): Completable {
        return completable.onErrorResumeNext { throwable ->
            when (throwable) {
                is HttpException -> {
                    // Both codes count as unauthorized. For example, a 403 from the password-reset
                    // endpoint refreshes the app token and sends the request once more.
                    if (throwable.code() == HTTP_UNAUTHORIZED || throwable.code() == HTTP_FORBIDDEN) {
                        refreshAppToken().andThen(nextCall)
                    } else {
                        Completable.error(throwable)
                    }
                }
                else -> Completable.error(throwable)
            }
        }
    }

    /**
     * Reads the error body of a failed response and extracts its validation errors. OkHttp's
     * string() consumes the body, so it can be read only once per response. Malformed JSON yields
     * an empty list instead of an exception.
     */
    private fun getRegistrationErrors(httpException: HttpException, gson: Gson): List<RegistrationError> {
        return try {
            val errorResponseBodyString = httpException.response()?.errorBody()?.string()

            val validationResponse = gson.fromJson<ErrorResponse.Validation>(
                errorResponseBodyString,
                object :
                    TypeToken<ErrorResponse.Validation>() {}.type
            )

            // The value of the try expression. A missing or empty body parses to null and gives an
            // empty list.
            return validationResponse?.errors ?: listOf()
        } catch (e: JsonSyntaxException) {
            // When the body is not valid JSON for ErrorResponse.Validation, resetPassword receives
            // an empty list, isResetTokenExpired returns false, and the caller gets a
            // ValidationError with no entries.
            listOf()
        }
    }

    // An empty response body surfaces as an EOFException; it is treated as a validation without errors
    private fun handleEndOfFileBug(
        single: Single<NetworkResponse<ErrorResponse.Validation>>
    ): Single<NetworkResponse<ErrorResponse.Validation>> {
        // Runs as a map over already wrapped results, so it never sees raw exceptions.
        // validateRegistrationInfo applies it to both the first call and the retry, which lets
        // either attempt turn an EOF failure into a Success with an empty error list.
        // ServiceError, Unauthorized and every other NetworkError pass through untouched.
        return single.map { response ->
            if (response is NetworkResponse.NetworkError && response.throwable is EOFException) {
                NetworkResponse.Success(ErrorResponse.Validation(emptyList()))
            } else {
                response
            }
        }
    }

    /**
     * True when at least one error carries the password-token expiration rule id and is marked
     * invalid. An error with that rule id but isValid true does not count, and an empty list gives
     * false.
     */
    private fun isResetTokenExpired(registrationErrors: List<RegistrationError>): Boolean {
        return registrationErrors.any { it.ruleId == "password.token.expiration.rule" && !it.isValid }
    }

    /**
     * Obtains an app token with the client_credentials grant, using the graph environment's client
     * id and secret, on the IO scheduler. retry(1) resubscribes once after a failure, so there are
     * at most two attempts. doOnError sits before retry, so each failed attempt prints its stack
     * trace. The access token from the body replaces repositoryService.appToken; Retrofit gives a
     * null body on a non-success status, which stores null. ignoreElement drops the response, so
     * callers see only completion or the final error.
     */
    private fun refreshAppToken(): Completable {
        return graphApi
            .acquireAppToken(
                graphEnvironment.clientId,
                graphEnvironment.clientSecret,
                "client_credentials"
            )
            .subscribeOn(Schedulers.io())
            .doOnError { throwable -> throwable.printStackTrace() }
            .retry(1)
            .map { response ->
                repositoryService.appToken = response.body()?.accessToken
                // Returns the response unchanged because only the side effect on appToken matters
                // before ignoreElement.
                return@map response
            }
            .ignoreElement()
    }
    
    /**
     * Sends the terms acceptance through the user API with wrapEmptyResponse, which fits the Unit
     * result. The retry handed to refreshUserTokenIfUnauthorized is a freshly built call of the
     * same kind.
     */
    fun acceptTermsAndConditions(): Single<NetworkResponse<Unit>> {
        val networkCall = userApi.acceptTermsAndConditions()
        return responseWrapper.wrapEmptyResponse(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrapEmptyResponse(userApi.acceptTermsAndConditions())) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Requests an anonymous id from the graph API and keeps only the userId field of a successful
     * body. The when covers the four NetworkResponse cases and passes each error case on as it is.
     * Unlike most methods here there is no token refresh or retry, so an Unauthorized result goes
     * straight back to the caller.
     */
    fun acquireAnonymousId(): Single<NetworkResponse<String>> {
        return responseWrapper
            .wrap(graphApi.acquireAnonymousId())
            .subscribeOn(Schedulers.io())
            .map { response ->
                when (response) {
                    is NetworkResponse.Success -> NetworkResponse.Success(response.body.userId)
                    is NetworkResponse.ServiceError -> response
                    is NetworkResponse.NetworkError -> response
                    is NetworkResponse.Unauthorized -> response
                }
            }
    }

    /**
     * Creates an account through the app API. It first makes sure an app token exists, then wraps
     * the call with ValidationErrorMapper so field errors travel inside the ServiceError. An
     * Unauthorized result triggers one app-token refresh and a repeat of the same request with the
     * same mapper. The map step then logs timeouts and 400 responses as non-fatal events. On
     * success it stores the new authorization and refresh tokens, so refreshUserToken has a
     * refresh token to work with afterwards.
     */
    fun createAccount(request: CreateAccountRequest): Single<NetworkResponse<CreateAccountResponse>> {
        val networkCall = appApi.createAccount(request)
        return refreshAppTokenIfMissing()
            .andThen(networkCall)
            .let { responseWrapper.wrap(it, ValidationErrorMapper::mapValidationErrors) }
            .flatMap { response ->
                refreshAppTokenIfUnauthorized(
                    response,
                    responseWrapper.wrap(
                        appApi.createAccount(request),
                        ValidationErrorMapper::mapValidationErrors
                    )
                )
            }
            .map { response ->
                when (response) {
                    is NetworkResponse.NetworkError -> {
                        // Only a SocketTimeoutException is logged. Other network failures, such as
                        // a refused connection, reach the caller without a log entry.
                        val exString = response.throwable

                        if (exString is SocketTimeoutException) {
                            nonFatalLogger.logNonFatal(NonFatalException.CreateAccountTimeoutException)
                        }
                    }
                    is NetworkResponse.ServiceError -> {
                        if ((response).isBadRequest()) {
                            nonFatalLogger.logNonFatal(NonFatalException.CreateAccount400Exception)
                        }
                    }
                    is NetworkResponse.Unauthorized -> {
                        // Not Applicable
                    }
                    is NetworkResponse.Success -> {
                        // The tokens are stored inside map, before the response reaches the
                        // subscriber, so code reacting to the Success can already read them from
                        // repositoryService.
                        repositoryService.authorizationToken = response.body.token
                        repositoryService.refreshToken = response.body.refreshToken
                    }
                }

                response
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Removes a saved school by its numeric id and returns the updated User. Like the calls after
     * it, it wraps the first attempt and hands an Unauthorized result to
     * refreshUserTokenIfUnauthorized together with a newly built call for the retry. It subscribes
     * on the IO scheduler.
     */
    fun deleteSavedSchool(schoolId: Int): Single<NetworkResponse<User>> {
        val networkCall = userApi.deleteSavedSchool(schoolId)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.deleteSavedSchool(schoolId))) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * The partner is identified by its clientId string, and the result is Unit, so a success
     * carries no data.
     */
    fun deleteSelectedPartner(clientId: String): Single<NetworkResponse<Unit>> {
        val networkCall = userApi.deleteSelectedPartner(clientId)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.deleteSelectedPartner(clientId))) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * This method clears nothing from repositoryService after a successful delete; the caller owns
     * any local cleanup.
     */
    fun deleteUser(): Single<NetworkResponse<Unit>> {
        val networkCall = userApi.deleteUser()
        return responseWrapper.wrap(networkCall)
            .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.deleteUser())) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends sweepstakesType.type rather than the object itself, and the retry call is rebuilt from
     * that same value.
     */
    fun enterSweepstakes(sweepstakesType: SweepstakesType): Single<NetworkResponse<Unit>> {
        val networkCall = userApi.enterSweepstakes(sweepstakesType.type)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.enterSweepstakes(sweepstakesType.type))) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * The settings come back as returned by the API; nothing is cached in repositoryService here.
     */
    fun getCommunicationSettings(): Single<NetworkResponse<CommunicationSettings>> {
        val networkCall = userApi.getCommunicationSettings()
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getCommunicationSettings())) }
                .subscribeOn(Schedulers.io())
    }

    fun getDigitalReceiptsRetailers(): Single<NetworkResponse<List<DigitalReceiptRetailer>>> {
        val networkCall = userApi.getDigitalReceiptsRetailers()
        return responseWrapper.wrap(networkCall)
            .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getDigitalReceiptsRetailers())) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The defaults request page 0 with 20 items. pageIndex and count are reused for the retry, so
     * a refreshed attempt asks for the same page.
     */
    fun getFeedFeatured(pageIndex: Int = 0, count: Int = 20): Single<NetworkResponse<FeaturedFeedResponse>> {
        val networkCall = userApi.getFeedFeatured(pageIndex, count)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getFeedFeatured(pageIndex, count))) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Looks up a single feed item by its id string and returns it in a FeaturedFeedItemWrapper.
     */
    fun getFeedItem(feedItemId: String): Single<NetworkResponse<FeaturedFeedItemWrapper>> {
        val networkCall = userApi.getFeedItem(feedItemId)
        return responseWrapper.wrap(networkCall)
            .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getFeedItem(feedItemId))) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same paging defaults and retry pattern as getFeedFeatured, applied to the marketing feed.
     */
    fun getFeedMarketing(pageIndex: Int = 0, count: Int = 20): Single<NetworkResponse<MarketingFeedResponse>> {
        val networkCall = userApi.getFeedMarketing(pageIndex, count)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getFeedMarketing(pageIndex, count))) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Same paging defaults and retry pattern as getFeedFeatured, applied to the offers feed.
     */
    fun getFeedOffers(pageIndex: Int = 0, count: Int = 20): Single<NetworkResponse<OffersFeedResponse>> {
        val networkCall = userApi.getFeedOffers(pageIndex, count)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getFeedOffers(pageIndex, count))) }
                .subscribeOn(Schedulers.io())
    }

    fun getFeedSettings(): Single<NetworkResponse<FeedSettings>> {
        val networkCall = userApi.getFeedSettings()
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getFeedSettings())) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * The receipt payload is remapped after token handling, so receiptEarningsResponseTransformer
     * sees the final response, whether it came from the first call or from the retry.
     */
    fun getFullReceipt(receiptId: String): Single<NetworkResponse<EarningsReport>> {
        val networkCall = userApi.getFullReceipt(receiptId)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getFullReceipt(receiptId))) }
                .subscribeOn(Schedulers.io())
                .map(receiptEarningsResponseTransformer::mapResponse)
    }
    /**
     * Method kinds reported by getHttpMethodAndEndpoint. UNKNOWN covers both a function without a
     * GET, POST, PUT or DELETE annotation and a name that matches no function.
     */
    enum class HttpMethod {
        GET, POST, PUT, DELETE, UNKNOWN
    }

    /**
     * Result of getHttpMethodAndEndpoint. endpoint is the environment base URL joined to the
     * annotation path, or an empty string when the method is UNKNOWN.
     */
    data class ApiCallDetails(val httpMethod: HttpMethod, val endpoint: String)

    /**
     * Looks up an API function by name with Kotlin reflection, searching the user, app and graph
     * interfaces in that order. For example, a BoxTopsUserApi function annotated with GET("a")
     * yields ApiCallDetails(GET, apiUrl + "a") for the current AppEnvironment. Overloads are not
     * told apart, because find takes the first function with a matching name. The base URL is read
     * from AppEnvironment.current() on every call, so the result follows whatever environment is
     * active at that moment.
     */
    fun getHttpMethodAndEndpoint(functionName: String): ApiCallDetails {
        val interfaces = listOf(
            BoxTopsUserApi::class,
            BoxTopsAppApi::class,
            BoxTopsGraphApi::class
        )

        /**
         * The return inside forEach is a non-local return from the whole method. The search stops
         * at the first interface that declares the name, even if that function has no HTTP
         * annotation.
         */
        interfaces.forEach { iface ->
            val function = iface.memberFunctions.find { it.name == functionName }
            if (function != null) {
                // Determine the appropriate base URL based on the interface
                val baseUrl = when (iface) {
                    // Graph functions resolve against the graph URL, while user and app functions
                    // share the API URL.
                    BoxTopsGraphApi::class -> AppEnvironment.current().graphUrl
                    else -> AppEnvironment.current().apiUrl
                }

                // Retrieve the HTTP annotations on the function
                val getAnnotation = function.annotations.filterIsInstance<GET>().firstOrNull()
                val postAnnotation = function.annotations.filterIsInstance<POST>().firstOrNull()
                val putAnnotation = function.annotations.filterIsInstance<PUT>().firstOrNull()
                val deleteAnnotation = function.annotations.filterIsInstance<DELETE>().firstOrNull()

                // Return the corresponding HTTP method and constructed URL
                return when {
                    // The checks run in this order, so GET wins when a function carries more than
                    // one HTTP annotation. The path is appended to the base URL as it is, with no
                    // separator added.
                    getAnnotation != null -> ApiCallDetails(HttpMethod.GET, baseUrl + getAnnotation.value)
                    postAnnotation != null -> ApiCallDetails(HttpMethod.POST, baseUrl + postAnnotation.value)
                    putAnnotation != null -> ApiCallDetails(HttpMethod.PUT, baseUrl + putAnnotation.value)
                    deleteAnnotation != null -> ApiCallDetails(HttpMethod.DELETE, baseUrl + deleteAnnotation.value)
                    else -> ApiCallDetails(HttpMethod.UNKNOWN, "")
                }
            }
        }

        // Return a default response if the function is not found
        return ApiCallDetails(HttpMethod.UNKNOWN, "")
    }

    /**
     * Passes an explicit endpoint label to the wrapper for the first attempt. The retry reuses the
     * same networkCall Single, which is subscribed again after the refresh.
     */
    fun getMonthlyChallenges(): Single<NetworkResponse<List<ChallengeDTO>>> {
        val networkCall = userApi.getMonthlyChallenges()
        return responseWrapper.wrap(networkCall, endpoint = "/challenges")
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(networkCall)) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * pageIndex and count are fixed inside networkCall when it is built, so the retry, which
     * reuses that Single, asks for the same page.
     */
    fun getMyEarnings(pageIndex: Int, count: Int): Single<NetworkResponse<MyEarningsActivity>> {
        val networkCall = userApi.getMyEarnings(pageIndex, count)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(networkCall)) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Takes no arguments; the retry resubscribes the same networkCall instead of building a new
     * one.
     */
    fun getMyEarningsActivityStats(): Single<NetworkResponse<MyEarningsActivityStats>> {
        val networkCall = userApi.getMyEarningsActivityStats()
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(networkCall)) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Partner earnings are requested by the partner's clientId, and that id is reused when the
     * retry call is built.
     */
    fun getPartnerEarnings(clientId: String): Single<NetworkResponse<PartnerEarningsResponse>> {
        val networkCall = userApi.getPartnerEarnings(clientId)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getPartnerEarnings(clientId))) }
                .subscribeOn(Schedulers.io())
    }

    fun getPartners(): Single<NetworkResponse<List<Partner>>> {
        val networkCall = userApi.getPartners()
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getPartners())) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Returns the full category list in one call, with no paging parameters.
     */
    fun getProductCategories(): Single<NetworkResponse<List<ProductCategory>>> {
        val networkCall = userApi.getProductCategories()
        return responseWrapper
            .wrap(networkCall)
            .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getProductCategories())) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Builds a promotion locally through PromotionGenerator, optionally with a school fetched from
     * the app API. emptySchool, with id 0 and blank fields, marks "no school". It is used when
     * schoolId is null or empty, and when the lookup fails or returns anything but Success. Before
     * getPromotion is called it is turned back into null. A null promotion becomes
     * ServiceError(HTTP_NOT_FOUND), a 404, so callers handle it like a missing resource.
     */
    fun getPromotion(
        promotionName: String?,
        referralCode: String?,
        schoolId: String?
    ): Single<NetworkResponse<Promotion2>> {
        val emptySchool = ResourceItem.School(0, "", Address2("", "", "", "", Geolocation(0.0, 0.0)), null, null)
        // Null when no usable schoolId is given. Otherwise it is a Single that does not fail:
        // error results map to emptySchool and thrown errors are caught by onErrorResumeNext. This
        // lookup does not call refreshAppTokenIfMissing first, and the chain adds no subscribeOn.
        val getSchoolSingle: Single<ResourceItem.School>? =
            schoolId?.takeIf { it.isNotEmpty() }?.let { s ->
                val networkCall = appApi.getSchool(s)
                responseWrapper.wrap(networkCall)
                    .flatMap { response -> refreshAppTokenIfUnauthorized(response, responseWrapper.wrap(networkCall)) }
                    .flatMap { response ->
                        if (response is NetworkResponse.Success) Single.just(response.body) else Single.just(emptySchool)
                    }
                    .onErrorResumeNext { Single.just(emptySchool) }
            }

        // Falls back to emptySchool when no lookup was built, so the flatMap below always receives
        // a school value.
        val getSchoolSingleSafety = getSchoolSingle ?: Single.just(emptySchool).onErrorReturn { emptySchool }

        return getSchoolSingleSafety
            .flatMap { schoolIdEquivalent ->
                val promotion =
                    promotionGenerator.getPromotion(
                        promotionName,
                        referralCode,
                        if (schoolIdEquivalent == emptySchool) null else schoolIdEquivalent
                    )
                // For example, schoolId "" skips the lookup and getPromotion receives null for the
                // school. If getPromotion then also returns null, the caller gets ServiceError
                // with 404.
                Single.just(
                    promotion
                        ?.let { NetworkResponse.Success(it) }
                        ?: NetworkResponse.ServiceError(HTTP_NOT_FOUND)
                )
            }
    }

    /**
     * Fetches a receipt by id and remaps it after token handling, the same way as getFullReceipt.
     */
    fun getReceipt(receiptId: String): Single<NetworkResponse<EarningsReport>> {
        val networkCall = userApi.getReceipt(receiptId)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getReceipt(receiptId))) }
                .subscribeOn(Schedulers.io())
                .map(receiptEarningsResponseTransformer::mapResponse)
    }

    fun getReferralData(): Single<NetworkResponse<ReferralData>> {
        val networkCall = userApi.getReferralData()
        return responseWrapper.wrap(networkCall)
            .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(networkCall)) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Fetches a school using the app token. refreshAppTokenIfMissing runs before the request in
     * the first attempt, and an Unauthorized result leads to one app-token refresh and a freshly
     * built getSchool call.
     */
    fun getSchool(schoolId: String): Single<NetworkResponse<ResourceItem.School>> {
        val networkCall = appApi.getSchool(schoolId)
        val refreshTokenIfMissing = refreshAppTokenIfMissing().andThen(networkCall)
        return responseWrapper
            .wrap(refreshTokenIfMissing)
            .flatMap { response -> refreshAppTokenIfUnauthorized(response, responseWrapper.wrap(appApi.getSchool(schoolId))) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Passes the fixed arguments false, 0 and 50 together with the optional year, which is null
     * unless the caller gives one. Callers cannot change the fixed values.
     */
    fun getSchoolEarnings(schoolId: String, year: Int? = null): Single<NetworkResponse<SchoolEarningsResponse>> {
        val networkCall = userApi.getSchoolEarnings(schoolId, false, 0, 50, year)
        return responseWrapper.wrap(networkCall)
            .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(networkCall)) }
            .subscribeOn(Schedulers.io())
    }

    fun getSchoolEarningsDashboard(schoolId: String): Single<NetworkResponse<SchoolEarningsDashboard>> {
        val networkCall = userApi.getSchoolEarningsDashboard(schoolId)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getSchoolEarningsDashboard(schoolId))) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * The retry reuses this networkCall, so it repeats the request for the same schoolId.
     */
    fun getSchoolGiveCreditOptions(schoolId: String): Single<NetworkResponse<SchoolAttributionList>> {
        val networkCall = userApi.getSchoolGiveCreditOptions(schoolId)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(networkCall)) }
                .subscribeOn(Schedulers.io())
    }

    fun getSchoolLeaderboard(schoolId: String): Single<NetworkResponse<Leaderboard>> {
        val networkCall = userApi.getSchoolLeaderboard(schoolId)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getSchoolLeaderboard(schoolId))) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Archive counterpart of getSchoolLeaderboard, with the same token handling and a retry built
     * from the same schoolId.
     */
    fun getSchoolLeaderboardArchive(schoolId: String): Single<NetworkResponse<LeaderboardArchive>> {
        val networkCall = userApi.getSchoolLeaderboardArchive(schoolId)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getSchoolLeaderboardArchive(schoolId))) }
                .subscribeOn(Schedulers.io())
    }
    
    /**
     * Fetches the current user. Unlike login, the result is not written to
     * repositoryService.currentUser here.
     */
    fun getUser(): Single<NetworkResponse<User>> {
        val networkCall = userApi.getUser()
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.getUser())) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * The endpoint label handed to the wrapper includes the challenge id, for example
     * "/challenges/7" for challengeId 7.
     */
    fun joinMonthlyChallenge(challengeId: Int): Single<NetworkResponse<List<ChallengeDTO>>> {
        val networkCall = userApi.joinMonthlyChallenge(challengeId)
        return responseWrapper.wrap(networkCall, endpoint = "/challenges/$challengeId")
            .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.joinMonthlyChallenge(challengeId))) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Logs in through the app API after making sure an app token exists, with LoginMapper shaping
     * the wrapped response. Success stores both tokens and the user in repositoryService.
     * ServiceError logs 400s and stores tokens carried in an ErrorResponse.Login extra.
     * NetworkError logs timeouts. An Unauthorized result refreshes the app token but does not
     * repeat the login, so the caller still receives Unauthorized and decides whether to try
     * again.
     */
    fun login(request: LoginRequest): Single<NetworkResponse<LoginResponse>> {
        val networkCall = appApi.login(request)
        return refreshAppTokenIfMissing()
            .andThen(networkCall)
            .let { responseWrapper.wrap(it, LoginMapper::mapLoginResponse) }
            .flatMap { response ->
                when (response) {
                    is NetworkResponse.Unauthorized -> refreshAppToken().andThen(Single.just(response))
                    is NetworkResponse.Success -> {
                        repositoryService.authorizationToken = response.body.token
                        repositoryService.refreshToken = response.body.refreshToken
                        repositoryService.currentUser = response.body.user
                        Single.just(response)
                    }
                    is NetworkResponse.ServiceError -> {
                        if (response.isBadRequest()) {
                            nonFatalLogger.logNonFatal(NonFatalException.Login400Exception)
                        }

                        // A failed login can still carry tokens when the mapper attached an
                        // ErrorResponse.Login as extra. They are stored the same way as on
                        // success, but currentUser is left unchanged. An extra of any other type
                        // is ignored.
                        response.extra?.let {
                            (it as? ErrorResponse.Login)?.let { login ->
                                repositoryService.authorizationToken = login.token
                                repositoryService.refreshToken = login.refreshToken
                            }
                        }

                        Single.just(response)
                    }
                    is NetworkResponse.NetworkError -> {
                        if (response.throwable is SocketTimeoutException) {
                            nonFatalLogger.logNonFatal(NonFatalException.LoginTimeoutException)
                        }

                        Single.just(response)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Maps error responses on the first attempt through RedeemBonusCodeWrapper. The result is
     * Unit, so a success carries no data.
     */
    fun redeemBonusCode(request: RedeemCodeRequest): Single<NetworkResponse<Unit>> {
        val networkCall = userApi.redeemBonusCode(request)
        return responseWrapper.wrapEmptyResponse(networkCall, RedeemBonusCodeWrapper::mapRedeemCodeResponse)
            .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrapEmptyResponse(userApi.redeemBonusCode(request))) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Refreshes only when no app token is stored. An existing token is kept without any check of
     * its validity, and an expired one is dealt with by the Unauthorized handling in the callers.
     */
    fun refreshAppTokenIfMissing(): Completable {
        return if (repositoryService.appToken == null) refreshAppToken() else Completable.complete()
    }

    /**
     * Exchanges the stored refresh token for new user tokens, using the refresh_token grant and
     * the graph scope. Without a refresh token it fails at once with IllegalStateException, and
     * that error reaches whoever called refreshUserTokenIfUnauthorized. Like refreshAppToken, it
     * retries once and prints each failure. It then overwrites both authorizationToken and
     * refreshToken. If the response has no body both become null, so a later refresh fails with
     * that IllegalStateException.
     */
    fun refreshUserToken(): Completable {
        val refreshToken = repositoryService.refreshToken ?: return Completable.error(
            IllegalStateException("No refresh token present - cannot refresh user token")
        )

        return graphApi
            .refreshUserToken(
                graphEnvironment.clientId,
                graphEnvironment.clientSecret,
                "refresh_token",
                graphEnvironment.scope,
                refreshToken
            )
            .subscribeOn(Schedulers.io())
            .doOnError { throwable -> throwable.printStackTrace() }
            .retry(1)
            .map { response ->
                repositoryService.authorizationToken = response.body()?.accessToken
                repositoryService.refreshToken = response.body()?.refreshToken
                return@map response
            }
            .ignoreElement()
    }

    /**
     * Central retry for user-API calls. An Unauthorized response triggers refreshUserToken
     * followed by one run of call. If the retry is also Unauthorized, user data is cleared from
     * repositoryService and userTokenStatusService is told the token has expired; the retry's
     * response is still returned. A failed refresh makes the returned Single fail with that error
     * instead of producing a NetworkResponse.
     */
    fun <T> refreshUserTokenIfUnauthorized(
        response: NetworkResponse<T>,
        call: Single<NetworkResponse<T>>
    ): Single<NetworkResponse<T>> {
        return if (response is NetworkResponse.Unauthorized) {
            refreshUserToken()
                .andThen(call)
                .flatMap { newlyAuthorizedCall ->
                    if (newlyAuthorizedCall is NetworkResponse.Unauthorized) {
                        Timber.w("Unauthorized response after user token refresh attempt")
                        repositoryService.clearUserRelatedData()
                        userTokenStatusService.markThatTheTokenHasExpired()
                    }
                    Single.just(
                        newlyAuthorizedCall
                    )
                }
        } else {
            Single.just(
                response
            )
        }
    }

    /**
     * The first attempt maps validation errors through CoordinatorValidationErrorMapper and
     * returns the updated User on success.
     */
    fun removeCoordinatorFromSchool(schoolId: Int): Single<NetworkResponse<User>> {
        val networkCall = userApi.removeCoordinatorFromSchool(schoolId)
        return responseWrapper.wrap(networkCall, CoordinatorValidationErrorMapper::mapValidationErrors)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.removeCoordinatorFromSchool(schoolId))) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Builds the AttributionRequest once and reuses it for the retry, so both attempts send the
     * same note and selection. A null note is passed on as null.
     */
    fun reportAttributionBonusOffer(
        bonusOfferId: String,
        attributionNote: String?,
        attributionSelection: String
    ): Single<NetworkResponse<Earning.BonusOffer>> {
        val attributionRequest = AttributionRequest(attributionNote, attributionSelection)
        val networkCall = userApi.reportAttributionBonusOffer(bonusOfferId, attributionRequest)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response,
                    responseWrapper.wrap(userApi.reportAttributionBonusOffer(bonusOfferId, attributionRequest))
                ) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Same pattern as reportAttributionBonusOffer, here keyed by the missed-earnings adjustment
     * id, with the parameters in a different order.
     */
    fun reportAttributionMissingEarningsAdjustment(
        attributionNote: String?,
        attributionSelection: String,
        missedEarningsAdjustmentId: String,
    ): Single<NetworkResponse<Earning.MissedEarningsAdjustment>> {
        val attributionRequest = AttributionRequest(attributionNote, attributionSelection)

        val networkCall =
            userApi.reportAttributionMissedEarningsAdjustment(missedEarningsAdjustmentId, attributionRequest)
        return responseWrapper.wrap(networkCall)
            .flatMap { response ->
                refreshUserTokenIfUnauthorized(
                    response,
                    responseWrapper.wrap(
                        userApi.reportAttributionMissedEarningsAdjustment(missedEarningsAdjustmentId, attributionRequest)
                    )
                )
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Attribution for a receipt also returns an EarningsReport, which is remapped after token
     * handling, as in getReceipt.
     */
    fun reportAttributionReceipt(
        receiptId: String,
        attributionNote: String?,
        attributionSelection: String
    ): Single<NetworkResponse<EarningsReport>> {
        val attributionRequest = AttributionRequest(attributionNote, attributionSelection)
        val networkCall = userApi.reportAttributionReceipt(receiptId, attributionRequest)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response,
                    responseWrapper.wrap(userApi.reportAttributionReceipt(receiptId, attributionRequest))
                ) }
                .subscribeOn(Schedulers.io())
                .map(receiptEarningsResponseTransformer::mapResponse)
    }

    /**
     * Bundles the claim lists, the optional updated receipt and missingValue into one
     * ReportMissingEarningsRequest keyed by receiptId. Each nullable part is passed through as it
     * is.
     */
    fun reportMissingEarnings(
        receiptId: String,
        userNote: String?,
        manualProductClaims: List<ManualProductClaim>?,
        barcodeScanProductClaims: List<BarcodeScanProductClaim>?,
        quantityCorrectionClaims: List<QuantityCorrectionClaim>?,
        updatedReceipt: BlinkReceipt?,
        missingValue: Double?
    ): Single<NetworkResponse<EarningsReport>> {
        val reportMissingEarningsRequest =
            ReportMissingEarningsRequest(
                receiptId,
                userNote,
                missingValue,
                manualProductClaims,
                barcodeScanProductClaims,
                quantityCorrectionClaims,
                updatedReceipt
            )
        // The retry reuses this networkCall rather than building a new request object or call.
        val networkCall = userApi.reportMissingEarnings(receiptId, reportMissingEarningsRequest)

        return responseWrapper.wrap(networkCall)
            .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(networkCall)) }
            .map(receiptEarningsResponseTransformer::mapResponse)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Any success, including one that needs a token refresh and retry, is reported as Success.
     * Errors become results through PasswordResetResultMapper.
     */
    fun requestPasswordReset(request: PasswordResetRequest): Single<RequestPasswordResetResult> {
        // Makes sure an app token exists before the reset request. refreshAppTokenIfUnauthorized
        // watches this combined Completable for 401 and 403, so such an error from the token step
        // also leads to a refresh and a direct request.
        val refreshTokenIfMissing = refreshAppTokenIfMissing()
            .andThen(appApi.requestPasswordReset(request))

        return refreshAppTokenIfUnauthorized(
            refreshTokenIfMissing,
            appApi.requestPasswordReset(request)
        )
            .toSingleDefault<RequestPasswordResetResult>(RequestPasswordResetResult.Success)
            .onErrorResumeNext(PasswordResetResultMapper)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uses the same token handling as requestPasswordReset but maps errors inline to
     * ResetPasswordResult. 401 or 403 gives Unauthorized with that code, and 422 is parsed for
     * validation errors. Any other HTTP code gives ServiceError, and any non-HTTP error, such as a
     * timeout, gives NetworkError. For example, a 422 body whose errors include the
     * token-expiration rule with isValid false becomes ResetTokenExpired.
     */
    fun resetPassword(request: BaseRequest): Single<ResetPasswordResult> {
        val refreshTokenIfMissing = refreshAppTokenIfMissing()
            .andThen(appApi.resetPassword(request))

        return refreshAppTokenIfUnauthorized(
            refreshTokenIfMissing,
            appApi.resetPassword(request)
        )
            .toSingleDefault<ResetPasswordResult>(ResetPasswordResult.Success)
            .onErrorResumeNext { throwable ->
                when (throwable) {
                    is HttpException -> {
                        when (throwable.code()) {
                            // Reaching this branch means the single retry in
                            // refreshAppTokenIfUnauthorized, or the refresh before it, also failed
                            // with 401 or 403.
                            HTTP_UNAUTHORIZED, HTTP_FORBIDDEN -> {
                                Single.just(ResetPasswordResult.Unauthorized(throwable.code()))
                            }
                            HTTP_UNPROCESSABLE_ENTITY -> {
                                val validationErrors = getRegistrationErrors(throwable, gson)

                                if (isResetTokenExpired(validationErrors)) {
                                    Single.just(ResetPasswordResult.ResetTokenExpired)
                                } else {
                                    Single.just(
                                        ResetPasswordResult.ValidationError(
                                            validationErrors
                                        )
                                    )
                                }
                            }
                            else -> {
                                Single.just(ResetPasswordResult.ServiceError(throwable.code()))
                            }
                        }
                    }
                    else -> {
                        Single.just(ResetPasswordResult.NetworkError)
                    }
                }
            }
    }
    
    /**
     * Saves the settings and returns them as stored by the API. The request object is reused when
     * the retry is built.
     */
    fun saveFeedSettings(request: FeedSettingsRequest): Single<NetworkResponse<FeedSettings>> {
        val networkCall = userApi.saveFeedSettings(request)
        return responseWrapper.wrap(networkCall)
            .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.saveFeedSettings(request))) }
            .subscribeOn(Schedulers.io())
    }

    fun searchForRetailers(zipCode: String, radius: Int): Single<NetworkResponse<FeedSettings>> {
        val networkCall = userApi.searchForRetailers(zipCode, radius)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.searchForRetailers(zipCode, radius))) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Searches schools using the app token. The query, title1Only and startIndex are reused for
     * the retry, and startIndex defaults to 0.
     */
    fun searchForSchools(
        query: String,
        title1Only: Boolean,
        startIndex: Int = 0
    ): Single<NetworkResponse<SchoolSearchResponse>> {
        val searchRequest = appApi.searchForSchools(query, title1Only, startIndex)
        val refreshToken = refreshAppTokenIfMissing().andThen(searchRequest)
        return responseWrapper
            .wrap(refreshToken)
            .flatMap { response -> refreshAppTokenIfUnauthorized(response, responseWrapper.wrap(appApi.searchForSchools(query, title1Only, startIndex))) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Formats the location as "latitude,longitude" using Kotlin's default Double formatting, for
     * example "1.5,-2.25", and sends that string to the app API for both attempts.
     */
    fun searchForSchoolsWithGeo(
        geolocation: Geolocation,
        title1Only: Boolean,
        startIndex: Int = 0
    ): Single<NetworkResponse<SchoolSearchResponse>> {
        val geoLatLong = "${geolocation.latitude},${geolocation.longitude}"
        val searchRequest = appApi.searchForSchoolsWithGeo(geoLatLong, title1Only, startIndex)
        val refreshToken = refreshAppTokenIfMissing().andThen(searchRequest)
        return responseWrapper.wrap(refreshToken)
                .flatMap { response -> refreshAppTokenIfUnauthorized(response, responseWrapper.wrap(appApi.searchForSchoolsWithGeo(geoLatLong, title1Only, startIndex))) }
            .subscribeOn(Schedulers.io())
    }

    fun sendReferralReminder(request: SendReferralReminderRequest): Single<NetworkResponse<Unit>> {
        val networkCall = userApi.sendReferralReminder(request)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(networkCall)) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the authorization code and refresh token in the request body and passes clientId
     * separately. PartnerLinkErrorMapper shapes errors on the first attempt.
     */
    fun submitOAuthAuthorization(
        authorizationCode: String,
        clientId: String,
        refreshToken: String
    ): Single<NetworkResponse<Unit>> {
        val request = OAuthAuthorizationRequest(authorizationCode, refreshToken)
        return responseWrapper.wrap(
                userApi.submitOAuthAuthorization(clientId, request),
                PartnerLinkErrorMapper::mapPartnerLinkErrorResponse
        )
            .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.submitOAuthAuthorization(clientId, request))) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Validation errors on the first attempt come back through ValidationErrorMapper, as in
     * createAccount. Success returns the updated User.
     */
    fun updateAccount(request: UpdateProfileRequest): Single<NetworkResponse<User>> {
        val networkCall = userApi.updateAccount(request)
        return responseWrapper.wrap(networkCall, ValidationErrorMapper::mapValidationErrors)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.updateAccount(request))) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * wrapEmptyResponse fits the Unit result, so a success carries no data.
     */
    fun updateCommunicationSettings(request: NotificationUpdateRequest): Single<NetworkResponse<Unit>> {
        val networkCall = userApi.updateCommunicationSettings(request)
        return responseWrapper.wrapEmptyResponse(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrapEmptyResponse(userApi.updateCommunicationSettings(request))) }
                .subscribeOn(Schedulers.io())
    }

    fun updateUsersCoordinatorSchool(schoolId: Int): Single<NetworkResponse<User>> {
        val networkCall = userApi.updateUsersCoordinatorSchool(schoolId)
        return responseWrapper.wrap(networkCall, CoordinatorValidationErrorMapper::mapValidationErrors)
            .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.updateUsersCoordinatorSchool(schoolId))) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Builds a multipart upload in which each file becomes a part named Files with its own file
     * name and request body. An empty files list sends no file parts. retailerName is always sent,
     * and the note part is null when note is null, empty or blank. The parts are built once, and
     * the same objects are handed to the retry call.
     */
    fun uploadDigitalReceipt(files: List<HttpFile>, retailerName: String, note: String?): Single<NetworkResponse<Unit>> {
        val fileToUpload = files.map { MultipartBody.Part.createFormData("Files", it.fileName, it.requestBody) }
        val retailerNameData = MultipartBody.Part.createFormData("retailerName", retailerName)
        val noteData = if (note.isNullOrBlank()) null else MultipartBody.Part.createFormData("note", note)
        val networkCall = userApi.uploadDigitalReceipt(retailerNameData, fileToUpload, noteData)
        return responseWrapper.wrapEmptyResponse(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrapEmptyResponse(userApi.uploadDigitalReceipt(retailerNameData, fileToUpload, noteData))) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Uploads a receipt and then inspects the final response for logging. Timeouts and 400s are
     * logged as non-fatal events that carry request.receipt. Every response, logged or not, is
     * then remapped with receiptEarningsResponseTransformer in the same map step.
     */
    fun uploadReceipt(request: UploadReceiptRequest): Single<NetworkResponse<EarningsReport>> {
        val networkCall = userApi.uploadReceipt(request)
        return responseWrapper.wrap(networkCall)
                .flatMap { response -> refreshUserTokenIfUnauthorized(response, responseWrapper.wrap(userApi.uploadReceipt(request))) }
                .subscribeOn(Schedulers.io())
                .map { response ->
                    when (response) {
                        is NetworkResponse.NetworkError -> {
                            val exString = response.throwable

                            if (exString is SocketTimeoutException) {
                                nonFatalLogger.logNonFatal(
                                    NonFatalException.UploadReceiptTimeoutException(
                                        request.receipt
                                    )
                                )
                            }
                        }
                        is NetworkResponse.ServiceError -> {
                            if ((response).isBadRequest()) {
                                nonFatalLogger.logNonFatal(
                                    NonFatalException.UploadReceipt400Exception(
                                        request.receipt
                                    )
                                )
                            }
                        }
                        is NetworkResponse.Unauthorized -> {
                            // Not Applicable
                        }
                        is NetworkResponse.Success -> {
                            // Not Applicable
                        }
                    }

                    receiptEarningsResponseTransformer.mapResponse(response)
                }
    }

    /**
     * Checks registration input against the app API's validation rules. The first attempt runs
     * after refreshAppTokenIfMissing, and errors are mapped through ValidationErrorMapper.
     * handleEndOfFileBug then turns an EOFException into a Success with an empty error list. An
     * Unauthorized result triggers one app-token refresh and a retry that gets the same mapping
     * and EOF handling.
     */
    fun validateRegistrationInfo(request: ValidateRegistrationInfoRequest): Single<NetworkResponse<ErrorResponse.Validation>> {
        val networkCall = appApi.validateRegistrationInfo(request)
        val refreshTokenIfMissing = refreshAppTokenIfMissing().andThen(networkCall)
        return responseWrapper
            .wrap(refreshTokenIfMissing, ValidationErrorMapper::mapValidationErrors)
            .let(::handleEndOfFileBug)
            .flatMap { response ->
                refreshAppTokenIfUnauthorized(
                    response,
                    handleEndOfFileBug(
                        responseWrapper.wrap(
                            appApi.validateRegistrationInfo(request),
                            ValidationErrorMapper::mapValidationErrors
                        )
                    )
                )
            }
            .subscribeOn(Schedulers.io())
    }
}
