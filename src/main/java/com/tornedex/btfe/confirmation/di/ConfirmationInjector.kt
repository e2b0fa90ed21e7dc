/*
 * Keeps one AppComponentHolder and builds the confirmation subcomponent from it on the first
 * getInjector call, so initialize must run first or the lateinit read throws.
 */
package com.tornedex.btfe.confirmation.di

import com.tornedex.btfe.di.component.AppComponentHolder

object ConfirmationInjector {

    private lateinit var appComponentHolder: AppComponentHolder

    /**
     * Built once, so a holder set after the first successful access has no effect.
     */
    private val lazyInjector by lazy {
        ConfirmationSubcomponentFactory.factory().build(appComponentHolder.appComponent)
    }

    fun getInjector(): ConfirmationSubcomponent = lazyInjector

    // Only the first holder is kept; later calls are ignored.
    fun initialize(appComponentHolder: AppComponentHolder) {
        if (this::appComponentHolder.isInitialized) {
            return
        }
        this.appComponentHolder = appComponentHolder
    }
}
