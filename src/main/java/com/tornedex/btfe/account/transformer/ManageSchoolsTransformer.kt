/*
 * Flattens the current school and the saved schools into manage-schools adapter rows. The order is
 * a current-school header and row, then a saved-schools header, one row per saved school, and a
 * closing add-school row.
 */
package com.tornedex.btfe.account.transformer

import android.content.res.Resources
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.ui.adapter.ManageSchoolsItem
import com.tornedex.btfe.models.ResourceItem

class ManageSchoolsTransformer(val resources: Resources) {

    fun buildManageSchoolsItems(
        currentSchool: ResourceItem.School,
        savedSchools: List<ResourceItem.School>,
        isLoading: Boolean,
        coordinatorId: Int,
    ): List<ManageSchoolsItem> {
        val items = mutableListOf<ManageSchoolsItem>()

        // Always show Current School Section
        items.add(ManageSchoolsItem.Header(resources.getString(R.string.manage_schools_current_school)))
        // Only the current school's row carries the loading flag. Any row whose school id equals
        // coordinatorId is marked as the user's coordinator school.
        items.add(createSchoolItem(currentSchool, true, isLoading, currentSchool.id == coordinatorId))

        // Always show Saved Schools Section Header (even if it's empty)
        items.add(ManageSchoolsItem.Header(resources.getString(R.string.manage_schools_saved_school)))

        // Populate saved schools if they exist
        items.addAll(savedSchools.map { createSchoolItem(it, false, false, it.id == coordinatorId) })

        // Add the "Add School" section
        items.add(ManageSchoolsItem.AddSchool)

        return items
    }

    fun createSchoolItem(school: ResourceItem.School, isCurrentSchool: Boolean, isLoading: Boolean, isUserCoordinator: Boolean): ManageSchoolsItem.SchoolItem {
        return ManageSchoolsItem.SchoolItem(
            school = school,
            isCurrentSchool = isCurrentSchool,
            isLoading = isLoading,
            isUserCoordinator = isUserCoordinator,
        )
    }
}
