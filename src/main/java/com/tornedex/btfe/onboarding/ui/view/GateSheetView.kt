/*
 * Shows a promotion as a bottom sheet dialog: a heading, body, illustration, action button, an
 * optional refer button and fine print that collapses when it runs past 100 characters. The
 * promotion arrives through fragment arguments set by newInstance and is read lazily when the view
 * is created. Clicks go into relays and are exposed as Observables; cancelling the dialog and
 * pressing the action button both emit on the dismiss stream. When confetti is requested, the
 * sheet locks dragging and both buttons, plays a sound and runs particles, then
 * EnableControlsRunnable unlocks them after five seconds. The media player is created in onCreate
 * and released in onDestroy.
 */
package com.tornedex.btfe.onboarding.ui.view

import android.app.Dialog
import android.content.DialogInterface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.tornedex.btfe.R as CoreR
import com.tornedex.btfe.extensions.applyBoldSpans
import com.tornedex.btfe.extensions.applyColorSpans
import com.tornedex.btfe.extensions.markdownToHtml
import com.tornedex.btfe.extensions.stripUrlUnderlines
import com.tornedex.btfe.extensions.requirecontext.isDarkTheme
import com.tornedex.btfe.models.EarningsAnimation
import com.tornedex.btfe.models.Promotion2
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.databinding.ViewGateSheetBinding
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import com.tornedex.btfe.ui.confetti.ConfettiDrawer2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import kotlinx.parcelize.Parcelize

class GateSheetView : BaseBindingBottomSheetFragment<ViewGateSheetBinding>() {

    /**
     * Parcelable so it can travel in the arguments bundle; bindGateSheet returns early for any
     * subtype other than Promotion.
     */
    sealed class GateSheetArguments : Parcelable {
        abstract val showConfetti: Boolean

        @Parcelize
        data class Promotion(
            val promotion: Promotion2,
            override val showConfetti: Boolean
        ) : GateSheetArguments()
    }

    /**
     * First read in onViewCreated; API 33+ uses the typed getParcelable overload, and a missing
     * entry makes error() throw IllegalStateException.
     */
    private val gateSheetArguments: GateSheetArguments by lazy {
        val parsedArguments = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(GATESHEET_ARGUMENTS, GateSheetArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<GateSheetArguments>(GATESHEET_ARGUMENTS)
            }
        }
        parsedArguments ?: error("Missing arguments. Did you use GateSheetView.newInstance?")
    }

    /**
     * PublishRelay never terminates and only delivers to observers subscribed at that moment, so
     * clicks made before subscription are lost.
     */
    private val confirmRelay = PublishRelay.create<Unit>()
    private val referRelay = PublishRelay.create<Unit>()
    private val dismissRelay = PublishRelay.create<Unit>()
    private val detailsRelay = PublishRelay.create<String>()
    /**
     * Lazy because particleView exists only once the binding is inflated; it is first touched when
     * confetti starts.
     */
    private val confettiController: ConfettiDrawer2 by lazy { ConfettiDrawer2(viewBinding.particleView) }
    private val seeMoreRelay = PublishRelay.create<Unit>()

    /**
     * MediaPlayer.create returns null on failure, which the safe calls in bindGateSheet and
     * onDestroy tolerate.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * hide() returns a plain Observable view of each relay, so callers can subscribe but cannot
     * push values.
     */
    private val confirmClickStream = confirmRelay.hide()
    private val referClickStream = referRelay.hide()
    private val dismissClickStream = dismissRelay.hide()
    private val detailsClickStream = detailsRelay.hide()

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?) =
        ViewGateSheetBinding.inflate(inflater, container, false)

    /**
     * Back press or an outside tap reports on the same dismiss stream as the action button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissRelay.accept(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaPlayer = MediaPlayer.create(context, R.raw.tralalalala_refer_friend)
        // The style must be set before the dialog is built, because onCreateDialog reads theme.
        setStyle(STYLE_NORMAL, CoreR.style.AppTheme_ActivityDialog_TransparentWindow)
    }

    /**
     * Opens fully expanded; skipCollapsed makes a downward drag hide the sheet instead of stopping
     * at the collapsed height, and a dim of 0 leaves the screen behind undarkened.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
            window?.run {
                setDimAmount(0f)
            }
        }

    override fun onDestroy() {
        // Nulling after release keeps a later start() call from reaching a released player.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindGateSheet(gateSheetArguments)
        viewBinding.letsGoButton.setOnClickListener(::onDismissClicked)
        viewBinding.changeSchoolButton.setOnClickListener(::onReferClicked)
    }

    private fun onDismissClicked(view: View) {
        dismissRelay.accept(Unit)
    }

    private fun onReferClicked(view: View) {
        referRelay.accept(Unit)
    }

    /**
     * Markdown becomes HTML, then a Spanned; URL underlines are removed, StyleSpans are bolded and
     * URLSpans coloured blue. A null cardFinePrint stays null through every safe call, which hides
     * the disclaimer.
     */
    private fun bindFinePrint(promotion: Promotion2) {
        val finePrintText = promotion.cardFinePrint
            ?.let { it.markdownToHtml() }
            ?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT) }
            ?.stripUrlUnderlines()
            ?.applyBoldSpans(context = viewBinding.root.context, StyleSpan::class.java)
            ?.applyColorSpans(
                viewBinding.root.context.getColor(CoreR.color.text_interaction_blue),
                URLSpan::class.java
            )

        setFinePrintText(finePrintText)
    }

    /**
     * Three cases: null hides the view, text longer than 100 characters becomes collapsible, and
     * anything else is shown whole, so exactly 100 characters is never truncated.
     */
    private fun setFinePrintText(fullText: Spannable?) {

        fun setCollapsibleText(fullText: Spannable) {

            viewBinding.disclaimer.apply {
                // LinkMovementMethod makes the URLSpans in the fine print respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }

            val seeMoreString = resources.getString(R.string.promotion_fine_print_see_more)
            // The leading non-breaking space separates the label from the text before it without
            // allowing a line break there.
            val seeLessString = "\u00A0${resources.getString(R.string.promotion_fine_print_see_less)}"

            val ellipsis = "\u2026\u00A0"

            // The string template below turns this into a plain String, so the collapsed preview
            // carries none of the bold, colour or link spans.
            val truncatedString = fullText.take(DISCLAIMER_NUMBER_OF_CHARS)

            // If character 100 is a space, "end " is trimmed to "end" and becomes "end", a
            // no-break space, "…" and a no-break space; otherwise "en" simply becomes "en…" plus a
            // no-break space.
            val spacedEllipsis =
                if (truncatedString.lastOrNull()?.isWhitespace() == true) {
                    "\u00A0$ellipsis"
                } else {
                    ellipsis
                }

            // Trailing whitespace is replaced by a non-breaking space before the ellipsis
            val truncatedText = "${truncatedString.trimEnd()}$spacedEllipsis"

            val seeMore = SpannableString(truncatedText)
            val expandedText = fullText

            // Each state pairs a displayed text with its label: the truncated preview with the
            // see-more string, the full styled text with the see-less string.
            val texts = listOf(
                TaggableStringState(
                    seeMore,
                    seeMoreString
                ),
                TaggableStringState(
                    expandedText,
                    seeLessString
                )
            )

            // Started at once while the view is being bound; the trailing lambda feeds
            // seeMoreRelay.
            TextCycleAnimator(
                textView = viewBinding.disclaimer,
                texts = texts
            ) {
                seeMoreRelay.accept(Unit)
            }.start()
        }

        if (fullText == null) {
            viewBinding.disclaimer.visibility = View.GONE
        } else if (fullText.length > DISCLAIMER_NUMBER_OF_CHARS) {
            setCollapsibleText(
                fullText
            )
        } else {
            viewBinding.disclaimer.text = fullText
        }
    }

    /**
     * Chooses the dark or light image URL from the current theme; a signature built from the
     * current time gives each load a new cache key, so a previously cached image is not reused.
     */
    private fun ImageView.loadIllustration(promotion: Promotion2) {
        val imageUrl = if (context.isDarkTheme()) promotion.cardDarkImageUrl else promotion.cardLightImageUrl
        // Binding the request to the fragment ties its lifetime to the fragment's lifecycle.
        Glide.with(this@GateSheetView)
            .load(Uri.parse(imageUrl))
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(this)
    }

    fun referClicks(): Observable<Unit> = referClickStream

    /**
     * Emits for both the action button and dialog cancellation.
     */
    fun dismissClicks(): Observable<Unit> = dismissClickStream

    fun detailsClicks(): Observable<String> = detailsClickStream

    fun confirmClicks(): Observable<Unit> = confirmClickStream

    /**
     * Fills the views from a Promotion and, when requested, starts the confetti sequence.
     */
    private fun bindGateSheet(gateSheet: GateSheetArguments) {
        if (gateSheet !is GateSheetArguments.Promotion) return

        val promotion = gateSheet.promotion
        // Refer-a-friend requires a non-null school and a promotion name matching the string
        // resource; only then is the change-school button made visible, otherwise it keeps its
        // layout visibility.
        val isReferAFriendPromotion =
            promotion.school != null && promotion.promotionName.equals(getString(CoreR.string.promotion_refer_a_friend_promotion_name))

        bindFinePrint(promotion = promotion)

        viewBinding.apply {
            heading.text = promotion.cardTitle

            illustration.loadIllustration(promotion)
            // Clips the image to the view's outline, as defined by its background.
            illustration.clipToOutline = true

            letsGoButton.text = promotion.cardActionTitle

            subheading.text = promotion.cardBody
            if (isReferAFriendPromotion) {
                changeSchoolButton.visibility = View.VISIBLE
            }
        }

        if (!gateSheet.showConfetti) return
        with(viewBinding.particleView) {
            // A laid-out particle view with no pending layout has its size, so confetti can start
            // now; otherwise the same steps wait for the next layout pass.
            if (isLaidOut && !isLayoutRequested) {
                // behavior is null when the dialog is not a BottomSheetDialog; the runnable then
                // re-enables only the buttons.
                val behavior = (dialog as? BottomSheetDialog)?.behavior?.apply {
                    isDraggable = false
                }
                viewBinding.apply {
                    letsGoButton.isEnabled = false
                    changeSchoolButton.isEnabled = false
                }
                confettiController.start(createConfetti(EarningsAnimation.REFER_A_FRIEND).toMutableList())
                // Posted on the particle view so both buttons and dragging return after 5000 ms.
                postDelayed(
                    EnableControlsRunnable(
                        behavior = behavior,
                        gateSheetView = this@GateSheetView
                    ), CONFETTI_LENGTH_MS
                )
            } else {
                // One-shot: removing itself first stops later layout passes from starting the
                // confetti again.
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        val behavior = (dialog as? BottomSheetDialog)?.behavior?.apply {
                            isDraggable = false
                        }
                        viewBinding.apply {
                            letsGoButton.isEnabled = false
                            changeSchoolButton.isEnabled = false
                        }
                        confettiController.start(createConfetti(EarningsAnimation.REFER_A_FRIEND).toMutableList())
                        postDelayed(
                            EnableControlsRunnable(behavior, this@GateSheetView),
                            CONFETTI_LENGTH_MS
                        )
                    }
                })
            }
            // The sound starts right away in both branches, even while confetti is still waiting
            // for layout.
            mediaPlayer?.start()
        }
    }

    companion object {
        /**
         * The only place the arguments bundle is filled; an instance built otherwise throws when
         * its view is created.
         */
        fun newInstance(gateSheet: GateSheetArguments): GateSheetView =
            GateSheetView().apply {
                arguments = bundleOf(
                    GATESHEET_ARGUMENTS to gateSheet
                )
            }

        private const val GATESHEET_ARGUMENTS = "gatesheet_arguments"
        /**
         * Fine print longer than this many characters is collapsed behind the see-more label.
         */
        private const val DISCLAIMER_NUMBER_OF_CHARS = 100
        /**
         * How long dragging and both buttons stay disabled after confetti starts.
         */
        private const val CONFETTI_LENGTH_MS = 5000L
    }
}
