/*
 * Turns each ConnectedAccountsAction into ConnectedAccountsState values pushed onto the inherited
 * stateStream. Resuming without a pending state emits a loading state and then fetches partners;
 * the result becomes either a list of header, partner and footer rows or an error state.
 * Per-partner error categories come from a JSON setting that is re-parsed on every use, both for
 * row error icons and for deciding where a partner click leads. A disconnect deletes the partner
 * and, on success, starts a fresh partner fetch. A mock feature flag can replace real network
 * responses throughout.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.account.ui.adapter.PartnerListRow
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.PartnerErrorCategory
import com.tornedex.btfe.models.PartnerErrors
import com.tornedex.btfe.models.PartnerErrorsGroup
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.ConnectAccountDetailMock
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.utility.FeatureFlag
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class ConnectedAccountsProcessor(
    private val analyticsService: AnalyticsService,
    private val apiService: BoxTopsApiService,
    private val settingsProvider: ApplicationSettingsProvider,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<ConnectedAccountsAction>(lifecycle, subscriptions, PublishRelay.create()) {
    /**
     * The when is an expression over a sealed class, so adding a new action type will not compile
     * until a branch is added here.
     */
    override fun handleAction(action: ConnectedAccountsAction) = when (action) {
        ConnectedAccountsAction.CancelErrorDialog -> handleDismissErrorDialog()
        is ConnectedAccountsAction.DisclaimerClick -> handleDisclaimerClicked(action)
        is ConnectedAccountsAction.OnResumed -> handleOnResumed(action)
        ConnectedAccountsAction.OnViewCreated -> handleOnViewCreated()
        is ConnectedAccountsAction.PartnerClicked -> handlePartnerClicked(action)
        is ConnectedAccountsAction.PartnerDisconnect -> handlePartnerDisconnect(action)
    }

    /**
     * Reads the settings JSON on each call with no caching. Malformed JSON is logged and yields an
     * empty map, and a null group also yields an empty map, so callers treat both cases as "no
     * errors".
     */
    private fun getConnectedAccountsPartnerErrorsMap(): Map<String, PartnerErrors> {
        val gson = GsonBuilder().create()
        val groups: PartnerErrorsGroup? = try {
            gson.fromJson<PartnerErrorsGroup>(
                settingsProvider.connectedAccountsPartnerErrors,
                object : TypeToken<PartnerErrorsGroup>() {}.type
            )
        } catch (e: JsonSyntaxException) {
            Timber.d(e, "Error occurred while trying to deserialize PartnerErrorsGroup.")
            return emptyMap()
        }

        val partnerErrors = groups?.partners ?: emptyList()

        // Partners with no error categories are dropped. When two entries share an id, associateBy
        // keeps the later one; for example, ids [a, a] map to the second entry.
        return partnerErrors.filter { it.errors.isNotEmpty() }.associateBy { it.id }
    }
    // The mock feature flag replaces the real response with a success
    private fun getNetworkApiResponse(response: NetworkResponse<Unit>): NetworkResponse<Unit> = when (
            settingsProvider.getSettingForFeatureFlag(
                FeatureFlag.ConnectedAccountDetailMockResponse
            ) as ConnectAccountDetailMock
        ) {
            ConnectAccountDetailMock.NETWORK_DEFAULT -> response
            else -> NetworkResponse.Success(Unit)
    }

    /**
     * The chain ends in onErrorReturn before it subscribes into stateStream. That matters because
     * the relay cannot receive an error signal, so every failure must become a PartnersError
     * state.
     */
    private fun getPartners(clientId: String?) {
        apiService.getPartners().map { error ->
            val response = getResponse(error)
            when (response) {
                is NetworkResponse.Success -> ConnectedAccountsState.PartnersReturned(
                    items = transformPartnersList(response.body.toList()),
                    targetPartner = response.body.toList().firstOrNull { it.getClientId() == clientId }
                )
                is NetworkResponse.Unauthorized ->
                    ConnectedAccountsState.PartnersError(response.toBinding())
                is NetworkResponse.ServiceError -> {
                    // Looks up the endpoint and HTTP method under the "getPartners" key so the
                    // analytics event can name the failing call.
                    val trackServerErrorModalView = apiService.getHttpMethodAndEndpoint("getPartners")
                    analyticsService.trackServerErrorModalView(
                        trackServerErrorModalView.endpoint,
                        trackServerErrorModalView.httpMethod
                    )
                    ConnectedAccountsState.PartnersError(response.toBinding())
                }
                is NetworkResponse.NetworkError -> {
                    analyticsService.trackNetworkErrorModalView()
                    ConnectedAccountsState.PartnersError(response.toBinding())
                }
                else -> {
                    // A response that is not a BindableError throws a ClassCastException here, and
                    // the onErrorReturn below turns it into PartnersError(UnknownError).
                    ConnectedAccountsState.PartnersError((error as BindableError).toBinding())
                }
            }
        }.onErrorReturn { error ->
            Timber.e(error)
            // Replaces any upstream or mapping exception with a generic error state, so the
            // subscription ends normally.
            return@onErrorReturn ConnectedAccountsState.PartnersError(SubmissionError.UnknownError)
        }.subscribe(stateStream).addTo(subscriptions)
    }

    // The mock feature flag replaces the real response with the mock's partner list
    private fun getResponse(response: NetworkResponse<out List<Partner>>) = when (
        val settingForFeatureFlag = settingsProvider.getSettingForFeatureFlag(
            FeatureFlag.ConnectedAccountDetailMockResponse
        ) as ConnectAccountDetailMock
    ) {
        // The cast covers the whole when, which lets the mock's partner list and the real response
        // share one static type for getPartners.
        ConnectAccountDetailMock.NETWORK_DEFAULT -> response
        else -> settingForFeatureFlag.partnerList
    } as NetworkResponse<List<Partner>>

    private fun handleDisclaimerClicked(action: ConnectedAccountsAction.DisclaimerClick) {
        stateStream.accept(ConnectedAccountsState.NavigateToWebBrowser(action.webUrl))
    }

    /**
     * Dismissing the error dialog navigates back rather than retrying the request.
     */
    private fun handleDismissErrorDialog() {
        stateStream.accept(ConnectedAccountsState.NavigateBack)
    }

    private fun handleOnResumed(action: ConnectedAccountsAction.OnResumed) {
        // A pending state is re-emitted as is, with no network call. Only when there is none does
        // the processor show loading and fetch partners again.
        if (action.pendingState != null) {
            stateStream.accept(action.pendingState)
        } else {
            stateStream.accept(ConnectedAccountsState.ShowConnectedAccountsLoading(true))
            getPartners(action.clientId)
        }
    }

    private fun handleOnViewCreated() {
        analyticsService.trackConnectedAccountListView()
    }

    private fun handlePartnerClicked(action: ConnectedAccountsAction.PartnerClicked) {
        // A partner with no entry in the errors map gets null here, so both flags below become
        // false.
        val partnerErrors = getConnectedAccountsPartnerErrorsMap()[action.partner.getClientId()]?.errors
        val hasConnectionProblemError = partnerErrors?.contains(PartnerErrorCategory.CONNECTION) ?: false
        val hasEarningsError = partnerErrors?.contains(PartnerErrorCategory.EARNINGS) ?: false

        // The branch order gives priority to being linked. A linked partner with a CONNECTION
        // error still goes to details, so the connection-error modal is only reachable for
        // unlinked partners.
        when {
            action.partner.isLinked() -> ConnectedAccountsState.NavigateToConnectedAccountDetails(
                action.partner,
                hasEarningsError
            )
            hasConnectionProblemError -> ConnectedAccountsState.ShowConnectedAccountsPartnerErrorsModal(
                listOf(
                    action.partner
                )
            )
            else -> ConnectedAccountsState.NavigateToAccountConnection(action.partner)
        }.also { stateStream.accept(it) }
    }

    /**
     * The network chain is subscribed with no observer. Every outcome pushes its state straight
     * into stateStream from inside map or onErrorReturn.
     */
    private fun handlePartnerDisconnect(action: ConnectedAccountsAction.PartnerDisconnect) {
        apiService.deleteSelectedPartner(action.clientId).map { response ->
            val networkResponse = getNetworkApiResponse(response)
            when (networkResponse) {
                is NetworkResponse.Success -> {
                    Timber.i("Partner Disconnect Successful")
                    analyticsService.trackConnectedAccountDisconnectSuccess(action.clientName)
                    // On success, a new partner request is started with its own subscription. No
                    // loading state is emitted first, and no partner is targeted.
                    return@map getPartners(null)
                }
                is NetworkResponse.Unauthorized ->
                    stateStream.accept(
                        ConnectedAccountsState.ShowDisconnectErrorDialog(networkResponse.toBinding())
                    )
                is NetworkResponse.ServiceError -> {
                    val trackServerErrorModalView = apiService.getHttpMethodAndEndpoint(
                        "deleteSelectedPartner"
                    )
                    analyticsService.trackServerErrorModalView(
                        trackServerErrorModalView.endpoint,
                        trackServerErrorModalView.httpMethod
                    )
                    stateStream.accept(
                        ConnectedAccountsState.ShowDisconnectErrorDialog(networkResponse.toBinding())
                    )
                }
                is NetworkResponse.NetworkError -> {
                    analyticsService.trackNetworkErrorModalView()
                    // Unlike the other failures, this branch uses the fixed NetworkError binding
                    // instead of converting the response.
                    stateStream.accept(ConnectedAccountsState.ShowDisconnectErrorDialog(SubmissionError.NetworkError))
                }
            }
        }.onErrorReturn { error ->
            Timber.e(error)

            // accept returns Unit, which matches the map's result type, so the error dialog is
            // shown and the stream then completes normally.
            return@onErrorReturn stateStream.accept(
                ConnectedAccountsState.ShowDisconnectErrorDialog(SubmissionError.UnknownError)
            )
        }.subscribe().addTo(subscriptions)
    }

    /**
     * The errors map is parsed once per list rather than once per partner. The result always has
     * two more rows than there are partners; an empty list gives just the header and the footer.
     */
    private fun transformPartnersList(partners: List<Partner>): List<PartnerListRow> {
        val partnerErrors = getConnectedAccountsPartnerErrorsMap()

        return listOf<PartnerListRow>(PartnerListRow.HeaderRow) + partners.map {
            val errorsCategories = partnerErrors[it.getClientId()]?.errors
            val hasConnectionProblemError = errorsCategories?.contains(PartnerErrorCategory.CONNECTION) ?: false
            val hasEarningsError = errorsCategories?.contains(PartnerErrorCategory.EARNINGS) ?: false
            // && binds tighter than ||. A linked partner shows the icon only for an EARNINGS
            // error, and an unlinked one only for a CONNECTION error. For example, a linked
            // partner with only CONNECTION shows no icon.
            val showErrorIcon = it.isLinked() && hasEarningsError || !it.isLinked() && hasConnectionProblemError
            PartnerListRow.PartnerItem(it, showErrorIcon, false)
        } + listOf<PartnerListRow>(PartnerListRow.FooterRow)
    }
}
