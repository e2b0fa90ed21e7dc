/*
 * Turns the claim-detail screen's view actions into view effects. It binds the original claim and
 * routes taps to product selection or a quantity picker. It recomputes whether submit is active
 * after each edit, and on submit returns a copy of the claim with the chosen product and quantity.
 * The processor stores no edit state: each action carries the original claim and the current
 * product and quantity, so the view must supply them every time. Results reach the view only
 * through viewEffects from BaseProcessor.
 */
package com.tornedex.btfe.missingearnings.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import app.core.common.data.entity.Claim
import app.core.common.model.DialogBinding
import app.core.common.model.Product
import com.tornedex.btfe.missingearnings.R
import com.tornedex.btfe.missingearnings.processor.ClaimDetailProcessor.ViewAction.*
import com.tornedex.btfe.missingearnings.processor.ClaimDetailProcessor.ViewEffect.*
import com.tornedex.btfe.processor.BaseProcessor
import io.reactivex.disposables.CompositeDisposable

class ClaimDetailProcessor(
    val resources: Resources,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : BaseProcessor<ClaimDetailProcessor.ViewEffect, ClaimDetailProcessor.ViewAction>(lifecycle, subscriptions) {

    sealed class ViewAction {
        data class ViewCreated(val originalClaim: Claim) : ViewAction()
        data class BackPressed(
            val currentQuantity: Int,
            val currentProduct: Product?,
            val originalClaim: Claim
        ) : ViewAction()
        data class ReturnedFromProductSelection(
            val originalClaim: Claim,
            val currentQuantity: Int,
            val newProduct: Product
        ) : ViewAction()
        data class QuantityUpdated(
            val originalClaim: Claim,
            val currentProduct: Product?,
            val newQuantity: Int
        ) : ViewAction()
        object Close: ViewAction()
        data class ProductTouched(
            val currentProduct: Product,
            val previouslySelectedProducts: List<Product>
        ) : ViewAction()
        data class QuantityTouched(val currentQuantity: Int) : ViewAction()
        data class SubmitTouched(
            val originalClaim: Claim,
            val newQuantity: Int,
            val newProduct: Product?
        ) : ViewAction()
    }

    sealed class ViewEffect {
        data class BindView(
            val displayName: String,
            val currentProduct: Product?,
            val currentQuantity: Int
        ) : ViewEffect()
        data class ShowDiscardChangesDialog(
            val dialogBinding: DialogBinding
        ) : ViewEffect()
        data class DisplayNewProduct(val newProduct: Product, val isSubmitActive: Boolean) : ViewEffect()
        data class DisplayNewQuantity(val newQuantity: Int, val isSubmitActive: Boolean) : ViewEffect()
        data class NavigateToProductSelection(
            val currentProduct: Product,
            val previouslySelectedProducts: List<Product>
        ) : ViewEffect()
        data class ShowQuantityPickerDialog(val displayValues: List<Int>, val startIndex: Int) : ViewEffect()
        object Close : ViewEffect()
        data class ReturnModifiedClaim(val modifiedClaim: Claim) : ViewEffect()
    }

    /**
     * The when covers every ViewAction subclass, so a new action type won't compile until it is
     * routed here. ViewAction.Close is written out because both sealed classes declare a Close and
     * both are star-imported.
     */
    override fun processAction(action: ViewAction) = when (action) {
        // Life cycle actions
        is ViewCreated -> viewCreated(action)
        // User Interaction actions
        is BackPressed -> backPressed(action)
        is ProductTouched -> productTouched(action)
        is QuantityTouched -> quantityTouched(action)
        is ReturnedFromProductSelection -> returnedFromProductSelection(action)
        is QuantityUpdated -> quantityUpdated(action)
        is SubmitTouched -> submitTouched(action)
        is ViewAction.Close -> viewEffects.accept(ViewEffect.Close)
    }

    fun viewCreated(action: ViewCreated) {
        viewEffects.accept(BindView(action.originalClaim.displayName, action.originalClaim.product, action.originalClaim.quantity))
    }

    fun backPressed(action: BackPressed) {
        // Back closes at once only when both fields equal the original claim's. A null current
        // product counts as unchanged only if the original product is also null.
        val viewEffect = if (
            action.currentQuantity == action.originalClaim.quantity &&
            action.currentProduct == action.originalClaim.product
        ) {
            ViewEffect.Close
        } else {
            // Any difference leads to a confirmation dialog instead of closing, so the view must
            // handle ShowDiscardChangesDialog to let the user leave.
            val title = resources.getString(R.string.report_missing_earnings_discard_changes_dialog_title)
            val message = resources.getString(R.string.report_missing_earnings_discard_changes_dialog_message)
            ShowDiscardChangesDialog(DialogBinding.TitleAndMessage(title, message))
        }
        viewEffects.accept(viewEffect)
    }

    fun returnedFromProductSelection(action: ReturnedFromProductSelection) {
        val isSubmitActive = hasChanges(action.originalClaim, action.newProduct, action.currentQuantity)
        viewEffects.accept(DisplayNewProduct(action.newProduct, isSubmitActive))
    }

    fun productTouched(action: ProductTouched) {
        viewEffects.accept(NavigateToProductSelection(action.currentProduct, action.previouslySelectedProducts))
    }

    fun quantityTouched(action: QuantityTouched) {
        // The picker always offers 1 through 100, so the quantity 5 starts at index 4.
        val values = (1..100).toList()
        // A quantity outside the list, such as 0 or 150, gives indexOf -1, so the picker falls
        // back to index 0, showing 1.
        val index = values.indexOf(action.currentQuantity).takeIf { it >= 0 } ?: 0
        viewEffects.accept(ShowQuantityPickerDialog(values, index))
    }

    fun quantityUpdated(action: QuantityUpdated) {
        // With an original quantity of 3 and an unchanged product, a new quantity of 3 gives false
        // and 4 gives true.
        val isSubmitActive = hasChanges(action.originalClaim, action.currentProduct, action.newQuantity)
        viewEffects.accept(DisplayNewQuantity(action.newQuantity, isSubmitActive))
    }

    fun submitTouched(action: SubmitTouched) {
        // copy keeps every other claim field and replaces only product and quantity. Submit does
        // not re-check hasChanges, so an unchanged submit returns a claim equal to the original.
        val newClaim = action.originalClaim.copy(
            product = action.newProduct,
            quantity = action.newQuantity
        )
        viewEffects.accept(ReturnModifiedClaim(newClaim))
    }

    /**
     * Product and quantity changes are independent, so changing either one enables submit.
     * Changing a value and then changing it back disables submit again.
     */
    fun hasChanges(originalClaim: Claim, newProduct: Product?, newQuantity: Int): Boolean {
        return originalClaim.product != newProduct || originalClaim.quantity != newQuantity
    }
}
