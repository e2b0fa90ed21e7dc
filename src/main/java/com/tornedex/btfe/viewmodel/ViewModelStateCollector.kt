/*
 * Flow collector that forwards each received Action to the view model's handleAction.
 */
package com.tornedex.btfe.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ViewModelStateCollector<Action>(private val viewModel: BaseViewModel<*, Action, *>) : FlowCollector<Action> {
    override suspend fun emit(value: Action) {
        viewModel.handleAction(value)
    }
}
