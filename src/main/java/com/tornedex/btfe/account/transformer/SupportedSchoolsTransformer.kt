/*
 * Builds the coordinator school selection rows. The school with the given id fills the coordinator
 * slot, and the rest of the current and supported schools are listed below it. Each listed row
 * also carries the selected school.
 */
package com.tornedex.btfe.account.transformer

import com.tornedex.btfe.account.ui.adapter.SchoolRow
import com.tornedex.btfe.models.ResourceItem

class SupportedSchoolsTransformer {

    fun buildSchoolListWithSelection(schoolId: Int, currentSchool: ResourceItem, supportedSchools: List<ResourceItem>): List<SchoolRow> {
        val fullSupportedList = mutableListOf<ResourceItem>()
        fullSupportedList.add(currentSchool)
        fullSupportedList.addAll(supportedSchools)

        // The search includes currentSchool, so schoolId may name either the current or a
        // supported school. With no match, selectedSchool is null and the coordinator row has no
        // school. removeIf then drops every entry with that id, duplicates included.
        val selectedSchool = fullSupportedList.find { it.id == schoolId }
        fullSupportedList.removeIf(SchoolIdMatcher(schoolId))

        val rows = mutableListOf<SchoolRow>()
        rows.add(SchoolRow.CoordinatorSchoolHeaderRow)
        rows.add(
            SchoolRow.CoordinatorSchoolRow(
                showSkeleton = false,
                school = selectedSchool,
            ),
        )

        // This tests the original supportedSchools, not the filtered list. With supported [S]
        // selected and current C, the list becomes [C], so the header shows C. With no supported
        // schools the section is omitted.
        if (supportedSchools.isNotEmpty()) {
            rows.add(SchoolRow.SupportedSchoolsHeaderRow)
            rows.addAll(
                fullSupportedList.map {
                    SchoolRow.SupportedSchoolRow(
                        showSkeleton = false,
                        school = it,
                        schoolSubmitLoading = false,
                        currentCoordinatorSchool = selectedSchool,
                    )
                },
            )
        }

        rows.add(SchoolRow.ManageSchoolsLinkRow)
        return rows
    }

    /**
     * Placeholder layout with a skeleton coordinator row and a supported header but no school
     * rows.
     */
    fun buildDefaultList(): List<SchoolRow> {
        return listOf(
            SchoolRow.CoordinatorSchoolHeaderRow,
            SchoolRow.CoordinatorSchoolRow(
                showSkeleton = true,
                school = null,
            ),
            SchoolRow.SupportedSchoolsHeaderRow,
            SchoolRow.ManageSchoolsLinkRow,
        )
    }
}
