package com.tornedex.btfe.earnings.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.di.component.ActivityComponentHolder
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.FragmentModule
import com.tornedex.btfe.earnings.di.DaggerEarningsFragmentsComponent
import com.tornedex.btfe.earnings.di.EarningsComponentHolder
import com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.ui.common.BaseProcessorFragment

/**
 * InjectedFragment is an abstract class that builds the earnings fragment component
 * in [onCreate] and passes it to [resolveDependencies].
 * It is generic over the type of processor (a subclass of [ActionProcessor]) and
 * [Binding], a subclass of [ViewBinding].
 */

abstract class InjectedFragment<State, Action, Processor: ActionProcessor<*>, Binding: ViewBinding>:
    BaseProcessorFragment<State, Action, Processor, Binding>(){

    private lateinit var fragmentComponent: EarningsFragmentsComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialized before the factory call, which reads the holder's earnings component.
        EarningsComponentHolder.initialize((requireActivity().application as AppComponentHolder))

        val earningsComponentFactory = DaggerEarningsFragmentsComponent.factory()

        // The application must implement AppComponentHolder and the host activity
        // ActivityComponentHolder, or these casts throw ClassCastException.
        fragmentComponent = earningsComponentFactory.create(
            (requireActivity().application as AppComponentHolder).appComponent,
            EarningsComponentHolder.earningsComponent,
            (activity as ActivityComponentHolder).activityComponent,
            FragmentModule(this)
        )

        // Runs inside onCreate, so injected fields are set before onBindView and onViewCreated use
        // them.
        resolveDependencies(fragmentComponent)

    }

    /**
     * No-op by default; a subclass overrides it only if it needs injection.
     */
    open fun resolveDependencies(fc: EarningsFragmentsComponent) {

    }
}
