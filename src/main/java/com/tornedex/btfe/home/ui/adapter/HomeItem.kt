/*
 * Home list item type; its one variant wraps a reward under a constant id shared by every
 * instance.
 */
package com.tornedex.btfe.home.ui.adapter

import com.tornedex.btfe.ui.common.Identifiable

sealed class HomeItem : Identifiable {

    data class RewardsRow(val reward : MonthlyChallengesDetailsItemRow.Reward): HomeItem(){
        override val id: String = "RewardsRow"
    }
}
