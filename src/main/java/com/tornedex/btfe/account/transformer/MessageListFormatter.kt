/*
 * Turns messages into the flat row list of a message center: deleted ones dropped, the rest sorted
 * newest first under today, this week, this month or older headers, each row labelled with its age
 * measured from the clock at call time.
 */
package com.tornedex.btfe.account.transformer

import android.content.res.Resources
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.ui.adapter.MessageCenterItem
import com.tornedex.btfe.service.messaging.Message
import java.time.Duration
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class MessageListFormatter(val resources: Resources) {
    fun groupByDate(messageList: List<Message>): List<MessageCenterItem> {
        if (messageList.isEmpty()) return emptyList()

        // Start of today in the system zone; the week and month bounds below derive from it.
        val today = ZonedDateTime.now()
            .with(LocalTime.MIDNIGHT)
        // The Monday ordinal is zero, so this is Monday midnight; on a Thursday it goes back 3
        // days.
        val startOfWeek = today.minusDays(today.dayOfWeek.ordinal.toLong())
        val startOfMonth = today.withDayOfMonth(1)
        return messageList
            .filterNot(Message::isDeleted)
            .sortedWith(SendDateComparator())
            .groupBy {
                // Strict isAfter sends a message sent exactly at a bound to the next header, and
                // on a Monday this week stays empty. The sorted input keeps headers in
                // newest-to-oldest order, and rows share a header only if the header keys compare
                // equal.
                if (it.sendDate.isAfter(today)) {
                    MessageCenterItem.HeaderItem.NonSkeleton(resources.getString(R.string.message_center_header_today))
                } else if (it.sendDate.isAfter(startOfWeek)) {
                    MessageCenterItem.HeaderItem.NonSkeleton(resources.getString(R.string.message_center_header_this_week))
                } else if (it.sendDate.isAfter(startOfMonth)) {
                    MessageCenterItem.HeaderItem.NonSkeleton(resources.getString(R.string.message_center_header_this_month))
                } else {
                    MessageCenterItem.HeaderItem.NonSkeleton(resources.getString(R.string.message_center_header_older))
                }
            }
            .flatMap { (header, messages) ->
                listOf(header) + messages.map(::toMessageRow)
            }
    }

    fun placeholderItems(): List<MessageCenterItem> {
        return listOf(
            MessageCenterItem.HeaderItem.Skeleton,
            MessageCenterItem.MessageItem.Skeleton,
            MessageCenterItem.MessageItem.Skeleton,
            MessageCenterItem.MessageItem.Skeleton
        )
    }

    fun toMessageRow(message: Message): MessageCenterItem.MessageItem.NonSkeleton {
        val now = ZonedDateTime.now()
        val dayDiff = ChronoUnit.DAYS.between(message.sendDate, now).toInt()
        val hoursDiff = Duration.between(message.sendDate, now)
        val timeSinceSent = when {
            // Under a minute, or a future send date, reads as now; 90 minutes ago gives 1 hour,
            // and 30 hours ago gives 1 day.
            hoursDiff.toMinutes() <= 0L -> resources.getString(R.string.message_center_now)
            hoursDiff.toHours() <= 0L -> resources.getQuantityString(
                R.plurals.message_center_minutes,
                hoursDiff.toMinutes().toInt(),
                hoursDiff.toMinutes().toInt()
            )
            dayDiff <= 0 -> resources.getQuantityString(
                R.plurals.message_center_hours,
                hoursDiff.toHours().toInt(),
                hoursDiff.toHours().toInt()
            )
            else -> resources.getQuantityString(R.plurals.message_center_days, dayDiff, dayDiff)
        }

        return MessageCenterItem.MessageItem.NonSkeleton(message, timeSinceSent)
    }

    class SendDateComparator : Comparator<Message> {
        /**
         * The arguments are swapped, so later send dates sort first.
         */
        override fun compare(o1: Message, o2: Message) = compareValuesBy(o2, o1, Message::sendDate)
    }
}
