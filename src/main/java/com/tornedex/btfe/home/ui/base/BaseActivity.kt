/*
 * Base activity for the home screens. It builds the home dependency component during view setup
 * and can open the app settings screen. setupViews is final: it registers the application with
 * HomeDependencies and builds a HomeActivityComponent from the app component, the home component
 * and an ActivityModule for this activity. It stores that component and then passes it to
 * setupComponent so subclasses can inject themselves. If no activity can handle the settings
 * intent, openAppSettings shows an error dialog instead.
 */
package com.tornedex.btfe.home.ui.base

import android.content.ActivityNotFoundException
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.R
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.ActivityModule
import com.tornedex.btfe.extensions.requirecontext.createAppSettingsIntent
import com.tornedex.btfe.home.di.DaggerHomeComponent
import com.tornedex.btfe.home.di.HomeActivityComponent
import com.tornedex.btfe.home.di.HomeDependencies
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.ui.common.BaseActivity2

abstract class BaseActivity<Binding : ViewBinding, State> : BaseActivity2<Binding, State>() {

    override lateinit var activityComponent: HomeActivityComponent

    final override fun setupViews() {
        // The holder is registered before HomeDependencies.getHomeComponent is called below. The
        // application must be an AppComponentHolder, or this cast throws ClassCastException.
        HomeDependencies.setAppComponentHolder(application as AppComponentHolder)
        activityComponent =
            DaggerHomeComponent.builder()
                .create(
                    (application as AppComponentHolder).appComponent,
                    HomeDependencies.getHomeComponent(),
                    ActivityModule(
                        this,
                    ),
                )
        setupComponent(activityComponent)
    }

    abstract fun setupComponent(component: HomeActivityComponent)

    /**
     * okAction is the action the error dialog's OK button sends when no settings screen can be
     * opened.
     */
    fun openAppSettings(
        okAction: Any?,
    ) {
        val openIntent = createAppSettingsIntent()
        try {
            startActivity(openIntent)
            // The dialog is dismissed only if startActivity returns without throwing. On
            // ActivityNotFoundException the generic error dialog is shown instead, with processor
            // and okAction passed along.
            dismissDialog()
        } catch (e: ActivityNotFoundException) {
            showErrorDialog(
                SubmissionError.CustomError(
                    getString(R.string.error_dialog_generic_title),
                    getString(R.string.comm_pref_enable_error_message),
                ),
                processor,
                okAction,
            )
        }
    }
}
