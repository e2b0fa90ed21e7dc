/*
 * Fragment-side helpers for the host activity's dialog, the soft keyboard and attachment checks.
 * Almost every show variant forwards to showDialog and differs only in which parameters it exposes
 * and which defaults it fixes: whether a cancel button appears, the OK label, and whether
 * dismissAction or cancelable can be set. Each show and dismiss call reaches the activity through
 * a safe cast, so a detached fragment (activity null) makes it do nothing. showMessage builds its
 * own AlertDialog instead.
 */
package com.tornedex.btfe.extensions.requirecontext

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.tornedex.btfe.R
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.ui.common.BaseActivity2

/**
 * Shows [binding] in the host activity's dialog (nothing when the host is no BaseActivity2):
 * the OK button ([okRes]) sends [action] to [processor]; a cancel button ([cancelRes]) is added only
 * when given and sends [cancelAction]; dismissing sends [dismissAction].
 */
fun Fragment.showDialog(
    processor: ActionProcessor<*>? = null,
    action: Any? = null,
    binding: SubmissionError,
    @StringRes okRes: Int = R.string.ok_button,
    @StringRes cancelRes: Int? = null,
    cancelAction: Any? = null,
    @ColorRes cancelTextColor: Int = R.color.text_dark_secondary_2,
    dismissAction: Any? = null,
    cancelable: Boolean = true
) {
    (activity as? BaseActivity2<*, *>)?.showInfoDialog(
        binding, processor, action, okRes, cancelRes, cancelAction, cancelTextColor, dismissAction, cancelable = cancelable
    )
}

/**
 * There is no dismissAction parameter, so it stays null, and cancelable must be passed by name
 * because dismissAction holds its positional slot in showDialog.
 */
fun Fragment.showActionDialog(
    processor: ActionProcessor<*>? = null,
    action: Any? = null,
    binding: SubmissionError,
    @StringRes okRes: Int = R.string.ok_button,
    @StringRes cancelRes: Int? = null,
    cancelAction: Any? = null,
    @ColorRes cancelTextColor: Int = R.color.text_dark_secondary_2,
    cancelable: Boolean = true
) = showDialog(processor, action, binding, okRes, cancelRes, cancelAction, cancelTextColor, cancelable = cancelable)

/**
 * Unlike showDialog, cancelRes defaults to cancel_button, so two buttons appear unless the caller
 * passes null; cancelable is not exposed and stays true.
 */
fun Fragment.showConfirmationDialog(
    processor: ActionProcessor<*>? = null,
    action: Any? = null,
    binding: SubmissionError,
    @StringRes okRes: Int = R.string.ok_button,
    @StringRes cancelRes: Int? = R.string.cancel_button,
    cancelAction: Any? = null,
    @ColorRes cancelTextColor: Int = R.color.text_dark_secondary_2,
    dismissAction: Any? = null
) = showDialog(processor, action, binding, okRes, cancelRes, cancelAction, cancelTextColor, dismissAction)

/**
 * cancelAction is fixed to null, and neither dismissAction nor cancelable can be given; only the
 * labels and the cancel colour vary.
 */
fun Fragment.showColoredConfirmationDialog(
    processor: ActionProcessor<*>? = null,
    action: Any? = null,
    binding: SubmissionError,
    @StringRes okRes: Int = R.string.ok_button,
    @StringRes cancelRes: Int? = R.string.cancel_button,
    @ColorRes cancelTextColor: Int = R.color.text_dark_secondary_2
) = showDialog(processor, action, binding, okRes, cancelRes, null, cancelTextColor)

/**
 * Same defaults as showConfirmationDialog, but without dismissAction, which therefore stays null.
 */
fun Fragment.showEmailDialog(
    processor: ActionProcessor<*>? = null,
    action: Any? = null,
    binding: SubmissionError,
    @StringRes okRes: Int = R.string.ok_button,
    @StringRes cancelRes: Int? = R.string.cancel_button,
    cancelAction: Any? = null,
    @ColorRes cancelTextColor: Int = R.color.text_dark_secondary_2
) = showDialog(processor, action, binding, okRes, cancelRes, cancelAction, cancelTextColor)

/**
 * Two buttons by default, with cancelable exposed; dismissAction stays null.
 */
fun Fragment.showTwoButtonDialog(
    processor: ActionProcessor<*>? = null,
    action: Any? = null,
    binding: SubmissionError,
    @StringRes okRes: Int = R.string.ok_button,
    @StringRes cancelRes: Int? = R.string.cancel_button,
    cancelAction: Any? = null,
    @ColorRes cancelTextColor: Int = R.color.text_dark_secondary_2,
    cancelable: Boolean = true
) = showDialog(processor, action, binding, okRes, cancelRes, cancelAction, cancelTextColor, cancelable = cancelable)

/**
 * An OK-only dialog with the ok_button label; every other showDialog parameter keeps its default.
 */
fun Fragment.showDialogWithAction(processor: ActionProcessor<*>?, action: Any?, binding: SubmissionError) =
    showDialog(processor, action, binding)

fun Fragment.showErrorAlertDialog(processor: ActionProcessor<*>?, action: Any?, binding: SubmissionError) =
    showDialog(processor, action, binding)

/**
 * Also gives an OK-only dialog; action may be omitted here.
 */
fun Fragment.dispatchAction(processor: ActionProcessor<*>?, action: Any? = null, submissionError: SubmissionError) =
    showDialog(processor, action, submissionError)

/**
 * No cancel button by default, unlike showConfirmationDialog.
 */
fun Fragment.showErrorDialog(
    processor: ActionProcessor<*>? = null,
    action: Any? = null,
    binding: SubmissionError,
    @StringRes okRes: Int = R.string.ok_button,
    @StringRes cancelRes: Int? = null,
    cancelAction: Any? = null,
    @ColorRes cancelTextColor: Int = R.color.text_dark_secondary_2,
    dismissAction: Any? = null
) = showDialog(processor, action, binding, okRes, cancelRes, cancelAction, cancelTextColor, dismissAction)

fun Fragment.showPermissionDialog(
    processor: ActionProcessor<*>? = null,
    action: Any? = null,
    binding: SubmissionError,
    @StringRes okRes: Int = R.string.ok_button,
    @StringRes cancelRes: Int? = R.string.cancel_button,
    cancelAction: Any? = null,
    @ColorRes cancelTextColor: Int = R.color.text_dark_secondary_2,
    dismissAction: Any? = null
) = showDialog(processor, action, binding, okRes, cancelRes, cancelAction, cancelTextColor, dismissAction)

/** The retry button sends [action]; the cancel button sends [cancelAction]. */
fun Fragment.showRetryDialog(
    processor: ActionProcessor<*>? = null,
    action: Any? = null,
    binding: SubmissionError,
    @StringRes okRes: Int = R.string.try_again,
    @StringRes cancelRes: Int? = R.string.cancel_button,
    cancelAction: Any? = null
) = showDialog(processor, action, binding, okRes, cancelRes, cancelAction)

/**
 * There is no cancelAction or colour parameter, so cancelAction is null and the cancel text uses
 * the default colour.
 */
fun Fragment.showErrorWithRetry(
    processor: ActionProcessor<*>? = null,
    action: Any? = null,
    binding: SubmissionError,
    @StringRes okRes: Int = R.string.try_again,
    @StringRes cancelRes: Int? = R.string.cancel_button
) = showDialog(processor, action, binding, okRes, cancelRes)

/**
 * All nine arguments are passed by position; cancelable lines up only because it is ninth in both
 * parameter lists, so reordering either list would send values to the wrong slots.
 */
fun Fragment.showStateDialog(
    processor: ActionProcessor<*>? = null,
    action: Any? = null,
    binding: SubmissionError,
    @StringRes okRes: Int = R.string.ok_button,
    @StringRes cancelRes: Int? = null,
    cancelAction: Any? = null,
    @ColorRes cancelTextColor: Int = R.color.text_dark_secondary_2,
    dismissAction: Any? = null,
    cancelable: Boolean = true
) = showDialog(processor, action, binding, okRes, cancelRes, cancelAction, cancelTextColor, dismissAction, cancelable)

/** A plain message with an OK button. */
fun showMessage(fragment: Fragment, message: CharSequence) {
    // requireContext throws IllegalStateException on a detached fragment, where showDialog would
    // just do nothing; the null listener means OK only closes the dialog.
    AlertDialog.Builder(fragment.requireContext())
        .setMessage(message)
        .setPositiveButton(R.string.ok_button, null)
        .show()
}

// ---- Closing the host activity's dialog ----

fun Fragment.dismissDialog() {
    (activity as? BaseActivity2<*, *>)?.dismissDialog()
}

/**
 * This and each name below up to hideLoading only forward to dismissDialog.
 */
fun Fragment.cancelDialogs() = dismissDialog()

fun Fragment.dismissAlertDialog() = dismissDialog()

fun Fragment.dismissAllDialogs() = dismissDialog()

fun Fragment.dismissDialogs() = dismissDialog()

/**
 * The JVM name keeps this from clashing with the extension Fragment.dismissDialogs, which also
 * compiles to a static dismissDialogs(Fragment) in this file's class.
 */
@JvmName("dismissDialogsOf")
fun dismissDialogs(fragment: Fragment) = fragment.dismissDialog()

fun Fragment.dismissErrorDialog() = dismissDialog()

/**
 * This does not remove the fragment; it only forwards to the host's dismissDialog.
 */
fun Fragment.dismissFragment() = dismissDialog()

fun Fragment.hideLoading() = dismissDialog()

// ---- Keyboard and attachment ----

fun Fragment.hideKeyboard() {
    // The fragment's own view is tried first, then the activity's focused view; with neither there
    // is no window token, so nothing is hidden. A flags value of 0 hides the keyboard even if it
    // was shown explicitly.
    val token = view?.windowToken ?: activity?.currentFocus?.windowToken ?: return
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(token, 0)
}

/**
 * Renamed on the JVM for the same clash as dismissDialogsOf.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

fun Fragment.dismissKeyboard() = hideKeyboard()

fun Fragment.hideSoftKeyboard() = hideKeyboard()

/** Throws when the fragment is not attached to an activity. */
fun Fragment.ensureAttached() {
    // Called only for its check: requireActivity throws IllegalStateException when the fragment
    // has no activity, and the result is discarded.
    requireActivity()
}

fun Fragment.requireAttached() = ensureAttached()
