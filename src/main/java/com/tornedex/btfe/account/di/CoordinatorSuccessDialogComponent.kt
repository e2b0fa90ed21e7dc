/*
 * Declares a component that injects CoordinatorSuccessDialogFragment, created from the app
 * component, the account dependency component and the hosting ActivityComponent; unlike the
 * account fragment component, its builder takes no FragmentModule.
 */
package com.tornedex.btfe.account.di

import com.tornedex.btfe.account.ui.fragment.coordinator.CoordinatorSuccessDialogFragment
import com.tornedex.btfe.di.component.ActivityComponent
import com.tornedex.btfe.di.component.AppComponent

/**
 * The coordinator sign-up success sheet's component, built by ui.base.BaseComposeFragment.
 */
interface CoordinatorSuccessDialogComponent {

    interface Builder {
        fun create(
            appComponent: AppComponent,
            accountComponent: AccountDependencyComponent,
            activityComponent: ActivityComponent
        ): CoordinatorSuccessDialogComponent
    }

    fun injectCoordinatorSuccessDialogFragment(fragment: CoordinatorSuccessDialogFragment)
}
