package com.livefront.debugger.featureflags.rx3

import com.livefront.debugger.featureflags.FeatureFlag
import com.livefront.debugger.featureflags.FeatureFlagStore
import com.livefront.debugger.featureflags.flow.featureFlow
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.asObservable

/**
 * Creates a flow as an [Observable] from the values of a [feature].
 * @receiver The feature store to observe
 * @param feature Enum value representing a feature flag
 */
fun <T : Any> FeatureFlagStore.asObservable(feature: FeatureFlag<T>): Observable<T> =
    featureFlow(feature).asObservable()
