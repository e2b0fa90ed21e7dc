/*
 * Hosts the flows that connect a partner account, drawn edge to edge over a transparent window.
 * Required arguments come from the intent and are sent once as Created. The processor's states
 * then replace the single fragment slot with an OAuth, account-number, authorization-code or
 * external-login screen, toggle loading on the OAuth screen, show a failure dialog or a success
 * sheet, or close with a slide-down. Two inputs flow back into actionStream: the OAuth login
 * result, received through a fragment result listener, and dismissal of the success sheet.
 */
package com.tornedex.btfe.account.ui.activity

import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import com.tornedex.btfe.R
import com.tornedex.btfe.account.databinding.ActivityAccountConnectionBinding
import com.tornedex.btfe.account.di.AccountComponent
import com.tornedex.btfe.account.processor.AccountConnectionAction
import com.tornedex.btfe.account.processor.AccountConnectionState
import com.tornedex.btfe.account.ui.base.BaseActivity
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.AccountNumberLinkFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.AuthorizationCodeLinkFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.ConnectedAccountNetworkResponseBottomSheet
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.ExternalLoginLinkFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.OAuthLinkFragment
import com.tornedex.btfe.account.ui.fragment.connectedaccounts.OAuthLoginArguments
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.AccountConnectionIntents
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo

class AccountConnectionActivity :
    BaseActivity<AccountConnectionState, AccountConnectionAction, ActivityAccountConnectionBinding>() {

    /**
     * Read lazily on first access, which onCreate makes on first creation; a missing intent or
     * extra throws IllegalStateException there rather than starting a flow without arguments.
     */
    val navigationArgs by lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra(
                    "account_connection_navigation_key_args",
                    AccountConnectionIntents.AccountConnectionArguments::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<AccountConnectionIntents.AccountConnectionArguments>(
                    "account_connection_navigation_key_args"
                )
            }
        } ?: throw IllegalStateException("Missing arguments. Did you use AccountConnectionNavigation.getIntent?")
    }

    /**
     * Last success sheet shown here, so a new one can dismiss it first.
     */
    var successSheet: ConnectedAccountNetworkResponseBottomSheet? = null

    override fun inflateViewBinding(): ActivityAccountConnectionBinding {
        return ActivityAccountConnectionBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Make background transparent
        setStatusBarColor(R.color.transparent)
        // With a transparent window background and the decor not fitting system windows, content
        // draws behind the status and navigation bars.
        window.setBackgroundDrawableResource(R.color.transparent)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Registered on every creation, recreation included, because the registration is bound to
        // this activity instance while Created below is sent only once.
        registerResultListener()
        if (savedInstanceState == null) {
            actionStream.accept(AccountConnectionAction.Created(navigationArgs))
        }
    }

    fun registerResultListener() {
        // The request key must match the key that the result's sender uses; each result bundle
        // goes to handleOAuthResult.
        navigationManager.setFragmentResultListener(
            "OAuthLoginRequest",
            this
        ) { _, result ->
            handleOAuthResult(result)
        }
    }

    companion object {
        private const val OAUTH_LINK_FRAGMENT_TAG = "OAuthLinkFragment"
        private const val ACCOUNT_NUMBER_LINK_FRAGMENT_TAG = "AccountNumberLinkFragment"
        private const val AUTHORIZATION_CODE_LINK_FRAGMENT_TAG = "AuthorizationCodeLinkFragment"
        private const val EXTERNAL_LOGIN_LINK_FRAGMENT_TAG = "ExternalLoginLinkFragment"
    }

    override val containerId = com.tornedex.btfe.account.R.id.fragmentContainer

    override fun onActivityComponentReady(ac: AccountComponent) {
        ac.injectAccountConnectionActivity(this)
    }

    /**
     * Object states are matched by equality and the rest by type; a state matching no branch does
     * nothing.
     */
    override fun handleStateChanges(state: AccountConnectionState) {
        when {
            state == AccountConnectionState.CloseScreen -> finishWithTransition()
            state is AccountConnectionState.NavigateToOAuthPartnerLink -> navigateToOAuthLink(state)
            state is AccountConnectionState.NavigateToAccountNumberPartnerLink -> navigateToAccountNumberLink(state)
            state is AccountConnectionState.NavigateToAuthorizationCodePartnerLink -> navigateToAuthorizationCodeLink(state)
            state is AccountConnectionState.NavigateToExternalLoginLink -> navigateToExternalLogin(state)
            state is AccountConnectionState.ShowAccountConnectionFailure -> showFailureDialog(state)
            state is AccountConnectionState.ShowAccountConnectionSuccess -> showSuccessSheet(state)
            state == AccountConnectionState.StartLoading -> showOAuthLoading()
            state == AccountConnectionState.StopLoading -> hideOAuthLoading()
        }
    }

    /**
     * Every link screen replaces the container content rather than stacking. OAuth and external
     * login use slideVerticalNoOp, account number uses slideHorizontal and authorization code uses
     * slideVertical.
     */
    fun navigateToOAuthLink(state: AccountConnectionState.NavigateToOAuthPartnerLink) {
        navigationManager.replaceFragment(
            fragment = OAuthLinkFragment.newInstance(state.partner),
            tag = OAUTH_LINK_FRAGMENT_TAG,
            animations = FragmentNavigator.slideVerticalNoOp
        )
    }

    fun navigateToAccountNumberLink(state: AccountConnectionState.NavigateToAccountNumberPartnerLink) {
        navigationManager.replaceFragment(
            fragment = AccountNumberLinkFragment.newInstance(state.partner),
            tag = ACCOUNT_NUMBER_LINK_FRAGMENT_TAG,
            animations = FragmentNavigator.slideHorizontal
        )
    }

    fun navigateToAuthorizationCodeLink(state: AccountConnectionState.NavigateToAuthorizationCodePartnerLink) {
        navigationManager.replaceFragment(
            fragment = AuthorizationCodeLinkFragment.newInstance(state.partner),
            tag = AUTHORIZATION_CODE_LINK_FRAGMENT_TAG,
            animations = FragmentNavigator.slideVertical
        )
    }

    fun navigateToExternalLogin(state: AccountConnectionState.NavigateToExternalLoginLink) {
        navigationManager.replaceFragment(
            fragment = ExternalLoginLinkFragment.newInstance(state.partner),
            tag = EXTERNAL_LOGIN_LINK_FRAGMENT_TAG,
            animations = FragmentNavigator.slideVerticalNoOp
        )
    }

    /**
     * Title and message come from the state as a CustomError, shown with cancelable false.
     */
    fun showFailureDialog(state: AccountConnectionState.ShowAccountConnectionFailure) {
        showInfoDialog(
            SubmissionError.CustomError(
                message = state.errorMessage,
                title = state.errorTitle
            ),
            cancelable = false
        )
    }

    fun showSuccessSheet(state: AccountConnectionState.ShowAccountConnectionSuccess) {
        // Dismissing the previous sheet first keeps at most one success sheet from this method on
        // screen.
        successSheet?.dismiss()
        val bottomSheet = ConnectedAccountNetworkResponseBottomSheet.newInstance(partner = state.partner)
        // Dismiss events become ConnectionResultDismissed actions, and the subscription joins
        // subscriptions so it is disposed with them. Any other event makes DismissMapper throw,
        // which ends this subscription with an error.
        bottomSheet.dismissEvents.map(DismissMapper)
            .subscribe(actionStream).addTo(subscriptions)
        bottomSheet.show(supportFragmentManager, "success_bottom_sheet")
        successSheet = bottomSheet
    }

    private fun handleOAuthResult(result: Bundle) {
        // Same API 33 split as for intent extras, here for the OAuthLoginResponse entry.
        val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable(
                "OAuthLoginResponse",
                OAuthLoginArguments::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            result.getParcelable<OAuthLoginArguments>(
                "OAuthLoginResponse"
            )
        }
        // A bundle without that entry sends nothing; otherwise its code and partner go to the
        // processor as ReceivedAuthorizationCode.
        response?.let {
            actionStream.accept(
                AccountConnectionAction.ReceivedAuthorizationCode(
                    authorizationCode = it.authorizationCode,
                    partner = it.partner
                )
            )
        }
    }

    /**
     * Found by tag; if no OAuth fragment is present, the safe call makes this do nothing.
     */
    fun showOAuthLoading() {
        (supportFragmentManager.findFragmentByTag(OAUTH_LINK_FRAGMENT_TAG) as OAuthLinkFragment?)?.setLoading(true)
    }

    fun hideOAuthLoading() {
        // Any open dialog is dismissed before loading stops on the OAuth screen.
        dismissDialog()
        (supportFragmentManager.findFragmentByTag(OAUTH_LINK_FRAGMENT_TAG) as OAuthLinkFragment?)?.setLoading(false)
    }

    fun finishWithTransition() {
        finish()
        // Strictly above API 33, that is 34 and up, where overrideActivityTransition exists; older
        // levels use the deprecated overridePendingTransition right after finish. Both slide this
        // screen out to the bottom with do_nothing as the enter animation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.do_nothing,
                R.anim.slide_out_to_bottom
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.do_nothing, R.anim.slide_out_to_bottom)
        }
    }

    /**
     * A named Rx Function object rather than a lambda; only BottomSheetDismissed is accepted.
     */
    @Suppress("ObjectLiteralToLambda")
    private object DismissMapper :
        Function<ConnectedAccountNetworkResponseBottomSheet.BottomSheetEvent, AccountConnectionAction.ConnectionResultDismissed> {
        override fun apply(event: ConnectedAccountNetworkResponseBottomSheet.BottomSheetEvent) =
            when (event) {
                ConnectedAccountNetworkResponseBottomSheet.BottomSheetEvent.BottomSheetDismissed ->
                    AccountConnectionAction.ConnectionResultDismissed
                else -> throw IllegalArgumentException("Unexpected NotificationPermissionBottomSheet event")
            }
    }
}
