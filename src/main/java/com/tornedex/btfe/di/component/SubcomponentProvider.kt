package com.tornedex.btfe.di.component

/**
 * Supplies an ActivityComponent; the implementation controls when instances are created.
 */
interface SubcomponentProvider {
    val activityComponent: ActivityComponent
}

/** The name the feature fragments give the host that supplies the ActivityComponent. */
typealias ActivityComponentHolder = SubcomponentProvider
