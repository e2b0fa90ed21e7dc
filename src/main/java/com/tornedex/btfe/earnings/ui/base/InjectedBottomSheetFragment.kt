/*
 * Builds a ReportMissedEarningsComponent in onCreate from the app component, the shared earnings
 * component and the host activity's component, then passes it to resolveBottomSheetDependencies so
 * subclasses can inject themselves.
 */
package com.tornedex.btfe.earnings.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.di.component.ActivityComponentHolder
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.earnings.di.DaggerReportMissedEarningsComponent
import com.tornedex.btfe.earnings.di.EarningsComponentHolder
import com.tornedex.btfe.earnings.di.ReportMissedEarningsComponent
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.ui.common.ProcessorViewFragment

abstract class InjectedBottomSheetFragment<State, Action, Processor : ActionProcessor<*>, Binding : ViewBinding> :
    ProcessorViewFragment<State, Action, Processor, Binding>() {

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetDialogFragmentComponent: ReportMissedEarningsComponent
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EarningsComponentHolder.initialize((requireActivity().application as AppComponentHolder))

        val bottomSheetComponentFactory = DaggerReportMissedEarningsComponent.factory()

        // The host activity must implement ActivityComponentHolder, otherwise this cast throws
        // ClassCastException.
        bottomSheetDialogFragmentComponent = bottomSheetComponentFactory.create(
            (requireActivity().application as AppComponentHolder).appComponent,
            EarningsComponentHolder.earningsComponent,
            (requireActivity() as ActivityComponentHolder).activityComponent
        )

        resolveBottomSheetDependencies(bottomSheetDialogFragmentComponent)
    }

    /**
     * Does nothing by default; it runs after super.onCreate, and subclasses override it to inject
     * themselves.
     */
    open fun resolveBottomSheetDependencies(fc: ReportMissedEarningsComponent) {

    }
}
