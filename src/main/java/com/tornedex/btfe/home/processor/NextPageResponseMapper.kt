/*
 * Converts the response for a further Featured Feed page into one state. On success, the page's
 * items go through the processor's feed item transformer and are stored with the response
 * metadata; on failure, the error is logged, tracked in analytics by kind, and turned into an
 * error dialog.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.Metadata
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.feed.FeaturedFeedResponse

import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

internal class NextPageResponseMapper(
    private val metadata: Metadata,
    private val processor: FeaturedProcessor
) : Function<NetworkResponse<FeaturedFeedResponse>, FeaturedState> {

    override fun apply(response: NetworkResponse<FeaturedFeedResponse>): FeaturedState {
        if (response is NetworkResponse.Success) {
            return FeaturedState.StoreFeedItems(
                response.body.items.map(processor.feedItemTransformer::toFeedItem),
                response.body.metadata,
                false
            )
        }

        // A NetworkError supplies its own throwable; any other failure gets a new one naming the
        // requested page, so page 3 gives "Failed to acquire Featured Feed page 3."
        val throwable =
            (response as? NetworkResponse.NetworkError)?.throwable
                ?: Throwable("Failed to acquire Featured Feed page ${metadata.page}.")

        Timber.e(throwable)
        // Network and service errors are tracked as different modal views; the service case looks
        // up the method and endpoint registered under getFeedFeatured.
        if (response is NetworkResponse.NetworkError) {
            processor.analyticsService.trackNetworkErrorModalView()
        } else if (response is NetworkResponse.ServiceError) {
            val httpMethodAndEndpoint = processor.restService.getHttpMethodAndEndpoint("getFeedFeatured")
            processor.analyticsService.trackServerErrorModalView(httpMethodAndEndpoint.endpoint, httpMethodAndEndpoint.httpMethod)
        }
        // Every non-success response that reaches here is cast to BindableError, so any response
        // type that does not implement it throws ClassCastException.
        return FeaturedState.ShowErrorDialog((response as BindableError).toBinding())
    }
}
