package com.tornedex.btfe.ui.common

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.NavigationProvider
import com.tornedex.btfe.processor.ActionProcessor
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

/**
 * Base fragment for Fragments that require the usage of an [ActionProcessor]
 */
abstract class ProcessorViewFragment<State, Action, Processor : ActionProcessor<*>, Binding : ViewBinding> : BaseBindingBottomSheetFragment<Binding>() {
    lateinit var navigationManager: FragmentNavigator

    @Inject
    lateinit var processor: Processor

    val actionStream: PublishRelay<Any> = PublishRelay.create()
    val subscriptions = CompositeDisposable()

    abstract fun handleStateChanges(state: State)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NavigationProvider, or this cast throws.
        navigationManager = (activity as NavigationProvider).navigationManager
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear subscriptions on destroy to ensure they don't leak
        subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attach the actionStream to the processor. This actionStream will be used to process all action call made to the ActionProcessor
        processor.attach(actionStream).addTo(subscriptions)
        // States are observed on the main thread, so handleStateChanges may touch views.
        processor.stateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state -> @Suppress("UNCHECKED_CAST") handleStateChanges(state as State) }
            .addTo(subscriptions)
    }
}
