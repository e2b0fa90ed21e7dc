/*
 * Connects onboarding Compose fragments to dependency injection. The final resolveDependencies
 * initializes the shared onboarding graph from the application, derives a fragment component from
 * the host activity's onboarding ActivityComponent, and hands it to the subclass's
 * injectFragmentComponent.
 */
package com.tornedex.btfe.onboarding.ui.base

import androidx.fragment.app.Fragment
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.FragmentModule
import com.tornedex.btfe.onboarding.di.ActivityComponent
import com.tornedex.btfe.onboarding.di.OnboardingComponent
import com.tornedex.btfe.onboarding.di.OnboardingDi
import com.tornedex.btfe.viewmodel.BaseViewModel

abstract class BaseComposeFragment<State, Action, Effect>(viewModelDelegateProducer: Fragment.() -> Lazy<BaseViewModel<State, Action, Effect>>) :
    com.tornedex.btfe.ui.common.compose.BaseComposeFragment<State, Action, Effect>(viewModelDelegateProducer) {

    /**
     * Subclasses receive the component here and inject themselves from it.
     */
    abstract fun injectFragmentComponent(fragmentComponent: OnboardingComponent)

    final override fun resolveDependencies() {
        (requireActivity().application as AppComponentHolder).let {
            // The application must implement AppComponentHolder, or this cast throws.
            OnboardingDi.initComponent(it)
        }

        // The host activity must implement SubcomponentProvider and return an onboarding
        // ActivityComponent; otherwise this throws ClassCastException.
        val fragmentComponent = ((this.activity as SubcomponentProvider)
            .activityComponent as ActivityComponent)
            .newFragmentComponent(FragmentModule(fragment = this))

        injectFragmentComponent(fragmentComponent)
    }
}
