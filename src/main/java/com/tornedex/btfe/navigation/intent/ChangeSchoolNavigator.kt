/*
 * Creates the Change School bottom sheet with the current and saved schools as its arguments, and
 * an explicit intent for the Change School activity. Both target classes are named only by string,
 * so neither is referenced at compile time here.
 */
package com.tornedex.btfe.navigation.intent

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import com.tornedex.btfe.models.ResourceItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Change School Navigator
 *
 * Builds the bottom sheet and intent that open the Change School screens.
 */
object ChangeSchoolNavigator {

    fun FragmentFactory.createChangeSchoolSheet(
        currentSchool: ResourceItem,
        savedSchools: List<ResourceItem>
    ): BottomSheetDialogFragment {
        // The receiver factory builds the sheet from its class name; this throws if that class
        // cannot be loaded or instantiated.
        val fragment = instantiate(
            javaClass.classLoader!!,
            "com.tornedex.btfe.changeschool.ui.fragment.ChangeSchoolBottomSheet"
        )

        val arguments = Bundle()
        arguments.putParcelable("change.school.bottom.sheet.arguments", ChangeSchoolBottomSheetArguments(currentSchool, savedSchools))
        fragment.arguments = arguments

        return fragment as BottomSheetDialogFragment
    }

    fun createChangeSchoolIntent(): Intent {
        return Intent().apply {
            setClassName("com.tornedex.btfe", "com.tornedex.btfe.changeschool.ui.activity.ChangeSchoolActivity")
        }
    }
}
