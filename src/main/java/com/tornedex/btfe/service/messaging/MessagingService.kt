/*
 * Contract for an inbox and push-notification service: initialization, listing and refreshing
 * messages, read and delete actions, and unread counts as both a value and a stream.
 */
package com.tornedex.btfe.service.messaging

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface MessagingService {
    fun deleteMessage(messageId: String)

    fun disablePushNotifications()

    fun enablePushNotifications()

    fun getMessages(): List<Message>

    fun getUnreadMessageCount(): Int

    fun getUnreadMessageCountStream(): Observable<Int>

    fun initialize(context: Context): Completable

    fun isInitialized(): Boolean

    fun isInitializing(): Boolean

    fun markMessageRead(messageId: String)

    fun refreshMessages(): Single<List<Message>>
}
