/*
 * Shows a bottom sheet with a number picker for changing an item's quantity, and reports the
 * chosen value through the Fragment Result API. newInstance stores the item id, the original
 * quantity and the current quantity under "quantity_selector_arguments". onViewCreated reads these
 * at once, so missing arguments fail as soon as the view is built. The update button becomes
 * usable only once the picked value differs from the current quantity. Confirming posts a
 * QuantitySelectorResult and dismisses.
 */
package com.tornedex.btfe.missingearnings.ui.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.tornedex.btfe.missingearnings.R
import com.tornedex.btfe.missingearnings.databinding.ViewQuantityPickerBinding
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import kotlinx.parcelize.Parcelize

class QuantitySelectorBottomSheet : BaseBindingBottomSheetFragment<ViewQuantityPickerBinding>() {

    /**
     * This key literal must stay equal to the one newInstance writes; if they differ, this throws
     * IllegalStateException with the message below.
     */
    private val args: QuantitySelectorArguments by lazy {
        checkNotNull(
            arguments?.let { bundle ->
                // The class-typed getParcelable only exists from API 33 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("quantity_selector_arguments", QuantitySelectorArguments::class.java)
                } else {
                    bundle.getParcelable<QuantitySelectorArguments>("quantity_selector_arguments")
                }
            }
        ) {
            "Missing arguments. Did you use QuantitySelectorBottomSheet.newInstance?"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateQuantityText(args.currentQuantity)
        viewBinding.picker.apply {
            // With wrapping off, the wheel stops at both ends instead of jumping from MAX_QUANTITY
            // back to the original quantity.
            wrapSelectorWheel = false
            // The original quantity is the lowest selectable value. For example, original 2 and
            // current 5 give choices 2 to 100 with 5 selected.
            minValue = args.originalQuantity
            maxValue = MAX_QUANTITY
            value = args.currentQuantity
            setOnValueChangedListener { picker, _, newVal -> onValueChanged(picker, newVal) }
        }

        viewBinding.updateButton.apply {
            // Starts disabled because the picker opens on the current quantity, so confirming at
            // once would change nothing.
            isEnabled = false
            setOnClickListener(::onConfirmClick)
        }
    }

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewQuantityPickerBinding = ViewQuantityPickerBinding.inflate(
        /* inflater = */ inflater,
        /* parent = */ container,
        /* attachToParent = */ false
    )

    private fun onValueChanged(picker: NumberPicker, newVal: Int) {
        // With current 5, moving to 6 enables the button and moving back to 5 disables it again.
        viewBinding.updateButton.isEnabled = newVal != args.currentQuantity
        updateQuantityText(newVal)
    }

    private fun onConfirmClick(view: View) {
        // Reads the value straight from the picker at tap time and pairs it with the item id, so
        // the listener knows which item to update.
        setFragmentResult(
            "quantity.selector.bottom.sheet.request",
            bundleOf(
                "quantity.selector.bottom.sheet.result" to
                        QuantitySelectorResult(
                            args.id,
                            viewBinding.picker.value
                        )
            )
        )
        dismiss()
    }

    private fun updateQuantityText(quantity: Int) {
        viewBinding.subtitle.apply {
            // The accessibility text and the visible text are formatted from the same number, so
            // screen readers announce what is shown.
            contentDescription =
                resources?.getString(R.string.quantity_format_accessibility, quantity.toString())
            text = resources?.getString(R.string.quantity_format, quantity.toString())
        }
    }

    @Parcelize
    data class QuantitySelectorArguments(
        val id: String,
        val originalQuantity: Int,
        val currentQuantity: Int
    ) : Parcelable

    @Parcelize
    data class QuantitySelectorResult(val id: String, val newQuantity: Int) : Parcelable

    companion object {

        private const val MAX_QUANTITY = 100

        fun newInstance(itemId: String, originalQuantity: Int, currentQuantity: Int) =
            QuantitySelectorBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "quantity_selector_arguments",
                        QuantitySelectorArguments(
                            id = itemId,
                            originalQuantity = originalQuantity,
                            currentQuantity = currentQuantity
                        )
                    )
                }
            }
    }
}
