/*
 * Models rows of a school list as one header, school entries and one footer, each giving an id
 * through Identifiable.
 */
package com.tornedex.btfe.account.ui.adapter

import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.ui.common.Identifiable

sealed class SchoolListItem : Identifiable {
    data object HeaderItem : SchoolListItem() {
        override val id: String
            get() = "chooseASchoolHeader"
        override fun toString() = "HeaderView"
    }

    /**
     * isLoading is a mutable property of a data class, so changing it also changes equals and
     * hashCode for this item.
     */
    data class SchoolItem(
        val school: ResourceItem.School,
        var isLoading: Boolean
    ) : SchoolListItem() {
        /**
         * Header and footer ids are fixed strings, so they must never match a school id string.
         */
        override val id: String
            get() = school.id.toString()
    }

    data object FooterItem : SchoolListItem() {
        override val id: String
            get() = "ManageSchoolsLinkFooter"

        override fun toString() = "FooterView"
    }
}
