/*
 * Shows a list of product categories and their product rows for matching. getItemViewType maps
 * each MatchProductAdapterItem subtype to a view type, and onCreateViewHolder builds the holder
 * for that type. onBindViewHolder then dispatches on the holder's class to a bind method that
 * fills its views. Clicks on category headers, and on product rows that can be added or selected,
 * are throttled and pushed into one relay. Callers see that relay only as the read-only clicks
 * stream.
 */
package com.tornedex.btfe.missingearnings.ui.adapter

import com.jakewharton.rxrelay3.PublishRelay
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.missingearnings.ui.adapter.CategoryLayout.Shrunken
import com.tornedex.btfe.missingearnings.ui.adapter.ItemTouched.CategoryItemTouched
import com.tornedex.btfe.missingearnings.ui.adapter.ItemTouched.ProductItemTouched
import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductAdapterItem.CategoryItem
import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductAdapterItem.CategoryMessageItem
import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductAdapterItem.DisabledProductListItem
import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductAdapterItem.ProductItem
import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductViewHolder.CategoryMessageViewHolder
import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductViewHolder.CategoryViewHolder
import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductViewHolder.DisabledProductViewHolder
import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductViewHolder.ProductViewHolder
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

class MatchProductAdapter : DiffListAdapter<MatchProductAdapterItem, MatchProductViewHolder<*>>() {

    /**
     * The relay is hidden behind clicks so that outside code can subscribe but cannot push events.
     */
    private val clickRelay: PublishRelay<ItemTouched> = PublishRelay.create()
    val clicks: Observable<ItemTouched> = clickRelay.hide()

    /**
     * The when needs no else because MatchProductAdapterItem is sealed. The returned number must
     * match a branch in onCreateViewHolder, or creation throws.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is CategoryItem -> Types.CATEGORY
        is CategoryMessageItem -> Types.CATEGORY_MESSAGE
        is DisabledProductListItem -> Types.DISABLED_PRODUCT
        is ProductItem -> Types.PRODUCT
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindCategory(holder: CategoryViewHolder, item: CategoryItem) {
        val binding = holder.binding
        binding.name.text = item.category.name
        binding.count.text = "${item.category.products.size}"
        binding.arrow.rotation = item.categoryState.rotation
        binding.divider.visibility = item.categoryState.visibility
        binding.clickable.setBackgroundResource(item.categoryState.background)

        val context = binding.root.context
        // The tint is set to null for non-shrunken states, so a recycled header that was shrunken
        // does not keep the secondary tint.
        val backgroundTintList = when (item.categoryState) {
            is Shrunken -> context.getColorStateList(R.color.background_secondary)
            else -> null
        }
        binding.clickable.backgroundTintList = backgroundTintList

        // Sets the start margin of the name and the end margin of the arrow inside
        // clickable, using the current state's dp values.
        val set = ConstraintSet()
        set.clone(binding.clickable)
        val startMargin = dpToPx(context, item.categoryState.startMargin)
        val endMargin = dpToPx(context, item.categoryState.endMargin)
        set.setMargin(binding.name.id, ConstraintSet.START, startMargin)
        set.setMargin(binding.arrow.id, ConstraintSet.END, endMargin)
        set.applyTo(binding.clickable)

        // The outer margin goes on both sides of the clickable area: 8 dp each for Expanded and 0
        // for Shrunken.
        val outerMargin = dpToPx(context, item.categoryState.outerMargin)
        (binding.clickable.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = outerMargin
            rightMargin = outerMargin
        }

        // The position is read inside map, when the click happens, not at bind time. This way the
        // event reflects the row's current place even after items above it move.
        binding.clickable
            .clicks()
            .throttleClicks()
            .map { CategoryItemTouched(item, holder.bindingAdapterPosition) }
            .subscribe(clickRelay)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindProduct(holder: ProductViewHolder, item: ProductItem) {
        // Rows whose representative UPC is blank are cleared and left unclickable.
        if (item.product.representativeUPC.isBlank()) {
            holder.binding.productName.text = ""
            holder.binding.matchButton.visibility = View.GONE
            holder.binding.container.setOnClickListener(null)
            holder.binding.container.isClickable = false
            return
        }

        // The row's RowPosition supplies its background and bottom margin. For example, Bottom
        // gives a bottom-rounded background and a 4 dp bottom margin, while Middle gives no
        // margin.
        val binding = holder.binding
        binding.productName.text = item.product.name
        binding.productName.alpha = item.productState.alpha

        binding.divider.visibility = item.productPosition.topMargin
        binding.container.setBackgroundResource(item.productPosition.background)

        val bottomMargin = dpToPx(binding.root.context, item.productPosition.bottomMargin)

        (binding.container.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.bottomMargin = bottomMargin
        }

        // Only CanAdd and CanSelect rows show the match button and emit ProductItemTouched on
        // click. Every other state hides the button and makes the row unclickable.
        when (item.productState) {
            RowState.CanAdd, RowState.CanSelect -> {
                binding.matchButton.visibility = View.VISIBLE
                with(binding.container) {
                    isClickable = true
                    clicks()
                        .throttleClicks()
                        .map { ProductItemTouched(item) }
                        .subscribe(clickRelay)
                }
            }
            else -> {
                binding.matchButton.visibility = View.GONE

                with(binding.container) {
                    isClickable = false
                }
            }
        }

    }

    /**
     * Message rows and disabled-product rows just show the item's id as their text.
     */
    private fun bindCategoryMessage(holder: CategoryMessageViewHolder, item: CategoryMessageItem) {
        with(holder.binding) {
            messageText.text = item.id
        }
    }

    private fun bindDisabledProduct(holder: DisabledProductViewHolder, item: DisabledProductListItem) {
        with(holder.binding) {
            textView.text = item.id
        }
    }

    /**
     * Each holder inflates its own layout. A view type outside the four constants throws
     * IllegalStateException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MatchProductViewHolder<*> = when (viewType) {
        Types.CATEGORY -> CategoryViewHolder(parent)
        Types.CATEGORY_MESSAGE -> CategoryMessageViewHolder(parent)
        Types.DISABLED_PRODUCT -> DisabledProductViewHolder(parent)
        Types.PRODUCT -> ProductViewHolder(parent)
        else -> throw IllegalStateException("Unexpected view type: $viewType")
    }

    /**
     * The casts rely on getItemViewType having chosen the holder for this same position. For
     * example, a ProductItem gets type 3 and so a ProductViewHolder. If the types and holders got
     * out of step, the cast would throw ClassCastException.
     */
    private fun bindItem(holder: MatchProductViewHolder<*>, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CategoryViewHolder -> bindCategory(holder, item as CategoryItem)
            is CategoryMessageViewHolder -> bindCategoryMessage(holder, item as CategoryMessageItem)
            is DisabledProductViewHolder -> bindDisabledProduct(holder, item as DisabledProductListItem)
            is ProductViewHolder -> bindProduct(holder, item as ProductItem)
        }
    }

    override fun onBindViewHolder(
        holder: MatchProductViewHolder<*>,
        position: Int,
    ) = bindItem(holder, position)

    /**
     * The values are CATEGORY 0, CATEGORY_MESSAGE 1, DISABLED_PRODUCT 2 and PRODUCT 3 (0+3). They
     * must stay distinct, since onCreateViewHolder tells holders apart by them.
     */
    companion object Types {
        private const val CATEGORY_MESSAGE = 1
        private const val CATEGORY = 0
        private const val DISABLED_PRODUCT = 2
        private const val PRODUCT = CATEGORY + 3
    }
}
