package com.tornedex.btfe.extensions.requirecontext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.tornedex.btfe.di.component.AppComponentHolder
import kotlin.math.roundToInt

// ---- Intents to this app's page in the system settings (where its permissions are granted) ----

fun Context.appSettingsIntent(): Intent =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))

val Context.appSettingsIntent: Intent
    @JvmName("appSettingsIntentProperty") get() = appSettingsIntent()

fun Context.appPermissionSettingsIntent(): Intent = appSettingsIntent()

fun Context.createAppSettingsIntent(): Intent = appSettingsIntent()

fun Context.createIntent(): Intent = appSettingsIntent()

fun Context.createIntentFor(): Intent = appSettingsIntent()

fun Context.permissionsSettingsIntent(): Intent = appSettingsIntent()

fun getPermissionsSettingsIntent(context: Context): Intent = context.appSettingsIntent()

// ---- Opening a web address in the browser (a snackbar tells when no app can) ----

fun Activity.openInBrowser(url: String) = openUrl(url)

fun Activity.openLink(url: String) = openUrl(url)

fun Fragment.openLink(url: String) = openUrl(url)

fun Activity.openUri(url: String) = openUrl(url)

fun Activity.openUrlInBrowser(url: String) = openUrl(url)

fun Fragment.openBrowser(url: String) = openUrl(url)

fun Fragment.openWebPage(url: String) = openUrl(url)

fun Fragment.launchUrl(url: String) = openUrl(url)

// ---- Sizes ----

fun Context.dp(dp: Number): Int = dpToPx(dp).roundToInt()

fun Context.dpFloat(dp: Number): Float = dpToPx(dp)

fun Context.dpToPxInt(dp: Number): Int = dpToPx(dp).roundToInt()

fun Context.pxToDp(px: Int): Int = (px / resources.displayMetrics.density).roundToInt()

fun Fragment.screenHeight(): Int = activity?.getScreenHeight() ?: 0

fun Fragment.screenWidth(): Int = activity?.getScreenWidth() ?: 0

val Fragment.screenWidth: Int
    @JvmName("screenWidthProperty") get() = screenWidth()

fun screenWidth(activity: Activity?): Int = activity?.getScreenWidth() ?: 0

val Context.isTablet: Boolean
    @JvmName("isTabletProperty") get() = resources.configuration.smallestScreenWidthDp >= 600

fun Context.isTablet(): Boolean = isTablet

// ---- Inflaters and contexts ----

val View.layoutInflaterOf: LayoutInflater get() = LayoutInflater.from(context)

fun View.requireInflater(): LayoutInflater = LayoutInflater.from(context)

/** The inflater of the view's context (view holders inflate their bindings with it). */
fun View.requireContext(): LayoutInflater = LayoutInflater.from(context)

fun contextOf(binding: ViewBinding): Context = binding.root.context

// ---- Night mode ----

fun Context.isNightMode(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

val Context.isNightMode: Boolean
    @JvmName("isNightModeProperty") get() = isNightMode()

fun Context.isDarkMode(): Boolean = isNightMode()

val Context.isDarkMode: Boolean
    @JvmName("isDarkModeProperty") get() = isNightMode()

fun Context.isDarkTheme(): Boolean = isNightMode()

fun Context.isNightModeEnabled(): Boolean = isNightMode()

// ---- The context's state ----

/** False once the context is an activity that is finishing or destroyed. */
val Context.isContextValid: Boolean
    get() = (this as? Activity)?.let { !it.isFinishing && !it.isDestroyed } ?: true

/** Whether a user is signed in (the app's repository holds an auth token). */
fun Context.hasUser(): Boolean =
    (applicationContext as AppComponentHolder).appComponent.getRepositoryService().isLoggedIn()

// ---- Status and navigation bars, orientation, window ----

/** Light bars draw dark icons. */
fun Activity.setLightStatusBars(isLightStatusBars: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLightStatusBars
}

fun Fragment.setLightStatusBars(isLightStatusBars: Boolean) {
    activity?.setLightStatusBars(isLightStatusBars)
}

@JvmName("setLightStatusBarsOf")
fun setLightStatusBars(activity: Activity, isLightStatusBars: Boolean) = activity.setLightStatusBars(isLightStatusBars)

fun Activity.setLightSystemBars(isLight: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).run {
        isAppearanceLightStatusBars = isLight
        isAppearanceLightNavigationBars = isLight
    }
}

fun Activity.setStatusBarLight(isLight: Boolean) = setLightStatusBars(isLight)

fun Activity.setStatusBarStyle(isLight: Boolean) = setLightStatusBars(isLight)

/** A screen that needs a signed-in user closes when [noUser] is set. */
fun Activity.configureScreen(noUser: Boolean) {
    if (noUser) finish()
}

/** The activity closes when its context is [invalid] (finishing or destroyed). */
fun Activity.ensureActivityContext(invalid: Boolean) {
    if (invalid) finish()
}

fun Activity.initializeLightStatusBarIcons(isLight: Boolean) = setLightStatusBars(isLight)

/** Dark icons on the status bar, unless the device is in night mode. */
fun Fragment.initializeDarkStatusBarIcons() {
    activity?.let { it.setLightStatusBars(!it.isNightMode()) }
}

/** Edge to edge: the content draws behind the system bars and applies their insets itself. */
fun Activity.setEdgeToEdge(isEdgeToEdge: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, !isEdgeToEdge)

fun Activity.setPortraitLocked(isLocked: Boolean) {
    requestedOrientation =
        if (isLocked) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}

fun Activity.setPortraitLock(isEnabled: Boolean) = setPortraitLocked(isEnabled)

/** With false the window plays no enter or exit transition. */
fun Activity.setActivityTransitionsEnabled(isEnabled: Boolean) {
    if (!isEnabled) {
        window.enterTransition = null
        window.exitTransition = null
        window.returnTransition = null
        window.reenterTransition = null
    }
}

fun LottieAnimationView.setViewAlpha(alpha: Float) {
    this.alpha = alpha
}

fun layoutInflaterOf(view: View): LayoutInflater = LayoutInflater.from(view.context)

/**
 * Resources come from the root view, so that view's context configuration applies.
 */
val ViewBinding.resources: Resources get() = this.root.resources
