/*
 * Turns user actions from the locker screens into a stream of UI states: onAction hands each
 * action to one handler, and that handler pushes zero or more states onto stateStream. A code
 * submission zips the redeem call with completionRelay, so its result state is only emitted after
 * a Dismiss action fires that relay. The code animation state is pushed at once. Locker lists are
 * built by prizeHistoryTransformer and prize cards from prizeTransformer text plus a locker style.
 * Network subscriptions are added to the shared subscriptions container so they end with it.
 */
package com.tornedex.btfe.unlockbrighterfutures.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import app.common.core.extensions.bindTo
import app.common.core.model.ErrorState
import app.common.core.model.Prize
import app.common.core.model.PrizeStatus
import app.common.core.network.request.RedeemCodeRequest
import app.common.core.network.response.ApiError
import app.common.core.network.response.ApiResponse
import app.common.core.network.response.CodeStatus
import app.common.core.network.response.ErrorStateHolder
import app.common.core.service.api.RestService
import app.common.core.service.repository.RepositoryService
import app.common.core.transformer.CodeAnimationTransformer
import app.common.core.transformer.PrizeTransformer
import app.common.core.unlockbrighterfutures.locker.LockerStyle
import app.common.core.unlockbrighterfutures.locker.PrizeHistoryTransformer
import app.common.core.unlockbrighterfutures.processor.UnlockBrighterFuturesAction
import app.common.core.unlockbrighterfutures.processor.UnlockBrighterFuturesState
import app.common.core.unlockbrighterfutures.ui.card.PrizeCard
import app.common.core.unlockbrighterfutures.ui.list.LockerItem
import com.tornedex.btfe.processor.BaseProcessor
import com.tornedex.btfe.unlockbrighterfutures.R
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import kotlin.NoWhenBranchMatchedException

/**
 * Lifecycle and subscriptions go to BaseProcessor together with a new PublishRelay, and
 * subscriptions also holds every network subscription made here through bindTo.
 */
class UnlockBrighterFuturesProcessor(
        private val boxTopsApiService: RestService,
        private val codeAnimationTransformer: CodeAnimationTransformer,
        private val prizeTransformer: PrizeTransformer,
        private val repositoryService: RepositoryService,
        private val resources: Resources,
        private val prizeHistoryTransformer: PrizeHistoryTransformer,
        lifecycle: Lifecycle,
        subscriptions: CompositeDisposable
) : BaseProcessor<UnlockBrighterFuturesState, UnlockBrighterFuturesAction>(lifecycle, subscriptions, PublishRelay.create()) {

    /**
     * Names the screen that sent a NavigateBack or ScreenClosed action; prize history and code
     * entry both lead back to the lockers, while prize display closes itself.
     */
    enum class Screen {
        CODE_ENTRY, PRIZE_HISTORY, PRIZE_DISPLAY
    }

    /**
     * Mode carried by LockerScrolled and by SwitchLocker; a switch is only emitted when the item
     * scrolled to does not match the current mode.
     */
    enum class LockerAction {
        VIEW_LOCKER, ENTER_CODE
    }

    /**
     * Holds back code redemption results: handleCodeSubmit waits for the first emission after it
     * subscribes, and handleDismiss is the only place that fires it. A PublishRelay does not
     * replay, so a Dismiss sent before a submit is not seen by that submit.
     */
    private val completionRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Exhaustive when expression, so adding an action subtype requires a branch here; object
     * actions match by equality and the others by type.
     */
    override fun onAction(action: UnlockBrighterFuturesAction) = when (action) {
        is UnlockBrighterFuturesAction.RedeemAll -> handleInstantRedeem(action)
        is UnlockBrighterFuturesAction.SelectLocker -> handlePrizeSelected(action)
        is UnlockBrighterFuturesAction.ScreenClosed -> handleScreenClosed(action)
        is UnlockBrighterFuturesAction.CodeStatusDismissed -> handlePrizeStatus(action)
        is UnlockBrighterFuturesAction.PrizeLoaded -> handlePrizeLoaded(action)
        UnlockBrighterFuturesAction.ShowLockerView -> showLockerView()
        UnlockBrighterFuturesAction.ShowCodeEntry -> showCodeEntry()
        UnlockBrighterFuturesAction.ShowPrizeHistory -> showPrizeHistory()
        is UnlockBrighterFuturesAction.Back -> showPrizeDisplay()
        is UnlockBrighterFuturesAction.SubmitCode -> handleCodeSubmit(action)
        is UnlockBrighterFuturesAction.NavigateBack -> handleScreenRequest(action)
        UnlockBrighterFuturesAction.LoadPrizeHistory -> loadPrizeHistory()
        is UnlockBrighterFuturesAction.LockerScrolled -> handleLockerViewAction(action)
        is UnlockBrighterFuturesAction.CodeStatusShown -> handleResponseStatus(action)
        is UnlockBrighterFuturesAction.ShowPrize -> handlePrizeDisplay(action)
        UnlockBrighterFuturesAction.Dismiss -> handleDismiss()
        is UnlockBrighterFuturesAction.ForwardState -> handleScreenSelection(action)
    }

    private fun handleCodeSubmit(action: UnlockBrighterFuturesAction.SubmitCode) {
        // Codes shorter than 6 characters are ignored
        if (action.code.length < 6) return

        // Only the first six characters are sent, e.g. "ABCDEFGH" is redeemed as "ABCDEF".
        val code = action.code.substring(0, 6)

        // Without a user id, a generic error is emitted and neither the request nor the code
        // animation starts.
        val currentUser = repositoryService.getCurrentOrAnonymousUserInfo()?.userId ?: run {
            stateStream.accept(UnlockBrighterFuturesState.ShowError(ErrorState.Generic))
            return
        }

        val redeemRequest = RedeemCodeRequest(code, currentUser, false)

        // zip emits only once both sources have produced a value: the redeem result and the first
        // completionRelay signal. Any error in the chain becomes a generic error state instead of
        // terminating stateStream.
        Single
                .zip(
                        completionRelay.firstOrError(),
                        boxTopsApiService.redeemUniqueBoxTopCode(redeemRequest)
                                .flatMap { response ->
                                    (response as? ApiResponse.Success)?.data?.apply {
                                        // Instantly redeemed prizes refresh the stored user
                                        if (status?.isInstantRedeemed() == true) {
                                            // For an instantly redeemed prize the stored user is
                                            // refreshed first; a failed refresh is turned into an
                                            // Exception response, so the prize result is still
                                            // delivered.
                                            return@flatMap boxTopsApiService.getUserDetails()
                                                    .onErrorReturn { ApiResponse.Exception(it) }
                                                    .map {
                                                        if (it is ApiResponse.Success) {
                                                            repositoryService.updateUser(it.data)
                                                        }
                                                        // The cast holds because this path is only reached
                                                        // when the redeem response was a Success.
                                                        return@map response as ApiResponse.Success<Prize>
                                                    }
                                        }
                                    }

                                    // Successes that are not instantly redeemed, and every
                                    // non-success response, pass through unchanged.
                                    return@flatMap Single.just(response)
                                },
                        BiFunction<Unit, ApiResponse<Prize>, UnlockBrighterFuturesState> { _, response ->
                            when (response) {
                                is ApiResponse.Success -> UnlockBrighterFuturesState.PrizeRedeemed(response.data)
                                is ApiResponse.Error -> {
                                    // Message and status are only read from a Detailed error; any
                                    // other ApiError gives null for both.
                                    val message = (response.error as? ApiError.Detailed)?.message
                                    val status = (response.error as? ApiError.Detailed)?.status

                                    // An unhandled logic error shows a titled dialog with the
                                    // server message or a default text, any other status shows the
                                    // code status, and with no status a message becomes a custom
                                    // error, otherwise the response's serverError is used.
                                    // Responses that are neither Success nor Error fall to the
                                    // outer else and use their errorState.
                                    when (status) {
                                        CodeStatus.UNHANDLED_PRIZE_LOGIC_ERROR -> {
                                            UnlockBrighterFuturesState.ShowError(ErrorState.Custom(
                                                    resources.getString(R.string.ubf_error_dialog_title),
                                                    message ?: resources.getString(R.string.error_dialog_message)))
                                        }
                                        is CodeStatus -> UnlockBrighterFuturesState.ShowCodeStatus(status)
                                        else -> message?.let {
                                            UnlockBrighterFuturesState.ShowError(ErrorState.Custom(resources.getString(R.string.ubf_error_dialog_title), it))
                                        } ?: UnlockBrighterFuturesState.ShowError(response.serverError)
                                    }
                                }
                                else -> UnlockBrighterFuturesState.ShowError((response as ErrorStateHolder).errorState)
                            }
                        })
                .onErrorReturn { UnlockBrighterFuturesState.ShowError(ErrorState.Generic) }
                .subscribe(stateStream)
                .bindTo(subscriptions)

        // Pushed right after the request is subscribed; the redemption result can only follow once
        // completionRelay has fired.
        stateStream.accept(UnlockBrighterFuturesState.CodeAnimation(codeAnimationTransformer.transform(code)))
    }

    /**
     * Only a code entry locker produces a state, a style change. Prize and spacer items are
     * ignored, and any other item type throws.
     */
    private fun handlePrizeSelected(action: UnlockBrighterFuturesAction.SelectLocker) {
        if (action.items.isEmpty()) return

        var item = action.items[action.index]
        // A spacer falls back to the item at index 1
        if (item is LockerItem.Spacer) {
            // Example: items [Spacer, CodeEntry, Prize] with index 0 resolve to the CodeEntry at
            // index 1.
            item = action.items[1]
        }

        (item as? LockerItem.CodeEntry)?.apply {
            stateStream.accept(UnlockBrighterFuturesState.LockerStyleChanged(style))
            return
        }

        if (item is LockerItem.Prize || item == LockerItem.Spacer) {
            return
        }

        // Reached only by a LockerItem subtype that is neither CodeEntry, Prize nor Spacer.
        throw NoWhenBranchMatchedException()
    }

    /**
     * Emits a switch only when the mode differs from the item; e.g. a CodeEntry item while the
     * mode is VIEW_LOCKER gives SwitchLocker(ENTER_CODE), and the same item under ENTER_CODE emits
     * nothing.
     */
    private fun handleLockerViewAction(action: UnlockBrighterFuturesAction.LockerScrolled) {
        if (action.items.isEmpty()) {
            return
        }

        var item = action.items[action.index]
        // A spacer falls back to the item at index 1
        if (item is LockerItem.Spacer) {
            item = action.items[1]
        }

        if (item is LockerItem.CodeEntry && action.action != LockerAction.ENTER_CODE) {
            stateStream.accept(UnlockBrighterFuturesState.SwitchLocker(LockerAction.ENTER_CODE))

        } else if (item is LockerItem.Prize && action.action != LockerAction.VIEW_LOCKER) {
            stateStream.accept(UnlockBrighterFuturesState.SwitchLocker(LockerAction.VIEW_LOCKER))
        }
    }

    private fun handleResponseStatus(action: UnlockBrighterFuturesAction.CodeStatusShown) {
        when (action.status) {
            // These two statuses return the user to code entry; every other status goes back to
            // the lockers.
            CodeStatus.UNHANDLED_PRIZE_LOGIC_ERROR, CodeStatus.INVALID_CODE -> stateStream.accept(
                    UnlockBrighterFuturesState.RetryCodeEntry)
            else -> stateStream.accept(UnlockBrighterFuturesState.BackToLockers)
        }
    }

    private fun handlePrizeStatus(action: UnlockBrighterFuturesAction.CodeStatusDismissed) {
        // Only these two statuses navigate once the status is dismissed; any other status emits
        // nothing.
        val newState = when (action.status) {
            CodeStatus.UNHANDLED_PRIZE_LOGIC_ERROR -> UnlockBrighterFuturesState.LockerView
            CodeStatus.CODE_ALREADY_REDEEMED -> UnlockBrighterFuturesState.PrizeHistory
            else -> null
        }
        newState?.let { stateStream.accept(it) }
    }

    private fun handlePrizeLoaded(action: UnlockBrighterFuturesAction.PrizeLoaded) {
        // A missing prize emits nothing at all.
        val response = action.prize ?: return

        // Use the style of the first code entry locker, pink if there is none
        val selectedStyle = action.items.find { it is LockerItem.CodeEntry }?.let { (it as LockerItem.CodeEntry).style }
                ?: LockerStyle.PINK

        // The two flags are both true exactly when the prize status is anything but NONE.
        val card = PrizeCard(
                response,
                selectedStyle.backgroundColorRes,
                selectedStyle.bottomButtonRippleColorRes,
                prizeTransformer.title(response),
                prizeTransformer.subtitle(response),
                prizeTransformer.description(response),
                prizeTransformer.details(response),
                prizeTransformer.disclaimer(response),
                response.status != PrizeStatus.NONE,
                response.status != PrizeStatus.NONE,
                selectedStyle.textColorRes,
                prizeTransformer.footer(response),
                buttonText(response)
        )
        // The true flag marks a card shown for a just loaded prize; handlePrizeDisplay passes
        // false for a card opened from a locker.
        stateStream.accept(UnlockBrighterFuturesState.ShowPrizeCard(card, true))

        prizeTransformer.message(response)?.let {
            stateStream.accept(UnlockBrighterFuturesState.ShowPrizeMessage(it))
        }

        // A prize with status NONE leaves the locker list unchanged.
        if (response.status == PrizeStatus.NONE) return

        // Update the locker list with the loaded prize
        val newItems = prizeHistoryTransformer.update(action.items, response)
        // Select the last prize locker
        stateStream.accept(UnlockBrighterFuturesState.Lockers(newItems, newItems.indexOfLast { it is LockerItem.Prize }))
    }

    /**
     * Re-emits the state carried by the action; a null state is ignored.
     */
    private fun handleScreenSelection(action: UnlockBrighterFuturesAction.ForwardState) {
        action.state?.let { stateStream.accept(it) }
    }

    private fun showCodeEntry() = stateStream.accept(UnlockBrighterFuturesState.CodeEntry)

    private fun showPrizeHistory() = stateStream.accept(UnlockBrighterFuturesState.PrizeHistory)

    private fun showPrizeDisplay() = stateStream.accept(UnlockBrighterFuturesState.BackToLockers)

    private fun handleInstantRedeem(action: UnlockBrighterFuturesAction.RedeemAll) {
        // Any status other than NONE shows the redeem-all title and message built from the prize.
        when (action.prize.status) {
            PrizeStatus.NONE -> {
                //if the user doesn't have a current prize then return them to the lockers
                stateStream.accept(UnlockBrighterFuturesState.BackToLockers)
            }
            else -> {
                stateStream.accept(UnlockBrighterFuturesState.RedeemAll(
                        prizeTransformer.redeemAllTitle(action.prize),
                        prizeTransformer.redeemAllMessage(action.prize))
                )
            }
        }
    }

    /**
     * The button text resource depends only on status: NONE gives back_to_lockers, every other
     * status share_with_friends.
     */
    private fun buttonText(prize: Prize): Int = when (prize.status) {
        PrizeStatus.NONE -> R.string.back_to_lockers
        else -> R.string.share_with_friends
    }

    private fun showLockerView() {
        stateStream.accept(UnlockBrighterFuturesState.LockerView)
    }

    /**
     * Only Prize lockers open a card, styled with that locker's own style; code entry and spacer
     * items emit nothing.
     */
    private fun handlePrizeDisplay(action: UnlockBrighterFuturesAction.ShowPrize) {
        if (action.items.isEmpty()) {
            return
        }

        var item = action.items[action.index]
        // A spacer falls back to the item at index 1
        if (item is LockerItem.Spacer) {
            item = action.items[1]
        }

        if (item is LockerItem.CodeEntry || item == LockerItem.Spacer) {
            return
        }

        if (item is LockerItem.Prize) {
            val response = item.prize
            val card = PrizeCard(
                    response,
                    item.style.backgroundColorRes,
                    item.style.bottomButtonRippleColorRes,
                    prizeTransformer.title(response),
                    prizeTransformer.subtitle(response),
                    prizeTransformer.description(response),
                    prizeTransformer.details(response),
                    prizeTransformer.disclaimer(response),
                    response.status != PrizeStatus.NONE,
                    response.status != PrizeStatus.NONE,
                    item.style.textColorRes,
                    prizeTransformer.footer(response),
                    buttonText(response)
            )
            stateStream.accept(UnlockBrighterFuturesState.ShowPrizeCard(card, false))
            return
        }
    }

    private fun handleDismiss() {
        // Dismissed is emitted before the relay fires, so a pending redemption result always
        // arrives after Dismissed.
        stateStream.accept(UnlockBrighterFuturesState.Dismissed)
        completionRelay.accept(Unit)
    }

    private fun loadPrizeHistory() {
        // A failed call and a non-success response both end in lockers built from an empty
        // history. The selected index is the first code entry locker, or -1 if the list has none.
        boxTopsApiService
                .getPrizeHistory()
                .map { response ->
                    val items = prizeHistoryTransformer.transform((response as? ApiResponse.Success)?.data ?: emptyList())
                    UnlockBrighterFuturesState.Lockers(items, items.indexOfFirst { it is LockerItem.CodeEntry })
                }
                .onErrorReturn { throwable ->
                    q.a.a.f(throwable, "Failed to retrieve user's prize history.")
                    val items = prizeHistoryTransformer.transform(emptyList())
                    UnlockBrighterFuturesState.Lockers(items, items.indexOfFirst { it is LockerItem.CodeEntry })
                }
                .subscribe(stateStream)
                .bindTo(subscriptions)
    }

    private fun handleScreenRequest(action: UnlockBrighterFuturesAction.NavigateBack) {
        // Prize history and code entry both return to the lockers; prize display is closed
        // instead.
        when (action.screen) {
            Screen.PRIZE_HISTORY, Screen.CODE_ENTRY -> stateStream.accept(UnlockBrighterFuturesState.BackToLockers)
            Screen.PRIZE_DISPLAY -> stateStream.accept(UnlockBrighterFuturesState.ClosePrizeDisplay)
        }
    }

    private fun handleScreenClosed(action: UnlockBrighterFuturesAction.ScreenClosed) {
        // Uses the same screen-to-state mapping as handleScreenRequest.
        when (action.screen) {
            Screen.PRIZE_HISTORY, Screen.CODE_ENTRY -> stateStream.accept(UnlockBrighterFuturesState.BackToLockers)
            Screen.PRIZE_DISPLAY -> stateStream.accept(UnlockBrighterFuturesState.ClosePrizeDisplay)
        }
    }
}
