/*
 * Process-wide holder for the earnings Dagger component. initialize must run before
 * earningsComponent is first read, because the lazy factory dereferences appComponentHolder.
 * Reading it earlier throws UninitializedPropertyAccessException.
 */
package com.tornedex.btfe.earnings.di

import com.tornedex.btfe.di.component.AppComponentHolder

/**
 * Holds the [GiveCreditFragmentComponent] for the Earnings package.
 */
object EarningsComponentHolder {

    private lateinit var appComponentHolder: AppComponentHolder

    /**
     * The default synchronized lazy builds the component once, then reuses it for every reader.
     */
    private val componentLazy: kotlin.Lazy<GiveCreditFragmentComponent> = lazy {
        DaggerGiveCreditComponent.factory().create(appComponentHolder.appComponent)
    }

    val earningsComponent: GiveCreditFragmentComponent
        get() = componentLazy.value

    fun initialize(appComponentHolder: AppComponentHolder) {
        // Only the first call takes effect, and later calls with a different holder are ignored.
        if (!this::appComponentHolder.isInitialized) {
            this.appComponentHolder = appComponentHolder
        }
    }

}
