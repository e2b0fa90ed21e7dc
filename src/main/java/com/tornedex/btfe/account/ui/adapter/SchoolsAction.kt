/*
 * Actions from the school list: a tap on a school row, which carries that row, or on the manage
 * link.
 */
package com.tornedex.btfe.account.ui.adapter

sealed class SchoolsAction {
    data class SchoolItemClicked(
        val item: SchoolListItem.SchoolItem,
    ) : SchoolsAction()

    data object ManageSchoolsClicked : SchoolsAction() {
        override fun toString() = "ManageSchoolsClicked"
    }
}
