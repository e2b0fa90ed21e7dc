package com.tornedex.btfe.ui.common.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tornedex.btfe.navigation.BackPressHandler
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.NavigationProvider
import com.tornedex.btfe.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Base class for Compose fragments.
 * @param S ViewState type
 * @param A Action type
 * @param E Effect type (what the ViewModel sends back)
 * @param viewModelDelegateProducer Function to provide a BaseViewModel lazily
 */
abstract class BaseComposeFragment<S, A, E>(
    viewModelDelegateProducer: (Fragment) -> Lazy<BaseViewModel<S, A, E>>
) : Fragment(), BackPressHandler {

    // Abstract composable for main content, takes the current state
    @Composable
    abstract fun Content(state: S)

    // Dependency injection resolver
    abstract fun resolveDependencies()

    // ViewModel delegate
    val viewModel: BaseViewModel<S, A, E> by lazy { viewModelDelegateProducer.invoke(this).value }

    // Holds a reference to FragmentNavigator
    lateinit var navigationManager: FragmentNavigator

    /** Sends the provided action to be consumed by the corresponding ViewModel. */
    suspend fun sendAction(action: A) {
        viewModel.events.send(action)
    }

    /** Sends the provided action to be consumed by the corresponding ViewModel with a scope. */
    fun sendActionWithScope(action: A, coroutineScope: CoroutineScope = viewLifecycleOwner.lifecycleScope) {
        // The default scope is tied to the view lifecycle, so pending sends are cancelled when the
        // view is destroyed. Calling without a scope outside the view's lifetime throws.
        coroutineScope.launch {
            sendAction(action)
        }
    }

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun <T> collectEvents(event: Flow<T>, action: (T) -> Unit) {
        event.collect { item ->
            action(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                // Each new state value recomposes Content with that state.
                val state = viewModel.state.collectAsState()
                BtfeTheme {
                    Content(state.value)
                }
            }
        }.also {
            // The cast throws if the host activity doesn't implement NavigationProvider.
            // navigationManager is only set here, so reading it before onCreateView throws.
            this.navigationManager = (activity as NavigationProvider).getNavigationTarget()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Dependencies are resolved before the base Fragment's onViewCreated runs.
        resolveDependencies()
        super.onViewCreated(view, savedInstanceState)
    }
}
