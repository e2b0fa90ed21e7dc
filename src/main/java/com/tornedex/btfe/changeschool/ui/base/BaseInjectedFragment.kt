/*
 * Builds a SchoolSearchComponent in onCreate from three sources: the app component, the shared
 * change-school component and the host activity's component. It then passes the result to
 * resolveDependencies. The host activity must implement SubcomponentProvider and the application
 * must implement AppComponentHolder, or the casts throw ClassCastException.
 */
package com.tornedex.btfe.changeschool.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.changeschool.di.ChangeSchoolDependencies
import com.tornedex.btfe.changeschool.di.DaggerSchoolSearchComponent
import com.tornedex.btfe.changeschool.di.SchoolSearchComponent
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.FragmentModule
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.ui.common.BaseProcessorFragment

abstract class BaseInjectedFragment<State, Action, Processor, Binding : ViewBinding> :
    BaseProcessorFragment<State, Action, Processor, Binding>() where Processor : ActionProcessor<Action> {
    /**
     * Assigned in onCreate, so it must not be read before that point.
     */
    private lateinit var fragmentComponent: SchoolSearchComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the factory call, which reads ChangeSchoolDependencies.component.
        ChangeSchoolDependencies.initialize(requireActivity().application as AppComponentHolder)

        fragmentComponent = DaggerSchoolSearchComponent.factory().create(
            (requireActivity().application as AppComponentHolder).appComponent,
            ChangeSchoolDependencies.component,
            (requireActivity() as SubcomponentProvider).activityComponent,
            FragmentModule(this),
        )
        // Runs after super.onCreate, so subclasses get their injected fields during onCreate and
        // before any view exists.
        resolveDependencies(fragmentComponent)
    }

    /**
     * Override this if you have dependencies to inject.
     */
    open fun resolveDependencies(fc: SchoolSearchComponent) {
    }
}
