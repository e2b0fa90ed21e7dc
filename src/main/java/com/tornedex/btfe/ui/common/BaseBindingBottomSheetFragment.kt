/*
 * Gives bottom-sheet dialog fragments a view binding that exists only while their view does.
 * Subclasses inflate it in onBindView; onCreateView stores it and returns its root, and
 * onDestroyView drops it.
 */
package com.tornedex.btfe.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBindingBottomSheetFragment<Binding : ViewBinding> : BottomSheetDialogFragment() {

    private var _viewBinding: Binding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    val viewBinding: Binding get() = _viewBinding!!

    abstract fun onBindView(inflater: LayoutInflater, container: ViewGroup?): Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = onBindView(inflater, container)
        _viewBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }
}
