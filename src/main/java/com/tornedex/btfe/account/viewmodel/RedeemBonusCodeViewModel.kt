/*
 * Runs the redeem bonus code screen: typed input updates RedeemCodeState, a submit sends the
 * dashed code to the API, and the response returns as a result action that opens the success
 * dialog or shows an error. submitState moves from HIDE to SUBMIT when the input reaches fourteen
 * characters, to PROGRESS while a request runs, then to HIDE on success or back to SUBMIT on
 * failure. No navigation events are emitted, since the event type is Nothing.
 */
package com.tornedex.btfe.account.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.tornedex.btfe.network.request.RedeemCodeRequest
import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.rx.awaitSingle
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.update

class RedeemBonusCodeViewModel private constructor(
    private val analyticsService: AnalyticsService,
    private val restService: BoxTopsApiService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<RedeemCodeState, RedeemBonusCodeAction, Nothing>(
    savedStateHandle["state"] ?: RedeemCodeState.empty
) {

    init {
        analyticsService.trackRedeemBonusCodeView()
    }

    override fun handleAction(action: RedeemBonusCodeAction) {
        when (action) {
            is RedeemBonusCodeAction.InputChanged -> onInputChanged(action)
            is RedeemBonusCodeAction.SubmitClick -> onSubmitClicked(action)
            is RedeemBonusCodeAction.RedeemBonusCodeResult -> {
                // The nested when covers the single result subclass,
                // RedeemBonusCodeResultReceived.
                when (action) {
                    is RedeemBonusCodeAction.RedeemBonusCodeResult.RedeemBonusCodeResultReceived -> onRedeemResultReceived(
                        action
                    )
                }
            }
            // The code text and submit state stay as they were.
            RedeemBonusCodeAction.DialogDismiss -> dismissSuccessDialog()
        }
    }

    // Strips existing dashes and inserts one after the fifth and tenth characters
    private fun formatCode(code: String): String {
        val input = code.replace("-", "")
        var formattedCode = ""
        // Example: "ABCDEFGHIJKL" becomes "ABCDE-FGHIJ-KL", and already dashed input gives the
        // same output because the dashes are removed first.
        for (index in 0 until input.count()) {
            formattedCode = formattedCode.plus(input[index])
            if (index == 4 || index == 9) {
                formattedCode = formattedCode.plus("-")
            }
        }
        return formattedCode
    }

    private fun dismissSuccessDialog() {
        mutableState.update { it.copy(displaySuccessDialog = false) }
    }

    private fun onInputChanged(action: RedeemBonusCodeAction.InputChanged) {
        mutableState.update {
            it.copy(
                codeText = action.input,
                showErrorState = false,
                errorMessage = "",
                submitState = if (action.input.length == MAX_CODE_LENGTH) {
                    OnboardingEffect.SUBMIT
                } else {
                    OnboardingEffect.HIDE
                }
            )
        }
    }

    private fun onRedeemResultReceived(action: RedeemBonusCodeAction.RedeemBonusCodeResult.RedeemBonusCodeResultReceived) {
        val result = action.result
        when (result) {
            is NetworkResponse.Success -> {
                analyticsService.trackRedeemBonusCode()
                mutableState.update {
                    it.copy(
                        displaySuccessDialog = true,
                        errorMessage = "",
                        showErrorState = false,
                        submitState = OnboardingEffect.HIDE
                    )
                }
            }
            is NetworkResponse.Unauthorized,
            is NetworkResponse.NetworkError ->
                showError(null)
            is NetworkResponse.ServiceError -> {
                // Only an ErrorResponse.Redeem extra supplies a reason; any other extra gives
                // null, which showError turns into an empty message.
                showError((result.extra as? ErrorResponse.Redeem)?.reason)
            }
        }
    }

    private fun onSubmitClicked(action: RedeemBonusCodeAction.SubmitClick) {
        // PROGRESS is set before the request starts so the UI reflects the pending call; the
        // awaited API response is wrapped as a result action for sendActionWithScope.
        mutableState.update { it.copy(submitState = OnboardingEffect.PROGRESS) }
        sendActionWithScope {
            RedeemBonusCodeAction.RedeemBonusCodeResult.RedeemBonusCodeResultReceived(
                awaitSingle {
                    restService.redeemBonusCode(
                        RedeemCodeRequest(offerCode = formatCode(action.input))
                    )
                }
            )
        }
    }

    private fun showError(reason: String?) {
        // Returns submitState to SUBMIT so the same code can be retried, while codeText is kept.
        mutableState.update {
            it.copy(
                errorMessage = reason ?: "",
                showErrorState = true,
                submitState = OnboardingEffect.SUBMIT
            )
        }
    }

    class RedeemBonusCodeViewModelFactory(
        private val analyticsService: AnalyticsService,
        private val restService: BoxTopsApiService
    ) : BaseViewModel.ViewModelFactory {

        override fun create(savedStateHandle: SavedStateHandle): RedeemBonusCodeViewModel {
            return RedeemBonusCodeViewModel(analyticsService, restService, savedStateHandle)
        }
    }

    companion object {
        /**
         * Compared against the raw input length, dashes included.
         */
        private const val MAX_CODE_LENGTH = 14
    }
}
