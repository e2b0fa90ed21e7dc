/*
 * Maps a content API response to DeeplinkData. A Success carries its disclaimer. Any other
 * response gives all-null fields, so routing goes on without content.
 */
package com.tornedex.btfe.processor

import app.common.core.network.response.ApiResponse
import app.common.core.network.response.content.ContentResponse
import com.tornedex.btfe.processor.SplashScreenProcessor.DeeplinkData
import io.reactivex.functions.Function

internal object ContentDeeplinkMapper : Function<ApiResponse<ContentResponse>, DeeplinkData> {

  override fun apply(it: ApiResponse<ContentResponse>): DeeplinkData {
    return if (it is ApiResponse.Success) {
      DeeplinkData(disclaimer = it.data.disclaimer)
    } else {
      DeeplinkData()
    }
  }
}
