/*
 * Keeps an app component holder and builds the change-school Dagger component from it once.
 */
package com.tornedex.btfe.changeschool.di

import com.tornedex.btfe.di.component.AppComponentHolder

object ChangeSchoolDependencies {
    private lateinit var appComponentHolder: AppComponentHolder

    /**
     * Read only after initialize; before that, the unset holder makes this access throw.
     */
    val component: LandingSubcomponent by lazy {
        DaggerLandingComponent.factory().create(appComponentHolder.appComponent)
    }

    // Only the first holder is kept; later calls are ignored.
    fun initialize(appComponentHolder: AppComponentHolder) {
        if (this::appComponentHolder.isInitialized) return
        this.appComponentHolder = appComponentHolder
    }
}
