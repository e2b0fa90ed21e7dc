/*
 * Models the rows of the manage-schools list as a sealed set of Identifiable items, each giving a
 * string id built from its own data or from a fixed name.
 */
package com.tornedex.btfe.account.ui.adapter

import com.tornedex.btfe.models.ResourceItem.School
import com.tornedex.btfe.ui.common.Identifiable

sealed class ManageSchoolsItem : Identifiable {
    /**
     * The title doubles as the id, so two headers with the same title share one.
     */
    data class Header(val headerTitle: String) : ManageSchoolsItem() {
        override val id: String
            get() = headerTitle
    }

    data object AddSchool : ManageSchoolsItem() {
        override val id: String = "AddSchool"
    }

    data class SchoolItem(
        val school: School,
        val isCurrentSchool: Boolean,
        val isLoading: Boolean,
        val isUserCoordinator: Boolean
    ) : ManageSchoolsItem() {
        override val id: String
            get() = school.id.toString()
    }
}
