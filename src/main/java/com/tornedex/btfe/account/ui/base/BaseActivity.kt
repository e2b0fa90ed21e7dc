/*
 * Builds the account-scoped dependency component for an activity and passes it to subclasses. The
 * final setupViews initializes the shared AccountComponentHolder, then creates a
 * DaggerAccountComponent from the app component, the holder's account component and an
 * ActivityModule for this activity, and stores it before calling onActivityComponentReady.
 */
package com.tornedex.btfe.account.ui.base

import com.tornedex.btfe.account.di.AccountComponent
import com.tornedex.btfe.account.di.AccountComponentHolder
import com.tornedex.btfe.account.di.DaggerAccountComponent
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.ActivityModule
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.ui.common.BaseActivity2

abstract class BaseActivity<State, Action, Binding : ViewBinding> : BaseActivity2<Binding, State>() {
    override lateinit var activityComponent: AccountComponent

    final override fun setupViews() {
        AccountComponentHolder.apply {
            // The holder is initialized before its accountComponent is read below, and the
            // application must be an AppComponentHolder or the cast throws.
            initAppComponentHolder(application as AppComponentHolder)
        }.also { initializedAccountComponentHolder ->
            DaggerAccountComponent.builder()
                .create(
                    appComponent = (application as AppComponentHolder).appComponent,
                    accountComponent = initializedAccountComponentHolder.accountComponent,
                    activityModule = ActivityModule(this)
                ).let {
                    activityComponent = it
                }
        }
        onActivityComponentReady(activityComponent)
    }

    abstract fun onActivityComponentReady(activityComponent: AccountComponent)
}
