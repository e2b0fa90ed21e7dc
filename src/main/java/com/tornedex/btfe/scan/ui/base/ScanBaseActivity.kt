/*
 * Builds the ScanComponent that scan activities expose as activityComponent, so that fragments
 * hosted by them can build their own components on top of it. The component is created in
 * setupViews from two app-level components, the scan component from ScanComponentProvider2 and an
 * ActivityModule for this activity. Subclasses get it through onComponentReady.
 * launchIntentOrShowError starts an intent and falls back to an error dialog when no activity can
 * handle it.
 */
package com.tornedex.btfe.scan.ui.base

import android.content.ActivityNotFoundException
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.R
import com.tornedex.btfe.blinkbase.di.DependencyHolder
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.ActivityModule
import com.tornedex.btfe.extensions.requirecontext.createIntent
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.scan.di.ScanComponent
import com.tornedex.btfe.scan.di.ScanComponentFactories
import com.tornedex.btfe.scan.di.ScanComponentProvider2
import com.tornedex.btfe.ui.common.BaseActivity2

/**
 * Base class for all ScanActivity to declare the Scan Dependency Injection Component to be reused
 * across its containing Fragments.
 */
abstract class ScanBaseActivity<Binding : ViewBinding, State> : BaseActivity2<Binding, State>() {
    /**
     * Assigned in setupViews. Fragments cast their activity to SubcomponentProvider to read it, so
     * it must be set before their onCreate runs.
     */
    override lateinit var activityComponent: ScanComponent


    /**
     * Final, so subclasses cannot skip building the component. They hook in through
     * onComponentReady instead.
     */
    final override fun setupViews() {
        val scanComponentProvider =
            ScanComponentProvider2.also {
                it.initialize(application as AppComponentHolder)
            }

        val componentFactory = ScanComponentFactories.builder()
        activityComponent = componentFactory.create(
            (application as AppComponentHolder).appComponent,
            DependencyHolder.appComponent,
            scanComponentProvider.getComponent(),
            ActivityModule(this)
        )

        onComponentReady(activityComponent)
    }

    /**
     * Called right after activityComponent is assigned. The default does nothing.
     */
    open fun onComponentReady(ac: ScanComponent) = Unit

    /**
     * The action is only used when the launch fails. It is passed with the processor to
     * showErrorDialog.
     */
    fun launchIntentOrShowError(action: Any?) {
        val intent = createIntent()

        // dismissDialog runs only if startActivity returns normally. If no activity handles the
        // intent, a generic error dialog is shown instead.
        try {
            startActivity(intent)
            dismissDialog()
        } catch (ex: ActivityNotFoundException) {
            val error = SubmissionError.CustomError(
                getString(R.string.error_dialog_generic_title),
                getString(R.string.comm_pref_enable_error_message)
            )
            showErrorDialog(error, processor, action)
        }
    }
}
