/*
 * Lists the coordinator dashboard's three row kinds as singleton objects, each returning a
 * constant id through Identifiable and a fixed label from toString.
 */
package com.tornedex.btfe.account.ui.adapter

import com.tornedex.btfe.ui.common.Identifiable

/**
 * Sealed, so a when expression over CoordinatorRow must cover all three objects, and a new kind
 * breaks each one until handled.
 */
sealed class CoordinatorRow : Identifiable {
    data object CoordinatorChecklistRow : CoordinatorRow() {
        override val id: String
            get() = "CoordinatorChecklistRow"

        override fun toString(): String {
            return "CoordinatorDashboardChecklistRow"
        }
    }

    data object CoordinatorToolsRow : CoordinatorRow() {
        override val id: String
            get() = "CoordinatorDashboardToolsRow"

        override fun toString(): String {
            return "CoordinatorDashboardToolsRow"
        }
    }

    data object CoordinatorResourcesRow : CoordinatorRow() {
        override val id: String
            get() = "CoordinatorDashboardResourcesRow"

        override fun toString(): String {
            return "CoordinatorDashboardResourcesRow"
        }
    }
}
