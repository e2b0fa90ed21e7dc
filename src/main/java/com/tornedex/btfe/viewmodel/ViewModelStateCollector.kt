package com.tornedex.btfe.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Events are handled one at a time, in send order, since each handleAction call returns before the
 * next value is taken.
 */
class ViewModelStateCollector(private val viewModel: BaseViewModel) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        viewModel.handleAction(value)
    }
}
