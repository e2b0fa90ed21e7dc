package com.tornedex.btfe.confirmation.ui.base

import com.tornedex.btfe.confirmation.di.ActivityComponent
import com.tornedex.btfe.confirmation.di.ConfirmationInjector
import com.tornedex.btfe.confirmation.di.DaggerActivityComponent
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.ActivityModule
import com.tornedex.btfe.ui.common.BaseActivity2

abstract class ConfirmationBaseActivity : BaseActivity2() {

    override lateinit var activityComponent: ActivityComponent

    override fun setupViews() {
        // Set before ConfirmationInjector.injector is read below. The application must implement
        // AppComponentHolder, or the cast throws ClassCastException.
        ConfirmationInjector.appComponentHolder = application as AppComponentHolder
        activityComponent = DaggerActivityComponent
            .factory()
            .create(
                (application as AppComponentHolder).appComponent,
                ConfirmationInjector.injector,
                ActivityModule(this)
            )
        injectComponent(activityComponent)
    }

    /**
     * Called once per setupViews, only after activityComponent has been assigned.
     */
    abstract fun injectComponent(component: ActivityComponent)
}
