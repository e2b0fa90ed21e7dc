package com.tornedex.btfe.confirmation.ui.activity

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContract
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tornedex.btfe.R
import com.tornedex.btfe.confirmation.R as ConfirmationR
import com.tornedex.btfe.confirmation.databinding.ActivityConfirmationNbaBinding
import com.tornedex.btfe.confirmation.di.ConfirmationComponent
import com.tornedex.btfe.confirmation.processor.NextBestActionProcessor.NextBestActionAction
import com.tornedex.btfe.confirmation.processor.NextBestActionProcessor.NextBestState
import com.tornedex.btfe.confirmation.processor.NextBestCollapsedBinding
import com.tornedex.btfe.confirmation.processor.NextBestExpandedBinding
import com.tornedex.btfe.confirmation.ui.base.ConfirmationBaseActivity
import com.tornedex.btfe.confirmation.ui.view.ToggleScrollLinearLayoutManager
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.createFontSpan
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.updateConstraints
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.EarningsAnimation
import com.tornedex.btfe.models.ImageResource
import com.tornedex.btfe.models.NextBestAction
import com.tornedex.btfe.models.ReceiptEarningsReport
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation.GiveCreditResult.GiveCreditReceiptResult
import com.tornedex.btfe.navigation.intent.NextBestActionNavigator.NextBestActionArguments
import com.tornedex.btfe.navigation.intent.ReportMissingEarningsNavigation
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.LottieCardView
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.ui.common.showInfoDialog
import com.tornedex.btfe.ui.confetti.ConfettiDrawer2
import com.tornedex.btfe.ui.earnings.EarningsAdapter
import com.tornedex.btfe.ui.earnings.EarningsEvent
import com.tornedex.btfe.ui.earnings.EarningsDividerDecoration
import com.tornedex.btfe.ui.earnings.EarningsRow
import com.tornedex.btfe.ui.earnings.EarningsTypeMatcher
import com.tornedex.btfe.ui.givecredit.GiveCreditContainerActivity
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.scrollChangeEvents
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Every user input here ends in the inherited actionRelay, and every visible change starts in
 * handleState; binding, processor and compositeDisposable are used as inherited members.
 */
internal class NextBestActionActivity : ConfirmationBaseActivity<NextBestState, ActivityConfirmationNbaBinding>() {

    /**
     * Newest report from the missing earnings screen or from UpdateAdapterList; null until one
     * arrives. It is written into the saved state and, after recreation, sent with ViewCreated
     * next to the original args.report.
     */
    private var updatedReport: ReceiptEarningsReport? = null
    /**
     * Next best action from the last DisplayEarningsData. It is read when the card or the details
     * button is clicked and when the celebration completes, so those actions name the action on
     * screen at that time.
     */
    private var displayedNextBestAction: NextBestAction? = null
    /**
     * Player for the celebration sound. It is non-null only from playEarningsSound until either
     * the sound completes or onDestroy runs; both release it and set the field back to null.
     */
    private var confettiPlayer: MediaPlayer? = null

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var applicationSettingsProvider: ApplicationSettingsProvider

    @Inject
    lateinit var btfePreferences: UserPreferences

    @Inject
    lateinit var rxPermissions: RxPermissions

    /**
     * Card contents stored by renderEarningsData. While they are null, tint animators fall back to
     * background_tertiary and optional expanded parts such as subtitle, subtext and the action
     * button stay hidden.
     */
    private var collapsedBinding: NextBestCollapsedBinding? = null
    private var expandedBinding: NextBestExpandedBinding? = null

    /**
     * Launch arguments, read once on first use from the nba_key_args extra. API 33 and up use the
     * typed getParcelableExtra overload, older versions the untyped one. A null intent and a
     * missing extra both end in IllegalStateException, so no part of the screen can run without
     * these arguments.
     */
    private val args by lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("nba_key_args", NextBestActionArguments::class.java)
            } else {
                it.getParcelableExtra<NextBestActionArguments>("nba_key_args")
            }
        } ?: throw IllegalStateException("Could not" +
            " find ${NextBestActionArguments::class.simpleName}." +
            " Did you use the getIntent method?")
    }
    /**
     * One adapter instance is shared by the list, the divider decoration, the adapter event stream
     * and the give credit result check.
     */
    private val earningsAdapter = EarningsAdapter()
    /**
     * Its scrollEnabled flag is turned off while the card is expanded and back on when it
     * collapses.
     */
    private val layoutManager = ToggleScrollLinearLayoutManager(this, LinearLayoutManager.VERTICAL)
    /**
     * Lazy, so particleView is read only on first use in setupEarningsList and not while the
     * activity is being constructed.
     */
    private val confettiController by lazy { ConfettiDrawer2(binding.particleView) }

    /**
     * Taken as true until an AllowNotificationNba state says otherwise; the value is only read
     * when ConfettiAnimationComplete is built.
     */
    private var notificationsAllowed = true

    override fun inflateViewBinding(): ActivityConfirmationNbaBinding {
        return ActivityConfirmationNbaBinding.inflate(layoutInflater)
    }

    override val containerId: Int = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Makes the window fill the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Restores the cached report after recreation. On a first launch savedInstanceState is
        // null, so updatedReport stays null. API 33 and up use the typed getParcelable overload.
        updatedReport = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(UPDATED_REPORT_KEY, ReceiptEarningsReport::class.java)
            } else {
                it.getParcelable(UPDATED_REPORT_KEY)
            }
        }

        // The list and all click and animation streams are wired before ViewCreated is sent, so
        // the adapter and subscriptions already exist for whatever states the processor answers
        // with.
        setupEarningsList()

        observeEarningsActions()

        // Starts the processor with the original report, the restored report (null on a first
        // launch) and the scan session id that most actions here also carry.
        actionRelay.accept(NextBestActionAction.ViewCreated(args.report,
            updatedReport,
            args.scanSessionId))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases a player whose sound is still playing. After normal completion the listener in
        // playEarningsSound has already released it and set the field to null, so it is not
        // released twice.
        confettiPlayer?.release()
        confettiPlayer = null
    }

    override fun onPause() {
        super.onPause()
        // The sound is silenced rather than stopped, so it keeps playing on and becomes audible
        // again in onResume.
        muteConfetti()
    }

    override fun onResume() {
        super.onResume()
        unmuteConfetti()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so back never closes the screen by itself. The processor gets
        // whether the close icon is shown, and the activity only finishes when a
        // CloseConfirmationScreen state arrives.
        actionRelay.accept(
            NextBestActionAction.BackPressed(
                binding.toolbar.navigationIcon != null,
                args.scanSessionId
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored before super so it is part of the saved bundle; a null report is stored as null
        // and restored as null.
        outState.putParcelable(UPDATED_REPORT_KEY, updatedReport)
        super.onSaveInstanceState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the report missing earnings screen is handled; cancels and
        // other request codes leave updatedReport as it was.
        if (requestCode == REPORT_MISSING_EARNINGS_REQUEST_CODE && resultCode == RESULT_OK) {
            // The report comes from the updatedEarningsReport extra. If data or the extra is
            // missing, updatedReport becomes null and no action is sent.
            updatedReport = data?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("updatedEarningsReport", ReceiptEarningsReport::class.java)
                } else {
                    it.getParcelableExtra<ReceiptEarningsReport>("updatedEarningsReport")
                }
            }
            updatedReport?.also {
                // The processor learns of the returned report only when one was present.
                actionRelay.accept(NextBestActionAction.ReturnedFromMissedEarnings(it))
            }
        }
    }

    override fun handleState(state: NextBestState) {
        // Each state maps to one handler; NavigateToUrl goes straight to openUrl and
        // CloseConfirmationScreen straight to finish.
        when (state) {
            is NextBestState.AllowNotificationNba -> applyNotificationState(state)
            is NextBestState.AnimateInNextBestAction -> animateCardIn()
            is NextBestState.CloseConfirmationScreen -> finish()
            is NextBestState.DisplayEarningsData -> renderEarningsData(state)
            is NextBestState.DismissErrorDialog -> dismissDialog()
            is NextBestState.NavigateToCommunicationPreferences -> requestPushPermission()
            is NextBestState.NavigateToGiveCredit -> launchGiveCredit(state)
            is NextBestState.NavigateToPlayStore -> openPlayStore()
            is NextBestState.NavigateToReferAFriend -> openReferAFriend()
            is NextBestState.NavigateToReportMissedEarnings -> launchReportMissedEarnings(state)
            is NextBestState.NavigateToUrl -> openUrl(state.url)
            is NextBestState.ShowExpandedState -> showExpandedState()
            is NextBestState.ShowCollapsedState -> showCollapsedState()
            is NextBestState.ShowInvalidUrlDialog -> showInvalidUrlDialog(state)
            is NextBestState.ShowMissedEarningsSuccess -> showMissedEarningsSuccess(state)
            is NextBestState.ShowNavigateUp -> showCloseIcon()
            is NextBestState.UpdateAdapterList -> updateAdapterList(state)
        }
    }

    private fun applyNotificationState(state: NextBestState.AllowNotificationNba) {
        // Only records the flag; it takes effect when the celebration completes and
        // ConfettiAnimationComplete carries it.
        notificationsAllowed = state.isAllowed
    }

    //region CreateAnimation

    private fun animateCardIn() {
        // Waits for layout so rootContainer has a real width and height; if it is already laid
        // out, the block runs at once.
        binding.rootContainer.doOnLayout { parentView ->
            val collapsedMargin = resources.getDimension(ConfirmationR.dimen.nba_card_margins)
            // Margin the card shows at the end of the first growth phase.
            val rootMarginHorizontal = resources.getDimension(ConfirmationR.dimen.nba_animate_in_min_margin)
            val rootWidth = parentView.width.toFloat()
            // Width of the finished card inside its side margins.
            val collapsedWidth = (rootWidth - collapsedMargin * 2)
            // Scale at which the card shows the wider minimum margin. Example: width 1080, card
            // margin 48 and minimum margin 120 give collapsedWidth 984 and minPercentage (1080 −
            // 240) / 984 ≈ 0.854.
            val minPercentage = (parentView.width - rootMarginHorizontal * 2) / collapsedWidth
            // Measures the collapsed content at exactly the card width with no height limit, to
            // learn the height it will need before it is shown.
            binding.collapsedAndImageRoot.measure(
                View.MeasureSpec.makeMeasureSpec(
                    collapsedWidth.toInt(),
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(parentView.height, View.MeasureSpec.UNSPECIFIED)
            )
            val collapsedHeight = binding.collapsedAndImageRoot.measuredHeight

            // First phase, from 200 to 700 ms: the card grows from nothing to minPercentage around
            // its top center, so it unfolds downward.
            val startInScaleAnimation = ScaleAnimation(
                0f,
                minPercentage,
                0f,
                minPercentage,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0f
            ).apply {
                duration = 500
                interpolator = emphasizedInterpolator
            }

            // Second phase, from 700 to 1200 ms: from minPercentage to full size with the same
            // pivot.
            val endInScaleAnimation = ScaleAnimation(
                minPercentage,
                1f,
                minPercentage,
                1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0f
            ).apply {
                duration = 500
                interpolator = emphasizedInterpolator
            }

            // The height animators follow the two scale phases through matchConstraintMaxHeight:
            // the reveal runs from 0 to 700 ms and the settle from 700 to 1200 ms. Example:
            // collapsedHeight 300 and minPercentage 0.854 cap the height at 256 after the reveal
            // and at 300 after the settle.
            val revealAnimator = createRevealAnimator(minPercentage, collapsedHeight)
            val settleAnimator = createSettleAnimator(minPercentage, collapsedHeight)

            // Both delays count from now, the same moment the two animators start, which keeps the
            // scale and height timelines in step.
            binding.nextBestActionRoot.postDelayed({
                binding.nextBestActionRoot.startAnimation(startInScaleAnimation)
            }, 200L)
            binding.nextBestActionRoot.postDelayed({
                binding.nextBestActionRoot.startAnimation(endInScaleAnimation)
            }, 700L)
            revealAnimator.start()
            settleAnimator.start()
        }
    }

    private fun createRevealAnimator(
        minPercentage: Float,
        rootHeight: Int
    ): ValueAnimator {
        // Grows the maximum height of nextBestActionRoot from 0 to minPercentage of rootHeight
        // over 700 ms.
        return ValueAnimator.ofFloat(0f, minPercentage).apply {
            duration = 700
            interpolator = emphasizedInterpolator

            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    // At start the outer card is made transparent and visible while the inner
                    // content is hidden and not clickable, so only the growing shape shows and no
                    // tap lands mid-animation.
                    val tint = ColorStateList.valueOf(getColor(R.color.transparent))
                    binding.nextBestActionRoot.backgroundTintList = tint
                    binding.nextBestActionRoot.isVisible = true
                    binding.collapsedAndImageRoot.isVisible = false
                    binding.collapsedAndImageRoot.isClickable = false
                }
            })

            addUpdateListener {
                // Scales the root's constrained height along with the scale animation
                val scaledHeight = (rootHeight * (it.animatedValue as Float)).toInt()
                binding.nextBestActionRoot.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintMaxHeight = scaledHeight
                }
            }
        }
    }

    private fun createSettleAnimator(
        minPercentage: Float,
        rootHeight: Int
    ): ValueAnimator {
        // Finishes the height growth from minPercentage to the full rootHeight; the 700 ms delay
        // starts it just as the reveal ends.
        return ValueAnimator.ofFloat(minPercentage, 1f).apply {
            duration = 500
            interpolator = emphasizedInterpolator
            startDelay = 700L

            addUpdateListener {
                val scaledHeight = (rootHeight * (it.animatedValue as Float)).toInt()
                binding.nextBestActionRoot.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintMaxHeight = scaledHeight
                }
            }

            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // At the end the outer card takes the collapsed background color, or
                    // background_tertiary when no collapsed binding is stored, and the inner root
                    // turns transparent and clickable so taps reach the collapsed card.
                    val tint = ColorStateList.valueOf(getColor(collapsedBinding?.backgroundColor
                        ?: R.color.background_tertiary))
                    val transparent = ColorStateList.valueOf(getColor(R.color.transparent))
                    binding.nextBestActionRoot.backgroundTintList = tint
                    binding.collapsedAndImageRoot.backgroundTintList = transparent
                    binding.collapsedAndImageRoot.isClickable = true
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    private fun createCollapsedTintAnimator(): ValueAnimator {
        // During a collapse the outer card moves from background_tertiary to the collapsed color
        // between 1200 and 1600 ms, once all size changes have ended. With no collapsed binding
        // both colors are the same and nothing visibly changes.
        val initColor = getColor(R.color.background_tertiary)
        val targetColor = getColor(collapsedBinding?.backgroundColor ?: R.color.background_tertiary)

        return ValueAnimator.ofArgb(initColor, targetColor).apply {
            interpolator = emphasizedInterpolator
            duration = 400
            startDelay = 1200
            addUpdateListener {
                val color = it.animatedValue as Int
                binding.nextBestActionRoot.backgroundTintList = ColorStateList.valueOf(color)
            }
        }
    }

    private fun createCollapsedFadeInAnimator(): ValueAnimator {
        // The collapsed group is made visible only when this starts at 1200 ms; its image, message
        // and arrow then go from transparent to opaque in 300 ms.
        return ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = emphasizedInterpolator
            duration = 300
            startDelay = 1200

            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    binding.collapsedGroup.isVisible = true
                }
            })

            addUpdateListener {
                val alpha = it.animatedValue as Float
                binding.collapsedImage.alpha = alpha
                binding.collapsedMessage.alpha = alpha
                binding.collapsedArrow.alpha = alpha
            }
        }
    }

    private fun createDetailsFadeOutAnimator(): ValueAnimator {
        // Counterpart of createDetailsFadeInAnimator: the button stops taking taps at once, fades
        // with both gradients over 500 ms, and the whole group is gone at the end.
        return ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = emphasizedInterpolator
            duration = 500

            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    binding.expandDetailsButton.isClickable = false
                }
            })

            addUpdateListener {
                val alpha = it.animatedValue as Float
                binding.expandDetailsButton.alpha = alpha
                binding.buttonGradient.alpha = alpha
                binding.maskGradient.alpha = alpha
            }

            // A second listener carries the end step; both listeners added to the animator are
            // called.
            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    binding.expandDetailsButtonGroup.isGone = true
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    private fun showCollapsedState() {
        // Scrolling comes back before the collapse starts, then refreshEarningsLayout animates the
        // card back down.
        layoutManager.scrollEnabled = true
        refreshEarningsLayout()
    }

    private fun showExpandedState() {
        // The inner root stops taking taps and the list jumps to its top and stops scrolling, so
        // the card keeps its place while it opens.
        binding.collapsedAndImageRoot.isClickable = false
        binding.earningsRecyclerView.scrollToPosition(0)
        layoutManager.scrollEnabled = false
        applyLayoutSetup()
    }

    /**
     * Runs the collapse animations once the layout is about to be drawn.
     */
    private fun refreshEarningsLayout() {
        // Read now, before the collapse changes any sizes; it decides whether the action button
        // mask fades out with the rest of the expanded content.
        val canScroll = binding.nextBestActionScrollView.canScrollVertically(-1) ||
                binding.nextBestActionScrollView.canScrollVertically(1)

        // Sizes are read just before the next draw, so they reflect the current layout.
        binding.rootContainer.doOnPreDraw { view ->
            val cardMargin = resources.getDimension(ConfirmationR.dimen.nba_card_margins).toInt()
            val collapsedStartHeight = binding.collapsedAndImageRoot.height
            // Target inner height is the collapsed message plus a margin above and below. Example:
            // margin 16 and message height 80 give 112 for the inner root and 112 + 32 = 144 for
            // the outer card.
            val desiredCollapsedHeight = binding.collapsedMessage.height + cardMargin * 2

            // Collapse timeline: expanded content, image and image tint change at once, sizes and
            // margins change from 500 ms, and from 1200 ms the collapsed tint, collapsed content
            // and details button fade in.
            AnimatorSet().apply {
                playTogether(
                    createExpandedContentAnimator(canScroll),
                    createImageHideAnimator(),
                    createImageTintOutAnimator(),
                    createCollapsedHeightAnimator(collapsedStartHeight, desiredCollapsedHeight),
                    createCollapsedWidthAnimator(binding.collapsedAndImageRoot.width, view.width - cardMargin * 2),
                    createMarginAnimator(),
                    createCollapseCardAnimator(desiredCollapsedHeight + cardMargin * 2),
                    createCollapsedTintAnimator(),
                    createCollapsedFadeInAnimator(),
                    createDetailsFadeInAnimator()
                )
                start()
            }
        }

        // Runs right away, before the pre-draw block, so every row is rebound at the start of the
        // collapse.
        earningsAdapter.notifyDataSetChanged()
    }

    /**
     * Runs the expand animations once the layout is about to be drawn.
     */
    private fun applyLayoutSetup() {
        // Expand timeline: collapsed content, details button and card tint change at once, image
        // width from 300 ms, card height, image height and margins from 500 ms, and texts, image
        // and image tint fade in from 1200 ms.
        binding.rootContainer.doOnPreDraw { view ->
            val marginHeight = resources.getDimension(ConfirmationR.dimen.nba_card_margins)
            // measureExpandedHeight also leaves expandedRoot.measuredHeight set, which the image
            // height animator below reads, so it must run before that animator is built.
            val expandedHeight = measureExpandedHeight(marginHeight)
            // When the full expanded card is taller than the container, the mask over the action
            // button is shown and faded in with the content.
            val canScroll = expandedHeight > view.height
            val collapsedStartHeight = binding.collapsedAndImageRoot.height
            val collapsedStartWidth = binding.collapsedAndImageRoot.width

            AnimatorSet().apply {
                playTogether(
                    createCollapsedFadeOutAnimator(),
                    createDetailsFadeOutAnimator(),
                    createCollapsedTintOutAnimator(),
                    createRootHeightAnimator(expandedHeight.toInt()),
                    createImageTintInAnimator(),
                    createImageHeightAnimator(collapsedStartHeight, binding.expandedRoot.measuredHeight),
                    createImageWidthAnimator(collapsedStartWidth, view.width),
                    createImageMarginAnimator(marginHeight.toInt()),
                    createExpandedContentRevealAnimator(canScroll),
                    createImageFadeInAnimator()
                )
                start()
            }
        }
    }

    private fun createCollapsedHeightAnimator(
        initHeight: Int,
        finalHeight: Int
    ) = ValueAnimator.ofInt(initHeight, finalHeight).apply {
        interpolator = emphasizedInterpolator
        duration = 400
        startDelay = 500

        addUpdateListener {
            val prevLayoutParams = binding.collapsedAndImageRoot.layoutParams as LinearLayout.LayoutParams
            prevLayoutParams.height = it.animatedValue as Int
            binding.collapsedAndImageRoot.layoutParams = prevLayoutParams
        }

        addListener(object : AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Afterwards the inner root and the expanded image go back to wrap content, so
                // later content changes resize them instead of keeping a fixed height.
                binding.collapsedAndImageRoot.updateLayoutParams<LinearLayout.LayoutParams> {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.expandedImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

    private fun createCollapsedWidthAnimator(
        initWidth: Int,
        finalWidth: Int
    ) = ValueAnimator.ofInt(initWidth, finalWidth).apply {
        interpolator = emphasizedInterpolator
        duration = 400
        startDelay = 500

        addUpdateListener {
            val prevLayoutParams = binding.collapsedAndImageRoot.layoutParams as LinearLayout.LayoutParams
            prevLayoutParams.width = it.animatedValue as Int
            binding.collapsedAndImageRoot.layoutParams = prevLayoutParams
        }

        addListener(object : AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Ends at match parent instead of the last pixel width, so the card follows later
                // width changes.
                binding.collapsedAndImageRoot.updateLayoutParams<LinearLayout.LayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

    private fun createMarginAnimator(): ValueAnimator {
        val initialMargin = resources.getDimension(ConfirmationR.dimen.nba_card_margins).toInt()
        val finalMargin = 0

        // Shrinks the inner root's margins on all four sides from the card margin to 0, in 300 ms
        // from 500 ms.
        return ValueAnimator.ofInt(initialMargin, finalMargin).apply {
            interpolator = emphasizedInterpolator
            duration = 300
            startDelay = 500

            addUpdateListener {
                val newMargin = it.animatedValue as Int
                binding.collapsedAndImageRoot.updateLayoutParams<LinearLayout.LayoutParams> {
                    setMargins(newMargin, newMargin, newMargin, newMargin)
                }
            }
        }
    }

    private fun createImageWidthAnimator(
        initWidth: Int,
        finalWidth: Int
    ): ValueAnimator {
        // Widens the inner root to the container width between 300 and 700 ms of the expand; the
        // width stays a fixed pixel value afterwards.
        return ValueAnimator.ofInt(initWidth, finalWidth).apply {
            interpolator = emphasizedInterpolator
            duration = 400
            startDelay = 300

            addUpdateListener {
                binding.collapsedAndImageRoot.updateLayoutParams<LinearLayout.LayoutParams> {
                    width = it.animatedValue as Int
                }
            }
        }
    }

    private fun createImageHeightAnimator(
        collapsedStartHeight: Int,
        expandedImageHeight: Int
    ): ValueAnimator {
        // Grows the inner root from its collapsed height to the measured expanded height; the
        // expanded image is made visible as the growth begins.
        return ValueAnimator.ofInt(collapsedStartHeight, expandedImageHeight).apply {
            interpolator = emphasizedInterpolator
            duration = 400
            startDelay = 500

            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    binding.expandedImage.isVisible = true
                }
            })

            addUpdateListener {
                binding.collapsedAndImageRoot.updateLayoutParams<LinearLayout.LayoutParams> {
                    height = it.animatedValue as Int
                }
            }
        }
    }

    private fun createImageMarginAnimator(marginHeight: Int): ValueAnimator {
        // Puts margins back around the inner root during the expand, from 0 up to the card margin.
        return ValueAnimator.ofInt(0, marginHeight).apply {
            interpolator = emphasizedInterpolator
            duration = 400
            startDelay = 500

            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    // In ConstraintLayout a size of 0 means match constraint, so from here the
                    // image sizes itself from its constraints instead of its content.
                    binding.expandedImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = 0
                        height = 0
                    }
                }
            })

            addUpdateListener {
                val newMargin = it.animatedValue as Int
                binding.collapsedAndImageRoot.updateLayoutParams<LinearLayout.LayoutParams> {
                    setMargins(newMargin, newMargin, newMargin, newMargin)
                }
            }
        }
    }

    private fun createImageTintInAnimator(): ValueAnimator {
        // Tints the inner root from background_tertiary to white from 1200 ms, as the expanded
        // content fades in.
        return ValueAnimator.ofArgb(getColor(R.color.background_tertiary), getColor(R.color.white)).apply {
            interpolator = emphasizedInterpolator
            duration = 500
            startDelay = 1200
            addUpdateListener {
                val color = it.animatedValue as Int
                binding.collapsedAndImageRoot.backgroundTintList = ColorStateList.valueOf(color)
            }
        }
    }

    private fun createImageTintOutAnimator(): ValueAnimator {
        // Tints the inner root from white to background_tertiary at the start of the collapse.
        return ValueAnimator.ofArgb(getColor(R.color.white), getColor(R.color.background_tertiary)).apply {
            interpolator = emphasizedInterpolator
            duration = 400
            addUpdateListener {
                val color = it.animatedValue as Int
                binding.collapsedAndImageRoot.backgroundTintList = ColorStateList.valueOf(color)
            }

            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Clears the tint to transparent at the end so the outer card's color shows
                    // through.
                    val transparent = getColor(R.color.transparent)
                    binding.collapsedAndImageRoot.backgroundTintList = ColorStateList.valueOf(transparent)
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    private fun measureExpandedHeight(initialMargin: Float): Float {
        // The expanded views are shown only for the measure call, at the inner root's current
        // measured width and with no height limit, and are all made gone again right after, so
        // nothing appears before the reveal animator runs.
        with (binding) {
            expandedTitle.isVisible = true
            expandedMessage.isVisible = true
            expandedSubtitle.isVisible = expandedBinding?.subtitle != null
            expandedSubtext.isVisible = expandedBinding?.subtext != null
            expandedImage.isVisible = true

            expandedRoot.measure(
                View.MeasureSpec.makeMeasureSpec(
                    binding.collapsedAndImageRoot.measuredWidth,
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(rootContainer.height, View.MeasureSpec.UNSPECIFIED)
            )

            expandedImage.isGone = true
            expandedTitle.isGone = true
            expandedMessage.isGone = true
            expandedSubtitle.isGone = true
            expandedSubtext.isGone = true
        }

        // Url images count the margin twice
        val correctedMargins = if (expandedBinding?.image is NextBestAction.ImageSource.ImageUrl) initialMargin * 2 else initialMargin
        // Example: measured height 600 and margin 16 give 632 for a url image and 616 for any
        // other image.
        val expectedHeight = binding.expandedRoot.measuredHeight + correctedMargins

        return expectedHeight
    }

    private fun createExpandedContentRevealAnimator(canScroll: Boolean): ValueAnimator {
        // Reveals the expanded texts and action button from 1200 ms.
        return ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = emphasizedInterpolator
            duration = 300
            startDelay = 1200

            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    // Optional parts become visible only when present: subtitle, subtext, the
                    // button group when there is button text, and the mask only when the content
                    // can scroll and a button exists.
                    binding.expandedTitle.isVisible = true
                    binding.expandedMessage.isVisible = true
                    binding.expandedActionButtonGroup.isVisible = expandedBinding?.buttonText != null
                    binding.expandedSubtitle.isVisible = expandedBinding?.subtitle != null
                    binding.expandedSubtext.isVisible = expandedBinding?.subtext != null
                    binding.actionButtonMask.isVisible = canScroll && expandedBinding?.buttonText != null
                }
            })

            // Optional views are faded only when present, so hidden views keep their alpha.
            addUpdateListener {
                val alpha = it.animatedValue as Float
                binding.expandedTitle.alpha = alpha
                binding.expandedMessage.alpha = alpha
                if (expandedBinding?.subtitle != null) binding.expandedSubtitle.alpha = alpha
                if (expandedBinding?.subtext != null) binding.expandedSubtext.alpha = alpha
                binding.expandedActionButton.alpha = alpha
                binding.actionButtonBackground.alpha = alpha
                if (canScroll && expandedBinding?.buttonText != null) {
                    binding.actionButtonMask.alpha = alpha
                }
            }
        }
    }

    private fun createExpandedContentAnimator(canScroll: Boolean): ValueAnimator {
        // Fades the expanded content out over 500 ms at the start of the collapse.
        return ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = emphasizedInterpolator
            duration = 500

            addUpdateListener {
                val alpha = it.animatedValue as Float
                binding.expandedTitle.alpha = alpha
                binding.expandedMessage.alpha = alpha
                if (expandedBinding?.subtitle != null) binding.expandedSubtitle.alpha = alpha
                if (expandedBinding?.subtext != null) binding.expandedSubtext.alpha = alpha
                binding.expandedActionButton.alpha = alpha
                binding.actionButtonBackground.alpha = alpha
                if (canScroll && expandedBinding?.buttonText != null) {
                    binding.actionButtonMask.alpha = alpha
                }
            }

            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // At the end every expanded part is made gone, whether or not it was shown.
                    with (binding) {
                        expandedTitle.isGone = true
                        expandedMessage.isGone = true
                        expandedSubtitle.isGone = true
                        expandedSubtext.isGone = true
                        expandedActionButtonGroup.isGone = true
                        actionButtonMask.isGone = true
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    private fun createImageFadeInAnimator(): ValueAnimator {
        // Fades the expanded image in from 1200 ms, once it has grown to size.
        return ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = emphasizedInterpolator
            duration = 500
            startDelay = 1200

            addUpdateListener {
                binding.expandedImage.alpha = it.animatedValue as Float
            }
        }
    }

    private fun createDetailsFadeInAnimator() =
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = emphasizedInterpolator
            duration = 400
            startDelay = 1200

            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    binding.expandDetailsButtonGroup.isVisible = true
                }
            })

            addUpdateListener {
                val alpha = it.animatedValue as Float
                binding.expandDetailsButton.alpha = alpha
                binding.buttonGradient.alpha = alpha
                binding.maskGradient.alpha = alpha
            }

            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The button takes taps again only once the fade-in is complete.
                    binding.expandDetailsButton.isClickable = true
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }

    private fun createCollapsedFadeOutAnimator(): ValueAnimator {
        // Fades the collapsed image, message and arrow over 400 ms at the start of the expand.
        return ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = emphasizedInterpolator
            duration = 400

            addUpdateListener {
                val alpha = it.animatedValue as Float
                binding.collapsedImage.alpha = alpha
                binding.collapsedMessage.alpha = alpha
                binding.collapsedArrow.alpha = alpha
            }

            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Making the group gone frees its space for the expanded content.
                    binding.collapsedGroup.isGone = true
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    private fun createCollapsedTintOutAnimator(): ValueAnimator {
        // Moves the outer card's tint from the collapsed color back to background_tertiary during
        // the expand.
        val initColor = getColor(collapsedBinding?.backgroundColor ?: R.color.background_tertiary)
        val targetColor = getColor(R.color.background_tertiary)

        return ValueAnimator.ofArgb(initColor, targetColor).apply {
            interpolator = emphasizedInterpolator
            duration = 500
            addUpdateListener {
                val color = it.animatedValue as Int
                binding.nextBestActionRoot.backgroundTintList = ColorStateList.valueOf(color)
            }
        }
    }

    private fun createRootHeightAnimator(heightToSet: Int): ValueAnimator {
        // Animates the outer card from its current height to the measured expanded height over 700
        // ms from 500 ms; unlike the collapse, the height stays fixed at the end.
        return ValueAnimator.ofInt(binding.nextBestActionRoot.height, heightToSet).apply {
            interpolator = emphasizedInterpolator
            duration = 700
            startDelay = 500

            addUpdateListener {
                binding.nextBestActionRoot.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = it.animatedValue as Int
                }
            }
        }
    }

    private fun createImageHideAnimator(): ValueAnimator {
        // Fades the expanded image out over 500 ms at the start of the collapse and hides it at
        // the end.
        return ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = emphasizedInterpolator
            duration = 500

            addUpdateListener {
                binding.expandedImage.alpha = it.animatedValue as Float
            }

            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    binding.expandedImage.isVisible = false
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    private fun createCollapseCardAnimator(desiredCollapsedHeight: Int): ValueAnimator {
        // Shrinks the outer card from its current height to the collapsed height over 700 ms from
        // 500 ms.
        return ValueAnimator.ofInt(binding.nextBestActionRoot.height, desiredCollapsedHeight).apply {
            interpolator = emphasizedInterpolator
            duration = 700
            startDelay = 500

            addUpdateListener {
                binding.nextBestActionRoot.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = it.animatedValue as Int
                }
            }

            addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // At the end the inner root takes taps again and the outer card returns to
                    // wrap content, so it follows its content from then on.
                    binding.collapsedAndImageRoot.isClickable = true
                    binding.nextBestActionRoot.updateLayoutParams {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    //endregion

    //region Helpers

    private fun renderEarningsData(state: NextBestState.DisplayEarningsData) {
        // The close icon can come with this state or later through ShowNavigateUp.
        if (state.showNavigateUp) showCloseIcon()

        earningsAdapter.submitList(state.adapterList)

        // Stored even when null, so animators and actions read exactly what this state carries.
        collapsedBinding = state.collapsedBinding
        expandedBinding = state.expandedBinding
        displayedNextBestAction = state.displayedNextBestAction

        // Both cards are filled only when both bindings are present; if either is missing the card
        // views keep whatever they showed before.
        if (state.collapsedBinding != null && state.expandedBinding != null) {
            bindCollapsedCard(state.collapsedBinding)
            bindExpandedCard(state.expandedBinding)
        }

        // A blank name or logo url hides its view. Any non-null value is still applied, so a blank
        // name is set as text even though it stays hidden.
        binding.retailerName.isVisible = !state.retailerName.isNullOrBlank()
        state.retailerName?.let { binding.retailerName.text = it }
        binding.retailerLogo.isVisible = !state.retailerLogoUrl.isNullOrBlank()
        state.retailerLogoUrl?.let {
            // Glide loads the logo and crops it to a circle.
            Glide.with(this)
                .load(it)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.retailerLogo)
        }
        // The celebration starts only when the state carries one.
        state.earningsAnimation?.let { playEarningsAnimation(it) }
    }

    /**
     * Renders the collapsed card using the [NextBestCollapsedBinding]: background tint,
     * title/message text, and the icon and arrow image resources.
     */
    private fun bindCollapsedCard(binding: NextBestCollapsedBinding) {
        // The parameter shadows the activity's view binding, so views are reached through
        // this.binding throughout.
        val backgroundTint = getColorStateList(binding.backgroundColor)
        val textColor = getColor(binding.textColor)

        this.binding.nextBestActionRoot.backgroundTintList = backgroundTint
        this.binding.collapsedAndImageRoot.backgroundTintList = backgroundTint

        // Joins title and message with a line break and makes the title bold. Example: title
        // "Nice" and message "Scan more" give "Nice\nScan more" with characters 0 to 4 bold; with
        // no title the span covers no characters.
        val collapsedMessages = SpannableStringBuilder().apply {
            binding.title?.let { append(it) }
            if (binding.title != null && binding.message != null) append("\n")
            binding.message?.let { append(it) }
            setSpan(createFontSpan(this@NextBestActionActivity, R.font.bold), 0, binding.title?.length ?: 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        this.binding.collapsedMessage.text = collapsedMessages
        this.binding.collapsedMessage.setTextColor(textColor)

        this.binding.collapsedImage.setImageDrawable(
            ContextCompat.getDrawable(this, binding.imageResId)
        )

        this.binding.collapsedArrow.setImageDrawable(
            ContextCompat.getDrawable(this, binding.arrowImageRes)
        )
    }

    /**
     * Renders the expanded card using the [NextBestExpandedBinding]: texts, the subtext link,
     * the action button clicks and the optional image.
     */
    private fun bindExpandedCard(binding: NextBestExpandedBinding) {
        this.binding.expandedTitle.text = binding.title
        this.binding.expandedMessage.text = binding.message
        this.binding.expandedSubtitle.text = binding.subtitle

        // The subtext is built back to front: the clickable part is appended first and the plain
        // subtext is then inserted before it. Example: subtext "Need help?" and button text
        // "Contact us" give "Need help? Contact us" with only "Contact us" clickable.
        val builder = SpannableStringBuilder()

        if (binding.subtextButtonText != null) {
            val color = getColor(R.color.text_interaction_blue)
            val span = SpannableString(binding.subtextButtonText).apply {
                // Tapping the span sends subtextAction into actionRelay.
                applyClickSpan(
                    context = this@NextBestActionActivity,
                    source = binding.subtextButtonText,
                    color = color,
                    clickAction = { actionRelay.accept(binding.subtextAction) }
                )
            }

            builder.append(span)
        }

        binding.subtext?.let {
            if (binding.subtextButtonText != null) builder.insert(0, "$it ")
            else builder.insert(0, it)
        }

        // LinkMovementMethod lets the click span receive touches; without it the text would not
        // react to taps.
        this.binding.expandedSubtext.movementMethod = LinkMovementMethod.getInstance()
        this.binding.expandedSubtext.text = builder

        // The bottom margin goes to the lowest text shown, the subtext if present and otherwise
        // the message; its size depends on whether an action button follows.
        val isSubtextPresent = binding.subtext != null
        val margin =  if (binding.buttonText == null) {
            resources.getDimension(ConfirmationR.dimen.nba_no_action_button_card_margin).toInt()
        } else {
            resources.getDimension(ConfirmationR.dimen.nba_card_bottom_margin).toInt()
        }

        if (isSubtextPresent) {
            this.binding.expandedSubtext.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = margin
            }
        } else {
            this.binding.expandedMessage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = margin
            }
        }

        this.binding.expandedActionButton.text = binding.buttonText

        // Each tap maps to the button action, passes throttleClicks and goes into actionRelay; the
        // subscription is held in compositeDisposable.
        this.binding.expandedActionButton.clicks()
            .map { binding.buttonAction }
            .throttleClicks()
            .subscribe(actionRelay)
            .addTo(compositeDisposable)

        // Url images crop to fill a full-width, wrap-height view and load through Glide; resource
        // images are set directly; other image sources leave the view as it is.
        when(val image = binding.image) {
            is NextBestAction.ImageSource.ImageUrl -> {
                this.binding.expandedImage.apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }

                // The CustomTarget sets the drawable when it is ready; its onLoadCleared is empty,
                // so the view keeps its drawable when the load is cleared.
                Glide.with(this)
                    .load(image.imageUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            this@NextBestActionActivity.binding.expandedImage.setImageDrawable(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            is NextBestAction.ImageSource.ImageRes -> {
                this.binding.expandedImage.setImageDrawable(
                    ContextCompat.getDrawable(this, image.imageRes)
                )
            }
            else -> {}
        }
    }

    /**
     * Handles the result of the give credit screen and tells the processor whether the
     * missed earnings row is absent from the list.
     */
    private val giveCreditLauncher = registerForActivityResult(GiveCreditContract()) { result ->
        result?.let {
            // True when the list currently holds a missed earnings button row; the action receives
            // the negation together with the result.
            val isMissedEarningsSectionEnabled =
                earningsAdapter.currentList.any { row -> row is EarningsRow.MissedEarningsButtonRow }
            actionRelay.accept(NextBestActionAction.ReturnedFromGiveCredit(!isMissedEarningsSectionEnabled, it))
        }
    }

    private fun launchGiveCredit(state: NextBestState.NavigateToGiveCredit) {
        // The launcher is registered as a field while the activity is constructed, before it
        // starts, as the Activity Result API requires; a null result, from a cancel or a missing
        // extra, sends nothing.
        giveCreditLauncher.launch(GiveCreditContract.NbaGiveCreditInputArguments(state.receiptId, state.schoolId))
    }

    /**
     * Opens the report missed earnings screen with the class' report and the analytics ids,
     * expecting a result.
     */
    private fun launchReportMissedEarnings(state: NextBestState.NavigateToReportMissedEarnings) {
        // Uses args.report even when an updated report is cached; the outcome comes back through
        // onActivityResult under REPORT_MISSING_EARNINGS_REQUEST_CODE.
        startActivityForResult(
            ReportMissingEarningsNavigation.createIntent(
                args.report,
                state.analyticsIds,
                false,
                false
            ),
            REPORT_MISSING_EARNINGS_REQUEST_CODE
        )
    }

    /**
     * Loads the app store url resource and opens it.
     */
    private fun openPlayStore() {
        val appStoreUrl = getString(ConfirmationR.string.app_store_url)

        // The success callback tells the processor that the store was opened.
        navigateToPlayStore(appStoreUrl, {
            actionRelay.accept(NextBestActionAction.SuccessfulNavigationToPlayStore)
        })
    }

    /**
     * Opens the account screen on the invite friends page.
     */
    private fun openReferAFriend() {
        val intent = AccountNavigator.createAccountIntent(subpage = AccountNavigator.AccountSubpage.InviteFriends, noBackStack = true)
        startActivity(intent)
        // Swaps the default window animation for a fade in and out.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Presents an info dialog for an invalid url; the OK button dispatches
     * [NextBestActionAction.OkButtonTouchedOnErrorDialog].
     */
    private fun showInvalidUrlDialog(state: NextBestState.ShowInvalidUrlDialog) {
        showInfoDialog(state.binding, processor, NextBestActionAction.OkButtonTouchedOnErrorDialog)
    }

    private fun showMissedEarningsSuccess(state: NextBestState.ShowMissedEarningsSuccess) {
        // The list is always updated, but no second success sheet is shown while one is still
        // open.
        earningsAdapter.submitList(state.updatedAdapterList)
        if (successBottomSheet != null) return
        val bottomSheet = BottomSheetFragment.newInstance(
            BottomSheetFragment.DialogContent(
                title = getString(R.string.report_missing_earnings_confirmation_title),
                message = getString(R.string.report_missing_earnings_confirmation_description),
                imageResId = R.drawable.ic_missed_earnings_confirmation
            )
        )
        // When the sheet emits an action that passes CardEventPredicate, the field is cleared so a
        // later success can show a new sheet.
        bottomSheet.observeActions()
            .filter(CardEventPredicate)
            .subscribe {
                successBottomSheet = null
            }
            .addTo(compositeDisposable)

        bottomSheet.show(supportFragmentManager, SUCCESS_BOTTOM_SHEET_TAG)
        successBottomSheet = bottomSheet
    }

    /**
     * The success sheet currently open, or null when none is shown.
     */
    private var successBottomSheet: BottomSheetFragment? = null

    private fun updateAdapterList(state: NextBestState.UpdateAdapterList) {
        earningsAdapter.submitList(state.newAdapterList)
        // Caches the report that goes with the new list, so it is saved on recreation and sent
        // with ViewCreated afterwards.
        updatedReport = state.reportToCache
    }

    private fun observeEarningsActions() {
        // Turns each adapter event into an action; the give credit and missed earnings actions
        // carry the original report from args and the scan session id.
        earningsAdapter.events
            .map {
                when (it) {
                    EarningsEvent.ContactSupportButtonTouched ->
                        NextBestActionAction.ContactSupportButtonTouched
                    EarningsEvent.GiveCreditButtonTouched ->
                        NextBestActionAction.GiveCreditButtonClick(args.report, args.scanSessionId)
                    EarningsEvent.ReportMissingEarningsButtonTouched ->
                        NextBestActionAction.ReportMissedEarningsButtonTouched(args.report, args.scanSessionId)
                }
            }
            .throttleClicks()
            .subscribe(actionRelay)
            .addTo(compositeDisposable)
    }

    /**
     * Sets up the recyclerview adapter and event-handling logic for the activity.
     */
    private fun setupEarningsList() {
        // The divider decoration is added only if the drawable loads; EarningsTypeMatcher is
        // passed as shouldDrawDividerBetween.
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider_drawable)
        drawable?.also {
            val decoration = EarningsDividerDecoration(
                drawable = it,
                shouldDrawDividerBetween = EarningsTypeMatcher(),
                adapterItemHolder = earningsAdapter
            )
            binding.earningsRecyclerView.addItemDecoration(decoration)
        }

        binding.earningsRecyclerView.layoutManager = layoutManager
        binding.earningsRecyclerView.adapter = earningsAdapter

        // Details button, card and toolbar clicks are merged and pass throttleClicks as one stream
        // before reaching actionRelay.
        Observable.merge(
            binding.expandDetailsButton
                .clicks { NextBestActionAction.ExpandDetailsButtonClick(args.scanSessionId, displayedNextBestAction) },
            binding.collapsedAndImageRoot
                .clicks { NextBestActionAction.CollapsedNbaClick(args.scanSessionId, displayedNextBestAction) },
            binding.toolbar.navigationClicks()
                .map { NextBestActionAction.BackPressed(binding.toolbar.navigationIcon != null, args.scanSessionId) }
        )
            .throttleClicks()
            .subscribe(actionRelay)
            .addTo(compositeDisposable)

        // Clips the expanded image to its view outline.
        binding.expandedImage.clipToOutline = true

        // Completes once the confetti, both lottie animations and the shader video have finished
        Observable.zip(
            confettiController.events.filter(ConfettiEventPredicate),
            binding.backgroundLottieCardView.eventStream.filter(LottieCompletionPredicate),
            binding.foregroundLottieCardView.eventStream.filter(LottieEndOrCancelPredicate),
            binding.shaderTextureView.videoFinishedObservable
                .doOnNext {
                    // When the video ends the shader card fades out over 500 ms, and the delay
                    // holds that stream until the fade is done. Zip pairs the first item of each
                    // of the four streams, and the action is built from the bindings and flags
                    // held at that moment.
                    binding.shaderCardView.animate().alpha(0f).setDuration(500).start()
                }
                .delay(500L, TimeUnit.MILLISECONDS),
            Function4 { _, _, _, _ ->
                NextBestActionAction.ConfettiAnimationComplete(collapsedBinding, expandedBinding, displayedNextBestAction, notificationsAllowed, args.scanSessionId)
            })
            .subscribe(actionRelay)
            .addTo(compositeDisposable)

        // Shows the toolbar shadow once the list is scrolled away from its top and hides it again
        // at the top; the visibility checks keep the fade transition from starting on every scroll
        // event.
        binding.earningsRecyclerView.scrollChangeEvents()
            .subscribe {
                if (binding.earningsRecyclerView.canScrollVertically(-1) &&
                    binding.toolbarShadow.isVisible.not()
                ) {
                    TransitionManager.beginDelayedTransition(
                        binding.root, Fade()
                    )
                    binding.toolbarShadow.isVisible = true
                } else if (binding.earningsRecyclerView.canScrollVertically(-1).not() &&
                    binding.toolbarShadow.isVisible
                ) {
                    TransitionManager.beginDelayedTransition(
                        binding.root, Fade()
                    )
                    binding.toolbarShadow.isVisible = false
                }
            }
            .addTo(compositeDisposable)
    }

    private fun showCloseIcon() {
        // A non-null navigation icon is what BackPressed reports as true.
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_close)
    }

    /**
     * Anchors the particle card to the given view and rounds its corners unless the view id is 0.
     */
    private fun anchorParticleCard(viewId: Int) {
        // viewId 0 equals ConstraintSet.PARENT_ID, so the card then spans the parent with square
        // corners; any other id gets rounded corners and matches that view's top and bottom.
        binding.particleCardView.setRadius(
            if (viewId == 0) 0f else resources.getDimension(ConfirmationR.dimen.nba_animation_corner_radius)
        )

        binding.rootContainer.updateConstraints {
            connect(ConfirmationR.id.particleCardView, ConstraintSet.TOP, viewId, ConstraintSet.TOP)
            connect(ConfirmationR.id.particleCardView, ConstraintSet.BOTTOM, viewId, ConstraintSet.BOTTOM)
        }
    }

    private fun applyShaderConstraint(constraint: Int) {
        binding.rootContainer.updateConstraints {
            // Pins the shader view's given side to the same side of the parent, for example TOP to
            // the parent top.
            connect(ConfirmationR.id.shaderTextureView, constraint, ConstraintSet.PARENT_ID, constraint)
        }
    }

    /**
     * Stretches the background lottie card over the whole screen.
     */
    private fun applyFullScreenBackground() {
        binding.rootContainer.updateConstraints {
            // A bottom constraint to the parent plus height 0, which means match constraint, makes
            // the card stretch down to the bottom of the screen.
            connect(ConfirmationR.id.backgroundLottieCardView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
        binding.backgroundLottieCardView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = 0
        }
    }

    /**
     * Restores the confetti sound volume.
     */
    private fun unmuteConfetti() {
        confettiPlayer?.setVolume(1F, 1F)
    }

    /**
     * Mutes the confetti sound while the screen is in the background.
     */
    private fun muteConfetti() {
        confettiPlayer?.setVolume(0f, 0f)
    }

    /**
     * Uses RxPermissions to request push notification access. Below Android 13, after a previous
     * denial or when already granted, it opens communication preferences instead.
     */
    private fun requestPushPermission() {
        // The system prompt is shown only on API 33 and up, when it was not denied before and is
        // not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !btfePreferences.isNotificationPermissionsDenied &&
            !rxPermissions.isGranted(android.Manifest.permission.POST_NOTIFICATIONS)) {
            analyticsService.trackSystemPushNotificationGranted()
            // defer builds the request only on subscription; it starts on the main thread and the
            // outcome is handled on an io thread, where the denial flag is written.
            Observable.defer {
                rxPermissions.requestEach(android.Manifest.permission.POST_NOTIFICATIONS)
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map { permission ->
                    when {
                        permission.granted -> Timber.d("Permission to use push notifications granted")
                        else -> {
                            Timber.d("Permission to use push notifications rejected")
                            // Remembers the denial, so later calls open communication preferences
                            // instead of asking again.
                            btfePreferences.isNotificationPermissionsDenied = true
                        }
                    }
                }
                .subscribe()
                .addTo(compositeDisposable)
        } else {
            // Otherwise opens the communication preferences page of the account screen with a
            // fade.
            startActivity(AccountNavigator.createAccountIntent(subpage = AccountNavigator.AccountSubpage.CommPreferences, noBackStack = true))
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun injectComponent(ac: ConfirmationComponent) {
        // Hands this activity to the component so the @Inject fields are filled.
        ac.injectNextBestAction(this)
    }

    /**
     * Contract for the give credit screen: the input is a receipt id and school id, the output is
     * the result read back, or null.
     */
    class GiveCreditContract : ActivityResultContract<GiveCreditContract.NbaGiveCreditInputArguments,
            GiveCreditReceiptResult?>() {
        data class NbaGiveCreditInputArguments(val receiptId: String, val schoolId: Int)

        override fun createIntent(context: Context, input: NbaGiveCreditInputArguments): Intent =
            GiveCreditContainerActivity.createIntentWithReceipt(context, input.receiptId, input.schoolId)

        /**
         * Null for any non-OK result code, and for OK without data or without the GiveCreditResult
         * extra.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): GiveCreditReceiptResult? =
            when (resultCode) {
                RESULT_OK -> intent?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra("GiveCreditResult", GiveCreditReceiptResult::class.java)
                    } else {
                        it.getParcelableExtra<GiveCreditReceiptResult>("GiveCreditResult")
                    }
                }
                else -> null
            }
    }

    private fun playEarningsAnimation(earningsAnimation: EarningsAnimation) {
        // All three Lottie cards take the scale type of this animation before any of them plays.
        val scaleType = earningsAnimation.lottieAnimation.scaleType
        binding.backgroundLottieCardView.setScaleType(scaleType)
        binding.backgroundTopLottieCardView.setScaleType(scaleType)
        binding.foregroundLottieCardView.setScaleType(scaleType)

        // When the background card reports its size, the particles take its bounds, both cards
        // take the vertical offset and the confetti starts with particles for this animation.
        binding.backgroundLottieCardView.addSizeListener { bounds ->
            binding.particleView.setRelativeRectBounds(bounds)
            val yOffset = earningsAnimation.lottieAnimation.yRelativeOffset
            binding.backgroundLottieCardView.setYRelativeOffset(yOffset)
            binding.foregroundLottieCardView.setYRelativeOffset(yOffset)
            confettiController.start(binding.particleView.particlesFor(earningsAnimation).toMutableList())
        }

        // Each branch plays what it uses and hides or stops the rest; the sound starts after the
        // branch.
        when (val lottieAnimation = earningsAnimation.lottieAnimation) {
            is ImageResource.MultiResource -> {
                // Confetti is anchored to the earnings section with rounded corners; background
                // and foreground animations play and the shader video is stopped.
                anchorParticleCard(ConfirmationR.id.earningsRoot)
                binding.backgroundLottieCardView.playAnimation(lottieAnimation.backgroundResource)
                binding.backgroundTopLottieCardView.hide()
                binding.foregroundLottieCardView.playAnimation(lottieAnimation.foregroundResource)
                binding.shaderTextureView.stop()
            }
            ImageResource.NoneResource -> {
                // With no animation, the confetti starts here directly and every card and the
                // shader video are put away.
                confettiController.start(binding.particleView.particlesFor(earningsAnimation).toMutableList())
                anchorParticleCard(0)
                binding.backgroundLottieCardView.hide()
                binding.backgroundTopLottieCardView.hide()
                binding.foregroundLottieCardView.hide()
                binding.shaderTextureView.stop()
            }
            is ImageResource.Resource -> {
                anchorParticleCard(0)
                // Unless its height is restricted, the background animation is stretched over the
                // whole screen.
                if (!lottieAnimation.restrictedHeight) {
                    applyFullScreenBackground()
                }
                binding.backgroundLottieCardView.playAnimation(lottieAnimation.resource)
                binding.backgroundTopLottieCardView.hide()
                binding.foregroundLottieCardView.hide()
                binding.shaderTextureView.stop()
            }
            is ImageResource.TopBottomResource -> {
                anchorParticleCard(0)
                // The two background cards play the bottom and top resources, with no foreground
                // card.
                binding.backgroundLottieCardView.playAnimation(lottieAnimation.bottomResource)
                binding.backgroundTopLottieCardView.playAnimation(lottieAnimation.topResource)
                binding.foregroundLottieCardView.hide()
                binding.shaderTextureView.stop()
            }
            is ImageResource.VideoResource -> {
                // Pins the shader view to the side given by the gravity, then loads the shader and
                // the raw video, and fades the shader card in 100 ms after the video starts.
                applyShaderConstraint(lottieAnimation.gravity.constraint)
                anchorParticleCard(0)
                binding.shaderTextureView.setFragmentShader(lottieAnimation.shader)
                // use closes the file descriptor when the block ends.
                resources.openRawResourceFd(lottieAnimation.resource).use { descriptor ->
                    binding.shaderTextureView.setVideoFromFile(descriptor)
                    binding.shaderTextureView.doOnVideoStart {
                        binding.shaderCardView.animate().alpha(1f).setStartDelay(100).setDuration(500).start()
                    }
                }
                // Confetti starts directly here as well, alongside the video.
                confettiController.start(binding.particleView.particlesFor(earningsAnimation).toMutableList())
                binding.backgroundLottieCardView.hide()
                binding.backgroundTopLottieCardView.hide()
                binding.foregroundLottieCardView.hide()
            }
        }
        playEarningsSound(earningsAnimation)
    }

    /**
     * Retrieves the confetti sound for the earnings animation and creates + plays a MediaPlayer
     * instance. Sets a listener to release the player instance once the sound has completed
     * playing.
     */
    private fun playEarningsSound(earningsAnimation: EarningsAnimation) {
        // Picks a raw sound per animation; the two summer and the two winter variants share a
        // sound each, and any animation not listed gets the default sound.
        val confettiSound = when(earningsAnimation) {
            EarningsAnimation.BONUS_COINS -> ConfirmationR.raw.confetti_sound_tralalalala_coins
            EarningsAnimation.BONUS_CONFETTI -> ConfirmationR.raw.confetti_sound_tralalalala_goalmet
            EarningsAnimation.BTSF25 -> ConfirmationR.raw.confetti_sound_tralalalala_backtoschool
            EarningsAnimation.DOUGH_BOY -> ConfirmationR.raw.confetti_sound_tralalalala_pillsbury
            EarningsAnimation.FOURTH_OF_JULY -> ConfirmationR.raw.confetti_sound_tralalalala_4thofjuly
            EarningsAnimation.HALLOWEEN_PUMPKINS -> ConfirmationR.raw.confetti_sound_tralalalala_halloween
            EarningsAnimation.LUCKY_CHARMS -> ConfirmationR.raw.confetti_sound_tralalalala_luckycharms
            EarningsAnimation.MARCH_SHAMROCKS -> ConfirmationR.raw.confetti_sound_tralalalala_stpaddysday
            EarningsAnimation.NATURE_VALLEY -> ConfirmationR.raw.confetti_sound_tralalalala_naturevalley
            EarningsAnimation.OLD_EL_PASO -> ConfirmationR.raw.confetti_sound_oldelpaso
            EarningsAnimation.REFER_A_FRIEND -> ConfirmationR.raw.confetti_sound_tralalalala_referafriendparty
            EarningsAnimation.SPRING_FLOWERS -> ConfirmationR.raw.confetti_sound_tralalalala_aprilshowers
            EarningsAnimation.SUMMER_BEACHBALLS, EarningsAnimation.SUMMER_BEACH_UMBRELLA ->
                ConfirmationR.raw.confetti_sound_tralalalala_summer
            EarningsAnimation.VALENTINES_HEARTS -> ConfirmationR.raw.confetti_sound_tralalalala_valentinesday
            EarningsAnimation.WINTER_SNOWFLAKES, EarningsAnimation.WINTER_SNOWMAN ->
                ConfirmationR.raw.confetti_sound_tralalalala_winter
            else -> ConfirmationR.raw.confetti_sound_tralalalala_default
        }

        // MediaPlayer.create returns null when the sound can't be prepared, in which case the ?.
        // calls below do nothing.
        confettiPlayer = MediaPlayer.create(this, confettiSound)
        confettiPlayer?.isLooping = false
        confettiPlayer?.start()
        // Releases the player when the sound ends and clears the field, so onDestroy and the mute
        // and unmute calls skip it.
        confettiPlayer?.setOnCompletionListener {
            it.release()
            confettiPlayer = null
        }

    }

    //endregion

    companion object {
        /**
         * Request code matched in onActivityResult for the missing earnings screen.
         */
        private const val REPORT_MISSING_EARNINGS_REQUEST_CODE = 100
        /**
         * Tag for the success bottom sheet in the fragment manager.
         */
        private const val SUCCESS_BOTTOM_SHEET_TAG = "success_bottom_sheet"
        /**
         * Bundle key for updatedReport.
         */
        private const val UPDATED_REPORT_KEY = "updated_report"

        /**
         * Cubic curve with control points (0.64, 0.04) and (0.35, 1): it starts slowly, speeds up
         * and eases into the end; every card animator here uses it.
         */
        private val emphasizedInterpolator: Interpolator = PathInterpolatorCompat.create(.64F, .04F, .35F, 1f)
    }
}

/**
 * Hides a card that plays nothing this time. Its animation is cancelled, which counts as its end,
 * so the wait for every animation to finish goes on.
 */
private fun LottieCardView.hide() {
    isVisible = false
    // If the card has no child with that id, nothing is cancelled.
    findViewById<LottieAnimationView>(R.id.lottieView)?.cancelAnimation()
}
