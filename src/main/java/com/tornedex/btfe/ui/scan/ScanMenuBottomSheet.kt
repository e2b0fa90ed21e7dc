/*
 * Shows a bottom sheet with digital and paper receipt buttons. A tap on either button posts the
 * choice as a ScanMenuResult under the request key "ScanMenuRequest" and the bundle key
 * "ScanMenuResult", then dismisses the sheet. A listener registered for that request key receives
 * the choice, so both keys must match on the listening side.
 */
package com.tornedex.btfe.ui.scan

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.tornedex.btfe.databinding.ScanMenuBottomSheetBinding
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ScanMenuBottomSheet : BaseBindingBottomSheetFragment<ScanMenuBottomSheetBinding>() {

    companion object {
        fun newInstance(): ScanMenuBottomSheet = ScanMenuBottomSheet()
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): ScanMenuBottomSheetBinding {
        return ScanMenuBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Opening fully expanded shows both buttons at once, with no collapsed peek state.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.scanMenuDigitalReceiptButton.setOnClickListener { sendResult(ScanMenuResult.DigitalReceiptClicked) }
        viewBinding.scanMenuPaperReceiptButton.setOnClickListener { sendResult(ScanMenuResult.PaperReceiptClicked) }
    }

    fun sendResult(result: ScanMenuResult) {
        // The result is posted before dismiss, so the listener receives the choice as the sheet
        // closes.
        setFragmentResult("ScanMenuRequest", bundleOf("ScanMenuResult" to result))
        dismiss()
    }
}
