package com.tornedex.btfe.account.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.account.R
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.network.response.ConnectAccountDetailMock
import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.utility.FeatureFlag
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

/**
 * [ActionProcessor] that handles all business logic for the Account Connection feature.
 *
 * @property analyticsService [AnalyticsService] Used to track analytics events
 * @property apiService [BoxTopsApiService] Used to submit authorization codes to the server
 * @property preferences [UserPreferences] Used for tracking duplicate authorization codes
 * @property repositoryService [RepositoryService] Used to pull the refresh token for the server request
 * @property resources [Resources]
 * @property settingsProvider [ApplicationSettingsProvider]
 */
internal class AccountConnectionProcessor(
    private val analyticsService: AnalyticsService,
    private val apiService: BoxTopsApiService,
    private val preferences: UserPreferences,
    private val repositoryService: RepositoryService,
    private val resources: Resources,
    private val settingsProvider: ApplicationSettingsProvider,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<AccountConnectionAction>(
    lifecycle,
    subscriptions,
    PublishRelay.create()
) {

    /**
     * Each action goes to exactly one handler, and every handler reports its result only through
     * stateStream.
     */
    override fun handleAction(action: AccountConnectionAction) {
        when (action) {
            AccountConnectionAction.ConnectionResultDismissed -> handleConnectionResultDismissed()
            is AccountConnectionAction.Created -> handleCreated(action)
            is AccountConnectionAction.ReceivedAuthorizationCode ->
                handleReceivedAuthorizationCode(action)
        }
    }

    /**
     * Check to see if we've already received this authorization code for the current partner logging
     * in. Tracks an analytics event for duplicate codes received, otherwise keeps track of the
     * received code.
     */
    private fun checkForDuplicateAuthorizationCode(partnerName: String, authCode: String) {
        // Codes are keyed by partner name, so the same code arriving for two different partners is
        // not counted as a duplicate.
        val authCodesReceived = preferences.authCodesReceivedFromPartnerLinking[partnerName]

        // A repeated code is only reported to analytics and is not stored again; the caller still
        // submits it to the server.
        if (authCodesReceived != null && authCodesReceived.contains(authCode)) {
            analyticsService.trackDuplicateAuthCodeReceived(partnerName)
        } else {
            // Writes back a new map rather than changing the stored one, so the preference setter
            // receives the update. For example, {"A": {"x"}} plus code "y" for A becomes {"A":
            // {"x", "y"}}.
            preferences.authCodesReceivedFromPartnerLinking =
                preferences.authCodesReceivedFromPartnerLinking.toMutableMap()
                    .apply {
                        put(
                            partnerName,
                            getOrDefault(
                                partnerName,
                                mutableSetOf()
                            ) + authCode
                        )
                    }
        }
    }

    /**
     * Return the mocked API response when the feature flag asks for it.
     *
     * @param response [NetworkResponse] from the API call to verify account linking worked.
     */
    private fun getNetworkApiResponse(response: NetworkResponse<Unit>): NetworkResponse<Unit> {
        // The cast throws if the setting for this flag is not a ConnectAccountDetailMock.
        val accountConnectApiMock =
            settingsProvider.getSettingForFeatureFlag(FeatureFlag.ConnectedAccountDetailMockResponse) as ConnectAccountDetailMock
        return when (accountConnectApiMock) {
            // Any value other than NETWORK_DEFAULT replaces the real response with Success, even
            // when the request actually failed.
            ConnectAccountDetailMock.NETWORK_DEFAULT -> response
            else -> NetworkResponse.Success(Unit)
        }
    }

    /**
     * Send [AccountConnectionState.CloseScreen] to the [stateStream] on receiving the
     * [AccountConnectionAction.ConnectionResultDismissed] action.
     */
    private fun handleConnectionResultDismissed() {
        stateStream.accept(AccountConnectionState.CloseScreen)
    }

    /**
     * [AccountConnectionAction.Created] instance to determine which type of partner linking is
     * required and update the screen accordingly with the necessary arguments to stand up the link
     * partner screen.
     *
     * @param action [AccountConnectionAction.Created]
     */
    private fun handleCreated(action: AccountConnectionAction.Created) {
        // The when covers every Partner subtype with no else, so a new subtype needs a navigation
        // state here.
        stateStream.accept(
            when (val partner = action.arguments.partner) {
                is Partner.AccountNumberPartner -> {
                    AccountConnectionState.NavigateToAccountNumberPartnerLink(partner)
                }
                is Partner.AuthorizationCodePartner -> {
                    AccountConnectionState.NavigateToAuthorizationCodePartnerLink(partner)
                }
                is Partner.ExternalLoginPartner -> {
                    AccountConnectionState.NavigateToExternalLoginLink(partner)
                }
                is Partner.OAuthPartner -> {
                    AccountConnectionState.NavigateToOAuthPartnerLink(partner)
                }
            }
        )
    }

    /**
     * Looks at the response from the [BoxTopsApiService] and returns the success or failure
     * state with the necessary dialog text that needs to be displayed.
     *
     * @param receivedAuthorizationCodeAction [AccountConnectionAction.ReceivedAuthorizationCode]
     * @param response [NetworkResponse] Response to determine success vs failure, and the error text.
     */
    private fun handleOAuthAuthorizationSubmissionResponse(
        receivedAuthorizationCodeAction: AccountConnectionAction.ReceivedAuthorizationCode,
        response: NetworkResponse<Unit>
    ): AccountConnectionState {

        return when (response) {
            is NetworkResponse.Success -> {
                // A successful link also stops the connected-accounts announcement banner from
                // showing.
                preferences.isHasDismissedConnectedAccountsAnnouncementBanner = true
                analyticsService.trackConnectedAccountSuccessView(receivedAuthorizationCodeAction.partner.getName())
                AccountConnectionState.ShowAccountConnectionSuccess(
                    partner = receivedAuthorizationCodeAction.partner
                )
            }
            is NetworkResponse.ServiceError -> {
                // Looked up before the branch because both generic-text paths report this endpoint
                // to analytics.
                val httpMethodAndEndpoint =
                    apiService.getHttpMethodAndEndpoint("submitOAuthAuthorization")
                // Only a 422 response whose extra is a PartnerLinkError shows the server's own
                // title and message. Every other service error shows the generic text.
                if (response.isHTTPUnprocessableEntity()) {
                    when (val error = response.extra) {
                        is ErrorResponse.PartnerLinkError -> {
                            analyticsService.trackServerOAuthLinkError(
                                error.errorCode,
                                receivedAuthorizationCodeAction.partner.getName()
                            )
                            AccountConnectionState.ShowAccountConnectionFailure(
                                errorMessage = error.errorMessage,
                                errorTitle = error.errorTitle
                            )
                        }
                        else -> {
                            analyticsService.trackServerErrorModalView(
                                httpMethodAndEndpoint.endpoint,
                                httpMethodAndEndpoint.httpMethod
                            )
                            AccountConnectionState.ShowAccountConnectionFailure(
                                errorMessage = resources.getString(R.string.error_dialog_generic_message),
                                errorTitle = resources.getString(R.string.error_dialog_generic_title)
                            )
                        }
                    }
                } else {
                    analyticsService.trackServerErrorModalView(
                        httpMethodAndEndpoint.endpoint,
                        httpMethodAndEndpoint.httpMethod
                    )
                    AccountConnectionState.ShowAccountConnectionFailure(
                        errorMessage = resources.getString(R.string.error_dialog_generic_message),
                        errorTitle = resources.getString(R.string.error_dialog_generic_title)
                    )
                }
            }
            else -> {
                // Any response that is neither Success nor ServiceError is tracked as a network
                // error.
                analyticsService.trackNetworkErrorModalView()
                AccountConnectionState.ShowAccountConnectionFailure(
                    errorMessage = resources.getString(R.string.error_dialog_generic_message),
                    errorTitle = resources.getString(R.string.error_dialog_generic_title)
                )
            }
        }
    }

    /**
     * Submits the received authorization code to the server, or shows a failure dialog when
     * no authorization code was received.
     *
     * @param action [AccountConnectionAction] The received authorization code.
     */
    private fun handleReceivedAuthorizationCode(action: AccountConnectionAction.ReceivedAuthorizationCode) {
        val authCode = action.authorizationCode
        // An empty code is treated the same as a missing one, and no request is made.
        if (authCode.isNullOrEmpty()) {
            val noAuthorizationCode = resources.getString(R.string.error_dialog_no_authorization_code)
            analyticsService.trackPartnerOAuthLinkError(
                noAuthorizationCode,
                action.partner.getName()
            )
            analyticsService.trackNetworkErrorModalView()

            // The final message is the generic text, then a blank line, then this reason naming
            // the missing code.
            val reason = resources.getString(
                R.string.error_dialog_reason,
                noAuthorizationCode
            )
            stateStream.accept(
                AccountConnectionState.ShowAccountConnectionFailure(
                    errorMessage = resources.getString(R.string.error_dialog_generic_message) + "\n\n${reason}",
                    errorTitle = resources.getString(R.string.error_dialog_generic_title),
                )
            )
        } else {
            // The code is recorded before the request is sent, so it counts as received even if
            // the submission later fails.
            checkForDuplicateAuthorizationCode(action.partner.getName(), authCode)
            // Both the map and onErrorReturn paths emit StopLoading, so loading ends whether the
            // request succeeds, fails, or throws.
            stateStream.accept(AccountConnectionState.StartLoading)

            // Now we want to send the Authorization Code back to the server.
            apiService.submitOAuthAuthorization(
                action.authorizationCode,
                action.partner.getClientId(),
                repositoryService.refreshToken.toString()
            ).map { response ->
                stateStream.accept(AccountConnectionState.StopLoading)
                // The mock substitution happens before interpretation, so analytics and the dialog
                // both follow the substituted response.
                handleOAuthAuthorizationSubmissionResponse(
                    receivedAuthorizationCodeAction = action,
                    response = getNetworkApiResponse(response)
                )
            }.onErrorReturn {
                // A thrown error becomes a failure state instead of reaching subscribe, which is
                // given no error handler.
                Timber.e(it)
                stateStream.accept(AccountConnectionState.StopLoading)
                analyticsService.trackNetworkErrorModalView()
                AccountConnectionState.ShowAccountConnectionFailure(
                    errorMessage = resources.getString(R.string.error_dialog_generic_message),
                    errorTitle = resources.getString(R.string.error_dialog_generic_title)
                )
            }.subscribe(stateStream).addTo(subscriptions)
        }
    }
}
