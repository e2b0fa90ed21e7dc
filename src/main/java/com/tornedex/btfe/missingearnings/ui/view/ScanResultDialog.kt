/*
 * Bottom sheet that shows whether a scanned product was found. It exposes the button tap and the
 * sheet's dismissal as event streams. newInstance stores the lookup result in the fragment
 * arguments. onViewCreated reads it back and fills in the title, message and icon for that result.
 * The relays are fields of the fragment, not the view, so subscribers keep receiving events across
 * view recreation.
 */
package com.tornedex.btfe.missingearnings.ui.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tornedex.btfe.R as BaseR
import com.tornedex.btfe.missingearnings.R
import com.tornedex.btfe.missingearnings.databinding.FragmentBarcodeScanBottomSheetBinding
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ScanResultDialog : BaseBindingBottomSheetFragment<FragmentBarcodeScanBottomSheetBinding>() {

    private val dismissRelay = PublishRelay.create<Unit>()
    private val clickRelay = PublishRelay.create<Unit>()
    private val disposables = CompositeDisposable()

    /**
     * Opens fully expanded, sized to its content. With skipCollapsed, dragging it down hides it
     * rather than stopping at a peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isFitToContents = true
            setDismissWithAnimation(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * Runs for every way the sheet goes away, whether by swipe, back, outside tap or code. Each of
     * these emits one dismiss event.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        dismissRelay.accept(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API 33 and above uses the typed getParcelable. Older versions use the untyped form.
        val lookupResult: ProductLookupResult = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    BINDING,
                    ProductLookupResult::class.java,
                )
            } else {
                it.getParcelable<ProductLookupResult>(BINDING)
            }
        }
        ?: error(
            "Could not find ${ProductLookupResult::class.simpleName}, did you use the newInstance method?",
        )

        showState(lookupResult)

        viewBinding.buttonLabel.setOnClickListener {
            clickRelay.accept(Unit)
        }
    }

    private fun showState(state: ProductLookupResult): Unit {
        disposables.clear()
        // The when has no else branch, so adding a new ProductLookupResult subtype fails to
        // compile until it is handled here.
        when (state) {
            ProductLookupResult.ProductFound -> {
                viewBinding.productScanTitleText.text = getString(R.string.product_search_product_found_title)
                viewBinding.productScanMessageText.text = getString(R.string.product_search_product_found_message)
                viewBinding.productScanStatusIcon.setImageResource(BaseR.drawable.ic_barcode_scan_found)
            }
            ProductLookupResult.ProductNotFound -> {
                viewBinding.productScanTitleText.text = getString(R.string.product_search_product_not_found_title)
                viewBinding.productScanMessageText.text =
                    getString(R.string.product_search_product_not_found_message)
                viewBinding.productScanStatusIcon.setImageResource(BaseR.drawable.ic_barcode_scan_not_found)
            }
        }
    }

    fun dismissEvents(): Observable<Unit> = dismissRelay.hide()

    fun clickEvents(): Observable<Unit> = clickRelay

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): FragmentBarcodeScanBottomSheetBinding {
        return FragmentBarcodeScanBottomSheetBinding.inflate(
            inflater,
            container,
            false,
        )
    }

    companion object {

        private const val BINDING = "binding"

        /**
         * Required entry point: it puts the result under the BINDING key that onViewCreated reads.
         */
        fun newInstance(mode: ProductLookupResult): ScanResultDialog {
            return ScanResultDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(BINDING, mode)
                }
            }
        }
    }
}
