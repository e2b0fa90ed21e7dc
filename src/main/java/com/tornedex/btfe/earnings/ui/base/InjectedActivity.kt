/*
 * Builds the earnings Dagger component for an activity inside the final setupViews and hands it to
 * subclasses through setupComponent, so subclasses inject themselves there instead of overriding
 * setupViews.
 */
package com.tornedex.btfe.earnings.ui.base

import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.ActivityModule
import com.tornedex.btfe.earnings.di.DaggerEarningsComponent
import com.tornedex.btfe.earnings.di.EarningsComponent
import com.tornedex.btfe.earnings.di.EarningsComponentHolder
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.ui.common.BaseActivity2

/**
 * InjectedActivity is an abstract class that builds the earnings activity component
 * and hands it to concrete activities through [setupComponent].
 */

abstract class InjectedActivity<Component : EarningsComponent, State, Binding : ViewBinding, Processor : ActionProcessor<*>> :
    BaseActivity2<Binding, State>() {

    /**
     * Assigned only in setupViews; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var activityComponent: EarningsComponent

    final override fun setupViews() {
        // The holder is initialized first because its earningsComponent is read as an argument to
        // create below.
        EarningsComponentHolder.initialize((application as AppComponentHolder))
        val earningsFactory = DaggerEarningsComponent.factory()

        activityComponent = earningsFactory.create(
            (application as AppComponentHolder).appComponent,
            EarningsComponentHolder.earningsComponent,
            ActivityModule(this)
        )

        // Runs last, after activityComponent has been assigned.
        setupComponent(activityComponent)
    }

    abstract fun setupComponent(earningsComponent: EarningsComponent)
}
