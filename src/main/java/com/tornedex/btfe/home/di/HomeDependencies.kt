package com.tornedex.btfe.home.di

import com.tornedex.btfe.di.component.AppComponentHolder

/**
 * Maintains the [HomeComponent].
 *
 * Also responsible for maintaining the [AppComponentHolder] used to initialize the [HomeComponent]
 */
object HomeDependencies {

    private lateinit var appComponentHolder: AppComponentHolder

    /**
     * Reads appComponentHolder on first access only; the property is lateinit, so calling
     * getHomeComponent before setAppComponentHolder throws.
     */
    private val homeComponentLazy by lazy {
        HomeComponentFactory.factory()
                .createComponent(appComponentHolder.appComponent)
    }

    /**
     * The [AppComponentHolder] containing the relevant [com.tornedex.btfe.di.component.AppComponent].
     * Only the first holder that is set is kept.
     */
    fun setAppComponentHolder(appComponentHolder: AppComponentHolder) {
        // Returning early keeps the lazily built component tied to one holder even if this is
        // called again.
        if (this::appComponentHolder.isInitialized) return
        this.appComponentHolder = appComponentHolder
    }

    /**
     * The [HomeComponent].
     * Must not be called until after [AppComponentHolder] is set.
     * Note: this is lazily initialized
     */
    fun getHomeComponent() = homeComponentLazy
}
