/*
 * Holds the onboarding dependency graph, built lazily from the app component on first access to
 * graph; initComponent must run first, and only its first call counts.
 */
package com.tornedex.btfe.onboarding.di

import com.tornedex.btfe.di.component.AppComponentHolder

object OnboardingDi {

    private lateinit var appComponentHolder: AppComponentHolder

    val graph: AppDependencies by lazy {
        OnboardingComponents.builder().build(appComponentHolder.appComponent)
    }

    fun initComponent(appComponentHolder: AppComponentHolder) {
        if (::appComponentHolder.isInitialized) return
        this.appComponentHolder = appComponentHolder
    }
}
