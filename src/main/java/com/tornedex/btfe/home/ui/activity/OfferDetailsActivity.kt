/*
 * Shows one offer as a bottom sheet that the user cannot drag, over a transparent and dimmed
 * window, and turns user input into OfferDetailsAction values pushed to actionStream. The offer
 * arrives in the launch intent and is sent on as ViewWillAppear. Every OfferDetailsState that
 * reaches handleStateChanges goes to renderState, which hands it to a rendering, dialog, browser,
 * navigation or result-returning handler. After the product image loads and is laid out,
 * ProductImageLayoutListener expands the sheet. From then on, sheet state changes and scrolling
 * drive a status bar animation that fades the toolbar in as the content scrolls under it.
 */
package com.tornedex.btfe.home.ui.activity

import com.tornedex.btfe.models.Product2
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.extensions.requirecontext.clicksMapTo
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.dpToPxInt
import com.tornedex.btfe.extensions.requirecontext.onLoadComplete
import com.tornedex.btfe.extensions.requirecontext.openInBrowser
import com.tornedex.btfe.extensions.requirecontext.stateChanges
import com.tornedex.btfe.home.R as HomeR
import com.tornedex.btfe.home.databinding.OfferDetailsBinding
import com.tornedex.btfe.home.di.HomeActivityComponent
import com.tornedex.btfe.home.model.OfferDetails
import com.tornedex.btfe.home.processor.OfferDetailsAction
import com.tornedex.btfe.home.processor.OfferDetailsState
import com.tornedex.btfe.home.ui.base.BaseActivity
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.navigation.intent.EarningsNavigator
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.navigation.intent.WhatsNewIntentProvider
import com.tornedex.btfe.navigation.intent.OffersIntentProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.core.scrollChangeEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize

class OfferDetailsActivity : BaseActivity<OfferDetailsBinding, OfferDetailsState>() {
    companion object {
        /**
         * Toolbar elevation reached at the end of the status bar animation, in dp; it is converted
         * to pixels on every frame.
         */
        private const val ELEVATION_DP = 8

        // Matches a markdown-style link: [title](url)
        private val LINK_PATTERN = "\\[([^]]+)]\\(([^)]+)\\)".toRegex()

        /**
         * Packs the offer and theme into OfferDetailsArguments under the same extra key that
         * onCreate reads; the style defaults to the transparent activity theme.
         */
        fun createIntent(launchingContext: Context, offerDetails: OfferDetails, @StyleRes styleRes: Int = R.style.AppTheme_TransparentActivity): Intent =
            Intent(launchingContext, OfferDetailsActivity::class.java)
                .putExtra(
                    "offer_details_key_args",
                    OfferDetailsArguments(offerDetails, styleRes)
                )
    }

    @IdRes
    override val containerId: Int = View.NO_ID

    /**
     * Status bar colour once the sheet content has scrolled under the toolbar; lazy because
     * getColor needs the activity's context, which is not ready at construction.
     */
    private val backgroundColor: Int by lazy { this.getColor(R.color.background_tertiary) }

    /**
     * Animates the status bar from transparent to backgroundColor over 150 ms while fading the
     * toolbar in and raising the app bar; reverse() plays the same frames backwards. Example: at
     * fraction 0.5 the toolbar alpha is 0.5 and the elevation is half of 8 dp, in pixels.
     */
    private val statusBarAnimator: ValueAnimator by lazy {
        ValueAnimator.ofArgb(Color.TRANSPARENT, backgroundColor)
            .apply {
                duration = 150
                addUpdateListener {
                    window.statusBarColor = it.animatedValue as Int
                    contentBinding.toolbar.alpha = it.animatedFraction
                    contentBinding.appBarLayout.elevation = dpToPx(ELEVATION_DP) * it.animatedFraction
                }
            }
    }

    /**
     * Behavior attached to the scroll view; internal so ProductImageLayoutListener can expand it,
     * and lazy because the view binding must exist first.
     */
    internal val bottomSheetBehavior: BottomSheetBehavior<*> by lazy { BottomSheetBehavior.from(contentBinding.mainScrollView) }

    /**
     * Casts the base class's binding to this screen's binding type.
     */
    private val contentBinding: OfferDetailsBinding get() = viewBinding as OfferDetailsBinding

    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read before super.onCreate because the theme has to be set before that
        // call; a missing extra fails fast with IllegalStateException. API 33 added the typed
        // getParcelableExtra, and older versions use the deprecated untyped one.
        val args = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("offer_details_key_args", OfferDetailsArguments::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<OfferDetailsArguments>("offer_details_key_args")
        }) ?: throw IllegalStateException("Missing arguments. Did you use OfferDetailsArguments.getIntent?")
        setTheme(args.styleRes)
        super.onCreate(savedInstanceState)

        // Transparent status bar with the content behind the sheet dimmed
        window.statusBarColor = Color.TRANSPARENT
        // dimAmount 0.3 together with FLAG_DIM_BEHIND darkens whatever lies behind this window;
        // the attributes are assigned back so that the window applies the change.
        val attributes = window?.attributes
        attributes?.dimAmount = 0.3f
        window?.attributes = attributes
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        bottomSheetBehavior.apply {
            // Peek height is the distance from the toolbar's bottom to the scroll view's bottom.
            peekHeight = contentBinding.mainScrollView.bottom - contentBinding.toolbar.bottom
            // The user can neither drag nor hide the sheet, so the sheet moves through code, as
            // when ProductImageLayoutListener expands it.
            isDraggable = false
            isHideable = false

            // Each stateChanges() emission and each scroll of the sheet content rechecks the
            // status bar; the subscription is disposed with the others in subscriptions.
            Observable.merge(stateChanges(), contentBinding.mainScrollView.scrollChangeEvents())
                .subscribe { updateStatusBar() }
                .addTo(subscriptions)
        }

        // Taps on the navigation icon become CloseButtonTouched through CloseButtonMapper.
        val closeButtonActions = contentBinding.toolbar.navigationClicks().map(CloseButtonMapper)
        val outsideClickActions = contentBinding.coordinatorLayout.clicksMapTo(CoordinatorEmptySpaceMapper)
        // Toolbar taps count as empty-space taps only while the toolbar alpha is exactly 0, that
        // is, while the status bar animation sits at its start and the toolbar is invisible; once
        // the toolbar has faded in, taps on it are dropped.
        val emptySpaceActions = contentBinding.toolbar.clicksMapTo(ToolbarEmptySpaceMapper)
            .filter { contentBinding.toolbar.alpha == 0f }
        // The three streams are merged, passed through throttleClicks and forwarded to
        // actionStream.
        Observable.merge(closeButtonActions, outsideClickActions, emptySpaceActions)
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)

        // Sent last, after every subscription is in place, to hand the offer from the intent to
        // the action stream.
        actionStream.accept(OfferDetailsAction.ViewWillAppear(args.offerDetails))
    }

    override fun inflateViewBinding() = OfferDetailsBinding.inflate(layoutInflater)

    override fun setupComponent(ac: HomeActivityComponent) {
        ac.injectOfferDetails(this)
    }

    override fun handleStateChanges(state: OfferDetailsState) = renderState(state)

    /**
     * Plays slide_out_to_bottom for this screen and do_nothing for the screen beneath it; API
     * levels above 33 use overrideActivityTransition, and older ones use the deprecated
     * overridePendingTransition.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.do_nothing, R.anim.slide_out_to_bottom)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.do_nothing, R.anim.slide_out_to_bottom)
        }
    }

    /**
     * super is not called, so the back button does not close the screen directly; it only sends
     * BackTouched, and the screen finishes when a CloseScreen state arrives.
     */
    override fun onBackPressed() {
        actionStream.accept(OfferDetailsAction.BackTouched)
    }

    /**
     * Sends each state to its handler; states not listed fall through to else and do nothing.
     */
    fun renderState(state: OfferDetailsState) {
        when (state) {
            is OfferDetailsState.ShowOffer -> showOffer(state.offer)
            is OfferDetailsState.OpenURL -> openUrl(state)
            OfferDetailsState.CloseScreen -> finish()
            OfferDetailsState.DismissDialog -> dismissDialog()
            is OfferDetailsState.ShowInvalidCallToActionDialog -> showInvalidCallToActionDialog(state)
            is OfferDetailsState.NavigateToBonusOffers -> openBonusOffers()
            is OfferDetailsState.NavigateToScan -> returnScanResult(state)
            is OfferDetailsState.NavigateToProducts -> returnProducts(state)
            is OfferDetailsState.NavigateToFeed -> openFeed()
            is OfferDetailsState.NavigateToChallengesDetails -> openChallenges()
            is OfferDetailsState.NavigateToLeaderboard -> openLeaderboard()
            is OfferDetailsState.NavigateToMyEarnings -> openMyEarnings(state)
            is OfferDetailsState.NavigateToWhatsNew -> openWhatsNew()
            is OfferDetailsState.NavigateToAccount -> openAccount(state)
            else -> Unit
        }
    }

    @Suppress("MagicNumber")
    private fun showOffer(offer: OfferDetails) {
        // The layout listener is attached only after the image load completes, so the sheet
        // expands on the image view's next layout pass, once the image is in place.
        Glide.with(this)
            .load(offer.imageURL)
            .onLoadComplete { contentBinding.productImage.addOnLayoutChangeListener(ProductImageLayoutListener(this)) }
            .into(contentBinding.productImage)
        Glide.with(this).load(offer.retailerIconUrl).into(contentBinding.retailerIcon)
        // A null or blank icon URL hides the icon view.
        contentBinding.retailerIcon.visibility = if (offer.retailerIconUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        contentBinding.retailerIcon.contentDescription = offer.retailerName

        // Personalized offers show a tinted banner with fixed copy; all other offers hide it.
        if (offer.isPersonalized) {
            contentBinding.bannerCopy.visibility = View.VISIBLE
            contentBinding.bannerCopy.setBackgroundTintList(ColorStateList.valueOf(this.getColor(HomeR.color.feed_item_personal)))
            contentBinding.bannerCopy.text = getString(HomeR.string.bonus_offer_personalized_banner)
        } else {
            contentBinding.bannerCopy.visibility = View.GONE
        }

        contentBinding.headline.text = offer.title
        contentBinding.body.text = offer.detail
        // The body, long description, fine print and divider are each hidden when their text is
        // null or blank.
        contentBinding.body.visibility = if (offer.detail.isNullOrBlank()) View.GONE else View.VISIBLE
        contentBinding.longDescription.text = offer.longDescription
        contentBinding.longDescription.visibility = if (offer.longDescription.isNullOrBlank()) View.GONE else View.VISIBLE
        contentBinding.fineprint.visibility = if (offer.finePrint.isNullOrBlank()) View.GONE else View.VISIBLE
        // Fine print with exactly one [title](url) link is rewritten as plain text with the title
        // made clickable; with zero or several links the raw text is shown, markup included.
        // Example: "Rules apply. [Details](u)" shows "Rules apply. Details", and tapping Details
        // sends NavigateToWeb("u").
        offer.finePrint?.let {
            val matches = LINK_PATTERN.findAll(it)
            if (matches.count() == 1) {
                val matchResult = matches.elementAt(0)
                val title = matchResult.groups[1]?.value ?: ""
                val url = matchResult.groups[2]?.value ?: ""
                // escapeReplacement stops a $ or backslash in the title from being read as a group
                // reference.
                val spannableLink = LINK_PATTERN.replace(it, Regex.escapeReplacement(title))
                val spannable = SpannableString(spannableLink)
                spannable.applyClickSpan(this, title, this.getColor(R.color.text_interaction_blue)) {
                    actionStream.accept(OfferDetailsAction.NavigateToWeb(url))
                }
                // LinkMovementMethod is required for the click span to receive taps.
                contentBinding.fineprint.movementMethod = LinkMovementMethod.getInstance()
                contentBinding.fineprint.setText(spannable, TextView.BufferType.SPANNABLE)
            } else {
                contentBinding.fineprint.text = offer.finePrint
            }
        }
        contentBinding.horizontalDivider.visibility = if (offer.finePrint.isNullOrBlank()) View.GONE else View.VISIBLE

        // Products get a header and one styled line each; a null or empty list hides both.
        if (offer.products.isNullOrEmpty()) {
            contentBinding.productHeader.visibility = View.GONE
            contentBinding.productsContainer.visibility = View.GONE
        } else {
            contentBinding.productHeader.visibility = View.VISIBLE
            contentBinding.productsContainer.visibility = View.VISIBLE
            offer.products?.forEach { product ->
                val newProduct = TextView(this, null, 0, HomeR.style.ProductLineItemStyle)
                // A product that is not a Product2 passes a null name to the format string.
                val formatted = getString(HomeR.string.bonus_offer_product_line_item, (product as? Product2)?.name)
                newProduct.text = formatted
                contentBinding.productsContainer.addView(newProduct, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ))
            }
        }

        // With a call to action, 64 dp of bottom padding and an equal gradient margin keep the
        // last content and the fade mask above the button bar; without one, both return to 0 and
        // the bar is hidden.
        if (offer.callToAction != null) {
            contentBinding.mainScrollView.setPadding(
                contentBinding.mainScrollView.paddingLeft,
                contentBinding.mainScrollView.paddingTop,
                contentBinding.mainScrollView.paddingRight,
                dpToPxInt(64))

            contentBinding.maskGradient.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = dpToPxInt(64)
            }

            contentBinding.callToActionLayout.visibility = View.VISIBLE
            contentBinding.callToActionButton.text = offer.callToAction.getActionText()
            // The click sends CallToActionButtonTouched with the action's URL and the offer's
            // analytic data.
            contentBinding.callToActionButton.setOnClickListener {
                actionStream.accept(OfferDetailsAction.CallToActionButtonTouched(offer.callToAction.getActionUrl(), offer.callToActionAnalyticData))
            }
        } else {
            contentBinding.mainScrollView.setPadding(
                contentBinding.mainScrollView.paddingLeft,
                contentBinding.mainScrollView.paddingTop,
                contentBinding.mainScrollView.paddingRight,
                0)

            contentBinding.maskGradient.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = 0
            }

            contentBinding.callToActionLayout.visibility = View.GONE
        }
    }

    private fun showInvalidCallToActionDialog(state: OfferDetailsState.ShowInvalidCallToActionDialog) {
        showDialog(
            state.binding,
            processor,
            OfferDetailsAction.DialogOkTouched
        )
    }

    private fun returnScanResult(state: OfferDetailsState.NavigateToScan) {
        // A null destination gives a null result extra, yet the result is still RESULT_OK.
        val result = state.destination?.let {
            OfferDetailsActivityResult(
                destination = it.uri,
                shouldNavigateToProducts = false,
                shouldNavigateToScan = true,
                productCategoryId = null
            )
        }
        val resultIntent = Intent().putExtra("offer_details_result", result)
        setResult(Activity.RESULT_OK, resultIntent)
        // finish delivers the result to the caller and plays the slide-out transition.
        finish()
    }

    private fun returnProducts(state: OfferDetailsState.NavigateToProducts) {
        // Unlike the scan result, this one always has a destination, and it carries the category
        // id with the products flag set.
        val result = OfferDetailsActivityResult(
            destination = state.destination.uri,
            shouldNavigateToProducts = true,
            shouldNavigateToScan = false,
            productCategoryId = state.destination.categoryId
        )
        val resultIntent = Intent().putExtra("offer_details_result", result)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun openUrl(state: OfferDetailsState.OpenURL) = openInBrowser(state.url)

    /**
     * canScrollVertically(-1) is true when the content is scrolled down from its top; in that case
     * the bar animates to backgroundColor, and otherwise it reverses to transparent. Both branches
     * do nothing while the animator runs or when the colour is already at its target, so repeated
     * scroll events do not restart it.
     */
    private fun onSheetScrolled() {
        if (contentBinding.mainScrollView.canScrollVertically(-1)) {
            if (!statusBarAnimator.isRunning && window.statusBarColor != backgroundColor) {
                statusBarAnimator.start()
            }
        } else if (!statusBarAnimator.isRunning && window.statusBarColor != Color.TRANSPARENT) {
            statusBarAnimator.reverse()
        }
    }

    private fun updateStatusBar() {
        // Status bar work happens only once the sheet's top has reached the toolbar's bottom.
        if (contentBinding.toolbar.bottom >= contentBinding.mainScrollView.top) {
            onSheetScrolled()
        }
    }

    private fun openBonusOffers() {
        startActivity(OffersIntentProvider.instance.createOffersIntent())
    }

    private fun openFeed() {
        // If a main UI instance already exists in the task, CLEAR_TOP closes the activities above
        // it, this one included.
        startActivity(MainUINavigator.createMainUIIntent().apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }

    private fun openChallenges() {
        // Same as openFeed, with a flag asking the main UI to open the monthly challenges detail.
        startActivity(MainUINavigator.createMainUIIntent(shouldNavigateToMonthlyChallengesDetail = true).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }

    private fun openLeaderboard() {
        startActivity(EarningsNavigator.createLeaderboardIntent())
    }

    private fun openMyEarnings(state: OfferDetailsState.NavigateToMyEarnings) {
        // Started for a result, with request code 1002.
        startActivityForResult(EarningsNavigator.createMyEarningsIntent(state.receiptId), 1002)
    }

    private fun openWhatsNew() {
        startActivity(WhatsNewIntentProvider.instance.createWhatsNewIntent())
    }

    private fun openAccount(state: OfferDetailsState.NavigateToAccount) {
        startActivity(AccountNavigator.createAccountIntent(subpage = state.destination))
    }

    @Parcelize
    data class OfferDetailsArguments(val offerDetails: OfferDetails, @StyleRes val styleRes: Int) : Parcelable
}
