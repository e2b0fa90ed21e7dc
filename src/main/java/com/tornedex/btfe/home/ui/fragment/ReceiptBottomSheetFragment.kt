/*
 * A bottom sheet that opens fully expanded and whose scan button emits a signal and then closes
 * the sheet. Callers subscribe to dismissEvents to react to that tap, and closing the sheet any
 * other way emits nothing.
 */
package com.tornedex.btfe.home.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tornedex.btfe.home.databinding.NewSchoolYearBottomSheetBinding
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class ReceiptBottomSheetFragment : BaseBindingBottomSheetFragment<NewSchoolYearBottomSheetBinding>() {

    /**
     * A PublishRelay delivers only to current subscribers and never errors or completes, so
     * callers must subscribe before the tap.
     */
    private val dismissRelay = PublishRelay.create<Unit>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme).apply {
        // Forces the expanded state so the sheet does not first open at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.newSchoolYearScanButton.setOnClickListener {
            // Emits before dismissing, so subscribers get the event before the sheet starts
            // closing.
            dismissRelay.accept(Unit)
            dismiss()
        }
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): NewSchoolYearBottomSheetBinding =
        NewSchoolYearBottomSheetBinding.inflate(layoutInflater, container, false)

    /**
     * hide() exposes only an Observable, so callers cannot push values into the relay.
     */
    fun dismissEvents(): Observable<*> = dismissRelay.hide()

    companion object {
        fun newInstance(): ReceiptBottomSheetFragment = ReceiptBottomSheetFragment()
    }
}
