package com.tornedex.btfe.di.component

/**
 * Supplies an ActivityComponent; the implementation controls when instances are created.
 */
interface SubcomponentProvider {
    val activityComponent: ActivityComponent
}
