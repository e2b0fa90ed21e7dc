/*
 * Drives a referral screen that fetches referral data and the user profile in parallel at startup,
 * then turns them into screen state: one QR code item per school and a list of referees with their
 * reminder status. UI input arrives through handleAction, which routes each event to a handler
 * that either updates mutableState or emits a one-shot effect through sendAction. Network results
 * return as ResultReceived events, which handleAction routes to onLoadedResponses and
 * onSendReminderResponse. Reminder ids that were sent successfully are saved in UserPreferences,
 * so later loads still mark those referees as reminded.
 */
package com.tornedex.btfe.account.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tornedex.btfe.account.util.generateQrImage
import com.tornedex.btfe.models.ReferralData
import com.tornedex.btfe.models.ReferralStatus
import com.tornedex.btfe.models.User
import com.tornedex.btfe.network.request.SendReferralReminderRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.rx.awaitSingle
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.viewmodel.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from Factory; the starting state is read from
 * the saved handle under "state", or DEFAULT when nothing is stored there.
 */
class ReferralViewModel private constructor(
    private val analytics: AnalyticsService,
    private val preferences: UserPreferences,
    private val restService: BoxTopsApiService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ReferFriendsState, ReferFriendsEvent, ReferFriendsEffect>(
    savedStateHandle.get<ReferFriendsState>("state") ?: ReferFriendsState.DEFAULT
) {

    init {
        // Both requests start before either is awaited, so the wait lasts only as long as the
        // slower one. Both results go into a single event, so onLoadedResponses always gets the
        // pair together.
        viewModelScope.launch {
            val referralDataResponse = async { awaitSingle { restService.getReferralData() } }
            val userResponse = async { awaitSingle { restService.getUser() } }

            sendEvent(
                ReferFriendsEvent.ResultReceived.UserResultReceived(
                    referralDataResponse.await(), userResponse.await()
                )
            )
        }
    }

    /**
     * The failure flag must be read before the update below resets it. Dismissing the network
     * failure dialog also navigates back, because a failed load never clears showSkeleton.
     */
    private fun clearError() {
        if (state.value.showNetworkFailureDialog)
            sendAction(ReferFriendsEffect.NavigateBack)
        mutableState.update {
            it.copy(
                displayInfoDialog = false,
                showImageDownloadFailedDialog = false,
                showNetworkFailureDialog = false,
                showSendReminderErrorDialog = false
            )
        }
    }

    fun onGoToSettings() {
        sendAction(ReferFriendsEffect.NavigateToSettings)
    }

    fun onReferralInfoViewed() {
        analytics.trackReferralInfoView()
        mutableState.update {
            it.copy(displayInfoDialog = true)
        }
    }

    /**
     * A missing bitmap shows the image failure dialog and records no analytics. Otherwise the text
     * share effect carries the bitmap and the URL for the school on the current page.
     */
    fun onShareBySms(action: ReferFriendsEvent.MessageButtonClick) {
        if (action.qrBitmap == null) {
            mutableState.update {
                it.copy(showImageDownloadFailedDialog = true)
            }
        } else {
            analytics.trackReferralCodeShareSms()
            sendAction(
                ReferFriendsEffect.ShowTextShareSheet(
                    qrBitmap = action.qrBitmap,
                    buildShareUrl(action.currentPage)
                )
            )
        }
    }

    fun onQrDownloadFailure() {
        mutableState.update {
            it.copy(showImageDownloadFailedDialog = true)
        }
    }

    fun onSendReminder(action: ReferFriendsEvent.SendReminderClick) {
        analytics.trackSendAReminderTap()
        // The loading flag stays set until onSendReminderResponse clears it, on success and on every
        // failure branch.
        mutableState.update {
            it.copy(
                isSendReminderLoading = true
            )
        }
        // The reminder id goes back with the response so the result handler can find the matching
        // referee row.
        viewModelScope.launch {
            val response = awaitSingle {
                restService.sendReferralReminder(SendReferralReminderRequest(action.reminderId))
            }
            sendEvent(
                ReferFriendsEvent.ResultReceived.SendReminderResultReceived(
                    action.reminderId,
                    response
                )
            )
        }
    }

    /**
     * Every non-success response is handled the same way: the loading flag is cleared and the
     * error dialog is shown.
     */
    fun onSendReminderResponse(action: ReferFriendsEvent.ResultReceived.SendReminderResultReceived) {
        when (action.result) {
            is NetworkResponse.Success -> {
                // The id is appended without checking for duplicates; this is harmless because
                // loading only tests membership.
                val newReminders = preferences.refereeReminderList.toMutableList()
                newReminders.add(action.reminderId)
                preferences.refereeReminderList = newReminders.toList()
                val updatedReferralList = currentState.referralList.toMutableList()
                // first requires a referral with this reminderId in the current list; if there is
                // none, it throws NoSuchElementException.
                val referral = currentState.referralList.first { referral ->
                    referral.reminderId == action.reminderId
                }
                // Removing and reinserting at the same index keeps the row order. For [a, b, c]
                // with b matched, index is 1 and the result is [a, b', c]. indexOf and remove both
                // act on the first element equal to referral.
                val index = currentState.referralList.indexOf(referral)
                updatedReferralList.remove(referral)
                updatedReferralList.add(
                    index, referral.copy(
                        hasReminderBeenSent = true
                    )
                )
                mutableState.update {
                    it.copy(
                        isSendReminderLoading = false,
                        referralList = updatedReferralList
                    )
                }
            }

            is NetworkResponse.Unauthorized,
            is NetworkResponse.ServiceError,
            is NetworkResponse.NetworkError -> {
                mutableState.update {
                    it.copy(isSendReminderLoading = false, showSendReminderErrorDialog = true)
                }
            }
        }
    }

    fun onShareSheet(action: ReferFriendsEvent.ShareButtonClick) {
        if (action.qrBitmap == null) {
            mutableState.update {
                it.copy(showImageDownloadFailedDialog = true)
            }
        } else {
            analytics.trackReferralCodeShareSheet()
            sendAction(
                ReferFriendsEffect.ShowShareSheet(
                    qrBitmap = action.qrBitmap,
                    buildShareUrl(action.currentPage)
                )
            )
        }
    }

    fun onLoadedResponses(action: ReferFriendsEvent.ResultReceived.UserResultReceived) {
        // If either response is not Success, only the failure dialog is set. The skeleton stays up
        // and the existing lists are left as they are.
        if (action.referralData !is NetworkResponse.Success || action.userData !is NetworkResponse.Success)
            mutableState.update {
                it.copy(
                    showNetworkFailureDialog = true,
                )
            }
        else {
            // body is reachable here because the check above smart-casts both responses to
            // Success.
            val referralResponse = action.referralData.body
            val user = action.userData.body
            val qrItems = buildReferralItems(
                referralData = referralResponse,
                user = user
            )
            // A null status list gives an empty list, and null entries are dropped by mapNotNull.
            val remindersSentList = referralResponse.refereeStatusList?.mapNotNull { referee ->
                    referee?.let {
                        ReferFriendReferral(
                            hasReminderBeenSent = it.reminderId in preferences.refereeReminderList,
                            isComplete = it.status == ReferralStatus.COMPLETE,
                            name = it.refereeName,
                            reminderId = it.reminderId
                        )
                    }
                } ?: emptyList()
            // isUserCoordinator is true whenever the user has any coordinatorSchoolId.
            // referralBaseUrl is stored so buildShareUrl can use it later.
            mutableState.update {
                it.copy(
                    bonusDisclaimer = referralResponse.bonusDisclaimer,
                    bonusBoxTopsNumber = referralResponse.referrerBonusAmount,
                    isUserCoordinator = user.coordinatorSchoolId != null,
                    qrCodeList = qrItems,
                    referralBaseUrl = referralResponse.resultUrl,
                    referralList = remindersSentList,
                    showSkeleton = false,
                )
            }
        }
    }

    /**
     * Builds the QR items with the current school first, followed by the saved schools in their
     * given order. Any school whose QR image comes back null is skipped, so positions in the
     * result do not have to match school positions. For example, if the current school's image
     * fails, the first saved school ends up at index 0.
     */
    fun buildReferralItems(
        referralData: ReferralData,
        user: User
    ): List<ReferFriendQrCodeItem> {
        val currentSchoolQrCode = generateQrImage(referralData.resultUrl, user.currentSchool.id)

        val currentSchool = mutableListOf<ReferFriendQrCodeItem>().apply {
            if (currentSchoolQrCode != null) {
                add(
                    ReferFriendQrCodeItem(
                        qrCode = currentSchoolQrCode,
                        referralCode = referralData.referralCode,
                        schoolId = user.currentSchool.id.toString(),
                        schoolLocation = user.currentSchool.cityState,
                        schoolName = user.currentSchool.name
                    )
                )
            }
        }

        val previousSchoolsList = mutableListOf<ReferFriendQrCodeItem>().apply {
            user.savedSchools.forEach {
                val schoolId = it.id
                val previousSchoolQrCode = generateQrImage(referralData.resultUrl, schoolId)

                if (previousSchoolQrCode != null) {
                    add(
                        ReferFriendQrCodeItem(
                            qrCode = previousSchoolQrCode,
                            referralCode = referralData.referralCode,
                            schoolId = it.id.toString(),
                            schoolLocation = it.cityState,
                            schoolName = it.name
                        )
                    )
                }
            }
        }

        // The two lists are joined into a new list and returned as a read-only copy.
        return mutableListOf<ReferFriendQrCodeItem>().apply {
            currentSchool.forEach { add(it) }
            previousSchoolsList.forEach { add(it) }
        }.toList()
    }

    /**
     * index is the pager page and is used as a position in qrCodeList. If it is out of range, the
     * school id is empty, giving base + "&school_id=". With two items and index 1, the second
     * item's schoolId is appended. The string is joined with "&" as it is, with no encoding or
     * "?".
     */
    fun buildShareUrl(index: Int): String {
        val schoolId = currentState.qrCodeList.getOrNull(index)?.schoolId ?: ""
        return currentState.referralBaseUrl + "&school_id=" + schoolId
    }

    override fun handleAction(action: ReferFriendsEvent) {
        when (action) {
            ReferFriendsEvent.BackButtonClick -> onBackClick()
            // Dismissing any dialog goes through clearError, which can also navigate back.
            ReferFriendsEvent.DialogDismiss -> clearError()
            is ReferFriendsEvent.DownloadButtonClick -> onShareDownload(action)
            is ReferFriendsEvent.EmailButtonClick -> onShareEmail(action)
            ReferFriendsEvent.GoToSettingsClick -> onGoToSettings()
            ReferFriendsEvent.InfoIconClicked -> onReferralInfoViewed()
            is ReferFriendsEvent.MessageButtonClick -> onShareBySms(action)
            ReferFriendsEvent.QrDownloadFailure -> onQrDownloadFailure()
            is ReferFriendsEvent.SendReminderClick -> onSendReminder(action)
            is ReferFriendsEvent.ShareButtonClick -> onShareSheet(action)
            is ReferFriendsEvent.ResultReceived.SendReminderResultReceived -> onSendReminderResponse(
                action
            )

            is ReferFriendsEvent.ResultReceived.UserResultReceived -> onLoadedResponses(action)
        }
    }

    fun onBackClick() {
        sendAction(ReferFriendsEffect.NavigateBack)
    }

    /**
     * The download effect carries only the bitmap; no share URL is built here.
     */
    fun onShareDownload(action: ReferFriendsEvent.DownloadButtonClick) {
        if (action.qrBitmap == null) {
            mutableState.update {
                it.copy(showImageDownloadFailedDialog = true)
            }
        } else {
            analytics.trackReferralCodeShareDownload()
            sendAction(
                ReferFriendsEffect.DownloadQrCode(action.qrBitmap)
            )
        }
    }

    /**
     * Follows the same bitmap null check as the SMS and share sheet handlers, but sends the email
     * share effect.
     */
    fun onShareEmail(action: ReferFriendsEvent.EmailButtonClick) {
        if (action.qrBitmap == null) {
            mutableState.update {
                it.copy(showImageDownloadFailedDialog = true)
            }
        } else {
            analytics.trackReferralCodeShareEmail()
            sendAction(
                ReferFriendsEffect.ShowEmailShareSheet(
                    qrBitmap = action.qrBitmap,
                    buildShareUrl(action.currentPage)
                )
            )
        }
    }

    /**
     * Holds the three dependencies and passes them, together with the SavedStateHandle supplied by
     * the caller, into the private constructor.
     */
    class Factory(
        private val analyticsService: AnalyticsService,
        private val preferences: UserPreferences,
        private val restService: BoxTopsApiService
    ) : BaseViewModel.ViewModelFactory {
        override fun create(savedStateHandle: SavedStateHandle): ReferralViewModel =
            ReferralViewModel(analyticsService, preferences, restService, savedStateHandle)
    }
}
