/*
 * Shows a bottom sheet with two upload rows and turns taps on them into FileUploadAction values.
 * Clicks go out through the base class's actionStream, and states come back through
 * handleStateChanges. Only a DismissWithResult state is acted on: the sheet posts a fragment
 * result and then closes.
 */
package com.tornedex.btfe.scan.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.scan.databinding.UploadBottomSheetBinding
import com.tornedex.btfe.scan.di.ScanFragmentComponent
import com.tornedex.btfe.scan.processor.FileUploadAction
import com.tornedex.btfe.scan.processor.FileUploadBottomSheetProcessor
import com.tornedex.btfe.scan.processor.FileUploadState
import com.tornedex.btfe.scan.ui.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

internal class FileUploadBottomSheetFragment :
    BaseBottomSheetFragment<FileUploadState, FileUploadAction, FileUploadBottomSheetProcessor, UploadBottomSheetBinding>() {

    companion object {
        fun create() = FileUploadBottomSheetFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it runs before the dialog is built, so it belongs in
        // onCreate; onCreateDialog then reads the resulting theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_ActivityDialog_TransparentWindow)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // With STATE_EXPANDED and skipCollapsed, the sheet opens at full height, and a downward
        // drag dismisses it instead of stopping at a peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        dialog.setDismissWithAnimation(true)
        return dialog
    }

    override fun resolveDependencies(fc: ScanFragmentComponent) {
        // Hands this fragment to the scan fragment component so that its injected members are
        // filled.
        fc.injectFileUploadSheet(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindRowClicks()
    }

    private fun bindRowClicks() {
        // Merging the two row streams lets a single throttleClicks cover taps on both rows, rather
        // than throttling each row separately.
        val clickStreams: Observable<FileUploadAction> =
            Observable.mergeArray(
                viewBinding.filesUpload.clicks { FileUploadAction.FilesRowClicked },
                viewBinding.imagesUpload.clicks { FileUploadAction.ImagesRowClicked }
            )

        // The subscription is added to the base class's subscriptions container so it can be
        // disposed along with the others held there.
        clickStreams
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    private fun dismissWithResult(state: FileUploadState.DismissWithResult) {
        // A listener must register under the same request key and read the value under
        // "FileUploadBottomSheet.result". The result is set before dismiss, while the fragment is
        // still attached.
        setFragmentResult(
            "FileUploadBottomSheet.request",
            bundleOf("FileUploadBottomSheet.result" to state.result)
        )
        dismiss()
    }

    override fun handleStateChanges(state: FileUploadState) {
        if (state is FileUploadState.DismissWithResult) {
            dismissWithResult(state)
        }
    }

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = UploadBottomSheetBinding.inflate(inflater, container, false)
}
