/*
 * Activity helpers for the window and navigation: they switch the light status bar on or off, read
 * the window size, show a snackbar on the first child of the content view, and open a URL. openUrl
 * falls back to showSnackbarResource, which in turn relies on View.showSnackbarById.
 */
package com.tornedex.btfe.extensions.requirecontext

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.tornedex.btfe.R

fun Activity.setLightStatusBar(lightStatusBar: Boolean) = window.decorView.run {
    // Only the light-status-bar bit changes: OR sets it, and AND with its inverse clears it, so
    // every other system UI flag stays as it was.
    systemUiVisibility = if (lightStatusBar) {
        systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

fun Activity.showSnackbarResource(@StringRes message: Int, bottomMargin: Int = 0) {
    // android.R.id.content holds the activity's layout, and its first child anchors the snackbar;
    // nothing is shown if either is absent.
    findViewById<ViewGroup>(android.R.id.content)?.let { viewGroup ->
        viewGroup.getChildAt(0)?.showSnackbarById(message, bottomMargin)
    }
}

fun Activity.getScreenHeight(): Int {
    // From API 30 (R) on, the current window metrics bounds are used; older versions read the
    // deprecated default display size.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowManager.currentWindowMetrics.bounds.height()
    } else {
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.height
    }
}

fun Activity.getScreenWidth(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowManager.currentWindowMetrics.bounds.width()
    } else {
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.width
    }
}

fun Activity.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (ex: ActivityNotFoundException) {
        showSnackbarResource(R.string.failed_to_launch_browser)
    }
}
