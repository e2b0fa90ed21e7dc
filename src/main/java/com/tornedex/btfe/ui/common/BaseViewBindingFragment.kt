package com.tornedex.btfe.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseViewBindingFragment<Binding : ViewBinding> : androidx.fragment.app.DialogFragment() {

    /** Used to unsubscribe from all observables when the view is destroyed*/

    protected val subscriptions = CompositeDisposable()

    abstract fun onBindView(inflater: LayoutInflater, container: ViewGroup?): Binding

    /**
     * Throws outside the span from onCreateView to onDestroyView, when the binding is null.
     */
    val viewBinding
        get() = _viewBinding!!

    private var _viewBinding : Binding? = null

    /**
     * When created, we need to bind the view using view binding and return its rootView
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root of the binding returned by onBindView becomes the fragment's view.
        _viewBinding = onBindView(inflater, container)
        return viewBinding.root
    }

    /**
     * When destroyed, we need to null the viewBinding and clear out subscriptions to prevent leaks
     */

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.clear()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // lives on.
        _viewBinding = null
    }
}
