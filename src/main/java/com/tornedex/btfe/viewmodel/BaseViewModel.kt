/*
 * Base ViewModel holding a state flow and two unbounded channels: Action values sent to events are
 * drained in viewModelScope into handleAction, while Effect values from sendAction are exposed
 * through actionFlow.
 */
package com.tornedex.btfe.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<State, Action, Effect>(
    initialState: State
) : ViewModel() {

    val mutableState = MutableStateFlow(initialState)
    /**
     * Carries Effect values despite its name; unlimited capacity means send never waits for a
     * reader.
     */
    private val actionChannel = Channel<Effect>(Channel.UNLIMITED)

    private val eventChannel = Channel<Action>(Channel.UNLIMITED)

    /**
     * Callers observe this read-only view, while updates go through mutableState.
     */
    val state: StateFlow<State> = mutableState.asStateFlow()
    val actionFlow: Flow<Effect> = actionChannel.receiveAsFlow()

    val events: SendChannel<Action> = eventChannel

    val currentState: State
        get() = mutableState.value

    init {
        // Every value sent to the event channel is handed to handleAction.
        viewModelScope.launch {
            eventChannel.receiveAsFlow().collect(ViewModelStateCollector(this@BaseViewModel))
        }
    }

    abstract fun handleAction(action: Action)

    suspend fun sendEvent(event: Action) {
        events.send(event)
    }

    fun sendActionWithScope(
        coroutineScope: CoroutineScope = viewModelScope,
        action: suspend () -> Action
    ): Job = coroutineScope.launch {
        // The supplied block runs inside the launched coroutine, so its Action is sent only after
        // the block finishes.
        sendEvent(action())
    }

    fun sendAction(action: Effect) {
        viewModelScope.launch {
            actionChannel.send(action)
        }
    }

    fun offerEvent(event: Action) {
        // Non-suspending variant for callers outside a coroutine; the trySend result is not
        // checked.
        events.trySend(event)
    }

    interface ViewModelFactory {

        fun create(handle: SavedStateHandle): ViewModel

    }

}
