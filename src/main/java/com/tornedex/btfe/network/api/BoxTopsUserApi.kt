/*
 * Retrofit service interface declaring the signed-in user's endpoints: receipts, earnings and
 * attribution, partners, feeds, settings, challenges, coordinator roles and sweepstakes. Retrofit
 * generates the implementation. In each method, @Path values fill URL segments, @Query values
 * become query parameters and @Body objects are serialized as the request body, all relative to
 * the base URL of the Retrofit instance. Methods returning Single<Response<T>> emit the raw
 * response even for non-2xx codes, so callers must check isSuccessful and the body themselves.
 * Completable methods complete on a 2xx status and signal an error otherwise. No request is sent
 * until the returned Rx type is subscribed.
 */
package com.tornedex.btfe.network.api

import com.tornedex.btfe.models.Earning
import com.tornedex.btfe.models.Leaderboard
import com.tornedex.btfe.models.LeaderboardArchive
import com.tornedex.btfe.models.ChallengeDTO
import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.models.MyEarningsActivity
import com.tornedex.btfe.models.MyEarningsActivityStats
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.PartnerEarningsResponse
import com.tornedex.btfe.models.ProductCategory
import com.tornedex.btfe.models.ReferralData
import com.tornedex.btfe.models.SchoolAttributionList
import com.tornedex.btfe.models.User
import com.tornedex.btfe.models.feed.FeaturedFeedItemWrapper
import com.tornedex.btfe.models.feed.FeedSettings
import com.tornedex.btfe.network.request.AttributionRequest
import com.tornedex.btfe.network.request.FeedSettingsRequest
import com.tornedex.btfe.network.request.NotificationUpdateRequest
import com.tornedex.btfe.network.request.OAuthAuthorizationRequest
import com.tornedex.btfe.network.request.RedeemCodeRequest
import com.tornedex.btfe.network.request.ReportMissingEarningsRequest
import com.tornedex.btfe.network.request.SendReferralReminderRequest
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.request.UploadReceiptRequest
import com.tornedex.btfe.network.response.CommunicationSettings
import com.tornedex.btfe.network.response.ReceiptResponse
import com.tornedex.btfe.network.response.earnings.SchoolEarningsDashboard
import com.tornedex.btfe.network.response.earnings.SchoolEarningsResponse
import com.tornedex.btfe.network.response.feed.FeaturedFeedResponse
import com.tornedex.btfe.network.response.feed.MarketingFeedResponse
import com.tornedex.btfe.network.response.feed.OffersFeedResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface BoxTopsUserApi {
  /**
   * This endpoint submits a new receipt
   */
  @Multipart
  @POST("digital-receipts/upload")
  fun uploadDigitalReceipt(@Part retailerName: MultipartBody.Part,
    @Part files: List<@JvmSuppressWildcards MultipartBody.Part>,
    @Part note: MultipartBody.Part?): Completable

  /**
   * Posts with no body; only the status decides whether the Completable completes or errors.
   */
  @POST("user/accept_terms")
  fun acceptTermsAndConditions(): Completable

  /**
   * Responds with the updated User, which callers can use in place of their cached copy.
   */
  @PUT("user")
  fun updateAccount(@Body request: UpdateProfileRequest):
      Single<Response<User>>

  /**
   * The Kotlin parameter pageIndex is sent under the query key startIndex, alongside a
   * caller-chosen count.
   */
  @GET("user/activity")
  fun getMyEarnings(@Query("startIndex") pageIndex: Int, @Query("count") count: Int):
      Single<Response<MyEarningsActivity>>

  @GET("schools/{id}/attribution-options")
  fun getSchoolGiveCreditOptions(@Path("id") schoolId: String)
      : Single<Response<SchoolAttributionList>>

  /**
   * The three attribution endpoints share the AttributionRequest body and differ only in the
   * earning kind in the path and in the response type they return.
   */
  @POST("attribution/missed-earnings/{id}")
  fun reportAttributionMissedEarningsAdjustment(
    @Path("id") missedEarningsAdjustmentId: String,
    @Body request: AttributionRequest):
      Single<Response<Earning.MissedEarningsAdjustment>>

  @POST("attribution/bonus-offer/{id}")
  fun reportAttributionBonusOffer(
    @Path("id") bonusOfferId: String,
    @Body request: AttributionRequest):
      Single<Response<Earning.BonusOffer>>

  @POST("attribution/receipt/{id}")
  fun reportAttributionReceipt(
    @Path("id") receiptId: String,
    @Body request: AttributionRequest):
      Single<Response<ReceiptResponse>>

  /**
   * Retrofit omits a query parameter whose value is null, so passing a null year sends no year key
   * at all.
   */
  @GET("schools/{id}/activity")
  fun getSchoolEarnings(
    @Path("id") schoolId: String,
    @Query("includeMyActivity") includeMyActivity: Boolean,
    @Query("schoolActivityStartIndex") schoolActivityStartIndex: Int,
    @Query("schoolActivityCount") schoolActivityCount: Int,
    @Query("year") year: Int?):
      Single<Response<SchoolEarningsResponse>>

  @GET("schools/{id}/dashboard")
  fun getSchoolEarningsDashboard(@Path("id") schoolId: String)
      : Single<Response<SchoolEarningsDashboard>>

  @GET("schools/{id}/leaderboard")
  fun getSchoolLeaderboard(@Path("id") schoolId: String): Single<Response<Leaderboard>>

  @GET("schools/{id}/leaderboard/archive")
  fun getSchoolLeaderboardArchive(@Path("id") schoolId: String)
      : Single<Response<LeaderboardArchive>>

  @POST("receipts")
  fun uploadReceipt(@Body request: UploadReceiptRequest)
      : Single<Response<ReceiptResponse>>

  @GET("receipts/{id}")
  fun getReceipt(@Path("id") receiptId: String)
      : Single<Response<ReceiptResponse>>

  /**
   * Same path as getReceipt, plus a fullCart query. Kotlin callers that omit the argument send
   * fullCart=true.
   */
  @GET("receipts/{id}")
  fun getFullReceipt(@Path("id") receiptId: String, @Query("fullCart") fullCart: Boolean = true)
      : Single<Response<ReceiptResponse>>

  @POST("receipts/{id}/report")
  fun reportMissingEarnings(@Path("id") receiptId: String,
    @Body request: ReportMissingEarningsRequest): Single<Response<ReceiptResponse>>

  @GET("partners")
  fun getPartners(): Single<Response<List<Partner>>>

  /**
   * Only the status matters here, since the body is mapped to Unit; the same holds for the other
   * Response<Unit> methods.
   */
  @DELETE("partners/{clientId}")
  fun deleteSelectedPartner(@Path("clientId") clientId: String): Single<Response<Unit>>

  @GET("partners/{clientId}/earnings")
  fun getPartnerEarnings(@Path("clientId") clientId: String)
      : Single<Response<PartnerEarningsResponse>>

  @POST("partners/{clientId}/authorization")
  fun submitOAuthAuthorization(@Path("clientId") clientId: String,
    @Body request: OAuthAuthorizationRequest): Single<Response<Unit>>

  @GET("user")
  fun getUser(): Single<Response<User>>

  @GET("user/referral")
  fun getReferralData(): Single<Response<ReferralData>>

  @DELETE("user")
  fun deleteUser(): Single<Response<Unit>>

  /**
   * Takes the school id as an Int rather than a String, and responds with the updated User.
   */
  @DELETE("user/schools/{id}")
  fun deleteSavedSchool(@Path("id") schoolId: Int): Single<Response<User>>

  @POST("user/referral")
  fun sendReferralReminder(@Body request: SendReferralReminderRequest)
      : Single<Response<Unit>>

  /**
   * The featured, marketing and offers feeds all page by pageIndex and count and return separate
   * response types.
   */
  @GET("feed/featured")
  fun getFeedFeatured(@Query("pageIndex") pageIndex: Int, @Query("count") count: Int)
      : Single<Response<FeaturedFeedResponse>>

  @GET("feed/{id}")
  fun getFeedItem(@Path("id") feedItemId: String)
      : Single<Response<FeaturedFeedItemWrapper>>

  @GET("feed/marketing")
  fun getFeedMarketing(@Query("pageIndex") pageIndex: Int, @Query("count") count: Int)
      : Single<Response<MarketingFeedResponse>>

  @GET("feed/offers")
  fun getFeedOffers(@Query("pageIndex") pageIndex: Int, @Query("count") count: Int)
      : Single<Response<OffersFeedResponse>>

  @GET("feed/settings")
  fun getFeedSettings(): Single<Response<FeedSettings>>

  /**
   * This method searches for retailers based on the passed in search parameters.
   *
   * @param zipCode Zip code to search in
   * @param radius Radius to search in
   */
  @GET("retailers")
  fun searchForRetailers(@Query("zip") zipCode: String, @Query("radius") radius: Int):
      Single<Response<FeedSettings>>

  /**
   * Returns the retailers list used for digital receipt uploads.
   */
  @GET("digital-receipts/retailers")
  fun getDigitalReceiptsRetailers(): Single<Response<List<DigitalReceiptRetailer>>>

  /**
   * Posts the new feed settings and responds with the settings as stored.
   */
  @POST("feed/settings")
  fun saveFeedSettings(@Body request: FeedSettingsRequest)
      : Single<Response<FeedSettings>>

  @GET("communication/settings")
  fun getCommunicationSettings(): Single<Response<CommunicationSettings>>

  /**
   * Uses PUT, unlike saveFeedSettings, and returns no body, so callers must keep their own copy of
   * what they sent.
   */
  @PUT("communication/settings")
  fun updateCommunicationSettings(@Body request: NotificationUpdateRequest)
      : Completable

  /**
   * The experiment category defaults to null, so the query key is omitted unless a value is given.
   */
  @GET("challenges")
  fun getMonthlyChallenges(@Query("challenges_experiment_1") experimentCategory: String? = null)
      : Single<Response<List<ChallengeDTO>>>

  /**
   * Assigning and removing a coordinator school both use the same path with PUT and DELETE, and
   * both respond with the updated User.
   */
  @PUT("coordinator/{schoolId}")
  fun updateUsersCoordinatorSchool(@Path("schoolId") schoolId: Int)
      : Single<Response<User>>

  @DELETE("coordinator/{schoolId}")
  fun removeCoordinatorFromSchool(@Path("schoolId") schoolId: Int)
      : Single<Response<User>>

  /**
   * Joining responds with the full challenge list rather than the single joined challenge.
   */
  @POST("challenges/{id}")
  fun joinMonthlyChallenge(@Path("id") challengeId: Int)
      : Single<Response<List<ChallengeDTO>>>

  @GET("user/activity/stats")
  fun getMyEarningsActivityStats(): Single<Response<MyEarningsActivityStats>>

  @GET("products")
  fun getProductCategories(): Single<Response<List<ProductCategory>>>

  @POST("offers/codes")
  fun redeemBonusCode(@Body request: RedeemCodeRequest): Completable

  /**
   * Retrofit URL-encodes the sweepstakesType value by default before inserting it into the path.
   */
  @POST("sweepstakes/enter/{sweepstakesType}")
  fun enterSweepstakes(@Path("sweepstakesType") sweepstakesType: String)
      : Single<Response<Unit>>
}
