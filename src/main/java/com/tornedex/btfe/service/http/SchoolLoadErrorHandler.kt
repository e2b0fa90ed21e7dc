/*
 * Acts as the error fallback for a school load: it logs the throwable at debug level and resumes
 * with the injected emptySchool, so subscribers receive that School instance instead of an error.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.models.ResourceItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

class SchoolLoadErrorHandler(
    private val emptySchool: ResourceItem.School
) : Function<Throwable, SingleSource<out ResourceItem.School>> {
    override fun apply(t: Throwable): SingleSource<out ResourceItem.School> {
        Timber.d(t, "Error fetching school, returning emptySchool")
        return Single.just(emptySchool)
    }
}
