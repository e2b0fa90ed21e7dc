/*
 * Draws one tappable settings row whose layout depends on which SettingsRowState subtype it
 * receives. The outer Row always spans the full width, is at least 64dp tall and pads its content
 * 21dp vertically. Each branch then places its children along that row, centered vertically.
 * EditProfile shows an icon followed by a stacked title and optional subtitle, dimmed when
 * disabled. AppLanguagePreference puts the title at the start and the subtitle at the far end.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.extensions.asDisplayText
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.resourceText

/**
 * Row that creates a clickable button with various arrangements of labels and images
 * depending on [SettingsRowState].
 */
@Composable
fun SettingsRow(state: SettingsRowState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // clickable comes before padding in the chain, so the 21dp padded area also takes taps, and
    // the handler is attached whatever isEnabled says.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = 64.dp)
            .clickable(onClick = onClick)
            .padding(vertical = 21.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (state) {
            is SettingsRowState.EditProfile -> {
                // isEnabled only picks colors here: the icon and title use full onSurface when
                // enabled and onSurface at 40% alpha when not.
                val tint = if (state.isEnabled) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                }
                // A disabled row shows its subtitle in the same dimmed color as the title
                val subtitleColor = if (state.isEnabled) MaterialTheme.colorScheme.onSurfaceVariant else tint
                // padding wraps size, so the box takes 24 + 24 + 12 = 60dp of width; with the
                // title's 16dp start padding, the text begins 76dp from the row's content start.
                Box(modifier = Modifier.padding(start = 24.dp, end = 12.dp).size(24.dp)) {
                    Icon(
                      painter = painterResource(state.imageResId),
                      contentDescription = state.contentDescription,
                      tint = tint,
                      modifier = Modifier.alpha(1f).padding(0.dp),
                    )
                }
                Column {
                    resourceText(
                        text = state.title,
                        modifier = Modifier.padding(start = 16.dp),
                        color = tint,
                        style = BtfeTypography2.typography.bodyLeftAligned,
                    )
                    // The subtitle is drawn only when it is not equal to the same expression
                    // EditProfile uses as its default, so a row built without subtitleText shows
                    // the title alone.
                    if (state.subtitleText != "".asDisplayText()) {
                        resourceText(
                            text = state.subtitleText,
                            modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                            color = subtitleColor,
                            style = BtfeTypography2.typography.footnoteLeftAlignedRegular,
                            )
                    }
                }
            }

            is SettingsRowState.AppLanguagePreference -> {
                resourceText(
                    text = state.title,
                    modifier = Modifier.padding(start = 16.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = BtfeTypography2.typography.bodyLeftAligned,
                )
                // The weighted Spacer takes all width left over, pushing the subtitle to the row's
                // end, where it keeps a 20dp gap.
                Spacer(modifier = Modifier.weight(1f))
                resourceText(
                  text = state.subtitle,
                  modifier = Modifier.padding(end = 20.dp),
                  color = MaterialTheme.colorScheme.onSurfaceVariant,
                  style = BtfeTypography2.typography.footnoteLeftAlignedRegular,
                )
            }
        }
    }
}
