/*
 * Turns message-center UI actions into MessageCenterState values pushed onto the inherited
 * stateStream. Each action type goes to its own handler. When the view is created it logs an
 * analytics view, may show placeholder items, then refreshes messages and emits a list state. If a
 * deep link arrives while the list is empty, it also emits either a detail navigation or a
 * missing-message dialog. Swipes rebuild the list locally from the remaining messages, clicks and
 * resumes emit states directly, and the refresh subscription is added to the shared
 * CompositeDisposable.
 */
package com.tornedex.btfe.account.processor

import timber.log.Timber
import android.content.res.Resources
import android.util.Base64

import androidx.lifecycle.Lifecycle

import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.processor.MessageCenterAction.MessageClicked
import com.tornedex.btfe.account.processor.MessageCenterAction.MessageRowSwiped
import com.tornedex.btfe.account.processor.MessageCenterAction.OnResume
import com.tornedex.btfe.account.processor.MessageCenterAction.ViewCreated
import com.tornedex.btfe.account.processor.MessageCenterState.DisplayEmpty
import com.tornedex.btfe.account.processor.MessageCenterState.NavigateToMessageDetail
import com.tornedex.btfe.account.processor.MessageCenterState.ShowMissingMessageDialog
import com.tornedex.btfe.account.processor.MessageCenterState.UpdateAdapterList
import com.tornedex.btfe.account.transformer.MessageListFormatter
import com.tornedex.btfe.account.ui.adapter.MessageCenterItem.MessageItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.messaging.MessagingService
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class MessageCenterProcessor(
    private val analyticsService: AnalyticsService,
    private val messagingService: MessagingService,
    private val resources: Resources,
    private val transformer: MessageListFormatter,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<MessageCenterAction>(lifecycle, subscriptions, PublishRelay.create()) {

    /**
     * Used as an expression with no else branch, so any new MessageCenterAction subtype fails to
     * compile until it gets a branch here.
     */
    override fun handleAction(action: MessageCenterAction) = when (action) {
        is ViewCreated -> handleViewCreated(action)
        is MessageRowSwiped -> handleMessageRowSwiped(action)
        is MessageClicked -> handleMessageClicked(action)
        is OnResume -> handleOnResume(action)
    }

    private fun handleViewCreated(action: ViewCreated) {
        analyticsService.trackMessageCenterView()

        // Placeholders are emitted at once, before the refresh, only when nothing is shown yet; an
        // adapter that already has items keeps them while loading.
        if (action.isAdapterEmpty) {
            stateStream.accept(UpdateAdapterList(transformer.placeholderItems()))
        }

        // The states are emitted in list order, so the list update always comes before any
        // navigation or dialog. A refresh error is only logged and emits no state, leaving
        // whatever was last shown.
        messagingService.refreshMessages().flatMapObservable { messages ->
            val adapterList = transformer.groupByDate(messages)

            val state = mutableListOf<MessageCenterState>().apply {
                // update the list shown with adapter list
                add(
                    adapterList.takeIf { it.isNotEmpty() }?.let { UpdateAdapterList(it) }
                        ?: DisplayEmpty
                )

                // display message detail if there was a deep link message and the adapter was empty
                if (action.deepLinkMessageId != null && action.isAdapterEmpty) {
                    // Ids are compared by their decoded message number, not by their raw text. For
                    // example, ids decoding to "a:b:42" and "x:42" both yield "42" and match.
                    val displayNavigationEvent = messages.firstOrNull { it.id.messageNumberFromSalesforceId() == action.deepLinkMessageId.messageNumberFromSalesforceId() }?.let {
                            NavigateToMessageDetail(it)
                        } ?: run {
                            val submissionError = SubmissionError.CustomError(
                                resources.getString(R.string.missing_message_title),
                                resources.getString(R.string.missing_message_description)
                            )
                            ShowMissingMessageDialog(submissionError)
                        }
                    add(displayNavigationEvent)
                }
            }

            Observable.fromIterable(state)
        }.subscribe(stateStream, { error -> Timber.e(error) }).addTo(subscriptions)
    }

    private fun handleMessageClicked(action: MessageClicked) = stateStream.accept(NavigateToMessageDetail(action.clickedMessage))

    private fun handleMessageRowSwiped(action: MessageRowSwiped) {
        // The new list is built from the action's currentList with the swiped id filtered out, not
        // fetched again from the service.
        messagingService.deleteMessage(action.swipedItemId)
        // Only MessageItem.NonSkeleton entries carry messages; other items are dropped and rebuilt
        // by groupByDate.
        val updatedList = action.currentList.filterIsInstance<MessageItem.NonSkeleton>().map { it.message }
            .filter { it.id != action.swipedItemId }

        // Removing the last message leaves an empty grouping, which emits DisplayEmpty instead of
        // an empty list.
        val groupedAdapterList = transformer.groupByDate(updatedList)

        stateStream.accept(
            groupedAdapterList.takeIf { it.isNotEmpty() }?.let { UpdateAdapterList(it) }
                ?: DisplayEmpty
        )
    }

    private fun handleOnResume(action: OnResume) {
        // A null pendingState emits nothing.
        action.pendingState?.let { stateStream.accept(it) }
    }

    // Decodes a Base64 id and returns the part after its last ':', or null if it can't be decoded
    private fun String?.messageNumberFromSalesforceId(): String? = this?.let {
        try {
            val decoded = Base64.decode(it, Base64.DEFAULT)
            // The text after the last ':' is kept, so a decoded "abc:123" gives "123", and text
            // with no ':' is returned whole.
            String(decoded).split(":").last()
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException from bad Base64 input is caught and turned into null.
            Timber.e(e)
            null
        }
    }
}
