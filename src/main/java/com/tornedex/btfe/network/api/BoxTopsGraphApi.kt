package com.tornedex.btfe.network.api

import com.tornedex.btfe.network.response.AnonymousIdResponse
import com.tornedex.btfe.network.response.AppTokenResponse
import com.tornedex.btfe.network.response.UserTokenResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit service for the graph API: the anonymous id handed to logged-out users, and the OAuth
 * token endpoint (client-credentials grant for the app token, refresh-token grant for the user
 * token). No Authorization header is sent on these calls.
 */
interface BoxTopsGraphApi {

  @GET("anonymous-id")
  fun acquireAnonymousId(): Single<Response<AnonymousIdResponse>>

  @FormUrlEncoded
  @POST("oauth/token")
  fun acquireAppToken(
    @Field("client_id") clientId: String,
    @Field("client_secret") clientSecret: String,
    @Field("grant_type") grantType: String
  ): Single<Response<AppTokenResponse>>

  @FormUrlEncoded
  @POST("oauth/token")
  fun refreshUserToken(
    @Field("client_id") clientId: String,
    @Field("client_secret") clientSecret: String,
    @Field("grant_type") grantType: String,
    @Field("scope") scope: String,
    @Field("refresh_token") refreshToken: String
  ): Single<Response<UserTokenResponse>>
}
