package com.tornedex.btfe.account.ui.compose

import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Adds a [Divider] to the settings row.
 *
 * State determines if the divider will start indented or if it will span the entire container.
 */
@Composable
fun SettingsRowDivider(state: DividerState, modifier: Modifier = Modifier) {
    // The color always comes from the theme's outlineVariant. Only thickness and start indent vary
    // with the state.
    Divider(
      modifier = modifier,
      color = MaterialTheme.colorScheme.outlineVariant,
      thickness = state.thickness,
      startIndent = state.startIndent,
    )
}
