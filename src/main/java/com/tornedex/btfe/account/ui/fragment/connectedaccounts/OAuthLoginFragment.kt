/*
 * Shows a partner's OAuth login page in a WebView and hands the resulting authorization code back
 * to the screen that opened it. The partner comes from the fragment arguments set by newInstance.
 * Once the view is created, an action goes to the processor, and states coming back either load
 * the OAuth URL or close the activity. The WebView client watches each navigation for the
 * partner's redirect URI. When it sees it, the client posts an OAuthLoginArguments fragment result
 * and pops this fragment off the back stack.
 */
package com.tornedex.btfe.account.ui.fragment.connectedaccounts

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import com.tornedex.btfe.R as CoreR
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentOAuthLoginBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.connectedaccounts.OAuthLoginAction
import com.tornedex.btfe.account.processor.connectedaccounts.OAuthLoginProcessor
import com.tornedex.btfe.account.processor.connectedaccounts.OAuthLoginState
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.extensions.requirecontext.applyInsetPadding
import com.tornedex.btfe.extensions.requirecontext.isDarkMode
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBars
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.Partner
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class OAuthLoginFragment :
    BaseFragment<OAuthLoginState, OAuthLoginAction, OAuthLoginProcessor, FragmentOAuthLoginBinding>() {

    /**
     * Resolved on first access and thrown if the fragment was not created through newInstance. API
     * 33 and up use the type-safe getParcelable overload.
     */
    private val partner: Partner.OAuthPartner by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(ARGS_KEY, Partner.OAuthPartner::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Partner.OAuthPartner>(ARGS_KEY)
            }
        } ?: throw IllegalStateException(
            "Missing arguments. Did you use OAuthFragment.newInstance?"
        )
    }

    companion object {
        private const val ARGS_KEY = "OAuthLoginFragment.arguments"

        /**
         * The only supported way to build this fragment, since partner reads its value from this
         * bundle key.
         */
        fun newInstance(
            partner: Partner.OAuthPartner
        ): OAuthLoginFragment = OAuthLoginFragment().apply {
            arguments = bundleOf(
                ARGS_KEY to partner
            )
        }
    }

    /**
     * Finishes the whole host activity rather than popping the fragment. The close animation
     * slides it out to the bottom.
     */
    private fun navigateBack() {
        requireActivity().finish()
        // The newer overrideActivityTransition call is used only above API 33. Older versions fall
        // back to the deprecated overridePendingTransition.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            requireActivity().overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                CoreR.anim.do_nothing,
                CoreR.anim.slide_out_to_bottom
            )
        } else {
            @Suppress("DEPRECATION")
            requireActivity().overridePendingTransition(
                CoreR.anim.do_nothing,
                CoreR.anim.slide_out_to_bottom
            )
        }
    }

    /**
     * Adds the system bar insets to the root's own top and bottom padding so the toolbar and
     * WebView are not drawn under the status and navigation bars.
     */
    private fun setupInsetHandling() = with(viewBinding.root) {
        applyInsetPadding { view, insets, paddings, _ ->
            view.updatePadding(
                top = paddings.top + insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                bottom = paddings.bottom + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
        }
    }

    /**
     * Toolbar navigation clicks are throttled and fed into the shared actionStream as
     * BackButtonClicked. The subscription is kept in subscriptions so it can be disposed with the
     * view.
     */
    private fun setupListeners() {
        Observable.mergeArray(
            // Top Bar
            viewBinding.oauthLoginToolbar.navigationClicks().map { OAuthLoginAction.BackButtonClicked }

        ).throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Dark status bar icons are chosen only when the app is not in dark mode.
        activity?.let { act -> act.setLightStatusBars(!(requireContext().isDarkMode)) }
        super.onViewCreated(view, savedInstanceState)
        viewBinding.titleText.text =
            getString(
                R.string.connected_accounts_oauth_login_title,
                partner.getName()
            )
        // Access the WebView settings
        viewBinding.oauthWebview.settings.javaScriptEnabled = true
        viewBinding.oauthWebview.settings.domStorageEnabled = true
        // The client must be set before the processor asks for the URL to load, or the redirect
        // would not be caught.
        viewBinding.oauthWebview.webViewClient = object : WebViewClient() {

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Load errors are only logged; the page stays as the WebView left it.
                super.onReceivedError(view, request, error)
                val errorMessage =
                    "WebViewClient received error" +
                            "\nError description: ${error?.description}" +
                            "\nRequest URL: ${request?.url}"
                Timber.e(errorMessage)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // The superclass result is ignored; this method's own decision is what gets
                // returned.
                super.shouldOverrideUrlLoading(view, request)

                // The whole OAuth URL is decoded first so its redirect_uri value reads as plain
                // text. A missing redirect_uri becomes the text "null".
                val partnerRedirectUrlString =
                    Uri.parse(Uri.decode(partner.getOauthUrl()))
                        .getQueryParameter("redirect_uri").toString()

                // This is a substring match, so any request URL that contains the redirect URI
                // text counts, including ones with extra query parameters such as code.
                val shouldOverride =
                    request.url.toString().contains(partnerRedirectUrlString)

                if (shouldOverride) {
                    // This may be null if the redirect has no code parameter, for example when the
                    // user denied access. The caller receives it as is.
                    val authCode =
                        Uri.parse(request.url.toString()).getQueryParameter("code")

                    // Return the authorization code to the caller
                    setFragmentResult(
                        "OAuthLoginRequest",
                        bundleOf(
                            "OAuthLoginResponse" to OAuthLoginArguments(
                                authorizationCode = authCode,
                                partner = partner
                            )
                        )
                    )

                    // Executing pending transactions right away makes the pop take effect before
                    // the WebView continues.
                    navigationManager.popBackStack()
                    navigationManager.executePendingTransactions()
                }

                // Returning true stops the WebView from loading the redirect URL itself. Any other
                // URL loads normally.
                return shouldOverride
            }
        }

        // Sent after the client is set up; the processor's reply arrives in handleStateChanges.
        actionStream.accept(OAuthLoginAction.OnViewCreated(partner))
        setupInsetHandling()
        setupListeners()
    }

    override fun resolveDependencies(fc: AccountFragmentComponent) {
        fc.inject(this)
    }

    /**
     * LoadWebView starts the login page, and NavigateBack closes the activity.
     */
    override fun handleStateChanges(state: OAuthLoginState) {
        when (state) {
            is OAuthLoginState.LoadWebView -> loadWebView(state)
            is OAuthLoginState.NavigateBack -> navigateBack()
        }
    }

    /**
     * Loads the URL from the state, which the redirect check above then observes.
     */
    fun loadWebView(state: OAuthLoginState.LoadWebView) {
        viewBinding.oauthWebview.loadUrl(state.oauthUrl)
    }

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOAuthLoginBinding =
        FragmentOAuthLoginBinding.inflate(inflater, container, false)

}
