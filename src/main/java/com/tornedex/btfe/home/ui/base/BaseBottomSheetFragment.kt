/*
 * Base for Compose bottom sheet dialog fragments on the home screens; it builds their dependency
 * component and hands it to subclasses. The constructor wraps the subclass's view model producer,
 * which runs with this type as its receiver, into the form the parent class takes by casting the
 * given fragment back to this type. resolveDependencies is final. It builds a
 * HomeFragmentComponent from the app, home and host activity components, with no fragment module,
 * and passes it to injectComponent.
 */
package com.tornedex.btfe.home.ui.base

import com.tornedex.btfe.viewmodel.BaseViewModel
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.home.di.DaggerHomeFragmentComponent
import com.tornedex.btfe.home.di.HomeDependencies
import com.tornedex.btfe.home.di.HomeFragmentComponent
import com.tornedex.btfe.ui.common.compose.BaseComposeBottomSheetDialogFragment

abstract class BaseBottomSheetFragment<S, A, E, VM : BaseViewModel<S, A, E>>(
    viewModelDelegateProducer: BaseBottomSheetFragment<S, A, E, VM>.() -> Lazy<VM>,
) : BaseComposeBottomSheetDialogFragment<S, A, E>({ fragment ->
    @Suppress("UNCHECKED_CAST")
    (fragment as BaseBottomSheetFragment<S, A, E, VM>).viewModelDelegateProducer()
}) {

    final override fun resolveDependencies() {
        HomeDependencies.setAppComponentHolder(requireActivity().application as AppComponentHolder)
        injectComponent(
            DaggerHomeFragmentComponent.builder()
                .create(
                    (requireActivity().application as AppComponentHolder).appComponent,
                    HomeDependencies.getHomeComponent(),
                    (requireActivity() as SubcomponentProvider)
                            .activityComponent,
                ),
        )
    }

    abstract fun injectComponent(component: HomeFragmentComponent)
}
