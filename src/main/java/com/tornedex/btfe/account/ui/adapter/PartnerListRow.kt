/*
 * List rows for connected partner accounts: one header, partner items with error and skeleton
 * flags, and one footer, each with a fixed id.
 */
package com.tornedex.btfe.account.ui.adapter

import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.ui.common.Identifiable

sealed class PartnerListRow : Identifiable {
    data class PartnerItem(
        val partner: Partner,
        val showErrorIcon: Boolean,
        val showSkeleton: Boolean
    ) : PartnerListRow() {
        /**
         * Computed once at construction from the partner's client id.
         */
        override val id: String = "PartnerItem_" + partner.getClientId()
    }

    data object HeaderRow : PartnerListRow() {
        override val id: String = "HeaderRow"
    }

    data object FooterRow : PartnerListRow() {
        override val id: String = "FooterRow"
    }
}
