/*
 * Describes the two kinds of row in the feed settings list, each of which supplies the id that
 * Identifiable requires. A header row builds its id from its Int, while a retailer row is given
 * its id and carries a mutable selection flag that the adapter changes in place.
 */
package com.tornedex.btfe.home.ui.adapter

import com.tornedex.btfe.models.Retailer2
import com.tornedex.btfe.ui.common.Identifiable

sealed class FeedSettingsItem : Identifiable {

    /**
     * The id is derived from the Int, so headerText 42 gives the id "42_header"; two headers with
     * the same Int get the same id.
     */
    class HeaderRow(val headerText: Int) : FeedSettingsItem() {
        override val id = "${headerText}_header"

        /**
         * Two headers are equal when their Int values are equal; the id follows from that Int, so
         * it adds nothing to the check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderRow) return false

            if (headerText != other.headerText) return false

            return true
        }

        override fun hashCode(): Int {
            return headerText.hashCode()
        }

        override fun toString(): String {
            return "HeaderRow(headerText=$headerText)"
        }
    }

    /**
     * isSelected is a var that the adapter flips on click, and it takes part in equals and
     * hashCode, so a row's equality and hash change whenever it is toggled.
     */
    class RetailerRow(
        override val id: String,
        val retailer: Retailer2,
        var isSelected: Boolean
    ) : FeedSettingsItem() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RetailerRow) return false

            if (id != other.id) return false
            if (retailer != other.retailer) return false
            if (isSelected != other.isSelected) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + retailer.hashCode()
            result = 31 * result + isSelected.hashCode()
            return result
        }

        override fun toString(): String {
            return "RetailerRow(id=$id, retailer=$retailer, isSelected=$isSelected)"
        }
    }
}
