/*
 * Turns message-detail screen actions into MessageDetailState values pushed onto the stateStream
 * inherited from ActionProcessor. When the view is created, a message URL that survives
 * nullIfBlank is shown after the view is tracked and the message is marked read; otherwise an
 * error state goes out, and dismissing that error closes the screen. A link the page asks to load
 * is resolved by kochavaLinksWrapper on an IO thread into a destination. Each destination maps to
 * one navigation state, and a failure falls back to opening the URL on the web. The subscription
 * is added to the CompositeDisposable handed to the base class.
 */
package com.tornedex.btfe.account.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.extensions.nullIfBlank
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage.CommPreferences
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage.ConnectedAccounts
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage.CoordinatorExperience
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage.InviteFriends
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage.LanguagePreferences
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage.ManageSchools
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage.MessageCenter
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage.None
import com.tornedex.btfe.navigation.intent.AccountNavigator.AccountSubpage.RedeemCode
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper
import com.tornedex.btfe.service.deeplink.KochavaUriDestination
import com.tornedex.btfe.service.messaging.MessagingService
import com.tornedex.btfe.service.repository.RepositoryService
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The lifecycle and subscriptions are passed straight to ActionProcessor together with a new
 * PublishRelay, which serves as this processor's stateStream.
 */
class MessageDetailProcessor(
    private val analyticsService: AnalyticsService,
    private val kochavaLinksWrapper: KochavaLinksWrapper,
    private val messagingService: MessagingService,
    private val repositoryService: RepositoryService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<MessageDetailAction>(lifecycle, subscriptions, PublishRelay.create()) {

    /**
     * Actions without data are matched by equality; ProcessRequestUrl and ViewCreated are matched
     * by type, so their fields can be read in the handlers.
     */
    override fun handleAction(action: MessageDetailAction) {
        when (action) {
            MessageDetailAction.ErrorDialogDismissed -> handleErrorDialogDismissed()
            MessageDetailAction.FailedToLoadUrl -> handleFailedToLoadUrl()
            is MessageDetailAction.ProcessRequestUrl -> handleProcessRequestUrl(action)
            is MessageDetailAction.ViewCreated -> handleViewCreated(action)
        }
    }

    //region Action Implementation
    private fun handleErrorDialogDismissed() {
        // Dismissing the error dialog ends the screen instead of going back to the message view.
        stateStream.accept(MessageDetailState.CloseScreen)
    }

    private fun handleFailedToLoadUrl() {
        // A page-load failure reported by the view emits the same generic error as a missing URL,
        // so dismissing it also closes the screen.
        stateStream.accept(MessageDetailState.DisplayError(SubmissionError.UnknownError))
    }

    /**
     * subscribeOn moves processUrl's work onto Schedulers.io(). subscribe(stateStream) uses the
     * relay only as the consumer of each item. Because of onErrorReturnItem, a failed lookup emits
     * NavigateToWeb with the original requestUrl and does not surface as an error.
     */
    private fun handleProcessRequestUrl(action: MessageDetailAction.ProcessRequestUrl) {
        kochavaLinksWrapper.processUrl(action.requestUrl)
            .subscribeOn(Schedulers.io())
            .map {
                // Most account destinations become NavigateToAccount with a fixed subpage. Others
                // forward data from the destination, such as clientId, messageId or receiptId. For
                // BtfeCoordinator, isCoordinator is true only when currentUser is non-null and has
                // a non-null coordinatorSchoolId, so a missing user gives false.
                when (it) {
                    is KochavaUriDestination.BtfeAccount ->
                        MessageDetailState.NavigateToAccount(None)
                    is KochavaUriDestination.BtfeBonusOffers -> MessageDetailState.NavigateToBonusOffers
                    is KochavaUriDestination.BtfeCategories ->
                        MessageDetailState.ShowProductScreen(it.uri)
                    is KochavaUriDestination.BtfeChallengesDetailView -> {
                        // The destination's own fields are dropped; only the screen switch is
                        // signalled.
                        MessageDetailState.NavigateToChallengesDetails
                    }
                    is KochavaUriDestination.BtfeCommSettings ->
                        MessageDetailState.NavigateToAccount(CommPreferences)
                    is KochavaUriDestination.BtfeConnectedAccounts ->
                        MessageDetailState.NavigateToAccount(
                            ConnectedAccounts(clientId = it.clientId)
                        )
                    is KochavaUriDestination.BtfeCoordinator ->
                        MessageDetailState.NavigateToAccount(
                            CoordinatorExperience(
                                isCoordinator = repositoryService.currentUser?.coordinatorSchoolId != null,
                                subroute = it.coordinatorDestination
                            )
                        )
                    is KochavaUriDestination.BtfeFeed -> MessageDetailState.NavigateToFeed
                    is KochavaUriDestination.BtfeInviteAFriend ->
                        MessageDetailState.NavigateToAccount(InviteFriends)
                    is KochavaUriDestination.BtfeLanguagePreferences ->
                        MessageDetailState.NavigateToAccount(LanguagePreferences)
                    is KochavaUriDestination.BtfeLeaderboard -> MessageDetailState.NavigateToLeaderboard
                    is KochavaUriDestination.BtfeManageSchools ->
                        MessageDetailState.NavigateToAccount(ManageSchools)
                    is KochavaUriDestination.BtfeMessageCenter -> {
                        // The message id is handed on as deepLinkMessageId for the message center
                        // subpage.
                        MessageDetailState.NavigateToAccount(MessageCenter(deepLinkMessageId = it.messageId))
                    }
                    is KochavaUriDestination.BtfeMyEarnings -> {
                        // The receipt id goes through unchanged, so it matches whatever the
                        // destination carried.
                        MessageDetailState.NavigateToMyEarnings(receiptId = it.receiptId)
                    }
                    is KochavaUriDestination.BtfeRedeemCode -> {
                        // The redeem-code subpage takes no arguments, so nothing is read from the
                        // destination.
                        MessageDetailState.NavigateToAccount(RedeemCode)
                    }
                    is KochavaUriDestination.BtfeScan -> MessageDetailState.NavigateToScan(it)
                    is KochavaUriDestination.BtfeWhatsNew -> MessageDetailState.NavigateToWhatsNew
                    is KochavaUriDestination.BtfeUnknown,
                    is KochavaUriDestination.Web ,
                        -> MessageDetailState.NavigateToWeb(action.requestUrl)
                }
            }
            .onErrorReturnItem(MessageDetailState.NavigateToWeb(requestUrl = action.requestUrl))
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * The analytics and read-marking side effects run only inside the let block, so a message
     * whose URL becomes null records neither.
     */
    private fun handleViewCreated(action: MessageDetailAction.ViewCreated) {
        // Exactly one state is accepted per view creation: DisplayMessage with the URL, or
        // DisplayError with UnknownError.
        stateStream.accept(
            action.message.messageUrl.nullIfBlank()?.let {
                analyticsService.trackMessageView()
                messagingService.markMessageRead(action.message.id)
                MessageDetailState.DisplayMessage(it)
            } ?: MessageDetailState.DisplayError(SubmissionError.UnknownError)
        )
    }
    //endregion
}
