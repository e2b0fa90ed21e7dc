package com.tornedex.btfe.account.di

import com.tornedex.btfe.di.component.AppComponent

/**
 * The account feature's component for the process' lifetime, built once from the app component by
 * AccountComponentHolder and handed to the activity and fragment components of the account screens.
 */
interface AccountDependencyComponent {

    interface Builder {
        fun create(appComponent: AppComponent): AccountDependencyComponent
    }
}
