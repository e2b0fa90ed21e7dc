/*
 * Builds the change-school Dagger component while the base activity sets up its views, then hands
 * it to the subclass for injection. The shared dependencies are initialized first because the
 * factory call reads ChangeSchoolDependencies.component. The application must implement
 * AppComponentHolder, or the cast throws ClassCastException.
 */
package com.tornedex.btfe.changeschool.ui.base

import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.changeschool.di.ChangeSchoolComponent
import com.tornedex.btfe.changeschool.di.ChangeSchoolDependencies
import com.tornedex.btfe.changeschool.di.DaggerChangeSchoolComponent
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.ActivityModule
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.ui.common.BaseActivity2

abstract class BaseInjectedActivity<Component : ChangeSchoolComponent, Action, State, Binding : ViewBinding, Processor : ActionProcessor<Action>, SynchronousAction> :
    BaseActivity2<Binding, State>() {
    override lateinit var activityComponent: ChangeSchoolComponent

    /**
     * Marked final so subclasses cannot skip building the component; they receive it through
     * injectComponent instead.
     */
    final override fun setupViews() {
        ChangeSchoolDependencies.initialize(application as AppComponentHolder)

        activityComponent = DaggerChangeSchoolComponent.factory().create(
            (application as AppComponentHolder).appComponent,
            ChangeSchoolDependencies.component,
            ActivityModule(this),
        )

        injectComponent(activityComponent)
    }

    /**
     * Called once the component is assigned, so implementations can read activityComponent safely.
     */
    abstract fun injectComponent(ac: ChangeSchoolComponent)
}
