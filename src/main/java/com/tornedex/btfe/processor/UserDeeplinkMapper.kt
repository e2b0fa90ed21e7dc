package com.tornedex.btfe.processor

import app.common.core.model.User
import app.common.core.network.response.ApiResponse
import com.tornedex.btfe.processor.SplashScreenProcessor.DeeplinkData
import io.reactivex.functions.Function

/**
 * A non-success response gives data without a user, so routing continues.
 */
internal object UserDeeplinkMapper : Function<ApiResponse<User>, DeeplinkData> {

  override fun apply(it: ApiResponse<User>): DeeplinkData {
    return if (it is ApiResponse.Success) {
      DeeplinkData(user = it.data)
    } else {
      DeeplinkData()
    }
  }
}
