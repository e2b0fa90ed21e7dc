/*
 * Models the rows of the moments list as a sealed hierarchy: earnings entries, headers built from
 * either a string resource or a date, and skeleton placeholders, each giving an id through
 * Identifiable.
 */
package com.tornedex.btfe.earnings.ui.adapter

import androidx.annotation.StringRes
import com.tornedex.btfe.ui.common.Identifiable
import com.tornedex.btfe.ui.earnings.EarningStatusStyler
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZonedDateTime

sealed class MomentsItem : Identifiable {
    data class Earnings(
        override val id: String,
        val retailer: String,
        val date: ZonedDateTime,
        val dollars: BigDecimal,
        val displayStatus: EarningStatusStyler.EarningDisplayStatus?
    ) : MomentsItem()

    sealed class Header : MomentsItem() {
        data class Resource(
            @StringRes val headerRes: Int
        ) : Header() {
            /**
             * The id is the resource integer as text, so two Resource headers using the same
             * string share an id.
             */
            override val id: String
                get() = headerRes.toString()
        }

        data class Value(val header: LocalDate) : Header() {
            /**
             * The id is the date's ISO text, so two Value headers for the same day share an id.
             */
            override val id: String
                get() = header.toString()
        }
    }

    data class Skeleton(
        override val id: String
    ) : MomentsItem()
}
