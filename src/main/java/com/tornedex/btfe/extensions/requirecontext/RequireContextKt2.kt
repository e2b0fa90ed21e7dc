package com.tornedex.btfe.extensions.requirecontext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.tornedex.btfe.R
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

fun View.showSnackbarById(@StringRes message: Int, bottomMargin: Int) {
    showSnackbar(this.resources.getString(message), bottomMargin)
}

fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this.context)


/**
 * bottomMargin is in dp and is converted to pixels before use.
 */
fun View.showSnackbar(message: String, bottomMargin: Int = 0) {
    val snackBar = Snackbar.make(this, message, Snackbar.LENGTH_SHORT)
    snackBar.setBackgroundTint(snackBar.context.getColor(R.color.snackbar_background_color))
    snackBar.setTextColor(snackBar.context.getColor(R.color.text_light_primary))

    val view = snackBar.getView()
    // This cast throws if the snackbar view's layout params carry no margins.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = dpToPx(snackBar.context, bottomMargin)
    view.layoutParams = params
    snackBar.show()
}
fun View.setScale(scale: Float) {
    this.scaleX = scale
    this.scaleY = scale
}

/**
 * The function is called on each click, so the value current at that moment is emitted.
 */
fun <T : Any> View.clicksMapped(function: () -> T): Observable<T> = clicks().map {
    function.invoke()
}
