/*
 * Builds the missing-earnings Dagger component while the activity sets up its views, then hands it
 * to subclasses through a hook. setupViews initializes MissingEarningsDi, then combines the app
 * component, DependencyHolder's component, MissingEarningsDi.component and an ActivityModule for
 * this activity.
 */
package com.tornedex.btfe.missingearnings.ui.base

import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.blinkbase.di.DependencyHolder
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.ActivityModule
import com.tornedex.btfe.missingearnings.di.DaggerMissingEarningsComponent
import com.tornedex.btfe.missingearnings.di.MissingEarningsComponent
import com.tornedex.btfe.missingearnings.di.MissingEarningsDi
import com.tornedex.btfe.ui.common.BaseActivity2

abstract class BaseMissingEarningsActivity<Binding : ViewBinding, State, Action> : BaseActivity2<Binding, State>() {
    /**
     * Does nothing by default; override it to inject with the finished component.
     */
    open fun onActivityComponentReady(ac: MissingEarningsComponent) {}

    /**
     * Reading this before setupViews assigns it throws UninitializedPropertyAccessException.
     */
    override lateinit var activityComponent: MissingEarningsComponent

    /**
     * Final, so subclasses cannot skip this setup. Both casts fail with ClassCastException unless
     * the application implements AppComponentHolder.
     */
    final override fun setupViews() {
        // Must run first, because the factory call below reads
        // MissingEarningsDi.component.
        MissingEarningsDi.initialize(application as AppComponentHolder)

        activityComponent = DaggerMissingEarningsComponent.builder()
            .create(
                (application as AppComponentHolder).appComponent,
                DependencyHolder.appComponent,
                MissingEarningsDi.component,
                ActivityModule(this)
            )
        // Called last, so overrides always receive an assigned component.
        onActivityComponentReady(activityComponent)
    }
}
