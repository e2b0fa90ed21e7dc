/*
 * Items of the school search list; each carries an `ItemType` used for view types and an `id` used
 * for diffing.
 */
package com.tornedex.btfe.changeschool.ui.adapter

import com.tornedex.btfe.ui.common.Identifiable

sealed class SchoolSearchAdapterItem : Identifiable {
    /**
     * The adapter uses each entry's ordinal as the RecyclerView view type.
     */
    enum class ItemType { SCHOOL, MESSAGE, NOT_FOUND }

    abstract val type: ItemType

    data class MessageItem(val message: String) : SchoolSearchAdapterItem() {
        /**
         * The class name goes into the id, so a message and a school built from the same text or
         * number never share an id.
         */
        override val id: String = "{${MessageItem::class.java.name}_${message}"
        override val type = ItemType.MESSAGE
    }

    data class NotFoundItem(val itemId: String = "") : SchoolSearchAdapterItem() {
        override val id: String = "{${NotFoundItem::class.java.name}_${itemId}"
        override val type = ItemType.NOT_FOUND
    }

    data class SchoolItem(
        val isChecked: Boolean,
        val title: String,
        val subtitle: String,
        val schoolId: Int,
    ) : SchoolSearchAdapterItem() {
        /**
         * Identity follows `schoolId`, so a change to `isChecked` or the text updates the same
         * row.
         */
        override val id: String = "{${SchoolItem::class.java.name}_${schoolId}"
        override val type = ItemType.SCHOOL
    }
}
