/*
 * Base activity that wires a ViewBinding, an injected ActionProcessor and fragment navigation into
 * one screen, and shows error dialogs. In onCreate it builds the FragmentNavigator, calls
 * setupViews, inflates the binding, attaches actionStream to the processor and subscribes to its
 * stateObservable on the main thread, sending each state to handleStateChanges. All those
 * subscriptions share one CompositeDisposable, which onDestroy clears. The error-dialog overloads
 * funnel through showInfoDialog, mapErrorToDialogText and showDialog, and one tracked dialog field
 * is swapped through replaceDialog. Key and touch events reach the debugger controller before
 * normal dispatch.
 */
package com.tornedex.btfe.ui.common

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.R
import com.tornedex.btfe.di.component.SubcomponentProvider
import com.tornedex.btfe.extensions.requirecontext.showToast
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.BackPressHandler
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.NavigationProvider
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.processor.common.ProcessorCallback
import com.tornedex.btfe.ui.common.ErrorView.ButtonConfiguration
import com.tornedex.btfe.ui.common.ErrorView.ButtonConfigurationSet
import com.tornedex.btfe.ui.splash.KillSwitchDialog.KillSwitchConfig
import com.jakewharton.rxrelay3.PublishRelay
import com.livefront.debugger.core.DebuggerController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

abstract class BaseActivity2<Binding : ViewBinding, State> : AppCompatActivity(), NavigationProvider, StatusBarHost, SubcomponentProvider {

    override lateinit var navigationManager: FragmentNavigator

    @Inject
    lateinit var processor: ActionProcessor<*>

    @Inject
    lateinit var debuggerInputDelegate: DebuggerController

    abstract val containerId: Int

    /**
     * Makes sure the ProcessorCallback execute() runs only once per activity instance, although
     * onStart runs each time the activity becomes visible again.
     */
    private var startupDone = false

    /**
     * Throws if read before onCreate has inflated the binding, or when inflateViewBinding returned
     * null and no content view was set.
     */
    val viewBinding: Binding
        get() = _viewBinding
            ?: throw IllegalStateException("Did you forget to set a ViewBinding in onBindView?")


    /**
     * Views push actions here and the processor consumes them once it is attached in onCreate; a
     * PublishRelay drops any value emitted while it has no subscriber.
     */
    val actionStream: PublishRelay<Any> = PublishRelay.create()
    /**
     * The single dialog this activity tracks; replaceDialog swaps it, and finish and onDestroy
     * dismiss it.
     */
    private var dialog: AlertDialog? = null
    val subscriptions = CompositeDisposable()

    private var _viewBinding: Binding? = null

    /**
     * replaceDialog also nulls the field, so the isShowing check in showDialog lets the next
     * dialog through.
     */
    @Synchronized
    fun dismissDialog() {
        dialog?.dismiss()
        replaceDialog(null)
    }

    @Throws(Settings.SettingNotFoundException::class)
    abstract fun handleStateChanges(state: State)
    abstract fun inflateViewBinding(): Binding?
    abstract fun setupViews()


    /**
     * For example, a ServerError with code 503 puts 503 into the server message format under the
     * generic title, while a CustomError passes its own title and message through unchanged.
     */
    fun mapErrorToDialogText(error: SubmissionError): DialogText {
        return when (error) {
            SubmissionError.NetworkError -> DialogText(
                getString(R.string.error_dialog_network_title),
                getString(R.string.error_dialog_network_message)
            )
            SubmissionError.UnknownError -> DialogText(
                getString(R.string.error_dialog_title),
                getString(R.string.error_dialog_message)
            )
            is SubmissionError.ServerError -> DialogText(
                getString(R.string.error_dialog_title),
                getString(R.string.error_dialog_server_message_format, error.code)
            )
            is SubmissionError.CustomError -> DialogText(error.title, error.message)
        }
    }

    override fun dispatchKeyEvent(ev: KeyEvent): Boolean {
        // When the debugger controller returns true the event is consumed and super never sees it.
        return debuggerInputDelegate.onKeyEvent(ev, this) || super.dispatchKeyEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return debuggerInputDelegate.onTouchEvent(ev, this) || super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        dialog?.dismiss()
    }

    fun hideKeyboard() {
        // Uses the window token of the content view's first child and returns without doing
        // anything if no content view has been set.
        val windowToken = (findViewById<ViewGroup>(android.R.id.content))?.getChildAt(0)?.windowToken ?: return
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * First targets only the Play Store package, then retries with the package cleared so any app
     * that handles the URL can open it. If both fail, a toast is shown, and onComplete runs only
     * after a successful start.
     */
    fun navigateToPlayStore(playStoreUrl: String, onComplete: (() -> Unit)? = null) {
        val googlePlayStoreUri = Uri.parse(playStoreUrl)
        val goToGooglePlay = Intent(Intent.ACTION_VIEW, googlePlayStoreUri)
        goToGooglePlay.setPackage("com.android.vending")
        try {
            startActivity(goToGooglePlay)
            onComplete?.invoke()
        } catch (noGooglePlay: ActivityNotFoundException) {
            try {
                // user doesn't have google play installed yet
                startActivity(goToGooglePlay.setPackage(null))
                onComplete?.invoke()
            } catch (noBrowser: ActivityNotFoundException) {
                showToast(this, R.string.rate_app_unavailable)
            }
        }
    }

    override fun onBackPressed() {
        if (isBackPressAllowed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which restores fragments; BaseProcessorFragment.onAttach
        // reads navigationManager from this activity.
        navigationManager = FragmentNavigator(supportFragmentManager, containerId)
        setupViews()

        super.onCreate(savedInstanceState)

        _viewBinding = inflateViewBinding()
        _viewBinding?.let { setContentView(it.root) }

        // The processor is attached to actionStream before the state subscription is made, and
        // both are added to subscriptions.
        processor.attach(actionStream).addTo(subscriptions)

        // observeOn puts handleStateChanges on the main thread so it can touch views; the cast to
        // State is unchecked at this point.
        processor.stateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state -> @Suppress("UNCHECKED_CAST") handleStateChanges(state as State) }
            .addTo(subscriptions)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every subscription but leaves the composite usable.
        subscriptions.clear()
        dialog?.dismiss()
    }

    override fun onPause() {
        // The debugger is shown on pause and attached again to this activity on resume.
        debuggerInputDelegate.show()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        debuggerInputDelegate.attach(this)
    }

    override fun onStart() {
        super.onStart()

        // Only subclasses that implement ProcessorCallback get execute(), and startupDone stops it
        // from running again on later starts.
        if (this is ProcessorCallback) {
            if (!startupDone) {
                startupDone = true
                execute()
            }
        }
    }

    fun applyStatusBarColor(color: Int) {
        window.statusBarColor = color
    }

    fun isBackPressAllowed(): Boolean {
        // Calling this invokes the container fragment's onBackPressedHandled. A true result means
        // the fragment dealt with back itself, so onBackPressed skips the default behaviour.
        val container = navigationManager.containerFragment
        return !(container is BackPressHandler && container.onBackPressedHandled())
    }

    @Synchronized
    fun showInfoDialog(
        dialogBinding: SubmissionError,
        processor: ActionProcessor<*>? = null,
        okAction: Any? = null,
        @StringRes
        okTextRes: Int = R.string.ok_button,
        @StringRes
        cancelTextRes: Int? = null,
        cancelAction: Any? = null,
        cancelTextColor: Int = R.color.text_dark_secondary_2,
        dismissAction: Any? = null,
        layoutVertically: Boolean = false,
        forceUppercase: Boolean = true,
        cancelable: Boolean = true,
        showLoading: Boolean = false
    ) {
        // The OK button is always built with the interaction blue colour. A cancel button exists
        // only when cancelTextRes is given, so with the defaults the dialog has one button.
        val okText = getString(okTextRes)
        val cancelText = if (cancelTextRes == null) null else getString(cancelTextRes)
        val okButton = ButtonConfiguration(okText, R.color.text_interaction_blue, okAction, forceUppercase)
        val cancelButton = if (cancelText != null) ButtonConfiguration(cancelText, cancelTextColor, cancelAction, forceUppercase) else null
        val (title, message) = mapErrorToDialogText(dialogBinding)
        showDialog(
            processor,
            title,
            message,
            dismissAction,
            ButtonConfigurationSet(okButton, cancelButton, layoutVertically),
            cancelable,
            showLoading
        )
    }

    @Synchronized
    fun showDialog(
        processor: ActionProcessor<*>?,
        title: String,
        message: CharSequence,
        dismissAction: Any?,
        buttonConfigurations: ButtonConfigurationSet,
        cancelable: Boolean,
        showLoading: Boolean
    ) {
        // Don't show a new dialog if one is already showing
        if (dialog?.isShowing != true) {
            val newDialog = ErrorView.createDialog(
                this,
                processor,
                title,
                message,
                dismissAction,
                buttonConfigurations,
                cancelable,
                showLoading
            )
            newDialog.show()
            // Dismisses the stale previous reference and stores the new dialog.
            replaceDialog(newDialog)
        }
    }

    /**
     * Shows [binding]: the OK button ([okRes]) sends [action] to [processor]; a cancel button
     * ([cancelRes]) is added only when given and sends [cancelAction]; dismissing sends
     * [dismissAction].
     */
    fun showDialog(
        binding: SubmissionError,
        processor: ActionProcessor<*>? = null,
        action: Any? = null,
        @StringRes okRes: Int = R.string.ok_button,
        @StringRes cancelRes: Int? = null,
        cancelAction: Any? = null,
        cancelTextColor: Int = R.color.text_dark_secondary_2,
        dismissAction: Any? = null,
        cancelable: Boolean = true
    ) = showInfoDialog(
        binding, processor, action, okRes, cancelRes, cancelAction, cancelTextColor, dismissAction, cancelable = cancelable
    )

    /**
     * Same arguments and behaviour as the showDialog overload above.
     */
    fun showErrorDialog(
        binding: SubmissionError,
        processor: ActionProcessor<*>? = null,
        action: Any? = null,
        @StringRes okRes: Int = R.string.ok_button,
        @StringRes cancelRes: Int? = null,
        cancelAction: Any? = null,
        cancelTextColor: Int = R.color.text_dark_secondary_2,
        dismissAction: Any? = null,
        cancelable: Boolean = true
    ) = showDialog(binding, processor, action, okRes, cancelRes, cancelAction, cancelTextColor, dismissAction, cancelable)

    /**
     * OK button only, with no actions; only the processor and cancelable can be set.
     */
    fun showAlertError(binding: SubmissionError, processor: ActionProcessor<*>? = null, cancelable: Boolean = true) =
        showDialog(binding, processor, cancelable = cancelable)

    /**
     * Uses every default: no processor, no actions, OK button only, cancelable.
     */
    fun showSubmissionError(binding: SubmissionError) = showDialog(binding)

    /**
     * Unlike showDialog, this dismisses whatever is stored, even a visible dialog, before
     * swapping; the kill-switch extension relies on that to take over the screen.
     */
    fun replaceDialog(newDialog: AlertDialog?) {
        dialog?.dismiss()
        dialog = newDialog
    }

    override fun setStatusBarColor(@ColorRes color: Int) {
        // Takes a colour resource id and resolves it, whereas applyStatusBarColor expects an
        // already resolved colour int.
        window.statusBarColor = getColor(color)
    }

    fun showKeyboard(view: View) {
        // Focus is requested first so the input method has a focused view to attach to.
        view.requestFocus()
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.showSoftInput(view, 0)
    }

    @Parcelize
    data class DialogText(
        val title: String,
        val message: CharSequence
    ) : Parcelable {

        /**
         * Calls passing two Strings resolve here and forward to the primary constructor with the
         * message as CharSequence.
         */
        constructor(title: String, message: String) : this(title, message as CharSequence)
    }
}

/**
 * Tells the user that this version must be updated (hard kill switch: no way out) or that an update is available
 * (soft: "Not now" and back close it); the update button opens the store at [playStoreUrl].
 */
fun BaseActivity2<*, *>.showInfoDialog(playStoreUrl: String, isHardKillSwitch: Boolean) {
    // A hard kill switch makes the dialog not cancelable, so the update button is the only way
    // out. The negative button is added only when the config has a secondary label, and its null
    // listener just closes the dialog.
    val config = if (isHardKillSwitch) KillSwitchConfig.HardKillSwitch else KillSwitchConfig.SoftKillSwitch
    replaceDialog(
        AlertDialog.Builder(this)
            .setTitle(config.titleRes)
            .setMessage(config.messageRes)
            .setCancelable(!isHardKillSwitch)
            .setPositiveButton(config.primaryButtonRes) { _, _ -> navigateToPlayStore(playStoreUrl) }
            .apply { config.secondaryButtonRes?.let { setNegativeButton(it, null) } }
            .show()
    )
}
