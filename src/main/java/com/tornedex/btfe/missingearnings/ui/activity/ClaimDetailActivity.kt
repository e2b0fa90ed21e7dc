/*
 * Shows one item claim with its matched product and quantity, lets the user change either, and
 * returns the edited claim to the caller as an activity result. The companion start method packs
 * the claim and the earlier chosen products into a parcelable argument bundle. onCreate sends
 * ViewCreated to the processor, and the effects that come back in render update the screen, open
 * dialogs or other screens, or end the activity. The mutable selectedProduct and quantity fields
 * mirror what is on screen and are copied into the actions sent on clicks, back press, picker
 * results and returns from product selection, so each effect handler must update them before the
 * next action is built.
 */
package com.tornedex.btfe.missingearnings.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.tornedex.btfe.missingearnings.R
import com.tornedex.btfe.missingearnings.processor.ClaimDetailProcessor
import com.jakewharton.rxbinding3.view.clicks
import common.mobile.core.feature.databinding.ActivityProductDetailBinding
import common.mobile.core.feature.di.ActivityComponent
import common.mobile.core.feature.model.ItemClaim
import common.mobile.core.feature.ui.base.MviActivity
import common.mobile.core.feature.ui.dialog.QuantityPickerDialog
import common.mobile.core.model.Product
import common.mobile.core.util.addTo
import common.mobile.core.util.applyLifecycle
import common.mobile.core.util.ui.ActivityUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.parcel.Parcelize

class ClaimDetailActivity :
    MviActivity<ClaimDetailProcessor.ViewEffect, ClaimDetailProcessor.ViewAction, ClaimDetailProcessor, ActivityProductDetailBinding>() {

    companion object {
        /**
         * Builds an ItemClaim from the loose parameters and launches for a result under
         * requestCode. The caller gets RESULT_OK with the original and modified claims, or
         * RESULT_CANCELED. A null selectedProduct leads bindView to hide the product row.
         */
        fun start(
            activity: Activity,
            requestCode: Int,
            itemId: String,
            itemName: String,
            selectedProduct: Product? = null,
            quantity: Int,
            previouslySelectedProducts: List<Product> = emptyList()
        ) {
            val claim = ItemClaim(
                itemId = itemId,
                itemName = itemName,
                selectedProduct = selectedProduct,
                quantity = quantity
            )

            val intent = Intent(activity, ClaimDetailActivity::class.java).apply {
                // The "activityData" key must match the one read in activityArguments, or the lazy
                // lookup throws.
                putExtra(
                    "activityData",
                    ClaimDetailActivity.ClaimDetailActivityArguments(
                        claim,
                        previouslySelectedProducts
                    )
                )
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
    /**
     * Lazy, so the intent is read on first use rather than at construction. It throws if the
     * activity was launched without the parcelable extra, for example by an intent not built in
     * start.
     */
    private val activityArguments: ClaimDetailActivityArguments by lazy {
        intent.extras?.getParcelable<ClaimDetailActivityArguments>("activityData")
            ?: throw IllegalStateException("Couldn't find a ${ClaimDetailActivityArguments::class.java.simpleName}.Did you use the startActivityForResult() method?")
    }

    @Parcelize
    data class ClaimDetailActivityArguments(
        val originalClaim: ItemClaim,
        val previouslySelectedProducts: List<Product>
    ) : Parcelable

    /**
     * Stays null when BindView carried no product, and is then passed as null in SubmitTouched,
     * QuantityUpdated and BackPressed.
     */
    private var selectedProduct: Product? = null
    /**
     * Holds 0 until BindView sets it from the processor.
     */
    private var quantity: Int = 0

    override fun inject(ac: ActivityComponent) {
        super.inject(ac)
        ac.inject(this)
    }

    override fun createViewBinding() = ActivityProductDetailBinding.inflate(layoutInflater)

    override fun menuRes(): Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = ContextCompat.getColor(this, R.color.primary)
        ActivityUtils.setStatusBarColorTextToLight(this, true)

        setSupportActionBar(viewBinding.toolbar)

        // Starts the processor flow with the claim taken from the intent; no click streams exist
        // yet, because bindClicks runs only from bindView.
        actionStream.accept(ClaimDetailProcessor.ViewAction.ViewCreated(activityArguments.originalClaim))
    }

    override fun render(state: ClaimDetailProcessor.ViewEffect) {
        when (state) {
            is ClaimDetailProcessor.ViewEffect.BindView -> bindView(state)
            is ClaimDetailProcessor.ViewEffect.DisplayNewProduct -> displayNewProduct(state)
            is ClaimDetailProcessor.ViewEffect.DisplayNewQuantity -> displayNewQuantity(state)
            is ClaimDetailProcessor.ViewEffect.NavigateToProductSelection -> navigateToProductSelection(
                state)
            is ClaimDetailProcessor.ViewEffect.ReturnModifiedClaim -> returnModifiedClaim(state)
            is ClaimDetailProcessor.ViewEffect.Finish -> finishActivity()
            is ClaimDetailProcessor.ViewEffect.ShowDiscardChangesDialog -> showDiscardChangesDialog(
                state)
            is ClaimDetailProcessor.ViewEffect.ShowQuantityPickerDialog -> showQuantityPickerDialog(
                state)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any open picker subscription so that a late dialog result is not pushed into
        // actionStream after destruction.
        quantityPickerDisposable?.dispose()
    }

    /**
     * When product is null, the product row is hidden so it cannot be tapped; selectedProduct
     * keeps its current value.
     */
    private fun bindView(state: ClaimDetailProcessor.ViewEffect.BindView) {
        quantity = state.quantity

        if (state.product == null) {
            viewBinding.productRootClickable.visibility = View.GONE
        } else {
            selectedProduct = state.product
            viewBinding.productName.text = state.product.name
        }

        title = state.title
        viewBinding.quantityValue.text = state.quantity.toString()

        // Click streams are subscribed here, so taps are only turned into actions once the initial
        // state has been bound.
        bindClicks()
    }

    private fun displayNewProduct(state: ClaimDetailProcessor.ViewEffect.DisplayNewProduct) {
        selectedProduct = state.product
        // The title follows the newly chosen product's name, while bindView takes it from
        // state.title.
        title = state.product.name
        viewBinding.productName.text = state.product.name

        // showSubmit decides whether the edit differs enough to offer submission; the same rule
        // applies in displayNewQuantity.
        if (state.showSubmit) {
            viewBinding.productDetailSubmitButton.show()
        } else {
            viewBinding.productDetailSubmitButton.hide()
        }
    }

    private fun displayNewQuantity(state: ClaimDetailProcessor.ViewEffect.DisplayNewQuantity) {
        quantity = state.quantity
        viewBinding.quantityValue.text = state.quantity.toString()

        if (state.showSubmit) {
            viewBinding.productDetailSubmitButton.show()
        } else {
            viewBinding.productDetailSubmitButton.hide()
        }
    }

    /**
     * Both the untouched and the edited claim are returned so the caller can find the original
     * entry and replace it.
     */
    private fun returnModifiedClaim(state: ClaimDetailProcessor.ViewEffect.ReturnModifiedClaim) {
        val data = Intent().apply {
            putExtra("original_item_claim", activityArguments.originalClaim)
            putExtra("modified_item_claim", state.modifiedClaim)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * The keyboard is hidden before RESULT_CANCELED so it does not stay up over the caller.
     */
    private fun finishActivity() {
        hideKeyboard()
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun navigateToProductSelection(state: ClaimDetailProcessor.ViewEffect.NavigateToProductSelection) {
        // Request code 1000 must match the branch in onActivityResult, or the chosen product is
        // ignored.
        MatchProductActivity.start(this,
            1000,
            state.previouslySelectedProducts,
            state.claim)
    }

    private fun showDiscardChangesDialog(state: ClaimDetailProcessor.ViewEffect.ShowDiscardChangesDialog) {
        // On the OK button, DiscardChangesConfirmed is pushed into dialogActionStream; cancel
        // sends nothing from here.
        showDialog(
            state.message,
            dialogActionStream,
            ClaimDetailProcessor.ViewAction.DiscardChangesConfirmed,
            R.string.ok_button,
            R.string.cancel_button
        )
    }

    private var quantityPickerDisposable: Disposable? = null

    private fun showQuantityPickerDialog(state: ClaimDetailProcessor.ViewEffect.ShowQuantityPickerDialog) {
        // Any earlier picker subscription is disposed first, so only one picker feeds actionStream
        // at a time.
        quantityPickerDisposable?.dispose()

        val label = getString(R.string.product_detail_quantity_label)

        // Example: quantity 2 and maxQuantity 5; if the user picks 4, QuantityUpdated is sent with
        // updatedQuantity 4 and the product selected at that moment.
        quantityPickerDisposable = QuantityPickerDialog.show(
            this,
            label,
            state.quantity,
            state.maxQuantity
        )
            .map { result ->
                ClaimDetailProcessor.ViewAction.QuantityUpdated(
                    claim = activityArguments.originalClaim,
                    selectedProduct = selectedProduct,
                    updatedQuantity = result.quantity
                )
            }
            .subscribe(actionStream)
    }

    private fun bindClicks() {
        // Setup clicks
        val quantityClicks = viewBinding.quantityRootClickable.clicks()
            .map {
                // The map lambda runs on each tap, so it reads the current quantity rather than
                // the value at bind time.
                ClaimDetailProcessor.ViewAction.QuantityTouched(
                    initialQuantity = quantity)
            }
        val submitClicks = viewBinding.productDetailSubmitButton.clicks()
            .map {
                ClaimDetailProcessor.ViewAction.SubmitTouched(
                    originalClaim = activityArguments.originalClaim,
                    updatedQuantity = quantity,
                    updatedProduct = selectedProduct
                )
            }
        val productClicks = viewBinding.productRootClickable.clicks()
            .flatMap {
                // The product is read at tap time, and previouslySelectedProducts comes from the
                // launch arguments, not from later edits.
                selectedProduct?.let { product ->
                    Observable.just(
                        ClaimDetailProcessor.ViewAction.ProductTouched(
                            productToEdit = product,
                            previouslySelectedProducts = activityArguments.previouslySelectedProducts
                        ))
                }
            }

        val clicks = Observable.merge(quantityClicks, submitClicks, productClicks ?: Observable.empty())

        // The merged subscription is added to disposables, tying its lifetime to the activity's
        // shared disposal.
        clicks.applyLifecycle()
            .subscribe(actionStream)
            .addTo(disposables)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow goes through onBackPressed, so it gets the same
            // discard-changes handling as the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * super is not called, so back never closes the screen directly. Closing happens only through
     * the Finish, ReturnModifiedClaim or discard-dialog effects that come back in render.
     */
    override fun onBackPressed() {
        actionStream.accept(
            ClaimDetailProcessor.ViewAction.BackPressed(
                initialQuantity = quantity,
                initialSelectedProduct = selectedProduct,
                originalClaim = activityArguments.originalClaim))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> {
                val selectedProduct: Product? = data?.getParcelableExtra("selected_product")
                // If the user leaves product selection without a result or without a
                // "selected_product" extra, nothing is sent and the screen stays as it was.
                if (resultCode == MatchProductActivity.activityResultCode && selectedProduct != null) {
                    actionStream.accept(
                        ClaimDetailProcessor.ViewAction.ReturnedFromProductSelection(
                            originalClaim = activityArguments.originalClaim,
                            initialQuantity = quantity,
                            returnedProduct = selectedProduct
                        )
                    )
                }
            }
        }
    }
}
