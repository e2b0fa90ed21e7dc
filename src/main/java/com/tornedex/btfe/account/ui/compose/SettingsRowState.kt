/*
 * Describes the two kinds of settings row that SettingsRow can draw, as a sealed set of data
 * classes. Each subtype keeps its own titleText and subtitleText and exposes them through the
 * shared title and subtitle.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.annotation.DrawableRes
import com.tornedex.btfe.account.R
import com.tornedex.btfe.extensions.asDisplayText
import com.tornedex.btfe.extensions.toTextResource
import com.tornedex.btfe.ui.util.UiText

/** Contains all the state necessary for configuring [SettingsRow] it's different options. */
sealed class SettingsRowState {
    abstract val title: UiText
    abstract val subtitle: UiText

    data class EditProfile(
      val titleText: UiText,
      @DrawableRes val imageResId: Int,
      val contentDescription: String,
      val subtitleText: UiText = "".asDisplayText(),
      val isEnabled: Boolean = true
    ) : SettingsRowState() {
        override val title: UiText
            get() = titleText

        override val subtitle: UiText
            get() = subtitleText
    }

    /**
     * Both texts default to string resources, so AppLanguagePreference() builds a complete row
     * with no arguments.
     */
    data class AppLanguagePreference(
      val titleText: UiText = R.string.language_preference_app.toTextResource(),
      val subtitleText: UiText = R.string.resource_language.toTextResource()
    ) : SettingsRowState() {
        override val title: UiText
            get() = titleText

        override val subtitle: UiText
            get() = subtitleText
    }
}
