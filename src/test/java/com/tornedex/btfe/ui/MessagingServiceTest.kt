/*
 * Delivers a push to the app's own messaging service and reads back the notifications that service
 * posts. deliverPush finds the service through the package manager rather than by naming its
 * class, then builds it and starts it with the push intent. It idles the main looper before and
 * after the delivery. notifications then lists what the shadowed NotificationManager holds.
 */
package com.tornedex.btfe.ui

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Looper
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push as Android delivers it: the service the manifest registers for MESSAGING_EVENT is started with the
 * push's data, once the app has started (and its Marketing Cloud SDK with it).
 */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    private fun deliverPush(vararg data: Pair<String, String>) {
        val app = RuntimeEnvironment.getApplication()
        // Runs the main looper's queued work before the push arrives.
        shadowOf(Looper.getMainLooper()).idle()
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        data.forEach { (key, value) -> push.putExtra(key, value) }
        // single() fails the test unless exactly one service in this package handles the action.
        val registered = app.packageManager.queryIntentServices(push, 0).single().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName(registered) as Class<out Service>
        // Calling create and then startCommand, with flags 0 and start id 1, mirrors a started
        // service receiving one command.
        Robolectric.buildService(serviceClass, push).create().startCommand(0, 1)
        // Idles again, so work the service posts to the main looper, such as showing the
        // notification, runs before the caller looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun notifications(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aMarketingCloudPushIsShownAsANotification() {
        deliverPush(
            PushMessageManager.KEY_MESSAGE_ID to "m-1",
            PushMessageManager.KEY_TITLE to "Bonus week",
            PushMessageManager.KEY_ALERT to "Scan a receipt for double Box Tops",
        )
        // single() also asserts that the push produced exactly one notification.
        val shown = notifications().single()
        assertEquals("Bonus week", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Scan a receipt for double Box Tops", shown.extras.getString(Notification.EXTRA_TEXT))
    }
}
