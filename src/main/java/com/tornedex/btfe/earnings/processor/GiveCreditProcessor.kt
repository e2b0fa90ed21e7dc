/*
 * Turns give-credit screen actions into GiveCreditState values pushed onto the stateStream that
 * ActionProcessor provides. Loading starts at OnViewCreated: the school's options are fetched,
 * turned into adapter items by the transformer, and emitted as UpdateAdapterList or as a ShowError
 * that carries a retry action. Later actions carry the current adapter list and navigation
 * arguments with them, so the processor keeps no list state of its own. Submitting either reports
 * the chosen attribution to the REST service or, for scans, writes it straight into the cached
 * user. Both paths may then update that cached user and close the screen. Every Rx chain is
 * subscribed into the shared CompositeDisposable.
 */
package com.tornedex.btfe.earnings.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.R
import com.tornedex.btfe.earnings.processor.GiveCreditAction.CreditOptionClick
import com.tornedex.btfe.earnings.processor.GiveCreditAction.GiveCreditOptionCancel
import com.tornedex.btfe.earnings.processor.GiveCreditAction.GiveCreditOptionRetry
import com.tornedex.btfe.earnings.processor.GiveCreditAction.MissingUserDialogDismiss
import com.tornedex.btfe.earnings.processor.GiveCreditAction.NoteItemClick
import com.tornedex.btfe.earnings.processor.GiveCreditAction.OnResume
import com.tornedex.btfe.earnings.processor.GiveCreditAction.OnViewCreated
import com.tornedex.btfe.earnings.processor.GiveCreditAction.SubmitButtonClick
import com.tornedex.btfe.earnings.transformer.AttributionItemTransformer
import com.tornedex.btfe.earnings.transformer.hasSelectedEntry
import com.tornedex.btfe.earnings.ui.adapter.CreditItem
import com.tornedex.btfe.models.CreditOption
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.models.User
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation.GiveCreditArguments
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation.GiveCreditResult
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.ui.common.UserPreferences
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

/**
 * Holds no per-screen state beyond the injected services. The list, the selection and the
 * arguments come back with each action, so a handler's output depends only on its action and on
 * the cached user in repositoryService.
 */
class GiveCreditProcessor(
    private val preferences: UserPreferences,
    private val repositoryService: RepositoryService,
    private val restService: BoxTopsApiService,
    private val transformer: AttributionItemTransformer,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<GiveCreditAction>(lifecycle, subscriptions, PublishRelay.create()) {

    /**
     * Built once and reused whenever no current user is cached. Its dismissAction routes to
     * handleMissingUserDialogDismiss, which closes the screen.
     */
    private val missingUserState = GiveCreditState.ShowError(
        binding = SubmissionError.UnknownError,
        dismissAction = GiveCreditAction.MissingUserDialogDismiss
    )

    /**
     * Each action type maps to exactly one handler. Handlers push results onto stateStream rather
     * than returning them, either at once or later through an Rx subscription.
     */
    override fun handleAction(action: GiveCreditAction) {
        when (action) {
            is OnViewCreated -> handleOnViewCreated(action)
            is CreditOptionClick -> handleCreditOptionClicked(action)
            is NoteItemClick -> handleNoteItemClick(action)
            is GiveCreditOptionCancel -> handleGiveCreditOptionCancel()
            is GiveCreditOptionRetry -> handleGiveCreditOptionRetry(action)
            is SubmitButtonClick -> handleSubmitButtonClick(action)
            is OnResume -> handleOnResume(action)
            is MissingUserDialogDismiss -> handleMissingUserDialogDismiss()
        }
    }

    /**
     * Returns the text of the first Note item that is both enabled and expanded. A note item that
     * is collapsed or disabled contributes null even when its attributionNote holds text, so
     * toggling the note also decides what gets submitted.
     */
    private fun getAttributionNote(currentAdapterList: List<CreditItem>): String? {
        return currentAdapterList.filterIsInstance<CreditItem.Note>()
            .find { it.isEnabled && it.isExpanded }?.attributionNote
    }

    /**
     * Null when the list holds no Option items or none is selected. Submit handlers treat null as
     * nothing to report.
     */
    private fun getFirstSelectedOptionOrNull(adapterList: List<CreditItem>): CreditOption? {
        return adapterList.filterIsInstance<CreditItem.Option>().find { it.isSelected }?.creditOption
    }

    /**
     * Returns (school id to request, preselected note, preselected selection id) for the options
     * call. For the three server-side flows, the cached note and selection are used only when the
     * argument's school is the user's current school. Example: current school 12 and arguments for
     * school 40 give (40, null, null), while arguments for school 12 give (12, cached note, cached
     * selection id). Scans always request the current school and take their preselection from the
     * scan arguments.
     */
    private fun getGiveCreditOptionsCallValues(
        arguments: GiveCreditArguments,
        user: User
    ): Triple<Int, String?, String?> {
        return when (arguments) {
            is GiveCreditArguments.MissedEarningsAdjustmentArguments -> {
                val schoolId = arguments.schoolId
                if (schoolId != user.currentSchool.id) {
                    Triple(schoolId, null, null)
                } else {
                    Triple(schoolId, user.currentSchoolAttributionNote, user.currentSchoolAttributionSelection?.id)
                }
            }
            is GiveCreditArguments.OfferArguments -> {
                val schoolId = arguments.schoolId
                if (schoolId != user.currentSchool.id) {
                    Triple(schoolId, null, null)
                } else {
                    Triple(schoolId, user.currentSchoolAttributionNote, user.currentSchoolAttributionSelection?.id)
                }
            }
            is GiveCreditArguments.ReceiptArguments -> {
                val schoolId = arguments.schoolId
                if (schoolId != user.currentSchool.id) {
                    Triple(schoolId, null, null)
                } else {
                    Triple(schoolId, user.currentSchoolAttributionNote, user.currentSchoolAttributionSelection?.id)
                }
            }
            is GiveCreditArguments.ScanArguments -> Triple(
                user.currentSchool.id,
                arguments.currentScanNote,
                arguments.currentScanSelectionId
            )
        }
    }

    /**
     * The transformer recomputes which option is selected from the clicked option's id. Submit
     * becomes active, since the user has now chosen explicitly.
     */
    private fun handleCreditOptionClicked(action: CreditOptionClick) {
        val updatedList = transformer.updateSelection(
            currentItems = action.currentAdapterList,
            newSelectionId = action.clickedCreditOption.id
        )
        stateStream.accept(GiveCreditState.UpdateAdapterList(updatedList, isSubmitActive = true))
    }

    private fun handleGiveCreditOptionCancel() {
        stateStream.accept(GiveCreditState.CloseScreen)
    }

    /**
     * Shows the spinner again and re-runs the request with the exact parameters captured in the
     * error's okAction, isInitialLoad included. A retry of a first load therefore keeps first-load
     * rules for isSubmitActive.
     */
    private fun handleGiveCreditOptionRetry(action: GiveCreditOptionRetry) {
        stateStream.accept(GiveCreditState.ShowListProcessing)
        retrieveGiveCreditOptions(
            action.attributionNote,
            action.attributionSelectionId,
            action.isInitialLoad,
            action.schoolIdToRequest
        )
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    private fun handleMissingUserDialogDismiss() {
        stateStream.accept(GiveCreditState.CloseScreen)
    }

    /**
     * Toggling expansion changes what getAttributionNote later picks up, because only an expanded
     * note is submitted.
     */
    private fun handleNoteItemClick(action: NoteItemClick) {
        val updatedList = transformer.toggleExpanded(
            currentItems = action.currentAdapterList
        )
        stateStream.accept(GiveCreditState.UpdateAdapterList(updatedList, isSubmitActive = true))
    }

    /**
     * Re-emits a state the screen held back, if any. A null pendingState emits nothing.
     */
    private fun handleOnResume(action: OnResume) {
        action.pendingState?.let {
            stateStream.accept(it)
        }
    }

    /**
     * The processing state is emitted before the user check, so the UI shows loading even when it
     * goes straight to the missing-user error.
     */
    private fun handleOnViewCreated(action: OnViewCreated) {
        stateStream.accept(GiveCreditState.ShowListProcessing)

        val currentUser = repositoryService.currentUser

        if (currentUser != null) {
            // Loads from this handler always pass isInitialLoad = true.
            val (schoolIdToRequest, attributionNote, attributionSelectionId) = getGiveCreditOptionsCallValues(action.arguments, currentUser)

            retrieveGiveCreditOptions(attributionNote, attributionSelectionId, true, schoolIdToRequest)
                .subscribe(stateStream)
                .addTo(subscriptions)
        } else {
            stateStream.accept(missingUserState)
        }
    }

    /**
     * Processing is shown before dispatching. Each network submit receives this same action as its
     * retry action, so pressing try again resubmits the same list and arguments through this
     * handler.
     */
    private fun handleSubmitButtonClick(action: SubmitButtonClick) {
        stateStream.accept(GiveCreditState.ShowSubmitProcessing)

        val currentList = action.currentAdapterList

        when (val arguments = action.arguments) {
            is GiveCreditArguments.MissedEarningsAdjustmentArguments -> {
                submitMissedEarningsAdjustmentAttribution(currentList, arguments, action)
            }
            is GiveCreditArguments.OfferArguments -> {
                submitOfferAttribution(currentList, arguments, action)
            }
            is GiveCreditArguments.ReceiptArguments -> {
                submitReceiptAttribution(currentList, arguments, action)
            }
            is GiveCreditArguments.ScanArguments -> {
                // The scan flow needs no arguments and makes no network call.
                submitScanAttribution(currentList)
            }
        }
    }

    /**
     * The returned Single does not emit an error as long as the ShowError mapping succeeds. Error
     * responses and thrown failures both become a non-cancelable ShowError offering cancel (close
     * screen) and try again. The school id is sent to the API as a string.
     */
    private fun retrieveGiveCreditOptions(
        attributionNote: String?,
        attributionSelectionId: String?,
        isInitialLoad: Boolean,
        schoolIdToRequest: Int
    ): Single<GiveCreditState> {
        return restService.getSchoolGiveCreditOptions(schoolIdToRequest.toString())
            .map { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        // The second UpdateAdapterList argument decides isSubmitActive. Example:
                        // on a first load where the user has no cached selection for this school,
                        // hasSelectedEntry is false and isInitialLoad is true, giving false. If
                        // the same request came from a non-initial load, the result would be true.
                        val items =
                            transformer.buildAttributionItems(
                                response.body,
                                attributionNote,
                                attributionSelectionId
                            )
                        // On the first load without a preselected entry the list is shown without notifying
                        GiveCreditState.UpdateAdapterList(
                            items,
                            items.hasSelectedEntry() || !isInitialLoad
                        )
                    }
                    is NetworkResponse.NetworkError,
                    is NetworkResponse.ServiceError,
                    is NetworkResponse.Unauthorized -> {
                        // The three error response types are cast to BindableError to obtain the
                        // dialog binding. A ClassCastException thrown inside map would be caught
                        // by onErrorReturn below and shown as UnknownError.
                        GiveCreditState.ShowError(
                            binding = (response as BindableError).toBinding(),
                            cancelAction = GiveCreditOptionCancel,
                            cancelStringRes = R.string.cancel_button,
                            isCancelable = false,
                            okAction = GiveCreditAction.GiveCreditOptionRetry(
                                attributionNote,
                                attributionSelectionId,
                                isInitialLoad,
                                schoolIdToRequest
                            ),
                            okStringRes = R.string.try_again
                        )
                    }
                }
            }
            .onErrorReturn { throwable ->
                Timber.d(throwable, "Failed to retrieve school attribution options")
                // Covers failures thrown by the request or the mapping, such as exceptions outside
                // NetworkResponse. It uses a generic binding but the same retry parameters.
                GiveCreditState.ShowError(
                    binding = SubmissionError.UnknownError,
                    cancelAction = GiveCreditOptionCancel,
                    cancelStringRes = R.string.cancel_button,
                    isCancelable = false,
                    okAction = GiveCreditAction.GiveCreditOptionRetry(
                        attributionNote,
                        attributionSelectionId,
                        isInitialLoad,
                        schoolIdToRequest
                    ),
                    okStringRes = R.string.try_again
                )
            }
    }

    /**
     * With no selected option, nothing is reported and the screen just closes. With one, the
     * chosen option and the expanded note are sent. On success, the cached user's attribution is
     * refreshed only if the response's school is the current school, so that
     * getGiveCreditOptionsCallValues preselects it next time. The result is delivered without
     * setting an activity result.
     */
    private fun submitMissedEarningsAdjustmentAttribution(
        currentAdapterList: List<CreditItem>,
        missedEarningsAdjustmentArguments: GiveCreditArguments.MissedEarningsAdjustmentArguments,
        retryAction: GiveCreditAction
    ) {
        val firstSelectedOptionOrNull = getFirstSelectedOptionOrNull(currentAdapterList)

        if (firstSelectedOptionOrNull != null) {
            val attributionNote = getAttributionNote(currentAdapterList)
            restService.reportAttributionMissingEarningsAdjustment(
                attributionNote = attributionNote,
                attributionSelection = firstSelectedOptionOrNull.id,
                missedEarningsAdjustmentId = missedEarningsAdjustmentArguments.missedEarningsAdjustmentId
            )
                .map { response ->
                    when (response) {
                        is NetworkResponse.Success -> {
                            // The user is re-read when the response arrives rather than captured
                            // earlier, so the copy starts from the latest cached user.
                            val currentUser = repositoryService.currentUser
                            if (currentUser != null && response.body.schoolId == currentUser.currentSchool.id) {
                                repositoryService.currentUser = currentUser.copy(
                                    currentSchoolAttributionNote = response.body.attributionNote,
                                    currentSchoolAttributionSelection = response.body.attributionSelection
                                )
                            }
                            GiveCreditState.ExitGiveCreditWithResult(
                                result = GiveCreditResult.GiveCreditMissedEarningsAdjustmentResult(
                                    response.body
                                ),
                                shouldSetActivityResult = false
                            )
                        }
                        is NetworkResponse.NetworkError,
                        is NetworkResponse.ServiceError,
                        is NetworkResponse.Unauthorized -> {
                            // Unlike option-loading errors, no cancelAction or isCancelable is
                            // passed here, so those fall back to ShowError's defaults. Try again
                            // re-dispatches the original submit action.
                            GiveCreditState.ShowError(
                                binding = (response as BindableError).toBinding(),
                                cancelStringRes = R.string.cancel_button,
                                okAction = retryAction,
                                okStringRes = R.string.try_again
                            )
                        }
                    }
                }
                .onErrorReturn { throwable ->
                    Timber.d(
                        throwable,
                        "Failed to report missed earnings adjustment attribution"
                    )
                    GiveCreditState.ShowError(
                        binding = SubmissionError.UnknownError,
                        cancelStringRes = R.string.cancel_button,
                        okAction = retryAction,
                        okStringRes = R.string.try_again
                    )
                }
                .subscribe(stateStream)
                .addTo(subscriptions)
        } else {
            stateStream.accept(GiveCreditState.CloseScreen)
        }
    }

    /**
     * Follows the same flow as the missed-earnings submit: no selection closes the screen, and on
     * success the cached user is refreshed when the school matches. It differs only in the
     * endpoint and the result type, and it too never sets an activity result.
     */
    private fun submitOfferAttribution(
        currentAdapterList: List<CreditItem>,
        offerArguments: GiveCreditArguments.OfferArguments,
        retryAction: GiveCreditAction
    ) {
        val firstSelectedOptionOrNull = getFirstSelectedOptionOrNull(currentAdapterList)

        if (firstSelectedOptionOrNull != null) {
            val attributionNote = getAttributionNote(currentAdapterList)
            restService.reportAttributionBonusOffer(
                bonusOfferId = offerArguments.offerId,
                attributionNote = attributionNote,
                attributionSelection = firstSelectedOptionOrNull.id
            )
                .map { response ->
                    when (response) {
                        is NetworkResponse.Success -> {
                            val currentUser = repositoryService.currentUser
                            if (currentUser != null && response.body.schoolId == currentUser.currentSchool.id) {
                                repositoryService.currentUser = currentUser.copy(
                                    currentSchoolAttributionNote = response.body.attributionNote,
                                    currentSchoolAttributionSelection = response.body.attributionSelection
                                )
                            }
                            GiveCreditState.ExitGiveCreditWithResult(
                                result = GiveCreditResult.GiveCreditOfferResult(response.body),
                                shouldSetActivityResult = false
                            )
                        }
                        is NetworkResponse.NetworkError,
                        is NetworkResponse.ServiceError,
                        is NetworkResponse.Unauthorized -> {
                            GiveCreditState.ShowError(
                                binding = (response as BindableError).toBinding(),
                                cancelStringRes = R.string.cancel_button,
                                okAction = retryAction,
                                okStringRes = R.string.try_again
                            )
                        }
                    }
                }
                .onErrorReturn { throwable ->
                    Timber.d(throwable, "Failed to report offer attribution")
                    GiveCreditState.ShowError(
                        binding = SubmissionError.UnknownError,
                        cancelStringRes = R.string.cancel_button,
                        okAction = retryAction,
                        okStringRes = R.string.try_again
                    )
                }
                .subscribe(stateStream)
                .addTo(subscriptions)
        } else {
            stateStream.accept(GiveCreditState.CloseScreen)
        }
    }

    /**
     * Follows the same flow as the other network submits. Here the school is compared through
     * response.body.school.id, and whether an activity result is set comes from the receipt
     * arguments' startingNewActivity flag.
     */
    private fun submitReceiptAttribution(
        currentAdapterList: List<CreditItem>,
        receiptArguments: GiveCreditArguments.ReceiptArguments,
        retryAction: GiveCreditAction
    ) {
        val firstSelectedOptionOrNull = getFirstSelectedOptionOrNull(currentAdapterList)

        if (firstSelectedOptionOrNull != null) {
            val attributionNote = getAttributionNote(currentAdapterList)
            restService.reportAttributionReceipt(
                receiptId = receiptArguments.receiptId,
                attributionNote = attributionNote,
                attributionSelection = firstSelectedOptionOrNull.id
            )
                .map { response ->
                    when (response) {
                        is NetworkResponse.Success -> {
                            val currentUser = repositoryService.currentUser
                            if (currentUser != null && response.body.school
                                    .id == currentUser.currentSchool.id
                            ) {
                                repositoryService.currentUser = currentUser.copy(
                                    currentSchoolAttributionNote = response.body.attributionNote,
                                    currentSchoolAttributionSelection = response.body.attributionSelection
                                )
                            }
                            // shouldSetActivityResult mirrors startingNewActivity, so receipt
                            // results reach the caller as an activity result only when the screen
                            // was opened as a new activity.
                            GiveCreditState.ExitGiveCreditWithResult(
                                result = GiveCreditResult.GiveCreditReceiptResult(response.body),
                                shouldSetActivityResult = receiptArguments.startingNewActivity
                            )
                        }
                        is NetworkResponse.NetworkError,
                        is NetworkResponse.ServiceError,
                        is NetworkResponse.Unauthorized -> {
                            GiveCreditState.ShowError(
                                binding = (response as BindableError).toBinding(),
                                cancelStringRes = R.string.cancel_button,
                                okAction = retryAction,
                                okStringRes = R.string.try_again
                            )
                        }
                    }
                }
                .onErrorReturn { throwable ->
                    Timber.d(throwable, "Failed to report receipt attribution")
                    // Uses a generic error binding, but try again still replays the original
                    // submit action.
                    GiveCreditState.ShowError(
                        binding = SubmissionError.UnknownError,
                        cancelStringRes = R.string.cancel_button,
                        okAction = retryAction,
                        okStringRes = R.string.try_again
                    )
                }
                .subscribe(stateStream)
                .addTo(subscriptions)
        } else {
            stateStream.accept(GiveCreditState.CloseScreen)
        }
    }

    /**
     * Scans are not reported to the server here. The selection is stored on the cached user and
     * the screen closes at once, with no processing wait and no error path.
     */
    private fun submitScanAttribution(currentAdapterList: List<CreditItem>) {
        val firstSelectedOptionOrNull = getFirstSelectedOptionOrNull(currentAdapterList)
        // A note is kept only alongside a selected option. Example: with no option selected, both
        // note and selection become null, which clears any attribution stored earlier.
        val attributionNote =
            if (firstSelectedOptionOrNull == null) null else getAttributionNote(
                currentAdapterList
            )

        val currentUser = repositoryService.currentUser
        if (currentUser != null) {
            // Unlike the network submits, there is no school comparison, because the scan flow
            // always loads options for the current school.
            repositoryService.currentUser = currentUser.copy(
                currentSchoolAttributionNote = attributionNote,
                currentSchoolAttributionSelection = firstSelectedOptionOrNull
            )
        }

        // Set to false on every scan submit, whether or not an option was selected, and even when
        // no user is cached.
        preferences.isHasUserCreditBeenCleared = false

        stateStream.accept(GiveCreditState.CloseScreen)
    }
}
