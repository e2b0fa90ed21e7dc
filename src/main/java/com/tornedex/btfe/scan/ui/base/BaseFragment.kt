/*
 * Builds a ScanFragmentComponent2 in onCreate for full-screen processor fragments and hands it to
 * subclasses through resolveDependencies. The component joins the app component, the scan
 * component from ScanComponentProvider2, the host activity's component and a FragmentModule for
 * this fragment. Injection therefore happens during onCreate, before any view exists. Subclasses
 * must call super.onCreate first.
 */
package com.tornedex.btfe.scan.ui.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.FragmentModule
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.scan.di.RetailerComponentFactories
import com.tornedex.btfe.scan.di.ScanComponentProvider2
import com.tornedex.btfe.scan.di.ScanFragmentComponent2
import com.tornedex.btfe.ui.common.BaseProcessorFragment

/**
 * Base class for all fragments that uses the base processor architecture.
 */
abstract class BaseFragment<State : Any, Action : Any, Processor : ActionProcessor<*>, Binding : ViewBinding> :
    BaseProcessorFragment<State, Action, Processor, Binding>() {

    /**
     * Private, so subclasses reach the component only through the resolveDependencies callback.
     */
    private lateinit var fragmentComponent: ScanFragmentComponent2

    /**
     * Runs exactly once per onCreate, after the component is built. The default does nothing.
     * Subclasses override it to call their inject method.
     */
    open fun resolveDependencies(fc: ScanFragmentComponent2) = Unit

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialized before getComponent is read below, using the same application cast as the
        // app component.
        val scanComponentProvider =
            ScanComponentProvider2.also {
                it.initialize(requireActivity().application as AppComponentHolder)
            }


        val componentFactory = RetailerComponentFactories.builder()
        val appComponent = (requireActivity().application as AppComponentHolder).appComponent
        // The host activity must implement SubcomponentProvider and the application
        // AppComponentHolder, or these casts throw. FragmentModule(this) binds this component to
        // this fragment.
        fragmentComponent = componentFactory.createComponent(
            appComponent,
            scanComponentProvider.getComponent(),
            (requireActivity() as SubcomponentProvider).activityComponent,
            FragmentModule(this)
        )

        resolveDependencies(fragmentComponent)
    }
}
