/*
 * Shows a list of product categories and products, lets the user pick one, and returns it to the
 * caller as an activity result. In onCreate the adapter is attached, list clicks are throttled,
 * turned into MatchProductAction values and pushed into actionStream, and ViewCreated is sent
 * last. States come back through handleStateChanges, are cast to MatchProductState, and
 * renderState sends each to a handler that updates the list, shows progress, shows an error dialog
 * or finishes with the chosen product. Launch arguments come from the intent that createIntent
 * builds; scroll events fade a toolbar shadow in and out.
 */
package com.tornedex.btfe.missingearnings.ui.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.extensions.isNightMode
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.missingearnings.databinding.ActivityManualProductMatchBinding
import com.tornedex.btfe.missingearnings.di.MissingEarningsComponent
import com.tornedex.btfe.missingearnings.processor.MatchProductProcessor.MatchProductAction
import com.tornedex.btfe.missingearnings.processor.MatchProductProcessor.MatchProductState
import com.tornedex.btfe.missingearnings.ui.adapter.ItemTouched
import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductAdapter
import com.tornedex.btfe.missingearnings.ui.base.BaseMissingEarningsActivity
import com.tornedex.btfe.missingearnings.ui.view.TopSnapScroller
import com.tornedex.btfe.models.Product2
import com.jakewharton.rxbinding4.view.scrollChangeEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize

class MatchProductActivity : BaseMissingEarningsActivity<ActivityManualProductMatchBinding, Any, MatchProductAction>() {

    override fun inflateViewBinding() =
        ActivityManualProductMatchBinding.inflate(layoutInflater)

    private val categoryAdapter = MatchProductAdapter()

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Read lazily on first use. It throws IllegalStateException if the intent has no arguments
     * under EXTRA_ACTIVITY_ARGS, so every launch must go through createIntent or put the same
     * extra.
     */
    protected open val args by lazy {
        val extras = intent.extras
        val activityArgs = extras?.let {
            // API 33 and later use the typed getParcelable overload; older versions fall back to
            // the deprecated untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(EXTRA_ACTIVITY_ARGS, MatchProductActivityArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<MatchProductActivityArguments>(EXTRA_ACTIVITY_ARGS)
            }
        }
        activityArgs
            ?: throw IllegalStateException(
                "Couldn't find a ${MatchProductActivityArguments::class.java.simpleName}." +
                    "Did you pass one in to the startActivityForResult() method?"
            )
    }

    /**
     * Runs from 0 to 1 over 150 ms and copies the fraction straight into the shadow alpha. start()
     * fades the shadow in; reverse() runs it back to 0.
     */
    var fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
        duration = 150
        addUpdateListener { animation -> viewBinding.toolbarShadow.alpha = animation.animatedFraction }
    }

    override fun handleStateChanges(state: Any) {
        // The base class types state as Any, so any state that is not a MatchProductState fails
        // here with a ClassCastException.
        renderState(state as MatchProductState)
    }

    override val containerId: Int = View.NO_ID

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    fun renderState(state: MatchProductState) {
        when (state) {
            is MatchProductState.UpdateAdapterList -> updateAdapterList(state)
            is MatchProductState.ReturnSelectedProduct -> returnSelectedProduct(state)
            is MatchProductState.ShowProgress -> showProgress(state)
            is MatchProductState.DisplayError -> showError(state)
        }
    }

    private fun updateAdapterList(state: MatchProductState.UpdateAdapterList) {
        categoryAdapter.submitList(state.productCategoryList)

        // Scrolling only happens when the state carries a position. It waits 450 ms on the main
        // looper, then smooth-scrolls to that position with a TopSnapScroller.
        state.scrollToPosition?.let {
            viewBinding.productCategoryList.layoutManager?.let { layoutManager ->
                if (layoutManager is LinearLayoutManager) {
                    val delayedAction = {
                        val smoothScroller: RecyclerView.SmoothScroller =
                            TopSnapScroller(
                                this@MatchProductActivity
                            )
                        smoothScroller.targetPosition = state.scrollToPosition
                        layoutManager.startSmoothScroll(smoothScroller)
                    }
                    handler.postDelayed(delayedAction, 450)
                }
            }
        }
    }

    private fun returnSelectedProduct(state: MatchProductState.ReturnSelectedProduct) {
        // The result always holds the chosen product under SELECTED_PRODUCT_EXTRA.
        val intent = Intent()
        intent.putExtra(SELECTED_PRODUCT_EXTRA, state.product)
        args.idToMatch?.let {
            // The id is added only if it is non-null and not blank, so an id of "" or "  " leaves
            // UNCREDITED_ITEM_ID_EXTRA_KEY out of the result.
            if (it.isNotBlank()) {
                intent.putExtra(UNCREDITED_ITEM_ID_EXTRA_KEY, args.idToMatch)
            }
        }

        // The result code is the custom value 200, not RESULT_OK (-1), so callers must compare
        // against activityResultCode.
        setResult(activityResultCode, intent)
        finish()
    }

    private fun showProgress(state: MatchProductState.ShowProgress) {
        viewBinding.progressSpinner.isVisible = state.showProgress
    }

    private fun showError(state: MatchProductState.DisplayError) {
        showInfoDialog(state.dialogBinding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            statusBarColor = getColor(R.color.background_secondary)
            // Light status bar icons are used only outside night mode, to suit the secondary
            // background colour.
            setLightStatusBar(!resources.isNightMode())
        }

        setSupportActionBar(viewBinding.toolbar)

        viewBinding.productCategoryList.adapter = categoryAdapter

        bindListeners()
        // ViewCreated is sent only after the adapter and both subscriptions are in place.
        actionStream.accept(MatchProductAction.ViewCreated)
    }

    override fun onDestroy() {
        // Cancelling stops the update listener from writing to viewBinding after the activity is
        // destroyed.
        fadeAnimator.cancel()
        super.onDestroy()
    }

    private fun bindListeners() {
        // A category touch carries its position, the list as it stands now and both launch
        // arguments. This gives the resulting action everything needed to build the next list and
        // scroll target.
        categoryAdapter.clicks
            .throttleClicks()
            .flatMap { item ->
                when (item) {
                    is ItemTouched.ProductItemTouched -> Observable.just(
                        MatchProductAction.ProductTouched(item.productItem)
                    )
                    is ItemTouched.CategoryItemTouched -> Observable.just(
                        MatchProductAction.CategoryTouched(
                            item.categoryItem,
                            item.itemPosition,
                            categoryAdapter.currentList,
                            args.previouslyMatchedProducts,
                            args.currentProduct,
                        )
                    )
                }
            }
            .subscribe(actionStream)
            .addTo(subscriptions)

        // Fade the toolbar shadow in once the list leaves the top, and out again when it returns
        viewBinding.productCategoryList.scrollChangeEvents()
            .subscribe {
                // Scroll events that arrive during a fade are dropped. Example: if the user
                // scrolls back to the top while the shadow is fading in, it stays at 1 until the
                // next scroll event.
                if (fadeAnimator.isRunning) {
                    return@subscribe
                }
                // The exact 0f and 1f checks mean only a finished fade can trigger the next one.
                // Leaving the top with alpha 0 starts the fade-in; being back at the top with
                // alpha 1 reverses it.
                if (viewBinding.productCategoryList.canScrollVertically(-1) &&
                    viewBinding.toolbarShadow.alpha == 0f
                ) {
                    fadeAnimator.start()
                } else if (!viewBinding.productCategoryList.canScrollVertically(-1) &&
                    viewBinding.toolbarShadow.alpha == 1f
                ) {
                    fadeAnimator.reverse()
                }
            }
            .addTo(subscriptions)
    }

    /**
     * Injection happens once the component is ready, after the base class has handled it.
     */
    override fun onActivityComponentReady(ac: MissingEarningsComponent) {
        super.onActivityComponentReady(ac)
        ac.injectMatchProductActivity(this)
    }

    /**
     * Parcelized so it can travel inside the launch intent. idToMatch and currentProduct may be
     * null.
     */
    @Parcelize
    data class MatchProductActivityArguments(
        val idToMatch: String?,
        val previouslyMatchedProducts: List<Product2>,
        val currentProduct: Product2?
    ) : Parcelable

    companion object {
        const val UNCREDITED_ITEM_ID_EXTRA_KEY = "uncredited_item_id"
        const val SELECTED_PRODUCT_EXTRA = "selected_product"
        const val EXTRA_ACTIVITY_ARGS = "activityData"
        /**
         * Returned to the caller as the result code on a successful pick.
         */
        const val activityResultCode = 200

        /**
         * Always passes null for currentProduct, so CategoryTouched actions from activities
         * started this way carry no current product.
         */
        fun createIntent(
            activity: Activity,
            idToMatch: String,
            previouslyMatchedProducts: List<Product2>
        ): Intent {
            return Intent(
                activity,
                MatchProductActivity::class.java
            ).apply {
                putExtra(
                    EXTRA_ACTIVITY_ARGS,
                    MatchProductActivityArguments(
                        idToMatch,
                        previouslyMatchedProducts,
                        null
                    )
                )
            }
        }
    }
}
