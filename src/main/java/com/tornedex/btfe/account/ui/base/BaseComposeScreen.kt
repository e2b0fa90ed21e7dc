/*
 * Builds an AccountFragmentComponent for Compose fragments. The final resolveDependencies
 * initializes AccountComponentHolder, then creates the component through
 * DaggerAccountFragmentComponent.newFactory from the app, account and host-activity components
 * plus a FragmentModule for this fragment. It passes the component straight to the abstract
 * overload. The component is not stored, so each call builds a new one.
 */
package com.tornedex.btfe.account.ui.base

import androidx.fragment.app.Fragment
import com.tornedex.btfe.account.di.AccountComponentHolder
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.di.DaggerAccountFragmentComponent
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.di.module.FragmentModule
import com.tornedex.btfe.ui.common.compose.BaseComposeFragment
import com.tornedex.btfe.viewmodel.BaseViewModel

abstract class BaseComposeScreen<State, Action, Effect>(
    viewModelDelegateProducer: Fragment.() -> Lazy<BaseViewModel<State, Action, Effect>>
) : BaseComposeFragment<State, Action, Effect>(viewModelDelegateProducer) {

    final override fun resolveDependencies() {
        // The holder is initialized inside the argument expression, so that step precedes the read
        // of holder.accountComponent.
        resolveDependencies(
            AccountComponentHolder.also { holder ->
                holder.initAppComponentHolder(requireActivity().application as AppComponentHolder)
            }.let { holder ->
                DaggerAccountFragmentComponent.newFactory()
                    .create(
                        (requireActivity().application as AppComponentHolder).appComponent,
                        accountComponent = holder.accountComponent,
                        activityComponent = (requireActivity() as SubcomponentProvider).activityComponent,
                        fragmentModule = FragmentModule(this)
                    )
            }
        )
    }

    abstract fun resolveDependencies(accountFragmentComponent: AccountFragmentComponent)
}
