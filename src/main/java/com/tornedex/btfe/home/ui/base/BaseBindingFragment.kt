/*
 * Base fragment for view-binding screens. onCreate builds a HomeComponent2 and passes it to
 * injectComponent. The component combines the app component, the home component from
 * HomeDependencies, the hosting activity's activityComponent and a FragmentModule for this
 * fragment. So the application must be an AppComponentHolder and the host activity a
 * SubcomponentProvider, or the casts throw ClassCastException.
 */
package com.tornedex.btfe.home.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.FragmentModule
import com.tornedex.btfe.home.di.DaggerHomeComponent2
import com.tornedex.btfe.home.di.HomeDependencies
import com.tornedex.btfe.home.di.HomeComponent2
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.ui.common.BaseProcessorFragment

abstract class BaseBindingFragment<State, Action, Processor : ActionProcessor<*>, Binding : ViewBinding>:
        BaseProcessorFragment<State, Action, Processor, Binding>() {

    /**
     * Assigned in onCreate after super.onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentComponent: HomeComponent2

    open fun injectComponent(fc: HomeComponent2) {
        // Empty by default; subclasses override to receive their dependencies.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HomeDependencies.setAppComponentHolder(requireActivity().application as AppComponentHolder)
        fragmentComponent = DaggerHomeComponent2.factory()
            .createComponent(
                (requireActivity().application as AppComponentHolder).appComponent,
                HomeDependencies.getHomeComponent(),
                (activity as SubcomponentProvider).activityComponent,
                FragmentModule(this),
            )
        injectComponent(fragmentComponent)
    }
}
