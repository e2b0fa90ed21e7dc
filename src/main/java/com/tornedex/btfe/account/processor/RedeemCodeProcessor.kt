/*
 * Drives a redeem-code screen: view actions arrive through handleAction, and Effects for the code
 * field, the submit button and the outcome are pushed to stateStream. Typed text is reformatted
 * into dash-separated groups, and the cursor position is corrected to match. The submit button is
 * shown only when the incoming text is exactly 16 characters long. Submitting shows progress and
 * calls restService.redeemCode; it ends in Finished after an analytics event, or in an Error that
 * carries server text only when the server sent a message.
 */
package com.tornedex.btfe.account.processor

import app.core.common.extensions.bindTo
import app.core.common.network.request.RedeemCodeRequest
import app.core.common.network.response.ApiError
import app.core.common.network.response.ApiResponse
import app.core.common.services.analytics.AnalyticsEvent
import app.core.common.services.analytics.AnalyticsService
import app.core.common.services.rest.RestService
import com.tornedex.btfe.processor.BaseProcessor
import f.r.h_2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

internal class RedeemCodeProcessor(
    private val restService: RestService,
    private val analyticsService: AnalyticsService,
    lifecycle: h_2,
    subscriptions: CompositeDisposable
) : BaseProcessor<RedeemCodeProcessor.Effect, RedeemCodeProcessor.Action>(lifecycle, subscriptions) {

    internal sealed class Action {
        object Viewed : Action()
        data class SubmitClick(val input: String) : Action()
        data class InputChanged(
            val input: String,
            val isInputRemovingOneCharacter: Boolean,
            val selectionIndex: Int
        ) : Action()
    }

    internal sealed class Effect {
        data class ShowCode(val codeText: String, val selectionIndex: Int) : Effect()
        data class ShowSubmit(val state: ButtonState) : Effect()
        /**
         * serverMessage is null for every failure except a ServerError whose apiError is an
         * ApiError.ServerMessage.
         */
        data class Error(val serverMessage: String?) : Effect()
        object Finished : Effect()
    }

    internal enum class ButtonState {
        HIDE, SUBMIT, PROGRESS
    }

    // Re-inserts a dash after the 5th and 10th character of the code
    private fun String.formatCode(): String {
        // Existing dashes are stripped first so that reformatting never doubles them; e.g.
        // "ABCDE-FGHIJK" becomes "ABCDEFGHIJK" and then "ABCDE-FGHIJ-K", while a raw code of
        // exactly 5 characters comes out as "ABCDE-" with a trailing dash.
        val rawCode = replace("-", "")
        var formattedCode = ""
        rawCode.forEachIndexed { index, c ->
            formattedCode += c
            if (index == 4 || index == 9) {
                formattedCode += "-"
            }
        }
        return formattedCode
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.Viewed -> analyticsService.trackEvent(AnalyticsEvent.AccountBonusCode)
            is Action.SubmitClick -> handleSubmit(action)
            is Action.InputChanged -> handleInputChanged(action)
        }
    }

    private fun handleInputChanged(action: Action.InputChanged) {
        // When a deletion leaves 5 or 11 characters, the last one is dropped as well. Deleting the
        // dash from "ABCDE-" gives "ABCDE", which formatCode would turn straight back into
        // "ABCDE-", so the deletion would appear to do nothing; dropping the last character gives
        // "ABCD" instead.
        val input = if (action.isInputRemovingOneCharacter &&
            (action.input.length == 5 || action.input.length == 11)
        ) {
            action.input.dropLast(1)
        } else {
            action.input
        }

        val formattedInput = input.formatCode()
        // Maps the view's cursor onto the reformatted text. Past the end it is clamped to the
        // length. On a dash it stays put when deleting and steps over the dash when typing; e.g. a
        // selection of 5 in "ABCDE-F" while typing becomes 6.
        val indexMapping = when {
            formattedInput.length <= action.selectionIndex -> formattedInput.length
            action.isInputRemovingOneCharacter && formattedInput[action.selectionIndex] == '-' ->
                action.selectionIndex
            formattedInput[action.selectionIndex] == '-' -> action.selectionIndex + 1
            else -> action.selectionIndex
        }

        stateStream.accept(
            Effect.ShowCode(formattedInput, indexMapping)
        )
        // The check uses the incoming text length as the view sent it, not the length of
        // formattedInput.
        stateStream.accept(
            Effect.ShowSubmit(if (action.input.length == 16) ButtonState.SUBMIT else ButtonState.HIDE)
        )
    }

    private fun handleSubmit(action: Action.SubmitClick) {
        // Progress is emitted before the request is made, so the button changes state at once.
        stateStream.accept(Effect.ShowSubmit(ButtonState.PROGRESS))
        restService.redeemCode(
            RedeemCodeRequest(
                action.input
            )
        )
            .subscribeBy(
                onError = {
                    q.a.a.e(it)
                    stateStream.accept(
                        Effect.Error(
                            null
                        )
                    )
                }) {
                // Only ServerError can carry a message. NetworkError and Failure, like an error
                // thrown by the call, report Error(null).
                when (it) {
                    is ApiResponse.Success -> {
                        analyticsService.trackBonusCodeRedeemed()
                        stateStream.accept(Effect.Finished)
                    }
                    is ApiResponse.NetworkError,
                    is ApiResponse.Failure -> {
                        stateStream.accept(
                            Effect.Error(
                                null
                            )
                        )
                    }
                    is ApiResponse.ServerError -> stateStream.accept(
                        Effect.Error(
                            ((it.apiError as? ApiError.ServerMessage)?.message)
                        )
                    )
                }
            }
            .bindTo(subscriptions)
    }
}
