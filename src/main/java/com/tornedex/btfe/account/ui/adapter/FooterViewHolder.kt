/*
 * Defines three footer holder kinds, each inflating its own layout binding. Each passes false for
 * attaching to the parent, because RecyclerView attaches item views itself.
 */
package com.tornedex.btfe.account.ui.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.account.databinding.ChooseASchoolFooterBinding
import com.tornedex.btfe.account.databinding.ChooseASchoolHeaderBinding
import com.tornedex.btfe.account.databinding.ViewCoordinatorSignupSchoolBinding
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.ui.common.BindingViewHolder

/**
 * Because the class is sealed, a when on a FooterViewHolder can cover all three nested kinds
 * without an else branch.
 */
sealed class FooterViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {
    class EmptyViewHolder(parent: ViewGroup) :
        FooterViewHolder(ChooseASchoolFooterBinding.inflate(parent.layoutInflater, parent, false))

    class LoadingViewHolder(parent: ViewGroup) :
        FooterViewHolder(ChooseASchoolHeaderBinding.inflate(parent.layoutInflater, parent, false))

    class ErrorViewHolder(parent: ViewGroup) :
        FooterViewHolder(ViewCoordinatorSignupSchoolBinding.inflate(parent.layoutInflater, parent, false))
}
