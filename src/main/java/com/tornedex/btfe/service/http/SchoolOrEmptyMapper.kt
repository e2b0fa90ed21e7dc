/*
 * Unwraps a successful school response into its body and replaces every non-success variant with
 * the injected emptySchool, so a response passed through this mapper becomes a School rather than
 * a failure.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.network.response.NetworkResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class SchoolOrEmptyMapper(
    private val emptySchool: ResourceItem.School
) : Function<NetworkResponse<ResourceItem.School>, SingleSource<out ResourceItem.School>> {
    /**
     * The else branch treats Unauthorized, ServiceError and NetworkError alike and drops their
     * codes and throwables.
     */
    override fun apply(t: NetworkResponse<ResourceItem.School>): SingleSource<out ResourceItem.School> = when(t) {
        is NetworkResponse.Success -> Single.just(t.body)
        //don't continue on the service error path, fallback to an empty model
        else                       -> Single.just(emptySchool)
    }
}
