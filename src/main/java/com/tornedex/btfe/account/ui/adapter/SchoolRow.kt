/*
 * Defines the rows of a coordinator school list as one sealed type, and each row returns a fixed
 * id string for Identifiable.
 */
package com.tornedex.btfe.account.ui.adapter

import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.ui.common.Identifiable

sealed class SchoolRow : Identifiable {

    data object CoordinatorSchoolHeaderRow : SchoolRow() {
        override val id: String get() = "CoordinatorSchoolHeaderRow"
    }

    data object SupportedSchoolsHeaderRow : SchoolRow() {
        override val id: String get() = "SupportedSchoolsHeaderRow"
    }

    data class CoordinatorSchoolRow(
        val showSkeleton: Boolean,
        val school: ResourceItem?
    ) : SchoolRow() {

        /**
         * The id is a constant, so every CoordinatorSchoolRow has the same id whatever school it
         * holds.
         */
        override val id: String get() = "CoordinatorSchoolRow"
    }

    data class SupportedSchoolRow(
        val showSkeleton: Boolean,
        val school: ResourceItem,
        var schoolSubmitLoading: Boolean,
        val currentCoordinatorSchool: ResourceItem?
    ) : SchoolRow() {

        override val id: String get() = "SupportedSchoolRow"
    }

    data object ManageSchoolsLinkRow : SchoolRow() {

        override val id: String get() = "ManageSchoolsLink"

    }
}
