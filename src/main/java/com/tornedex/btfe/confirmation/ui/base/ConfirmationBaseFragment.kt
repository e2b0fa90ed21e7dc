/*
 * Base fragment for confirmation screens. In onCreate it takes the host activity's
 * ConfirmationComponent and creates a FragmentInjector with a FragmentModule for this fragment. It
 * then passes that injector to injectFragmentComponent so subclasses can inject themselves.
 */
package com.tornedex.btfe.confirmation.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.confirmation.di.ConfirmationComponent
import com.tornedex.btfe.confirmation.di.FragmentInjector
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.module.FragmentModule
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.ui.common.BaseProcessorFragment

abstract class ConfirmationBaseFragment<State : Any, Action : Any, Processor : ActionProcessor<Action>, Binding : ViewBinding>
    : BaseProcessorFragment<State, Action, Processor, Binding>() {

    lateinit var fragmentComponent: FragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement SubcomponentProvider and expose a
        // ConfirmationComponent, or one of these casts throws ClassCastException.
        fragmentComponent = ((activity as SubcomponentProvider).activityComponent as ConfirmationComponent)
            .createFragmentInjector(FragmentModule(this))
        injectFragmentComponent(fragmentComponent)
    }

    /**
     * Empty by default, so a subclass that doesn't override it gets no injection.
     */
    open fun injectFragmentComponent(fc: FragmentInjector) {
    }
}
