/*
 * Runs a lock-and-prize screen. Taps on the toolbar, buttons, disclaimer link, prize display,
 * combination entry and locker carousel become UnlockAction values sent to actionStream, and
 * render() turns each UnlockState into view changes. Code entry, prize display and locker history
 * share one layout, and the visible panel is read back from view state rather than stored. Window
 * insets are applied by hand because the window draws behind the system bars. An error state that
 * arrives before the activity is started is held in pendingState and handed back with the Resumed
 * action.
 */
package com.tornedex.btfe.unlockbrighterfutures.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import app.client.shared.model.Prize
import app.client.shared.ui.sheet.ErrorSheet
import app.client.shared.ui.snackbar.SnackbarPresenter
import app.client.shared.unlock.databinding.ActivityUnlockBrighterFuturesBinding
import app.client.shared.unlock.di.UnlockComponent
import app.client.shared.unlock.mvi.UnlockAction
import app.client.shared.unlock.mvi.UnlockState
import app.client.shared.unlock.ui.base.UnlockBaseActivity
import app.client.shared.unlock.ui.locker.LockerAdapter
import app.client.shared.unlock.ui.locker.LockerItem
import app.client.shared.unlock.ui.locker.decoration.LockerItemDecoration
import app.client.shared.unlock.ui.snap.LockerSnapHelper
import app.client.shared.util.addTo
import app.client.shared.util.debounceFirst
import app.client.shared.util.handleLinks
import app.client.shared.util.extensions.doOnApplyWindowInsets
import app.client.shared.util.extensions.dpToPx
import app.client.shared.util.extensions.mapClicks
import app.client.shared.util.extensions.openUrl
import app.client.shared.util.extensions.screenWidth

import com.tornedex.btfe.unlockbrighterfutures.R
import com.tornedex.btfe.unlockbrighterfutures.processor.UnlockBrighterFuturesProcessor
import com.tornedex.btfe.unlockbrighterfutures.processor.UnlockBrighterFuturesProcessor.ButtonState
import com.tornedex.btfe.unlockbrighterfutures.processor.UnlockBrighterFuturesProcessor.Panel
import com.jakewharton.rxbinding3.appcompat.navigationClicks

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class UnlockBrighterFuturesActivity :
    UnlockBaseActivity<UnlockState, UnlockAction, UnlockBrighterFuturesProcessor, ActivityUnlockBrighterFuturesBinding>() {
    /**
     * Holds one deferred error state. onResume sends it inside Resumed and then clears it, so it
     * is handed back exactly once.
     */
    private var pendingState: UnlockState? = null
    private val lockerAdapter = LockerAdapter()
    /**
     * Prize from the latest PrizeUnlocked state, or null before one arrives. It is read each time
     * UnlockAnimationComplete is emitted.
     */
    private var lockerData: Prize? = null
    private val selectedIndex = -1
    private val disposables = CompositeDisposable()
    /**
     * The Handler is created on first use through uiHandler. onDestroy also reads uiHandler, so it
     * creates one there if nothing was ever scheduled.
     */
    private val handler = lazy { Handler(Looper.getMainLooper()) }
    /**
     * The checks run in order, so a prize view at translationX 0 wins even if combo entry is
     * visible. For example, showCodeEntry moves the prize view off screen and shows combo entry,
     * giving CODE_ENTRY. showLockerDisplay hides both, giving PRIZE_HISTORY.
     */
    private val currentPanel: Panel
        get() {
            return when {
                viewBinding.prizeDisplayView.translationX == 0f -> Panel.PRIZE_DISPLAY
                viewBinding.comboEntryRoot.visibility == View.VISIBLE -> Panel.CODE_ENTRY
                else -> Panel.PRIZE_HISTORY
            }
        }
    private val uiHandler: Handler get() = handler.value

    override fun inject(ac: UnlockComponent) {
        ac.inject(this)
    }

    /**
     * The toolbar height is only known after layout, so each layout change passes status-bar inset
     * plus toolbar height to the prize display, e.g. 24 + 56 = 80 px. It is added in setUpUi and
     * removed in onDestroy.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        viewBinding.root.doOnApplyWindowInsets { _, windowInsets, _, _ ->
            viewBinding.prizeDisplayView.updatePrizeDisplayContainerTopOffset(
                windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top + viewBinding.toolbar.height
            )
        }
    }

    override fun createBinding(): ActivityUnlockBrighterFuturesBinding {
        return ActivityUnlockBrighterFuturesBinding.inflate(layoutInflater)
    }

    /**
     * Each state is handed to a single helper. The panel helpers (ShowCodeEntry, ShowPrizeDisplay,
     * ShowLockerDisplay) each set visibility or translation on the shared views, which also resets
     * what the previous panel left behind.
     */
    override fun render(state: UnlockState) {
        when (state) {
            UnlockState.OpenOfficialRulesCodeEntry -> openOfficialRulesCodeEntry()
            UnlockState.OpenFindCodes -> openFindCodes()
            is UnlockState.CodeEntered -> applyCodeEntryUpdate(state)
            is UnlockState.UpdateButtons -> handleButtonState(state)
            is UnlockState.ShowPrizeDisplay -> showPrizeDisplay(state)
            is UnlockState.PrizeUnlocked -> setLockerDataAndEnable(state)
            is UnlockState.ShowLockers -> revealLockers(state)
            is UnlockState.Share -> shareText(state)
            is UnlockState.ShowFeedback -> showCopyFeedback(state)
            is UnlockState.ShowMessage -> showMessage(state)
            is UnlockState.ShowLockerDisplay -> showLockerDisplay()
            is UnlockState.ShowCodeEntry -> showCodeEntry(state)
            UnlockState.Close -> closeScreen()
            is UnlockState.ShowError -> showErrorSheet(state)
            UnlockState.OpenOfficialRules -> openOfficialRules()
            UnlockState.ResetCode -> resetCodeEntry()
            // This only schedules the fade-in; it starts ANIMATION_START ms later on the main
            // looper.
            UnlockState.StartComboAnimation -> scheduleAnimationStart()
        }
    }

    /**
     * Called once from onCreate before ScreenCreated is sent, so every view stream is subscribed
     * before the processor replies.
     */
    private fun setUpUi() {
        window?.statusBarColor = ContextCompat.getColor(this, R.color.tqpBlack)
        // Content draws edge to edge, so the inset listener below has to add status and navigation
        // bar sizes to the margins.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        viewBinding.root.doOnApplyWindowInsets { _, windowInsets, _, _ ->
            updateDisclaimerBottomMargin(windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            updateTopMargins(windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        }
        viewBinding.toolbar.addOnLayoutChangeListener(layoutChangeListener)
        // Set prize display to off screen to that is ready for animation.
        viewBinding.prizeDisplayView.translationX = -this.screenWidth().toFloat()

        val disclaimer = SpannableString(getString(R.string.tqp_disclaimer))
        val linkTextColor = ContextCompat.getColor(this, R.color.brighterFutureLinkTextColor)
        viewBinding.run {
            // Tap streams are merged and passed through one debounceFirst, unlike the combo-entry
            // stream below, which reaches actionStream directly.
            Observable.mergeArray<UnlockAction>(
                toolbar.navigationClicks().map {
                    UnlockAction.NavigationClicked(currentPanel)
                },
                actionButton.mapClicks {
                    // The action carries the full item list and the position the snap helper
                    // reports at tap time.
                    UnlockAction.ActionButtonClicked(lockerAdapter.items, currentSnapPosition())
                },
                officialRulesButton.mapClicks { UnlockAction.OfficialRulesClicked },
                prizeDisplayView.bottomButtonClicks.map { UnlockAction.PrizeBottomButtonClicked },
                prizeDisplayView.topButtonClicks.map { UnlockAction.PrizeTopButtonClicked(it) },
                disclaimer.handleLinks(
                    this@UnlockBrighterFuturesActivity, getString(R.string.ubf_official_rules),
                    linkTextColor
                ).map { UnlockAction.OfficialRulesClicked },
                viewLockerButton.mapClicks {
                    // Before emitting, the carousel is smoothly scrolled to the snapped locker.
                    // The same position is sent with ViewLockerClicked.
                    val smoothScroller = LinearSmoothScroller(this@UnlockBrighterFuturesActivity)
                    smoothScroller.targetPosition = currentSnapPosition()
                    layoutManager.startSmoothScroll(smoothScroller)
                    UnlockAction.ViewLockerClicked(lockerAdapter.items, currentSnapPosition())
                },
                prizeDisplayView.findCodesButtonClicks.map { UnlockAction.FindCodesTouched }
            ).debounceFirst().subscribe(actionStream).addTo(compositeDisposable)
            // Combination-entry events are not debounced, so every code change and each completed
            // rotation or unlock animation reaches the processor.
            Observable.merge<UnlockAction>(
                comboEntryRoot.codeChanges.map { UnlockAction.CodeChanged(it) },
                comboEntryRoot.rotationCompleteStream.map { UnlockAction.RotationComplete },
                comboEntryRoot.unlockAnimationCompleteStream.map {
                    // lockerData is read when the event fires, so it carries the prize from the
                    // most recent PrizeUnlocked, or null.
                    UnlockAction.UnlockAnimationComplete(lockerAdapter.items, lockerData)
                }
            ).subscribe(actionStream).addTo(compositeDisposable)
            disclaimerText.setText(disclaimer, TextView.BufferType.SPANNABLE)
            disclaimerText.movementMethod = LinkMovementMethod.getInstance()
            // The pager uses the activity's single layoutManager, so currentSnapPosition and
            // scrollToPositionWithOffset act on the same instance. The item animator is removed so
            // submitted lists appear without item animations.
            lockerPager.apply {
                layoutManager = this@UnlockBrighterFuturesActivity.layoutManager
                adapter = lockerAdapter
                addOnScrollListener(scrollListener)
                addItemDecoration(LockerItemDecoration())
                itemAnimator = null
            }
        }
        // Attached after the layout manager and adapter are set on the pager.
        snapHelper.attachToRecyclerView(viewBinding.lockerPager)
    }

    private fun openOfficialRulesCodeEntry() {
        val officialRulesUrl = getString(R.string.official_rules_code_entry_url)
        openUrl(officialRulesUrl)
    }

    private fun openFindCodes() {
        val findCodesUrl = getString(R.string.find_codes_url)
        openUrl(findCodesUrl)
    }

    private fun openOfficialRules() {
        val officialRulesUrl = getString(R.string.official_rules_url)
        openUrl(officialRulesUrl)
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * super is not called. The processor receives the current panel and decides; closing happens
     * only through a Close state.
     */
    override fun onBackPressed() {
        actionStream.accept(UnlockAction.BackPressed(currentPanel))
    }

    /**
     * Every finish, including closeScreen, plays this enter/exit animation pair.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_out)
    }

    /**
     * The prize view is moved off to the left and combo entry is shown at x 0, so currentPanel
     * reads CODE_ENTRY afterwards.
     */
    private fun showCodeEntry(paneState: UnlockState.ShowCodeEntry) {
        viewBinding.officialRulesButton.visibility = View.VISIBLE
        viewBinding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_back_chevron)
        viewBinding.lockerDisplayGroup.visibility = View.GONE
        viewBinding.progressRoot.visibility = View.GONE
        viewBinding.prizeDisplayView.translationX = -this.screenWidth().toFloat()
        viewBinding.comboEntryRoot.visibility = View.VISIBLE
        viewBinding.comboEntryRoot.translationX = 0f
        viewBinding.comboEntryRoot.setBackgroundAndHandle(
            paneState.config.codeEntryBackgroundDrawableRes,
            paneState.config.handleImageRes
        )
    }

    /**
     * Combo-entry buttons and message layout are closed first, then the activity's showMessage
     * that takes the message itself is called.
     */
    private fun showMessage(paneState: UnlockState.ShowMessage) {
        viewBinding.comboEntryRoot.hideButtons()
        viewBinding.comboEntryRoot.closeMessageLayout()
        this@UnlockBrighterFuturesActivity.showMessage(
            paneState.message
        )
    }

    /**
     * Combo entry is hidden and the prize view is off screen, so currentPanel reads PRIZE_HISTORY.
     */
    private fun showLockerDisplay() {
        viewBinding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.locker_cross_button)
        viewBinding.lockerDisplayGroup.visibility = View.VISIBLE
        viewBinding.progressRoot.visibility = View.GONE
        viewBinding.comboEntryRoot.visibility = View.GONE
        viewBinding.comboEntryRoot.translationX = 0f
        viewBinding.prizeDisplayView.translationX = -this.screenWidth().toFloat()
        viewBinding.officialRulesButton.visibility = View.GONE
        viewBinding.comboEntryRoot.hideButtons()
        refresh()
    }

    /**
     * Setting the prize view to translationX 0 makes currentPanel report PRIZE_DISPLAY. Combo
     * entry is pushed one screen width to the right.
     */
    private fun showPrizeDisplay(paneState: UnlockState.ShowPrizeDisplay) {
        viewBinding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_back_chevron)
        viewBinding.officialRulesButton.visibility = View.VISIBLE
        viewBinding.prizeDisplayView.setState(paneState.prizeState)
        viewBinding.lockerDisplayGroup.visibility = View.GONE
        viewBinding.progressRoot.visibility = View.GONE
        // The transition must begin before the translations change, or the move would not animate.
        if (paneState.animate) TransitionManager.beginDelayedTransition(viewBinding.root, f.z.e())
        viewBinding.prizeDisplayView.translationX = 0f

        viewBinding.comboEntryRoot.translationX = screenWidth().toFloat()
    }

    private fun showErrorSheet(paneState: UnlockState.ShowError) {
        // Not started yet: keep the state so onResume can hand it back to the processor.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = paneState
            return
        }
        viewBinding.comboEntryRoot.closeMessageLayout()
        viewBinding.comboEntryRoot.hideButtons()
        // Drops the subscriptions of any earlier sheet, so only the newest sheet's dismiss and
        // span clicks reach the processor.
        disposables.clear()
        val errorSheet = ErrorSheet.create(paneState.error)
        errorSheet.sheetDismissed.map { UnlockAction.UbfErrorSheetDismissed(it) }
            .subscribe(actionStream).addTo(disposables)
        errorSheet.spanClicks.map { UnlockAction.UbfErrorSpanClicked(it) }
            .debounceFirst().subscribe(actionStream).addTo(disposables)
        // The sheet's dismiss result and clicked spans come back as actions, and the processor
        // decides what follows.
        errorSheet.show(supportFragmentManager, "UbfErrorSheet")
    }

    private fun shareText(paneState: UnlockState.Share) {
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, paneState.subject)
            putExtra(Intent.EXTRA_TEXT, paneState.text)
        }
        // The chooser is shown with a null title.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    override fun getSelectedIndex(): Int {
        return selectedIndex
    }

    private fun showCopyFeedback(paneState: UnlockState.ShowFeedback) {
        // A new presenter is built for each message and shows a snackbar created from the snackbar
        // view.
        SnackbarPresenter(viewBinding.snackbarView).show(
            viewBinding.snackbarView.createSnackbar(paneState.message)
        )
    }

    private fun applyCodeEntryUpdate(paneState: UnlockState.CodeEntered) {
        // The entered code is appended to the combination entry before refresh runs.
        viewBinding.comboEntryRoot.addCodeEntry(paneState.code)
        refresh()
    }

    private fun resetCodeEntry() {
        viewBinding.comboEntryRoot.clearEnteredCode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpUi()
        // ScreenCreated is sent only after setUpUi has wired the streams.
        actionStream.accept(UnlockAction.ScreenCreated)
    }

    override fun onDestroy() {
        viewBinding.toolbar.removeOnLayoutChangeListener(layoutChangeListener)
        viewBinding.lockerPager.removeOnScrollListener(scrollListener)
        // The pager's layout manager and adapter are detached before the activity goes away.
        viewBinding.lockerPager.layoutManager = null
        viewBinding.lockerPager.adapter = null
        disposables.clear()
        // Pending fade-in callbacks are removed so none runs after destroy.
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // pendingState is usually null. It is non-null only when an error arrived while stopped,
        // and clearing it afterwards prevents a resend on the next resume.
        actionStream.accept(UnlockAction.Resumed(pendingState))
        pendingState = null
    }

    private fun setLockerDataAndEnable(paneState: UnlockState.PrizeUnlocked) {
        lockerData = paneState.prize
        // Showing the combo-entry buttons follows storing the prize that UnlockAnimationComplete
        // will carry.
        viewBinding.comboEntryRoot.setButtonsVisibility(true)
    }

    private fun revealLockers(paneState: UnlockState.ShowLockers) {
        TransitionManager.beginDelayedTransition(viewBinding.root, f.z.f_2())
        viewBinding.lockerDisplayGroup.visibility = View.VISIBLE
        viewBinding.progressRoot.visibility = View.GONE
        // The callback runs after the items are submitted. For a 1080 px screen and a 400 px
        // locker, the offset is 540 - 96 = 444 px. The active position is the index of the first
        // Active item, or -1 when there is none.
        lockerAdapter.submitItems(paneState.items) {
            val lockerWidth = findLockerWidth(viewBinding.lockerPager.height)
            val offset = screenWidth() / 2 - lockerWidth * .24f
            layoutManager.scrollToPositionWithOffset(paneState.position, offset.toInt())
            snapHelper.setActivePosition(paneState.items.indexOfFirst { it is LockerItem.Active })
        }
    }

    private fun handleButtonState(paneState: UnlockState.UpdateButtons) {
        handleScreenSelection(paneState.buttonState)
    }

    /**
     * Any other ButtonState leaves both buttons as they are.
     */
    private fun handleScreenSelection(screen: ButtonState) {
        when (screen) {
            ButtonState.VIEW_LOCKER -> {
                viewBinding.viewLockerButton.visibility = View.VISIBLE
                viewBinding.actionButton.visibility = View.GONE
            }

            ButtonState.ENTER_CODE -> {
                viewBinding.actionButton.visibility = View.VISIBLE
                viewBinding.viewLockerButton.visibility = View.GONE
            }
            else -> {}
        }
    }

    private val snapHelper = LockerSnapHelper()
    private val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    /**
     * onScrolled fires on every scroll step, so LockerScrolled is sent repeatedly. The current
     * button is inferred from viewLockerButton visibility and sent with the snap position.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val currentScreen =
                if (viewBinding.viewLockerButton.visibility == View.VISIBLE) ButtonState.VIEW_LOCKER else ButtonState.ENTER_CODE
            actionStream.accept(UnlockAction.LockerScrolled(lockerAdapter.items, currentScreen, currentSnapPosition()))
        }
    }

    /**
     * Scales the closed-locker drawable to the pager height minus 6 dp top and bottom. For
     * example, a 100x200 drawable and a 412 px pager at 18 px per 6 dp give 376 px height and 188
     * px width. Returns 0 if the drawable is missing.
     */
    private fun findLockerWidth(height: Int): Float {
        return ContextCompat.getDrawable(this, R.drawable.ic_locker_closed_pink)?.let {
            val adjustedHeight = (height - dpToPx(6) * 2).toFloat()
            it.intrinsicWidth.toFloat() / it.intrinsicHeight * adjustedHeight
        } ?: 0f
    }

    /**
     * The toolbar gets the raw inset, and the logo gets its fixed offset plus the inset. The prize
     * display is offset by inset plus current toolbar height, which the layout listener updates
     * once the toolbar is measured.
     */
    private fun updateTopMargins(topOffset: Int) {
        viewBinding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.topMargin = topOffset
        }
        viewBinding.logo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.topMargin = resources.getDimensionPixelOffset(R.dimen.game_bar_top_offset) + topOffset
        }
        viewBinding.prizeDisplayView.updatePrizeDisplayContainerTopOffset(topOffset + viewBinding.toolbar.height)
    }

    /**
     * The disclaimer keeps its fixed bottom offset above the navigation bar, and the prize display
     * receives the bare inset.
     */
    private fun updateDisclaimerBottomMargin(bottomInsetMargin: Int) {
        viewBinding.disclaimerText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.bottomMargin = resources.getDimensionPixelOffset(R.dimen.disclaimer_bottom_offset) + bottomInsetMargin
        }
        viewBinding.prizeDisplayView.updatePrizeDisplayContainerBottomOffset(bottomInsetMargin)
    }

    private fun scheduleAnimationStart() {
        uiHandler.postDelayed({ viewBinding.comboEntryRoot.startFadeInAnimation() }, ANIMATION_START)
    }

    /**
     * The snapped position is reported by the snap helper from the shared layout manager and used
     * in every action that needs the current locker.
     */
    private fun currentSnapPosition(): Int = snapHelper.findSnapPosition(layoutManager)

    private companion object {
        // Delay in milliseconds before the combination entry starts fading in.
        const val ANIMATION_START = 100L
    }
}
