/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and passes both to the Marketing
 * Cloud SDK, keeping its push token in step with each new token.
 */
package com.tornedex.btfe.ui

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.push.PushMessageManager

class MessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // Messages that are not Marketing Cloud pushes get no handling here.
        if (PushMessageManager.isMarketingCloudPush(message)) {
            MarketingCloudSdk.requestSdk {
                it.pushMessageManager.handleMessage(message)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Same setPushToken call the application makes after fetching the token at startup.
        MarketingCloudSdk.requestSdk {
            it.pushMessageManager.setPushToken(token)
        }
    }
}
