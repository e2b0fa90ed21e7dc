/*
 * Checks that MessageListFormatter.groupByDate, built on the Robolectric application's resources,
 * turns three messages (one of them deleted) into header and message rows in the expected order
 * and wording. TestBackend is started once before the class's tests and stopped after them.
 */
package com.tornedex.btfe.account.transformer

import com.tornedex.btfe.account.ui.adapter.MessageCenterItem
import com.tornedex.btfe.service.messaging.Message
import com.tornedex.btfe.testing.TestBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZonedDateTime

/**
 * The message center's list rule: deleted messages are dropped, the newest comes first, each date
 * section gets one header, and each row says how long ago it was sent.
 */
@RunWith(RobolectricTestRunner::class)
class MessageListFormatterTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    /**
     * Builds a Message with the given id, sent time and deleted flag; the other constructor
     * arguments are fixed and the subject is derived from the id.
     */
    private fun message(id: String, sent: ZonedDateTime, deleted: Boolean = false) =
        Message(id, deleted, false, null, sent, "subject $id")

    @Test
    fun groupsNewestFirstUnderDateHeadersWithoutDeletedMessages() {
        val formatter = MessageListFormatter(RuntimeEnvironment.getApplication().resources)
        // Both sent times are offsets from this single captured instant, so "recent" is 5 seconds
        // old and "old" 400 days old when grouped, plus the test's own run time.
        val now = ZonedDateTime.now()

        val items = formatter.groupByDate(
            listOf(
                message("old", now.minusDays(400)),
                message("deleted", now, deleted = true),
                message("recent", now.minusSeconds(5)),
            )
        )

        // Three messages give four rows: the deleted message adds none, and the two kept messages
        // land at positions 1 and 3, with the "Older" header between them at position 2.
        assertEquals(4, items.size)
        val recent = items[1] as MessageCenterItem.MessageItem.NonSkeleton
        assertEquals("recent", recent.message.id)
        assertEquals("Now", recent.sentTimeText)
        assertEquals("Older", (items[2] as MessageCenterItem.HeaderItem.NonSkeleton).headerText)
        val old = items[3] as MessageCenterItem.MessageItem.NonSkeleton
        assertEquals("old", old.message.id)
        // Only the day count is checked, so the rest of the relative-time wording is not pinned by
        // this test.
        assertEquals(true, old.sentTimeText.contains("400"))
    }
}
