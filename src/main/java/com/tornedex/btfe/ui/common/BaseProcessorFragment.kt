package com.tornedex.btfe.ui.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.navigation.BackPressHandler
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.NavigationProvider
import com.tornedex.btfe.processor.ActionProcessor
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Base fragment for Fragments that require the usage of an [ActionProcessor]
 * The [onBindView] and [handleStateChanges] methods are required to implemented.
 * The [onBindView] method is implemented to simplify view binding using the new
 * ViewBinding library in Kotlin.
 * The [handleStateChanges] method is used must be used to handle state changes exposed by the processor.
 * For all implementations of a fragment, the [onBindView] method should be implementing the viewBinding and returning it
 * while the handleStateChanges method should be used to control the state of the UI on changes
 */
abstract class BaseProcessorFragment <State, Action, Processor : ActionProcessor<*>, Binding : ViewBinding> : Fragment(), BackPressHandler {

    lateinit var navigationManager: FragmentNavigator
    /**
     * Nothing here assigns processor, so subclasses must set it before onViewCreated, or the
     * attach call throws.
     */
    lateinit var processor: Processor
    val actionStream: PublishRelay<Any> = PublishRelay.create()
    val subscriptions = CompositeDisposable()
    abstract fun handleStateChanges(state: State)
    var nullableViewBinding : Binding? = null
    abstract fun onBindView(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    val viewBinding
        get() = nullableViewBinding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NavigationProvider, or this cast throws.
        navigationManager = (activity as NavigationProvider).navigationManager
    }

    /**
     * Needs to be implemented in some Fragments to handle leaving a Fragment
     */
    override fun onBackPressedHandled(): Boolean {
        // Returning false lets BaseActivity2 run its normal back handling.
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onBindView must return a Binding. Because of erasure this cast is unchecked, so any
        // other type fails only where a Binding member is used.
        nullableViewBinding = onBindView(inflater, container) as Binding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear subscriptions on destroy to ensure they don't leak
        subscriptions.clear()
        nullableViewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attach the actionStream to the processor. This actionStream will be used to process all action call made to the ActionProcessor
        processor.attach(actionStream).addTo(subscriptions)
        // States arrive on the main thread, so handleStateChanges may touch views.
        processor.stateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state -> @Suppress("UNCHECKED_CAST") handleStateChanges(state as State) }
            .addTo(subscriptions)
    }

    /**
     * Does nothing when the host is not a BaseActivity2.
     */
    fun hideKeyboard() {
        (activity as? BaseActivity2<*, *>)?.hideKeyboard()
    }

    /**
     * Does nothing when the host is not a StatusBarHost; color is a resource id.
     */
    fun setStatusBarColor(@ColorRes color: Int) {
        (activity as? StatusBarHost)?.setStatusBarColor(color)
    }

    fun showKeyboard(view: View) {
        (activity as? BaseActivity2<*, *>)?.showKeyboard(view)
    }
}
