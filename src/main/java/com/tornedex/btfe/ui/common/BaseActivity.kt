package com.tornedex.btfe.ui.common

import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.di.component.ActivityComponent
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.component.DaggerAppComponent
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.module.ActivityModule

/**
 * All classes that extend [BaseActivity] must implement [onComponentReady] and in turn initialize
 * the injection into the implementing class. This mechanism also provides access to the activity
 * components which can handle scoped subcomponents.
 */
abstract class BaseActivity<Binding : ViewBinding, State> : BaseActivity2<Binding, State>(), SubcomponentProvider {

  override lateinit var activityComponent: ActivityComponent

  abstract fun onComponentReady(activityComponent: ActivityComponent)

  /**
   * Final so no subclass can skip building the component. activityComponent is assigned before
   * onComponentReady, so the lateinit is set when subclasses inject.
   */
  final override fun setupViews() {
    val appComponent = (application as AppComponentHolder).appComponent
    // Each call builds a new component for this activity instance.
    activityComponent = DaggerAppComponent.factory().create(appComponent, ActivityModule(this))
    onComponentReady(activityComponent)
  }
}
