package com.tornedex.btfe.network.response

import com.tornedex.btfe.models.EmailPreferences
import com.tornedex.btfe.models.NotificationPreferences
import com.google.gson.annotations.SerializedName

/**
 * Object for retrieving the user's push and email preferences.
 *
 * @param notificationPreferences Object containing the user's push preferences
 * @param emailPreferences Object containing the user's preferences
 */
data class CommunicationSettings(
    @SerializedName("notifications")
    val notificationPreferences: NotificationPreferences,
    @SerializedName("email")
    val emailPreferences: EmailPreferences
)
