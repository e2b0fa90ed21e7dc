/*
 * Defines the processor's single output state, `ShowFragment`, which names the fragment display
 * the container should present.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.home.ui.activity.FragmentContainerActivity

sealed class FragmentContainerState {

    data class ShowFragment(val display: FragmentContainerActivity.FragmentDisplay) : FragmentContainerState()
}
