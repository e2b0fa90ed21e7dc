/*
 * Maps a deeplink API response to DeeplinkData. A Success carries its featured feed item. Any
 * other response gives all-null fields, so routing still goes on.
 */
package com.tornedex.btfe.processor

import app.common.core.model.feed.FeaturedItemResponse
import app.common.core.network.response.ApiResponse
import com.tornedex.btfe.processor.SplashScreenProcessor.DeeplinkData
import io.reactivex.functions.Function

internal object FeaturedItemMapper : Function<ApiResponse<FeaturedItemResponse>, DeeplinkData> {

  override fun apply(it: ApiResponse<FeaturedItemResponse>): DeeplinkData {
    return if (it is ApiResponse.Success) {
      DeeplinkData(featuredFeedItem = it.data.feedItem)
    } else {
      DeeplinkData()
    }
  }
}
