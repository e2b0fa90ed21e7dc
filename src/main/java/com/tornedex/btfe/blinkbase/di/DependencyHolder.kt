/*
 * Lazily builds the missed-earnings component from an app component holder. setComponentHolder
 * must supply that holder before appComponent is first read; otherwise the lateinit read throws.
 */
package com.tornedex.btfe.blinkbase.di

import com.tornedex.btfe.di.component.AppComponentHolder

object DependencyHolder {
    private val lazyDependency: Lazy<MissedEarningsComponent> = lazy {
        DaggerMissedEarningsComponent
            .builder()
            .build(appComponentHolder.appComponent, EarningsClientFactory())
    }

    private lateinit var appComponentHolder: AppComponentHolder

    val appComponent: MissedEarningsComponent
        get() = lazyDependency.value

    fun setComponentHolder(appComponentHolder: AppComponentHolder) {
        // The first holder wins and later calls are ignored, so the lazily built component never
        // mixes holders.
        if (this::appComponentHolder.isInitialized) {
            // Component holder has already been set
            return
        }
        this.appComponentHolder = appComponentHolder
    }
}
