/*
 * Builds school list rows: a header, the current school, each saved school in order, then a
 * footer. Every school row starts with loading off.
 */
package com.tornedex.btfe.account.transformer

import com.tornedex.btfe.account.ui.adapter.SchoolListItem
import com.tornedex.btfe.models.ResourceItem

class SchoolListTransformer {
    fun buildSchoolList(currentSchool: ResourceItem.School, savedSchools: List<ResourceItem.School>): List<SchoolListItem> {
        val items = mutableListOf<SchoolListItem>()
        items.add(SchoolListItem.HeaderItem)
        // The current school is not removed from savedSchools, so a school in both lists appears
        // twice.
        items.add(createSchoolItem(currentSchool, false))
        items.addAll(savedSchools.map { createSchoolItem(it, false) })
        items.add(SchoolListItem.FooterItem)
        return items
    }

    fun createSchoolItem(school: ResourceItem.School, isLoading: Boolean): SchoolListItem.SchoolItem =
        SchoolListItem.SchoolItem(
            school = school,
            isLoading = isLoading,
        )
}
