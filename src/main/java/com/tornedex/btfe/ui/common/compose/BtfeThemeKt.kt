package com.tornedex.btfe.ui.common.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext

@Composable
fun BtfeTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Pick the color scheme for the current mode
    val colorScheme = if (darkTheme) {
        BtfeDarkColorScheme(context)
    } else {
        BtfeLightColorScheme(context)
    }
    // Custom typography goes through LocalBtfeTypography rather than MaterialTheme, so content
    // reads these styles from that local, and MaterialTheme keeps its default typography.
    CompositionLocalProvider(LocalBtfeTypography provides BtfeTypography2.typography) {
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}

/** The app's typography for the composition below a [BtfeTheme]. */
val LocalBtfeTypography = BtfeTypography2.typographyState
