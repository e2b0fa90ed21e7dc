/*
 * Turns user actions in an unlock-code flow into a stream of screen states for an instant app and
 * for the full install. Initialization rebuilds a starting state from stored preferences. An
 * entered code is trimmed to six characters, and a session token is reused or created before the
 * code goes to verify (full install) or enroll (instant app). Each API result is zipped with
 * actionRelay, so a result state is emitted only after a tracking action arrives. Other actions
 * map straight to fixed states pushed into stateStream, with subscriptions bound through
 * LifecycleBinder.
 */
package com.tornedex.btfe.processor

import android.content.res.Resources

import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle

import app.shared.core.model.ErrorDialog
import app.shared.core.model.Prize
import app.shared.core.model.PrizeType
import app.shared.core.network.request.EnrollRequest
import app.shared.core.network.request.VerifyRequest
import app.shared.core.network.response.ApiError
import app.shared.core.network.response.ApiResponse
import app.shared.core.network.response.ErrorCode
import app.shared.core.network.response.NetworkFailure
import app.shared.core.presentation.ProcessorAction
import app.shared.core.presentation.ProcessorState
import app.shared.core.presentation.ResultButton
import app.shared.core.presentation.TransitionAction
import app.shared.core.rx.LifecycleBinder
import app.shared.core.service.rest.RestService
import app.shared.core.transformer.CodeAnimationTransformer
import app.shared.core.transformer.PrizeTransformer
import app.shared.core.ui.common.UnlockPreferences
import app.shared.core.ui.unlock.model.PrizeUiModel

import com.tornedex.btfe.R
import com.tornedex.btfe.ui.unlockbrighterfutures.unauthenticated.ContainerActivity
import com.google.android.gms.instantapps.PackageManagerCompat
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

@Suppress("TooManyFunctions")
class UnlockBrighterFuturesProcessor(
    private val codeAnimationTransformer: CodeAnimationTransformer,
    private val packageManagerCompat: PackageManagerCompat,
    private val preferences: UnlockPreferences,
    private val prizeTransformer: PrizeTransformer,
    private val resources: Resources,
    private val restService: RestService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : BaseProcessor<ProcessorAction, ProcessorState, TransitionAction>(lifecycle, subscriptions) {

    // Fires on the tracking action; API results are held back until it has fired.
    private val actionRelay = PublishRelay.create<Unit>()

    /**
     * The first matching branch wins. An instant app with a pending code of exactly six characters
     * resumes code entry, and any other instant-app case falls to Retry because every later branch
     * needs the full install. On the full install a saved prize comes before a splash error, and a
     * prize opened here shows no back button.
     */
    override fun mapActionToStates(action: TransitionAction): List<ProcessorState> =
        when (action) {
            is TransitionAction.Initialize -> {
                val code = preferences.pendingCode
                val prize = preferences.savedPrize
                when {
                    packageManagerCompat.isInstantApp && code != null && code.length == 6 ->
                        listOf(ProcessorState.CodeEntry(code))

                    !packageManagerCompat.isInstantApp && prize != null -> listOf(
                        ProcessorState.Prize(
                            uiModel = buildPrizeUiModel(prize),
                            isBackEnabled = false,
                            showBackAnimation = false,
                            style = prizeTransformer.toStyle(prize)
                        )
                    )

                    // The error path returns two states in order: Loading, then a CodeError. A
                    // CustomError keeps its own errorType, and any other error becomes
                    // INVALID_CODE.
                    !packageManagerCompat.isInstantApp && action.error != null -> {
                        val state = when (val error = action.error) {
                            is ContainerActivity.SplashScreenError.CustomError ->
                                ProcessorState.CodeError(error.errorType)

                            else -> ProcessorState.CodeError(ErrorCode.INVALID_CODE)
                        }
                        listOf(
                            ProcessorState.Loading,
                            state
                        )
                    }

                    else -> listOf(ProcessorState.Retry)
                }
            }
        }

    /**
     * Actions go one-to-one to private handlers, and each handler pushes zero or more states into
     * stateStream.
     */
    override fun handleAction(action: ProcessorAction) {
        when (action) {
            is ProcessorAction.Start -> handleStart()
            is ProcessorAction.Apply -> handleResultState(action)
            is ProcessorAction.Code -> handleCodeEntered(action)
            ProcessorAction.Back -> emitLossState()
            ProcessorAction.Retry -> emitRetryState()
            is ProcessorAction.ApiError -> handleApiError(action)
            is ProcessorAction.ErrorAction -> handleErrorAction(action)
            ProcessorAction.HelpAction -> emitHelpPrompt()
            ProcessorAction.PrizeAction -> emitPrizeDetails()
            ProcessorAction.RewardAction -> emitRewardState()
            is ProcessorAction.TrackingAction -> emitTrackingEvent()
            is ProcessorAction.AuthAction -> showAuthScreen()
            is ProcessorAction.PrizeResultAction -> showPrizeResult(action)
            is ProcessorAction.ResultAction -> emitResultState(action)
        }
    }

    private fun handleStart() {
        if (packageManagerCompat.isInstantApp) return
        stateStream.accept(ProcessorState.Auth)
    }

    /**
     * Buttons not listed here are ignored. For CONTINUE, only a prize whose type is NONE goes back
     * to Loading. A null prize has a null prizeType, which is not NONE, so it dismisses like a
     * real prize.
     */
    private fun handleResultState(action: ProcessorAction.Apply) {
        when (action.button) {
            ResultButton.TRY_AGAIN -> stateStream.accept(ProcessorState.Retry)
            ResultButton.CLOSE,
            ResultButton.DONE -> stateStream.accept(ProcessorState.Dismiss)

            ResultButton.CONTINUE -> when (action.prize?.prizeType) {
                PrizeType.NONE -> stateStream.accept(ProcessorState.Loading)
                else -> stateStream.accept(ProcessorState.Dismiss)
            }

            else -> Unit
        }
    }

    /**
     * Input shorter than six characters is dropped with no state. Longer input is cut to its first
     * six characters: "ABC1234" becomes "ABC123". The accepted-code state and the code-entered
     * flag are set before any network call begins.
     */
    private fun handleCodeEntered(action: ProcessorAction.Code) {
        if (action.code.length < 6) return
        val code = action.code.substring(0, 6)

        stateStream.accept(ProcessorState.CodeAccepted(codeAnimationTransformer.transform(code)))
        preferences.setCodeEntered(true)

        when {
            packageManagerCompat.isInstantApp -> ensureSessionAndEnroll(code)
            else -> ensureSessionAndVerify(code)
        }
    }

    /**
     * A stored session token is passed straight to verifyUser. Without one, a session is created
     * first, its token is saved for later calls, and then verification runs. A thrown error is
     * logged and shown as the default error dialog, as is any non-Success response.
     */
    private fun ensureSessionAndVerify(code: String) {
        val singleObserver = { t: Throwable ->
            Timber.e(t)
            stateStream.accept(ProcessorState.Error(ErrorDialog.Default))
        }

        val actionObserver: (ApiResponse<String>) -> Unit = { response: ApiResponse<String> ->
            when (response) {
                is ApiResponse.Success -> {
                    preferences.saveSessionToken(response.data)
                    verifyUser(code, response.data)
                }

                else -> stateStream.accept(ProcessorState.Error(ErrorDialog.Default))
            }
        }

        when (val session = preferences.sessionToken) {
            null -> {
                val disposable = restService.createSession()
                    .subscribeBy(onError = singleObserver, onSuccess = actionObserver)

                LifecycleBinder.bind(disposable, subscriptions)
            }

            else -> verifyUser(code, session)
        }
    }

    /**
     * Does the same session handling as ensureSessionAndVerify, but the code goes to enrollUser.
     */
    private fun ensureSessionAndEnroll(code: String) {
        val singleObserver = { t: Throwable ->
            Timber.e(t)
            stateStream.accept(ProcessorState.Error(ErrorDialog.Default))
        }

        val actionObserver: (ApiResponse<String>) -> Unit = { response ->
            when (response) {
                is ApiResponse.Success -> {
                    preferences.saveSessionToken(response.data)
                    enrollUser(code, response.data)
                }

                else -> stateStream.accept(ProcessorState.Error(ErrorDialog.Default))
            }
        }

        when (val session = preferences.sessionToken) {
            null -> {
                val disposable = restService.createSession()
                    .subscribeBy(onError = singleObserver, onSuccess = actionObserver)

                LifecycleBinder.bind(disposable, subscriptions)
            }

            else -> enrollUser(code, session)
        }
    }

    /**
     * The zip emits once both sources have produced a value. The API result is therefore held
     * until the next tracking action, and that action must come after this subscription starts,
     * because the relay replays nothing. Exceptions from either source become the default error
     * dialog through onErrorReturn, and that includes a failed NetworkFailure cast.
     */
    private fun verifyUser(code: String, sessionToken: String) {
        val request = VerifyRequest(
            code = code,
            sessionToken = sessionToken,
            isLootBoxFlow = true
        )

        val disposable = Single.zip(
            actionRelay.firstOrError(),
            restService.verifyCode(request)
        ) { _: Unit, response: ApiResponse<Prize> ->
            when (response) {
                is ApiResponse.Success -> {
                    // A losing result (NONE) is not saved, so a later initialization finds no
                    // saved prize for it. Any real prize is saved and comes back on the next
                    // initialization.
                    when (response.data.prizeType) {
                        PrizeType.NONE -> Unit
                        else -> preferences.savePrize(response.data)
                    }

                    ProcessorState.Result(true, response.data)
                }

                is ApiResponse.Failure -> {
                    // Both values are read only when the error is an ApiError.Code. Any other
                    // error type leaves both null and falls to the response's own dialog.
                    val errorCode = (response.error as? ApiError.Code)?.errorCode
                    val errorInfo = (response.error as? ApiError.Code)?.message
                    when {
                        // The priority is: the prize-logic error code shows a custom dialog, using
                        // the server message or a fallback string; any other code becomes a
                        // CodeError; a message with no code shows a custom dialog; otherwise the
                        // response dialog is shown.
                        errorCode == ErrorCode.UNHANDLED_PRIZE_LOGIC_ERROR ->
                            ProcessorState.Error(
                                ErrorDialog.Custom(
                                    title = resources.getString(R.string.ubf_error_dialog_title),
                                    body = errorInfo ?: resources.getString(R.string.error_dialog_message)
                                )
                            )

                        errorCode != null -> ProcessorState.CodeError(errorCode)
                        errorInfo != null -> ProcessorState.Error(
                            ErrorDialog.Custom(
                                title = resources.getString(R.string.ubf_error_dialog_title),
                                body = errorInfo
                            )
                        )

                        else -> ProcessorState.Error(response.dialog)
                    }
                }

                else -> ProcessorState.Error((response as NetworkFailure).dialog)
            }
        }.onErrorReturn { ProcessorState.Error(ErrorDialog.Default) }
            .subscribe(stateStream)

        LifecycleBinder.bind(disposable, subscriptions)
    }

    /**
     * Follows verifyUser's zip with the tracking relay and its error mapping. Success stores the
     * enrolled code and emits a Result with false and no prize.
     */
    private fun enrollUser(code: String, sessionToken: String) {
        val request = EnrollRequest(
            code = code,
            sessionToken = sessionToken
        )

        val disposable = Single.zip(
            actionRelay.firstOrError(),
            restService.enroll(request)
        ) { _: Unit, response: ApiResponse<Unit> ->
            when (response) {
                is ApiResponse.Success -> {
                    preferences.saveEnrolledCode(code)

                    ProcessorState.Result(false, null)
                }

                is ApiResponse.Failure -> {
                    val errorCode = (response.error as? ApiError.Code)?.errorCode
                    val errorInfo = (response.error as? ApiError.Code)?.message
                    when {
                        errorCode == ErrorCode.UNHANDLED_PRIZE_LOGIC_ERROR ->
                            ProcessorState.Error(
                                ErrorDialog.Custom(
                                    title = resources.getString(R.string.ubf_error_dialog_title),
                                    body = errorInfo ?: resources.getString(R.string.error_dialog_message)
                                )
                            )

                        errorCode != null -> ProcessorState.CodeError(errorCode)
                        errorInfo != null -> ProcessorState.Error(
                            ErrorDialog.Custom(
                                title = resources.getString(R.string.ubf_error_dialog_title),
                                body = errorInfo
                            )
                        )

                        else -> ProcessorState.Error(response.dialog)
                    }
                }

                else -> ProcessorState.Error((response as NetworkFailure).dialog)
            }
        }.onErrorReturn { ProcessorState.Error(ErrorDialog.Default) }
            .subscribe(stateStream)

        LifecycleBinder.bind(disposable, subscriptions)
    }

    private fun emitLossState() {
        stateStream.accept(ProcessorState.Loss)
    }

    private fun emitHelpPrompt() {
        stateStream.accept(ProcessorState.Help)
    }

    private fun emitPrizeDetails() {
        stateStream.accept(ProcessorState.PrizeDetails)
    }

    private fun emitRewardState() {
        stateStream.accept(ProcessorState.Reward)
    }

    /**
     * The Tracking state is emitted before the relay fires. If an API result is already waiting,
     * the zipped result state arrives right after Tracking, in the same call.
     */
    private fun emitTrackingEvent() {
        stateStream.accept(ProcessorState.Tracking)
        actionRelay.accept(Unit)
    }

    /**
     * Has the same effect as handleStart: Auth is shown only on the full install.
     */
    private fun showAuthScreen() {
        if (packageManagerCompat.isInstantApp) return
        stateStream.accept(ProcessorState.Auth)
    }

    /**
     * The instant app always gets Unavailable, whatever the prize. On the full install a null
     * prize emits nothing. The back button is enabled only for a losing prize, and the back
     * animation always plays.
     */
    private fun showPrizeResult(action: ProcessorAction.PrizeResultAction) {
        when {
            packageManagerCompat.isInstantApp -> stateStream.accept(ProcessorState.Unavailable)
            else -> action.prize?.let { prize ->
                stateStream.accept(
                    ProcessorState.Prize(
                        uiModel = buildPrizeUiModel(prize),
                        isBackEnabled = prize.prizeType == PrizeType.NONE,
                        showBackAnimation = true,
                        style = prizeTransformer.toStyle(prize)
                    )
                )
            }
        }
    }

    /**
     * A null state in the action is ignored, and a non-null one is forwarded unchanged.
     */
    private fun emitResultState(action: ProcessorAction.ResultAction) {
        action.state?.let {
            stateStream.accept(it)
        }
    }

    /**
     * Gathers the display fields for the prize screen. Every field except the instruction text
     * comes from prizeTransformer.
     */
    private fun buildPrizeUiModel(prize: Prize): PrizeUiModel = PrizeUiModel(
        bodyText = getInstructionResource(prize),
        imageUrl = prizeTransformer.toImage(prize),
        title = prizeTransformer.toTitle(prize),
        subtitle = prizeTransformer.toSubtitle(prize),
        bgPlaceholder = prizeTransformer.toBackgroundPlaceholder(prize),
        buttons = prizeTransformer.toButtons(prize)
    )

    /**
     * A losing prize (NONE) gets the loss instruction, and every other prize type gets the prize
     * instruction.
     */
    @StringRes
    private fun getInstructionResource(prize: Prize) = when (prize.prizeType) {
        PrizeType.NONE -> R.string.unauthenticated_loss_instruction
        else -> R.string.unauthenticated_prize_instruction
    }

    /**
     * A Retry action emits Loading, not the Retry state.
     */
    private fun emitRetryState() {
        stateStream.accept(ProcessorState.Loading)
    }

    /**
     * The when has no else branch, so every ErrorCode value must be listed here. A new value will
     * not compile until it is mapped. Invalid or over-enrolled codes ask for a new scan, and the
     * system-level errors offer a retry.
     */
    private fun handleApiError(action: ProcessorAction.ApiError) {
        val errorState = when (action.errorCode) {
            ErrorCode.INVALID_CODE,
            ErrorCode.MAX_ENROLLED -> ProcessorState.ScanAgain

            ErrorCode.UNHANDLED_PRIZE_LOGIC_ERROR,
            ErrorCode.SYSTEM_MAINTENANCE,
            ErrorCode.SYSTEM_FAILURE,
            ErrorCode.NETWORK_ERROR
            -> ProcessorState.Retry
        }

        stateStream.accept(errorState)
    }

    /**
     * Only INVALID_CODE and MAX_ENROLLED produce a state. Every other code gives null, and the
     * safe-call skips the emit.
     */
    private fun handleErrorAction(action: ProcessorAction.ErrorAction) = when (action.errorCode) {
        ErrorCode.INVALID_CODE -> ProcessorState.Loss
        ErrorCode.MAX_ENROLLED -> ProcessorState.Reward
        else -> null
    }?.let(stateStream::accept)
}
