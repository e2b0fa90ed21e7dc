/*
 * Implements the messaging service on the Marketing Cloud SDK. initialize builds the SDK config
 * from string resources with the inbox turned on. Once the SDK reports itself usable, initialize
 * registers an inbox listener that feeds the unreadCount relay. The count getters read that relay.
 * Message reads, refresh, read and delete marks, and push toggles all go to the SDK's inbox and
 * push managers through requestSdk.
 */
package com.tornedex.btfe.service.salesforce

import android.content.Context
import com.jakewharton.rxrelay3.BehaviorRelay
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.tornedex.btfe.R
import com.tornedex.btfe.service.messaging.Message
import com.tornedex.btfe.service.messaging.MessagingService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.OneTrustApiWrapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * The app's [MessagingService] over Salesforce Marketing Cloud: push messages and the inbox.
 */
class SalesforceWrapper(
    private val oneTrustApiWrapper: OneTrustApiWrapper,
    private val repositoryService: RepositoryService,
) : MessagingService {
    /**
     * Holds the latest unread count from inbox responses; it starts at 0, so a reader before the
     * first response sees zero.
     */
    private val unreadCount = BehaviorRelay.createDefault(0)

    override fun initialize(context: Context): Completable = Completable.create { emitter ->
        val config = MarketingCloudConfig.builder()
            .setApplicationId(context.getString(R.string.marketing_cloud_app_id))
            .setAccessToken(context.getString(R.string.marketing_cloud_access_token))
            .setSenderId(context.getString(R.string.gcm_defaultSenderId))
            .setInboxEnabled(true)
            .build()
        // The status callback settles the Completable: it completes when the SDK is usable,
        // otherwise it fails with an IllegalStateException carrying the status message.
        MarketingCloudSdk.init(context, config) { status ->
            if (status.isUsable) {
                // Each inbox response recounts the messages that are neither read nor deleted and
                // pushes that number into the relay.
                MarketingCloudSdk.requestSdk { sdk ->
                    sdk.inboxMessageManager.registerInboxResponseListener { messages ->
                        unreadCount.accept(messages.count { !it.read() && !it.deleted() })
                    }
                }
                emitter.onComplete()
            } else {
                emitter.onError(IllegalStateException(status.message))
            }
        }
    }

    override fun isInitialized(): Boolean = MarketingCloudSdk.isReady()

    override fun isInitializing(): Boolean = MarketingCloudSdk.isInitializing()

    override fun getMessages(): List<Message> {
        var messages = emptyList<Message>()
        // Answers at once when the SDK is ready; before that there are no messages.
        if (MarketingCloudSdk.isReady()) {
            MarketingCloudSdk.requestSdk { sdk -> messages = sdk.inboxMessageManager.messages.map { it.toMessage() } }
        }
        return messages
    }

    /**
     * Emits once the refresh callback fires, with the list that getMessages reads at that moment.
     */
    override fun refreshMessages(): Single<List<Message>> = Single.create { emitter ->
        MarketingCloudSdk.requestSdk { sdk ->
            sdk.inboxMessageManager.refreshInbox { emitter.onSuccess(getMessages()) }
        }
    }

    /**
     * createDefault gives the relay a value from the start, so the 0 fallback only satisfies the
     * nullable type.
     */
    override fun getUnreadMessageCount(): Int = unreadCount.value ?: 0

    /**
     * hide() returns an Observable that callers cannot push into; each new subscriber gets the
     * current count first.
     */
    override fun getUnreadMessageCountStream(): Observable<Int> = unreadCount.hide()

    override fun markMessageRead(messageId: String) =
        MarketingCloudSdk.requestSdk { it.inboxMessageManager.setMessageRead(messageId) }

    override fun deleteMessage(messageId: String) =
        MarketingCloudSdk.requestSdk { it.inboxMessageManager.deleteMessage(messageId) }

    override fun enablePushNotifications() =
        MarketingCloudSdk.requestSdk { it.pushMessageManager.enablePush() }

    override fun disablePushNotifications() =
        MarketingCloudSdk.requestSdk { it.pushMessageManager.disablePush() }

    /**
     * Maps an SDK inbox message to the app's Message; the UTC send Date becomes a ZonedDateTime at
     * offset UTC, keeping the same instant.
     */
    private fun InboxMessage.toMessage() = Message(
        id = id(),
        isDeleted = deleted(),
        isRead = read(),
        messageUrl = url(),
        sendDate = ZonedDateTime.ofInstant(sendDateUtc().toInstant(), ZoneOffset.UTC),
        subject = subject(),
    )
}
