/*
 * Builds the rows for the change-school bottom sheet: the current school flagged as current, then
 * each saved school unflagged in the given order, then one instruction row.
 */
package com.tornedex.btfe.changeschool.ui.transformer

import com.tornedex.btfe.changeschool.ui.adapter.ChangeSchoolBottomSheetItem
import com.tornedex.btfe.models.ResourceItem

public class SchoolListBuilder {
  public fun buildSchoolList(
    currentSchool: ResourceItem,
    savedSchools: List<ResourceItem>,
  ): List<ChangeSchoolBottomSheetItem> {
    val currentItem = ChangeSchoolBottomSheetItem.SchoolItem(currentSchool, isCurrentSchool = true)
    val savedSchoolItems = savedSchools.map { school ->
      ChangeSchoolBottomSheetItem.SchoolItem(school, isCurrentSchool = false)
    }
    // With no saved schools, the result is just the current-school row and the instruction row.
    return mutableListOf<ChangeSchoolBottomSheetItem>().apply {
      add(currentItem)
      addAll(savedSchoolItems)
      add(ChangeSchoolBottomSheetItem.InstructionItem)
    }
  }
}
