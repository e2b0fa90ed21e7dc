/*
 * Holds the missing-earnings LocationComponent, built lazily from the app component saved by
 * initialize, the shared DependencyHolder component and a new BarcodeRecognizerModule. initialize
 * must run before component is first read, because reading the unset lateinit property throws.
 */
package com.tornedex.btfe.missingearnings.di

import com.tornedex.btfe.blinkbase.di.DependencyHolder
import com.tornedex.btfe.di.component.AppComponentHolder

/**
 * Dependency injection for missing earnings
 */
object MissingEarningsDi {

    val component: LocationComponent
        get() = componentLazy.value

    private lateinit var appComponentHolder: AppComponentHolder

    private val componentLazy = lazy(ComponentInitializer)

    fun initialize(appComponentHolder: AppComponentHolder) {
        DependencyHolder.setComponentHolder(appComponentHolder)
        // Only the first holder is kept, but every call still updates DependencyHolder.
        if (!this::appComponentHolder.isInitialized) {
            this.appComponentHolder = appComponentHolder
        }
    }

    private object ComponentInitializer : Function0<LocationComponent> {
        override fun invoke(): LocationComponent = DaggerLocationComponent.builder()
            .create(
                appComponentHolder.appComponent,
                DependencyHolder.appComponent,
                BarcodeRecognizerModule(),
            )
    }
}
