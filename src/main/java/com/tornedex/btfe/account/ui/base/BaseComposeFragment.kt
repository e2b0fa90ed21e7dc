/*
 * Builds the dependency component for a Compose bottom-sheet dialog fragment in the account area.
 * The final no-argument resolveDependencies initializes the shared AccountComponentHolder and
 * builds a DaggerCoordinatorSuccessDialogComponent from the app, account and host-activity
 * components. It then passes the component to the abstract overload that subclasses implement. No
 * fragment module is supplied, unlike the two fragment bases below.
 */
package com.tornedex.btfe.account.ui.base

import androidx.fragment.app.Fragment
import com.tornedex.btfe.account.di.AccountComponentHolder
import com.tornedex.btfe.account.di.CoordinatorSuccessDialogComponent
import com.tornedex.btfe.account.di.DaggerCoordinatorSuccessDialogComponent
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.ui.common.compose.BaseComposeBottomSheetDialogFragment
import com.tornedex.btfe.viewmodel.BaseViewModel

abstract class BaseComposeFragment<State, Action, Effect>(
    viewModelDelegateProducer: Fragment.() -> Lazy<BaseViewModel<State, Action, Effect>>
) : BaseComposeBottomSheetDialogFragment<State, Action, Effect>(viewModelDelegateProducer) {

    final override fun resolveDependencies() {
        // The activity must implement SubcomponentProvider and its application must be an
        // AppComponentHolder, or these casts throw ClassCastException.
        val coordinatorSuccessDialogComponent =
            AccountComponentHolder.also { holder ->
                holder.initAppComponentHolder(requireActivity().application as AppComponentHolder)
            }.let { holder ->
                DaggerCoordinatorSuccessDialogComponent.builder()
                    .create(
                        (requireActivity().application as AppComponentHolder).appComponent,
                        accountComponent = holder.accountComponent,
                        activityComponent = (requireActivity() as SubcomponentProvider).activityComponent
                    )
            }

        resolveDependencies(coordinatorSuccessDialogComponent)
    }

    abstract fun resolveDependencies(coordinatorSuccessDialogComponent: CoordinatorSuccessDialogComponent)
}
