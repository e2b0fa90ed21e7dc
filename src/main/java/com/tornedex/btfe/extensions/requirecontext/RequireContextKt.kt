package com.tornedex.btfe.extensions.requirecontext

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.tornedex.btfe.R
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.ui.common.BaseActivity2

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
 * Nothing is shown when the fragment is detached or its activity is not a BaseActivity2. A touch
 * outside closes the dialog when showInTouchMode or showOverAllActivities is set.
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
 * Does nothing when the fragment has no activity.
 */
fun Fragment.openUrl(url: String) {
    activity?.openUrl(url)
}

/**
 * Only a BaseActivity2 host is asked to dismiss. Otherwise nothing happens.
 */
fun Fragment.dismissProgress() {
    (activity as? BaseActivity2<*, *>)?.dismissDialog()
}

/**
 * Reads 0 while the fragment is not attached to an activity.
 */
val Fragment.activityHeight: Int get() = activity?.getScreenHeight() ?: 0
val Fragment.activityWidth: Int get() = activity?.getScreenWidth() ?: 0
