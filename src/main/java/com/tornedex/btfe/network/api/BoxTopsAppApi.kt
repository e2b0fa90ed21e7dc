package com.tornedex.btfe.network.api

import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.network.request.BaseRequest
import com.tornedex.btfe.network.request.CreateAccountRequest
import com.tornedex.btfe.network.request.LoginRequest
import com.tornedex.btfe.network.request.PasswordResetRequest
import com.tornedex.btfe.network.request.ValidateRegistrationInfoRequest
import com.tornedex.btfe.network.response.CreateAccountResponse
import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.LoginResponse
import com.tornedex.btfe.network.response.SchoolSearchResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for account creation, login, password reset and school search. Methods
 * returning Single<Response<...>> deliver non-2xx replies as a Response value, so callers must
 * check isSuccessful. Completable methods signal non-2xx replies through onError instead. Both
 * search endpoints fix the page size at 25 in the URL, so startIndex should advance in steps of 25
 * (0, 25, 50). validateRegistrationInfo returns ErrorResponse.Validation as its body.
 */
interface BoxTopsAppApi {
  /**
   * Creates a new user account.
   *
   * @param request The registration request object to be posted
   */
  @POST("user")
  fun createAccount(@Body request: CreateAccountRequest):
      Single<Response<CreateAccountResponse>>

  /**
   * This method searches for schools based on the passed in geo query.
   *
   * @param geo Geo data to add to the request
   * @param title1Only Boolean indicating if the results should be filtered to title1 only
   * @param startIndex The index to start the results at
   */
  @GET("schools?excludeEarnings=true&count=25")
  fun searchForSchoolsWithGeo(@Query("geo") geo: String, @Query("title1Only") title1Only: Boolean,
    @Query("startIndex") startIndex: Int): Single<Response<SchoolSearchResponse>>

  /**
   * This method searches for schools based on the passed in query.
   *
   * @param query search query parameters
   * @param title1Only Boolean indicating if the results should be filtered to title1 only
   * @param startIndex The index to start the results at
   */
  @GET("schools?excludeEarnings=true&count=25")
  fun searchForSchools(@Query("q") query: String, @Query("title1Only") title1Only: Boolean,
    @Query("startIndex") startIndex: Int): Single<Response<SchoolSearchResponse>>

  /**
   * This method gets the school object for the requested schoolId.
   */
  @GET("schools/{id}")
  fun getSchool(@Path("id") schoolId: String): Single<Response<ResourceItem.School>>

  /**
   * This endpoint validates a user's registration information for account creation.
   *
   * @param request Object containing a full user registration information
   */
  @POST("user/validate")
  fun validateRegistrationInfo(@Body request: ValidateRegistrationInfoRequest):
      Single<Response<ErrorResponse.Validation>>

  /**
   * This method submits a password reset request.
   *
   * @param request password reset request
   */
  @POST("user/reset_password")
  fun requestPasswordReset(@Body request: PasswordResetRequest): Completable

  /**
   * This method commits a password reset.
   *
   * @param request commit password request
   */
  @POST("user/reset_password/commit")
  fun resetPassword(@Body request: BaseRequest): Completable

  /**
   * This method performs authentication.
   *
   * @param request login request object
   */
  @POST("login")
  fun login(@Body request: LoginRequest): Single<Response<LoginResponse>>
}
