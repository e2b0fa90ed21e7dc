/*
 * Provides a bottom sheet fragment that shows the FragmentAccountDeletedBinding layout and adds no
 * behaviour beyond inflating it through the base class's onBindView hook.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.tornedex.btfe.onboarding.databinding.FragmentAccountDeletedBinding
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment

/**
 * A bottom sheet dialog that only inflates its layout.
 */
internal class BottomSheetFragment constructor(): BaseBindingBottomSheetFragment<FragmentAccountDeletedBinding>() {
    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): FragmentAccountDeletedBinding {
        // Passing false leaves the view unattached to container, so attaching it is up to the
        // caller of onBindView.
        return FragmentAccountDeletedBinding.inflate(inflater, container, false)
    }

    companion object {
        fun newInstance(): BottomSheetFragment {
            return BottomSheetFragment()
        }
    }
}
