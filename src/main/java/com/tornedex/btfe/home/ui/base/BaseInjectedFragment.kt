package com.tornedex.btfe.home.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.module.FragmentModule
import com.tornedex.btfe.home.di.DaggerHomeComponent2
import com.tornedex.btfe.home.di.HomeDependencies
import com.tornedex.btfe.home.di.HomeComponent2
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.ui.common.compose.BaseComposeFragment

abstract class BaseInjectedFragment(viewModelDelegateProducer: (Fragment) -> Lazy<ViewModel>) :
    BaseComposeFragment(viewModelDelegateProducer) {

    /**
     * Final, so every subclass gets the same graph. The application must be an AppComponentHolder
     * and the host activity an ActivityComponentHolder, or the casts throw. requireActivity()
     * throws if the fragment is not attached.
     */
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
