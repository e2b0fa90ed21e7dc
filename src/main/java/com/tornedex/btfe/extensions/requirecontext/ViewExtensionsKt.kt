package com.tornedex.btfe.extensions.requirecontext

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels to pixels with the context's display metrics.
 */
fun Context.dpToPx(dp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp).roundToInt()

fun Context.dpToPxFloat(dp: Number): Float = dpToPx(dp)

@JvmName("dpToPxFloatOf")
fun dpToPxFloat(context: Context, dp: Number): Float = context.dpToPx(dp)

fun Context.dimenToPixels(dp: Int): Int = dpToPx(dp).roundToInt()

fun Context.dimenToPixelsFloat(dp: Int): Float = dpToPx(dp)

fun Context.dimensionPixels(dp: Int): Int = dpToPx(dp).roundToInt()

/**
 * The inflater of the view's own context, so inflated children take its theme.
 */
fun View.requireLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

val View.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

/**
 * The system's navigation and status bar heights, or 0 where the platform gives none.
 */
fun Activity.navigationBarHeight(): Int = systemDimension("navigation_bar_height")

fun Activity.statusBarHeight(): Int = systemDimension("status_bar_height")

private fun Activity.systemDimension(name: String): Int {
    val resourceId = resources.getIdentifier(name, "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}

fun Context.showToast(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastIn")
fun showToast(context: Context, @StringRes message: Int) = context.showToast(message)

/**
 * Clones the layout's constraints, lets block change them and applies them back.
 */
fun ConstraintLayout.updateConstraints(block: ConstraintSet.() -> Unit) = applyConstraints(block)

/**
 * Each click emits the value that supplier gives at that moment.
 */
fun <T : Any> View.clicks(supplier: () -> T): Observable<T> = clicks().map { supplier() }

fun <T : Any> View.mapClicks(supplier: () -> T): Observable<T> = clicks(supplier)

@JvmName("mapClicksOf")
fun <T : Any> mapClicks(view: View, supplier: () -> T): Observable<T> = view.clicks(supplier)

fun <T : Any> View.clickEvents(supplier: () -> T): Observable<T> = clicks(supplier)
