/*
 * Turns a school lookup response into a Single that always succeeds, so this step never sends an
 * error downstream.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.network.response.NetworkResponse

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a successful NetworkResponse to its [ResourceItem.School], otherwise to [FeaturedProcessor.EMPTY_SCHOOL]
 */
internal object ReferAFriendSchoolMapper :
    Function<NetworkResponse<ResourceItem.School>, SingleSource<out ResourceItem.School>> {
    /**
     * Any non-success response, of whatever kind, yields the shared EMPTY_SCHOOL, so failure can
     * be seen only by comparing the result against it.
     */
    override fun apply(response: NetworkResponse<ResourceItem.School>) =
        if (response is NetworkResponse.Success) Single.just(response.body)
        else Single.just(FeaturedProcessor.EMPTY_SCHOOL)
}
