/*
 * Models a notification-settings update as two sealed cases: an ordinary update carrying
 * notification and email preferences, and a registration-time update carrying notifications only.
 * The base class stores the registration flag, and each subclass passes in a fixed flag.
 */
package com.tornedex.btfe.network.request

import com.tornedex.btfe.models.EmailPreferences
import com.tornedex.btfe.models.NotificationPreferences
import com.google.gson.annotations.SerializedName

/**
 * The subclasses redeclare notifications under the same serialized name. Gson's reflective adapter
 * rejects duplicate names within one class hierarchy, so these types need a custom serializer.
 */
sealed class NotificationUpdateRequest constructor(

    @SerializedName("isRegistration")
    private val isRegistration: Boolean,

    @SerializedName("notifications")
    private val notifications: NotificationPreferences?

) {

    /**
     * Returns true only for UpdateFromRegistrationRequest and false for UpdateRequest.
     */
    fun isRegistration(): Boolean = isRegistration
    abstract fun getNotifications(): NotificationPreferences?

    data class UpdateRequest(

        @SerializedName("notifications")
        private val notifications: NotificationPreferences?,

        @SerializedName("email")
        private val email: EmailPreferences?

    ): NotificationUpdateRequest(false, notifications) {

        override fun getNotifications() = notifications
        fun getEmail() = email

    }

    data class UpdateFromRegistrationRequest(

        @SerializedName("notifications")
        private val notifications: NotificationPreferences?

    ): NotificationUpdateRequest(true, notifications) {

        override fun getNotifications() = notifications

    }

}

/** The name NetworkModule registers UpdateCommunicationSettingsRequestSerializer under. */
typealias UpdateCommunicationSettingsRequest = NotificationUpdateRequest
