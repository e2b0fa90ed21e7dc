/*
 * Gives view-binding processor fragments an AccountFragmentComponent. onCreate calls super,
 * initializes AccountComponentHolder and builds the component from the app, account and
 * host-activity components plus a FragmentModule for this fragment. It keeps the component in
 * fragmentComponent and passes it to resolveDependencies, which subclasses override to inject.
 */
package com.tornedex.btfe.account.ui.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.account.di.AccountComponentHolder
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.di.DaggerAccountFragmentComponent
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.FragmentModule
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.ui.common.BaseProcessorFragment

/**
 * A base fragment class that requires the creation of a new fragment component
 */
abstract class BaseFragment<State, Action, Processor : ActionProcessor<*>, Binding : ViewBinding> :
    BaseProcessorFragment<State, Action, Processor, Binding>() {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentComponent: AccountFragmentComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent =
            AccountComponentHolder.also {
                it.initAppComponentHolder(requireActivity().application as AppComponentHolder)
            }.let { holder ->
                DaggerAccountFragmentComponent.newFactory()
                    .create(
                        (requireActivity().application as AppComponentHolder).appComponent,
                        accountComponent = holder.accountComponent,
                        activityComponent = (requireActivity() as SubcomponentProvider).activityComponent,
                        fragmentModule = FragmentModule(this)
                    )
            }
        // Injection happens after super.onCreate has returned, so the superclass's onCreate runs
        // before any subclass dependencies are set.
        resolveDependencies(fragmentComponent)
    }

    /**
     * The default does nothing, and overrides are expected to call super, as the annotation's lint
     * check enforces.
     */
    @CallSuper
    open fun resolveDependencies(fc: AccountFragmentComponent) = Unit
}
