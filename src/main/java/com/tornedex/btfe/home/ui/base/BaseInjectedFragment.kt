/*
 * Base for Compose fragments on the home screens that supplies subclasses with a HomeComponent2.
 * resolveDependencies is final: it registers the application with HomeDependencies, then builds
 * the component from the app component, the home component, the host activity's activityComponent
 * and a FragmentModule for this fragment. It then calls injectComponent with the result. The host
 * activity must implement SubcomponentProvider, or the cast throws ClassCastException.
 */
package com.tornedex.btfe.home.ui.base

import com.tornedex.btfe.viewmodel.BaseViewModel
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.module.FragmentModule
import com.tornedex.btfe.home.di.DaggerHomeComponent2
import com.tornedex.btfe.home.di.HomeDependencies
import com.tornedex.btfe.home.di.HomeComponent2
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.ui.common.compose.BaseComposeFragment

/**
 * The view model producer runs with this fragment as its receiver, so a subclass can reach its
 * injected factory after injectComponent has run.
 */
abstract class BaseInjectedFragment<S, A, E, VM : BaseViewModel<S, A, E>>(
    viewModelDelegateProducer: BaseInjectedFragment<S, A, E, VM>.() -> Lazy<VM>,
) : BaseComposeFragment<S, A, E>({ fragment ->
    @Suppress("UNCHECKED_CAST")
    (fragment as BaseInjectedFragment<S, A, E, VM>).viewModelDelegateProducer()
}) {

    final override fun resolveDependencies() {
        HomeDependencies.setAppComponentHolder(requireActivity().application as AppComponentHolder)
        injectComponent(
            DaggerHomeComponent2.factory()
                .createComponent(
                    (requireActivity().application as AppComponentHolder).appComponent,
                    HomeDependencies.getHomeComponent(),
                    (requireActivity() as SubcomponentProvider)
                        .activityComponent,
                    FragmentModule(this),
                ),
        )
    }

    abstract fun injectComponent(component: HomeComponent2)
}
