/*
 * Shows three indicator icons, for character count, mix of characters and no spaces, from an
 * inflated layout. It sets each icon's image and background tint from booleans the caller passes.
 * It keeps no state besides the binding, so each call redraws all three indicators.
 */
package com.tornedex.btfe.ui.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornedex.btfe.R
import com.tornedex.btfe.databinding.PasswordValidationBinding
import com.tornedex.btfe.extensions.requirecontext.requireLayoutInflater

class PasswordValidationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as the parent attaches the layout's views directly under this view, and
     * binding gives access to the three indicators.
     */
    internal val binding = PasswordValidationBinding.inflate(requireLayoutInflater(), this)

    /**
     * Each indicator takes one of three looks, checked in order: valid shows ic_valid on a white
     * tint; otherwise, if withFailureExclamation is true, it shows ic_invalid on the same white
     * tint; otherwise it shows no image on a gray_1 tint. For example, (true, false, false, false)
     * gives a check on the first indicator and two blank gray ones.
     */
    fun updateRequirementIcons(characterCountValid: Boolean, mixOfCharactersValid: Boolean, noSpacesValid: Boolean, withFailureExclamation: Boolean) {
        // The white tint named failBackground also backs the valid state, and both colors are read
        // from resources on every call.
        val defaultBackground = ColorStateList.valueOf(context.getColor(R.color.gray_1))
        val failBackground = ColorStateList.valueOf(context.getColor(R.color.white))
        if (characterCountValid) {
            binding.characterCheck.setImageResource(R.drawable.ic_valid)
            binding.characterCheck.backgroundTintList = failBackground
        } else if (withFailureExclamation) {
            binding.characterCheck.setImageResource(R.drawable.ic_invalid)
            binding.characterCheck.backgroundTintList = failBackground
        } else {
            binding.characterCheck.setImageDrawable(null)
            binding.characterCheck.backgroundTintList = defaultBackground
        }
        if (mixOfCharactersValid) {
            binding.mixOfCharactersCheck.setImageResource(R.drawable.ic_valid)
            binding.mixOfCharactersCheck.backgroundTintList = failBackground
        } else if (withFailureExclamation) {
            binding.mixOfCharactersCheck.setImageResource(R.drawable.ic_invalid)
            binding.mixOfCharactersCheck.backgroundTintList = failBackground
        } else {
            binding.mixOfCharactersCheck.setImageDrawable(null)
            binding.mixOfCharactersCheck.backgroundTintList = defaultBackground
        }

        if (noSpacesValid) {
            binding.noSpacesCheck.setImageResource(R.drawable.ic_valid)
            binding.noSpacesCheck.backgroundTintList = failBackground
        } else if (withFailureExclamation) {
            binding.noSpacesCheck.setImageResource(R.drawable.ic_invalid)
            binding.noSpacesCheck.backgroundTintList = failBackground
        } else {
            binding.noSpacesCheck.setImageDrawable(null)
            binding.noSpacesCheck.backgroundTintList = defaultBackground
        }
    }
}
