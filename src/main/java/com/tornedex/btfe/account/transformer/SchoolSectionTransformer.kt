/*
 * Supplies the coordinator screen's section rows, which are checklist, tools and resources in that
 * fixed order. Both functions return the same three rows, so loaded and default screens show
 * identical sections.
 */
package com.tornedex.btfe.account.transformer

import com.tornedex.btfe.account.ui.adapter.CoordinatorRow
import com.tornedex.btfe.models.ResourceItem

class SchoolSectionTransformer {
    fun buildSchoolSections(currentSchool: ResourceItem): List<CoordinatorRow> {
        return listOf(
            CoordinatorRow.CoordinatorChecklistRow,
            CoordinatorRow.CoordinatorToolsRow,
            CoordinatorRow.CoordinatorResourcesRow,
        )
    }

    fun buildDefaultSections(): List<CoordinatorRow> {
        return listOf(
            CoordinatorRow.CoordinatorChecklistRow,
            CoordinatorRow.CoordinatorToolsRow,
            CoordinatorRow.CoordinatorResourcesRow,
        )
    }
}
