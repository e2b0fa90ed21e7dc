/*
 * Rows of the change-school bottom sheet, each with an `id` that the diffing adapter uses for
 * identity.
 */
package com.tornedex.btfe.changeschool.ui.adapter

import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.ui.common.Identifiable

sealed class ChangeSchoolBottomSheetItem : Identifiable {
    data object InstructionItem : ChangeSchoolBottomSheetItem() {
        override val id: String
            get() = "Instruction"
    }

    /**
     * Identity is the school id, so toggling `isCurrentSchool` counts as a content change of the
     * same row.
     */
    data class SchoolItem(val school: ResourceItem, val isCurrentSchool: Boolean) : ChangeSchoolBottomSheetItem() {
        override val id: String
            get() = school.id.toString()
    }
}
