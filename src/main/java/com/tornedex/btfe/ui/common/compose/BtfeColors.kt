/*
 * Builds Material 3 dark and light color schemes from the app's color resources, turning each
 * resource id into a Compose Color through resolveColor. Both schemes set the same ten roles from
 * the same ids, so they differ only in the library defaults for the roles left unset and in
 * whatever per-configuration values the given Context resolves. Nothing is remembered, so each
 * call reads the resources again.
 */
package com.tornedex.btfe.ui.common.compose

import android.content.Context
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.tornedex.btfe.R

@Composable
fun BtfeDarkColorScheme(context: Context): ColorScheme {
    // Roles not passed here, such as secondary, surface and error, keep darkColorScheme's dark
    // defaults.
    return darkColorScheme(
        primary = resolveColor(R.color.color_primary, context),
        primaryContainer = resolveColor(R.color.color_primary_container, context),
        onPrimaryContainer = resolveColor(R.color.color_on_primary_container, context),
        secondaryContainer = resolveColor(R.color.color_secondary_container, context),
        background = resolveColor(R.color.color_background, context),
        onBackground = resolveColor(R.color.color_on_background, context),
        onSurface = resolveColor(R.color.color_on_surface, context),
        onSurfaceVariant = resolveColor(R.color.color_on_surface_variant, context),
        outline = resolveColor(R.color.color_outline, context),
        outlineVariant = resolveColor(R.color.color_outline_variant, context),
    )
}

@Composable
fun BtfeLightColorScheme(context: Context): ColorScheme {
    // Same ids as the dark scheme; unset roles take lightColorScheme's light defaults instead.
    return lightColorScheme(
        primary = resolveColor(R.color.color_primary, context),
        primaryContainer = resolveColor(R.color.color_primary_container, context),
        onPrimaryContainer = resolveColor(R.color.color_on_primary_container, context),
        secondaryContainer = resolveColor(R.color.color_secondary_container, context),
        background = resolveColor(R.color.color_background, context),
        onBackground = resolveColor(R.color.color_on_background, context),
        onSurface = resolveColor(R.color.color_on_surface, context),
        onSurfaceVariant = resolveColor(R.color.color_on_surface_variant, context),
        outline = resolveColor(R.color.color_outline, context),
        outlineVariant = resolveColor(R.color.color_outline_variant, context),
    )
}

/**
 * Context.getColor returns a packed ARGB Int that the Color(Int) constructor takes as is; an id
 * with no color resource makes getColor throw Resources.NotFoundException.
 */
fun resolveColor(colorId: Int, context: Context): Color = Color(context.getColor(colorId))
