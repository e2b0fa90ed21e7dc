package com.tornedex.btfe.account.di

import com.tornedex.btfe.di.component.AppComponentHolder

/**
 * Component holder class to hold instance to AccountComponent across its features lifetime,
 * without an access to Activity or Application context.
 */
object AccountComponentHolder {

    private lateinit var appComponentHolder: AppComponentHolder

    private val lazyComponent: Lazy<AccountDependencyComponent> = lazy {
        // Built once, on the first read of accountComponent, which throws if
        // initAppComponentHolder has not run yet.
        DaggerAccountDependencyComponent.builder().create(appComponentHolder.appComponent)
    }

    val accountComponent: AccountDependencyComponent
        get() {
            return lazyComponent.value
        }


    fun initAppComponentHolder(appComponentHolder: AppComponentHolder) {
        // Later calls are ignored, so the lazy component is always built from the first holder
        // passed in.
        if (this::appComponentHolder.isInitialized) return
        this.appComponentHolder = appComponentHolder
    }

}
