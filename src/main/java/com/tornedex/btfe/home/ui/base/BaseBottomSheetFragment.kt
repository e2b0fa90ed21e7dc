package com.tornedex.btfe.home.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.home.di.DaggerHomeFragmentComponent
import com.tornedex.btfe.home.di.HomeDependencies
import com.tornedex.btfe.home.di.HomeFragmentComponent
import com.tornedex.btfe.ui.common.compose.BaseComposeBottomSheetDialogFragment

abstract class BaseBottomSheetFragment(viewModelDelegateProducer: (Fragment) -> Lazy<ViewModel>) :
        BaseComposeBottomSheetDialogFragment(viewModelDelegateProducer) {

    /**
     * Final, so subclasses only receive the result. Unlike the other base fragments, this
     * component gets no FragmentModule, only the app, home and activity components.
     */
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
