/*
 * Shows the email-forwarding screen for one retailer, or for an unnamed other retailer, and turns
 * its clicks into actions for RetailerEmailForwardingProcessor. Arguments built by newInstance are
 * read lazily into retailerArguments, which supplies the retailer for OnViewCreated and the
 * attempt id for GoToClicked. UI events enter actionStream as actions, and each state handed to
 * handleStateChanges becomes one view update or navigation step. Insets and listeners need the
 * inflated view, so both are wired in onViewCreated before the OnViewCreated action is sent.
 */
package com.tornedex.btfe.scan.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tornedex.btfe.extensions.markdownToHtml
import com.tornedex.btfe.extensions.requirecontext.setLoadListener
import com.tornedex.btfe.extensions.requirecontext.applyWindowInsets
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.requirecontext.isDarkMode
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.requirecontext.showSnackbar
import com.tornedex.btfe.extensions.requirecontext.showToast
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.scan.R
import com.tornedex.btfe.scan.databinding.RetailerEmailForwardingBinding
import com.tornedex.btfe.scan.di.ScanFragmentComponent2
import com.tornedex.btfe.scan.processor.RetailerEmailForwardingProcessor
import com.tornedex.btfe.scan.processor.RetailerEmailForwardingProcessor.RetailerEmailForwardingAction
import com.tornedex.btfe.scan.processor.RetailerEmailForwardingProcessor.RetailerEmailForwardingState
import com.tornedex.btfe.scan.ui.base.BaseFragment
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize
import timber.log.Timber

/**
 * The generic parameters tie the base fragment to this screen's state, action, processor and view
 * binding types.
 */
internal class RetailerEmailForwardingFragment :
    BaseFragment<
        RetailerEmailForwardingState,
        RetailerEmailForwardingAction,
        RetailerEmailForwardingProcessor,
        RetailerEmailForwardingBinding
        >() {

    // Parcelable so it can travel in the arguments Bundle; a null retailer makes showRetailer
    // return without changing the views.
    @Parcelize
    data class RetailerEmailForwardingArguments(
        val attemptId: String,
        val retailer: DigitalReceiptRetailer?,
    ) : Parcelable

    // Handed to the processor with the next OnResumed action and then cleared, so each value is
    // sent at most once.
    var state: RetailerEmailForwardingState? = null

    // Read on first access; it throws IllegalStateException if the arguments or the key are
    // absent, so the fragment must be built through newInstance.
    private val retailerArguments: RetailerEmailForwardingArguments by lazy {
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed overload is used; older releases fall back to the
                // deprecated untyped getParcelable.
                bundle.getParcelable(RETAILER_ARGUMENTS_KEY, RetailerEmailForwardingArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<RetailerEmailForwardingArguments>(RETAILER_ARGUMENTS_KEY)
            }
        }
            ?: error("Missing arguments. Did you use RetailerEmailForwardingFragment.newInstance?")
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): RetailerEmailForwardingBinding =
        RetailerEmailForwardingBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for a light status bar only when the app is not in dark mode.
        requireActivity().setLightStatusBar(!requireContext().isDarkMode())
    }

    override fun resolveDependencies(fc: ScanFragmentComponent2) {
        fc.injectUploadFragment(this)
    }

    override fun onResume() {
        super.onResume()
        // Sends the pending state, possibly null, before clearing it; swapping these two steps
        // would always send null.
        actionStream.accept(RetailerEmailForwardingAction.OnResumed(state))
        state = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsetHandling()
        setupListeners()
        // This is the first read of retailerArguments on this path, so missing arguments fail
        // here, before any action is emitted.
        actionStream.accept(
            RetailerEmailForwardingAction.OnViewCreated(
                retailer = retailerArguments.retailer,
            ),
        )
    }

    // ShowRetailerState and ShowOtherRetailerState fill the header, PopulateUserInfo fills the
    // address fields, SaveEmailToClipboard copies, and the Navigate states leave the screen.
    override fun handleStateChanges(state: RetailerEmailForwardingState) {
        when (state) {
            RetailerEmailForwardingState.NavigateBack -> navigateBack()
            RetailerEmailForwardingState.ShowRetailerState -> showRetailer()
            RetailerEmailForwardingState.ShowKrogerRetailerState -> {
                /* Nothing to do for this state. */
            }

            RetailerEmailForwardingState.ShowOtherRetailerState -> showOtherRetailer()
            RetailerEmailForwardingState.NavigateToEmail -> navigateToEmail()
            RetailerEmailForwardingState.NavigateToKroger -> navigateToKroger()
            is RetailerEmailForwardingState.SaveEmailToClipboard -> copyEmailToClipboard(
                state,
            )

            is RetailerEmailForwardingState.PopulateUserInfo -> populateUserInfo(state)
        }
    }

    private fun setupInsetHandling() {
        // The background's height becomes the top system bar inset; the button's bottom margin
        // becomes its initial value plus the larger bottom inset of system bars and keyboard, e.g.
        // 24 + 300 = 324 with a 300px keyboard over a 48px navigation bar.
        viewBinding.statusBarBackground.applyWindowInsets(StatusBarInsetListener)
        viewBinding.retailerEmailForwardingGoToButton.applyWindowInsets(BottomInsetListener)
    }

    private fun setupListeners() {
        // The three click sources are merged into one stream, passed through throttleClicks and
        // subscribed straight into actionStream, and the subscription is added to subscriptions.
        Observable
            .mergeArray(
                viewBinding.retailerEmailForwardingToolBar.navigationClicks()
                    .map(BackClickMapper),
                viewBinding.retailerEmailForwardingReceiptsCopyButton.clicks(CopyClickMapper),
                viewBinding.retailerEmailForwardingGoToButton.clicks {
                    // Built on each click, taking the attempt id and retailer from the arguments.
                    RetailerEmailForwardingAction.GoToClicked(
                        attemptId = retailerArguments.attemptId,
                        retailer = retailerArguments.retailer,
                    )
                },
            )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    private fun showRetailer() {
        // Without a retailer nothing is shown, and the layout keeps its defaults.
        val retailer = retailerArguments.retailer ?: return
        loadRetailerLogo(retailer.symbolUrl)
        viewBinding.retailerEmailForwardingRetailerName.text = retailer.name
        viewBinding.retailerEmailForwardingDescription.text =
            getString(R.string.retailer_email_forwarding_description, retailer.name)
        // The requirement text is formatted with the retailer name, converted from markdown to
        // HTML, then parsed into styled text in compact mode.
        viewBinding.requirementsLabel1.text =
            Html.fromHtml(
                getString(R.string.retailer_email_forwarding_requirements_label1, retailer.name).markdownToHtml(),
                Html.FROM_HTML_MODE_COMPACT,
            )
    }

    private fun showOtherRetailer() {
        // Clearing the foreground removes any border set by loadRetailerLogo's listener before the
        // local other-retailer icon is shown.
        viewBinding.retailerEmailForwardingLogo.background = null
        viewBinding.retailerEmailForwardingLogo.foreground = null
        viewBinding.retailerEmailForwardingLogo.setImageResource(R.drawable.ic_digital_receipt_retailers_other)

        viewBinding.retailerEmailForwardingRetailerName.text =
            getString(R.string.digital_receipt_retailers_other_retailer)
        // These are the same description and requirement strings as in showRetailer, with the
        // other-retailer title in place of the retailer name.
        viewBinding.retailerEmailForwardingDescription.text =
            getString(
                R.string.retailer_email_forwarding_description,
                getString(R.string.retailer_email_forwarding_other_retailer_title),
            )
        viewBinding.requirementsLabel1.text =
            Html.fromHtml(
                getString(
                    R.string.retailer_email_forwarding_requirements_label1,
                    getString(R.string.retailer_email_forwarding_other_retailer_title),
                )
                    .markdownToHtml(),
                Html.FROM_HTML_MODE_COMPACT,
            )
    }

    /**
     * Loads the retailer's logo from the given [resource] url.
     * Shows a fallback image in case we can't load it.
     *
     * Also adds a border around the image when it is displayed.
     */
    private fun loadRetailerLogo(resource: String) {
        // The root view serves as Glide's lifecycle anchor; on a failed load the fallback drawable
        // is shown, and the image is cropped to a circle.
        Glide.with(viewBinding.root)
            .load(resource)
            .error(R.drawable.ic_digital_receipt_retailers_fallback)
            .setLoadListener(
                { isDisplayed ->
                    viewBinding.retailerEmailForwardingLogo.foreground = if (isDisplayed) {
                        // The border is drawn only when the listener reports the image as
                        // displayed; otherwise the foreground is cleared.
                        ContextCompat.getDrawable(
                            viewBinding.root.context,
                            com.tornedex.btfe.R.drawable.circle_retailer_logo_border,
                        )
                    } else {
                        null
                    }
                },
            )
            .circleCrop()
            .into(viewBinding.retailerEmailForwardingLogo)
    }

    // state.email is a string resource id, so the copied text is the resolved resource string,
    // stored as plain text under the receipts email address label.
    private fun copyEmailToClipboard(state: RetailerEmailForwardingState.SaveEmailToClipboard) {
        viewBinding.root.showSnackbar(getString(R.string.retailer_email_forwarding_email_address_copied))
        // Gets a handle to the clipboard service
        val clipboard =
            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Create the labeled clip
        val clipData =
            ClipData.newPlainText(
                getString(R.string.retailer_email_forwarding_receipts_email_address),
                getString(state.email),
            )
        // Set the clip to the clipboard manager
        clipboard.setPrimaryClip(clipData)
    }

    /**
     * @see [showEmailAppChooser]
     */
    private fun navigateToEmail() {
        val context = context ?: return
        context.showEmailAppChooser(
            getString(R.string.retailer_email_forwarding_select_email_app),
        )
    }

    private fun navigateToKroger() {
        viewBinding.root.showSnackbar("TODO navigate to Kroger application: BTFE-596") // TODO: BTFE-596 navigate to kroger app
    }

    /**
     * Opens a chooser with the installed apps that handle "mailto:" links.
     * At most three apps are offered, sorted by label: the first one is the chooser's target,
     * the others are added as initial intents.
     */
    private fun Context.showEmailAppChooser(chooserTitle: String) {
        val emailIntent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"))
        // Only the first three query results are kept and then sorted, e.g. results Post, Inbox,
        // Mail, Zeta give Inbox as the target and Mail and Post as initial intents, and Zeta is
        // never offered.
        val emailApps = packageManager.queryIntentActivities(emailIntent, 0)
            .take(3)
            .sortedWith(LabelComparator(this))
        if (emailApps.isNotEmpty()) {
            // The target is the first app's launch intent rather than the mailto intent, so
            // choosing it opens the app itself.
            val chooser = Intent.createChooser(
                packageManager.getLaunchIntentForPackage(emailApps.first().activityInfo.packageName),
                chooserTitle,
            )
            // The remaining apps are passed as LabeledIntents, so the chooser lists them with
            // their own labels and icons.
            chooser.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                emailApps.drop(1).toLabeledIntents(packageManager),
            )
            startActivity(chooser)
        } else {
            // With no mailto handler installed, a toast is shown and a warning is logged instead
            // of starting anything.
            activity?.showToast(R.string.retailer_email_forwarding_no_email_found)
            Timber.w("No email app found")
        }
    }

    // Each ResolveInfo becomes a launch intent for its package, labelled with the app label and
    // icon resource; the package name is given as the icon's source package.
    private fun List<ResolveInfo>.toLabeledIntents(packageManager: PackageManager): Array<LabeledIntent> =
        map { info ->
            val packageName = info.activityInfo.packageName
            LabeledIntent(
                packageManager.getLaunchIntentForPackage(packageName),
                packageName,
                info.loadLabel(packageManager),
                info.icon,
            )
        }.toTypedArray()

    // state.email is inserted into the second requirement text as is, while emailForwardingAddress
    // is a string resource id resolved with getString.
    private fun populateUserInfo(state: RetailerEmailForwardingState.PopulateUserInfo) {
        viewBinding.requirementsLabel2.text =
            Html.fromHtml(
                getString(R.string.retailer_email_forwarding_requirements_label2, state.email)
                    .markdownToHtml(),
                Html.FROM_HTML_MODE_COMPACT,
            )
        viewBinding.retailerEmailForwardingReceiptsEmail.text = getString(state.emailForwardingAddress)
    }

    private fun navigateBack() {
        navigationManager.navigateBack()
    }

    companion object {
        private const val RETAILER_ARGUMENTS_KEY = "retailer_email_forwarding_key_args"

        /**
         * Stores both values in one Parcelable under RETAILER_ARGUMENTS_KEY, the same key that
         * retailerArguments reads back.
         */
        fun newInstance(attemptId: String, retailer: DigitalReceiptRetailer?) =
            RetailerEmailForwardingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        RETAILER_ARGUMENTS_KEY,
                        RetailerEmailForwardingArguments(
                            attemptId = attemptId,
                            retailer = retailer,
                        ),
                    )
                }
            }
    }
}
