/*
 * A base bottom sheet that draws a Compose screen from a view model's state and sends actions back
 * to it. Subclasses supply the view-model producer, Content and resolveDependencies.
 * onCreateDialog builds a dialog whose back events go to onBackPressed. onGetLayoutInflater then
 * applies the sheet behavior to that dialog. onCreateView builds a ComposeView that collects the
 * state and fetches the navigator from the host activity. onViewCreated runs resolveDependencies
 * before super.
 */
package com.tornedex.btfe.ui.common.compose

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.window.OnBackInvokedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tornedex.btfe.R
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.NavigationProvider
import com.tornedex.btfe.viewmodel.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseComposeBottomSheetDialogFragment<ViewState, Action, Event>(viewModelDelegateProducer: (Fragment) -> Lazy<BaseViewModel<ViewState, Action, Event>>) :
    BottomSheetDialogFragment() {

    /**
     * The producer runs on first access, and its returned Lazy is unwrapped right away.
     */
    val viewModel: BaseViewModel<ViewState, Action, Event> by lazy { viewModelDelegateProducer(this).value }
    /**
     * This is assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var navigationManager: FragmentNavigator

    open val bottomSheetDialog: BottomSheetDialog
        get() = requireDialog() as BottomSheetDialog

    @Composable
    abstract fun Content(state: ViewState)
    abstract fun resolveDependencies()

    open fun onBackPressed() = requireActivity().onBackPressedDispatcher.onBackPressed()

    /**
     * It is final so every subclass shares the same back routing. System back on the dialog calls
     * the fragment's onBackPressed instead of the dialog's default cancel.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            init {
                window?.setWindowAnimations(R.style.WindowAnimation_EnterBottom_ExitBottom)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On Android 13 and above, back is also caught through an overlay-priority
                    // callback, which goes to the same fragment method.
                    onBackInvokedDispatcher.registerOnBackInvokedCallback(
                        OnBackInvokedDispatcher.PRIORITY_OVERLAY
                    ) {
                        this@BaseComposeBottomSheetDialogFragment.onBackPressed()
                    }
                }
            }

            override fun onBackPressed() {
                this@BaseComposeBottomSheetDialogFragment.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Each new state value recomposes Content inside BtfeTheme.
            val state = viewModel.state.collectAsState()
            BtfeTheme {
                Content(state.value)
            }
        }
        // The host activity must implement NavigationProvider, or this cast throws
        // ClassCastException.
        navigationManager = (activity as NavigationProvider).getNavigationTarget()
    }

    open fun onDialogCreated(dialog: BottomSheetDialog, fullScreen: Boolean = false) {
        applyBehavior(dialog, fullScreen)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // DialogFragment has already created the dialog in super by this point, so requireDialog
        // succeeds. The default fullScreen is false, so subclasses override onDialogCreated to
        // pass true.
        onDialogCreated(bottomSheetDialog)
        return layoutInflater
    }

    override fun onPause() {
        // The exit animation is switched to the EnterNothing_ExitBottom style from the first pause
        // onward.
        dialog?.window?.setWindowAnimations(R.style.WindowAnimation_EnterNothing_ExitBottom)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        resolveDependencies()
        // Dependencies are resolved before super.onViewCreated, so they are ready once the base
        // view setup runs.
        super.onViewCreated(view, savedInstanceState)
    }

    fun applyBehavior(
        dialog: BottomSheetDialog,
        fullScreen: Boolean
    ) {
        // If the padding is 24.6px it rounds to 25, and on a 2000px screen the sheet then gets a
        // maxHeight of 1975 and an expandedOffset of 25.
        val topOffset = resources.getDimension(R.dimen.bottom_sheet_dialog_top_padding).roundToInt()
        val sheetBehavior = dialog.behavior

        sheetBehavior.apply {
            // With skipCollapsed, hiding goes straight from expanded to hidden, with no collapsed
            // stop.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED

            if (fullScreen) {
                maxHeight = resources.displayMetrics.heightPixels
                expandedOffset = 0
                isDraggable = false
                // In full screen the sheet fills the display, cannot be dragged, and leaves the
                // content behind it undimmed.
                dialog.window?.setDimAmount(.0f)
            } else {
                maxHeight = resources.displayMetrics.heightPixels - topOffset
                expandedOffset = topOffset
                isDraggable = true
            }
        }
    }

    /**
     * This suspends and keeps collecting until the flow completes or the calling coroutine is
     * cancelled.
     */
    suspend fun collectEvents(events: Flow<Event>, onEvent: (Event) -> Unit) = events.collect { onEvent(it) }

    /**
     * The action is sent into the view model's events, and this suspends for as long as send does.
     */
    suspend fun sendAction(action: Action) = viewModel.events.send(action)
    /**
     * The default scope belongs to the view lifecycle, so it must be called while the view exists,
     * and pending sends are cancelled when the view is destroyed.
     */
    fun sendActionWithScope(action: Action, coroutineScope: CoroutineScope = viewLifecycleOwner.lifecycleScope) {
        coroutineScope.launch {
            sendAction(action)
        }
    }
}
