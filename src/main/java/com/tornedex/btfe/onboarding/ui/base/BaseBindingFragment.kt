package com.tornedex.btfe.onboarding.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.module.FragmentModule
import com.tornedex.btfe.onboarding.di.ActivityComponent
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.ui.common.BaseProcessorFragment

abstract class BaseBindingFragment<State, Action, Processor : ActionProcessor<*>, Binding : ViewBinding> :
    BaseProcessorFragment<State, Action, Processor, Binding>() {

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentComponent: OnboardingComponent

    /*
        As this is not the top entry point, we are not going to have the complete context of the App.
        Therefore, the component is taken from the host activity and kept in a lateinit variable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The host must implement SubcomponentProvider and return an onboarding
        // ActivityComponent, or the cast below throws. For a BaseActivity host, its component must
        // already be built by setupViews.
        super.onCreate(savedInstanceState)
        // Inject dependency to fragment here
        // Get the component from the activity and add this fragment to the graph.
        fragmentComponent = ((this.activity as SubcomponentProvider)
            .activityComponent as ActivityComponent)
            .newFragmentComponent(FragmentModule(fragment = this))

        // Called only after fragmentComponent is assigned. The default does nothing.
        injectFragmentComponent(fragmentComponent)
    }

    /*
        Called from onCreate with the fragment component. If a derived class wants the API of the
        fragment component, they can override this function
     */
    protected open fun injectFragmentComponent(fc: OnboardingComponent) {}
}
