/*
 * Defines the actions that FragmentContainerProcessor handles; `Created` carries the fragment
 * display to show.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.home.ui.activity.FragmentContainerActivity

sealed class FragmentContainerAction {

    data class Created(val display: FragmentContainerActivity.FragmentDisplay) : FragmentContainerAction()
}
