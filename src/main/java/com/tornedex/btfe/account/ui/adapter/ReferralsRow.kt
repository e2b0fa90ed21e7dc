/*
 * Lists every kind of row the referrals screen can show as a sealed ReferralsRow family. Most rows
 * have a fixed id. The description, code card and share rows carry a showSkeleton flag, and the
 * first two also carry optional text. Only the status row is given its id by whoever builds it.
 */
package com.tornedex.btfe.account.ui.adapter

import com.tornedex.btfe.ui.common.Identifiable

sealed class ReferralsRow : Identifiable {

    data object ReferralsHeaderRow : ReferralsRow() {
        override val id: String = "ReferralHeader"
    }

    data object ReferralsEmptyRow : ReferralsRow() {
        override val id: String = "ReferralsEmptyRow"
    }

    data object ReferralsSkeletonRow : ReferralsRow() {
        override val id: String = "ReferralsSkeleton"
    }

    data class DescriptionRow(
        val showSkeleton: Boolean,
        val descriptionToDisplay: String?
    ) : ReferralsRow() {
        override val id: String = "DescriptionRow"
    }

    data class CodeCardRow(
        val showSkeleton: Boolean,
        val codeToDisplay: String?
    ) : ReferralsRow() {
        override val id: String = "CodeCardRow"
    }

    data class ShareRow(
        val showSkeleton: Boolean
    ) : ReferralsRow() {
        override val id: String = "ShareRow"
    }

    data object MainHeaderRow : ReferralsRow() {
        override val id: String = "MainHeaderRow"
    }

    data class HowItWorksRow(
        val disclaimerToDisplay: String?
    ) : ReferralsRow() {
        override val id: String = "HowItWorksRow"
    }

    /**
     * Every other row has a fixed id, so this is the one kind where a list can hold several rows
     * that are told apart, as long as the caller passes distinct ids.
     */
    data class ReferralStatusRow(
        override val id: String,
        val backgroundResId: Int,
        val showBottomDivider: Boolean,
        val status: ReferralStatus,
        val displayName: String,
        val reminderMessage: String,
        val isExpanded: Boolean
    ) : ReferralsRow()
}
