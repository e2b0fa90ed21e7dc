/*
 * Builds a ScanFragmentComponent in onCreate for bottom sheet fragments and passes it to
 * subclasses through resolveDependencies. The component joins the application's app component, the
 * scan component from ScanComponentProvider2 and the host activity's component. The fragment must
 * therefore be attached to an activity whose application is an AppComponentHolder. Subclasses must
 * call super.onCreate before they use the component.
 */
package com.tornedex.btfe.scan.ui.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.scan.di.FileUploadComponentFactories
import com.tornedex.btfe.scan.di.ScanComponentProvider2
import com.tornedex.btfe.scan.di.ScanFragmentComponent
import com.tornedex.btfe.ui.common.ProcessorViewFragment

/**
 * Base class for all bottom sheet fragments that uses the base processor architecture.
 */
abstract class BaseBottomSheetFragment<State : Any, Action : Any, Processor : ActionProcessor<*>, Binding : ViewBinding> :
    ProcessorViewFragment<State, Action, Processor, Binding>() {

    /**
     * Set in onCreate. Because it is lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetDialogFragmentComponent: ScanFragmentComponent

    /**
     * Called once at the end of onCreate with the finished component. Subclasses override it to
     * inject themselves. The default does nothing.
     */
    open fun resolveDependencies(fc: ScanFragmentComponent) = Unit

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is initialized on every onCreate so that getComponent below has an
        // application to build from.
        val scanComponentProvider =
            ScanComponentProvider2.also {
                it.initialize(requireActivity().application as AppComponentHolder)
            }

        val componentFactory = FileUploadComponentFactories.builder()
        val appComponent = (requireActivity().application as AppComponentHolder).appComponent
        // The host activity must implement SubcomponentProvider, or this cast throws
        // ClassCastException.
        bottomSheetDialogFragmentComponent = componentFactory.create(
            appComponent,
            scanComponentProvider.getComponent(),
            (requireActivity() as SubcomponentProvider).activityComponent
        )

        resolveDependencies(bottomSheetDialogFragmentComponent)
    }
}
