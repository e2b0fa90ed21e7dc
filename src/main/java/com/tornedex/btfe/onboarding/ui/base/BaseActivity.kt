package com.tornedex.btfe.onboarding.ui.base

import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.ActivityModule
import com.tornedex.btfe.onboarding.di.ActivityComponent
import com.tornedex.btfe.onboarding.di.DaggerOnboardingComponent
import com.tornedex.btfe.onboarding.di.OnboardingDi
import com.tornedex.btfe.ui.common.BaseActivity2

/**
 * Builds the onboarding ActivityComponent that the fragment bases below read back through
 * activityComponent.
 */
abstract class BaseActivity<Binding : ViewBinding, State> : BaseActivity2<Binding, State>() {

    /**
     * Reading this before setupViews has run throws UninitializedPropertyAccessException.
     */
    override lateinit var activityComponent: ActivityComponent

    /*
        This is the top entry point for the Onboarding module, therefore we are going to set up the
        component here.

        The component is handed to the activity through injectComponent() and exposed through
        activityComponent so that fragments can build their own components from it.
    */
    final override fun setupViews() {

        // Initialize the component in a singleton
        // which is shared across activity and fragments
        (application as AppComponentHolder).let {
            // Must run before OnboardingDi.graph below. The fragment and screen bases also
            // call it before reading the graph.
            OnboardingDi.initComponent(it)
        }

        val builder = DaggerOnboardingComponent.builder()
        this.activityComponent = builder.build(
            (application as AppComponentHolder).appComponent,
            OnboardingDi.graph,
            ActivityModule(
                activity = this
            )
        )

        // Called only after activityComponent is assigned, so subclass injection sees a built
        // component.
        injectComponent(activityComponent)
    }

    protected abstract fun injectComponent(activityComponent: ActivityComponent)
}
