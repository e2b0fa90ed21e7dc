package com.tornedex.btfe.account.di

import com.tornedex.btfe.account.ui.activity.AccountActivity
import com.tornedex.btfe.account.ui.activity.AccountConnectionActivity
import com.tornedex.btfe.account.ui.activity.DeleteAccountActivity
import com.tornedex.btfe.di.component.ActivityComponent
import com.tornedex.btfe.di.component.AppComponent
import com.tornedex.btfe.di.module.ActivityModule

/**
 * The account activities' component (ui.base.BaseActivity builds one per activity). It is the
 * ActivityComponent that the account fragments' components are built on.
 */
interface AccountComponent : ActivityComponent {

    interface Builder {
        fun create(
            appComponent: AppComponent,
            accountComponent: AccountDependencyComponent,
            activityModule: ActivityModule
        ): AccountComponent
    }

    fun injectAccountActivity(activity: AccountActivity)

    fun injectAccountConnectionActivity(activity: AccountConnectionActivity)

    fun inject(activity: DeleteAccountActivity)
}
