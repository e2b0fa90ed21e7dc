/*
 * Fragment and View helpers. Fragment functions act through the host activity: dialogs and
 * progress dismissal need a BaseActivity2 and do nothing for any other host or when the fragment
 * is detached, while URL opening and size reads use the Activity extensions, with size falling
 * back to 0. View functions build styled snackbars, scale views uniformly and map click streams.
 */
package com.tornedex.btfe.extensions.requirecontext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding4.view.clicks
import com.tornedex.btfe.R
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.ui.common.BaseActivity2
import io.reactivex.rxjava3.core.Observable

/** Show a dialog with the optional arguments provided to the function. */
fun Fragment.showAlertDialog(
    actionProcessor: ActionProcessor<*>? = null,
    rxProcessor: Any? = null,
    dialogData: SubmissionError,
    @StringRes buttonTextResId: Int = R.string.ok_button,
    @StringRes negativeButtonTextResId: Int? = null,
    extra: Any? = null,
    @ColorRes positiveButtonTextColorResId: Int = R.color.text_dark_secondary_2,
    whatRequestCode: Any? = null,
    cancelable: Boolean = true,
    showInTouchMode: Boolean = false
) {
    (activity as? BaseActivity2<*, *>)?.showInfoDialog(
        dialogData,
        actionProcessor,
        rxProcessor,
        buttonTextResId,
        negativeButtonTextResId,
        extra,
        positiveButtonTextColorResId,
        whatRequestCode,
        cancelable = cancelable,
        showLoading = showInTouchMode
    )
}

/**
 * Nothing is shown when the fragment is detached or its activity is not a BaseActivity2. OK shows
 * the loading spinner when showInTouchMode or showOverAllActivities is set.
 */
fun Fragment.showAlertDialogCancelable(
    actionProcessor: ActionProcessor<*>? = null,
    rxProcessor: Any? = null,
    dialogData: SubmissionError,
    @StringRes buttonTextResId: Int = R.string.ok_button,
    @StringRes negativeButtonTextResId: Int? = null,
    extra: Any? = null,
    @ColorRes positiveButtonTextColorResId: Int = R.color.text_interaction_blue,
    whatRequestCode: Any? = null,
    cancelable: Boolean = true,
    showInTouchMode: Boolean = true,
    showOverAllActivities: Boolean = false
) {
    (activity as? BaseActivity2<*, *>)?.showInfoDialog(
        dialogData,
        actionProcessor,
        rxProcessor,
        buttonTextResId,
        negativeButtonTextResId,
        extra,
        positiveButtonTextColorResId,
        whatRequestCode,
        cancelable = cancelable,
        showLoading = showInTouchMode || showOverAllActivities
    )
}

/**
 * Does nothing while the fragment has no activity; otherwise, a URL that no app can open leads to
 * the activity's snackbar.
 */
fun Fragment.openUrl(url: String) {
    activity?.openUrl(url)
}

/**
 * Only a BaseActivity2 host is asked to dismiss; any other host is ignored.
 */
fun Fragment.dismissProgress() {
    (activity as? BaseActivity2<*, *>)?.dismissDialog()
}

/**
 * Both properties read 0 when the fragment is not attached to an activity.
 */
val Fragment.activityHeight: Int get() = activity?.getScreenHeight() ?: 0
val Fragment.activityWidth: Int get() = activity?.getScreenWidth() ?: 0

fun View.showSnackbarById(@StringRes message: Int, bottomMargin: Int) {
    // Turns the string resource into text with this view's resources before showing it.
    showSnackbar(this.resources.getString(message), bottomMargin)
}

fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this.context)


fun View.showSnackbar(message: String, bottomMargin: Int = 0) {
    // Snackbar.make searches upward from this view for a suitable parent to show in.
    val snackBar = Snackbar.make(this, message, Snackbar.LENGTH_SHORT)
    snackBar.setBackgroundTint(snackBar.context.getColor(R.color.snackbar_background_color))
    snackBar.setTextColor(snackBar.context.getColor(R.color.text_light_primary))

    val view = snackBar.getView()
    // The snackbar view's layout params are read as MarginLayoutParams so the bottom margin can be
    // set; the value goes through dpToPx with the snackbar's context, and assigning layoutParams
    // back applies it before show.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = dpToPx(snackBar.context, bottomMargin)
    view.layoutParams = params
    snackBar.show()
}
/**
 * Applies the same factor to both axes, so 1f is normal size and 0.5f halves the view around its
 * pivot.
 */
fun View.setScale(scale: Float) {
    this.scaleX = scale
    this.scaleY = scale
}

/**
 * function is called again on each click, so every emission carries the value current at that
 * moment, not one captured at subscription.
 */
fun <T : Any> View.clicksMapped(function: () -> T): Observable<T> = clicks().map {
    function.invoke()
}
