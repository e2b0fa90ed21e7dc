/*
 * Turns invite-friends screen actions into LegacyInviteFriendsState values pushed to stateStream.
 * It loads referral data from the API into an adapter item list, builds SMS and email share text
 * from ReferralData, copies the code or link to the clipboard, and sends referee reminders.
 * Network calls map each NetworkResponse branch, and any stream error, to a state, subscribe
 * stateStream to the result and keep the disposable in subscriptions. No adapter list is stored
 * here: list-changing actions carry the current list, and the transformer returns the updated one.
 * A successful reminder also appends the referral id to refereeReminderList in preferences.
 */
package com.tornedex.btfe.account.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.transformer.ReferralListTransformer
import com.tornedex.btfe.models.ReferralData
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.request.SendReferralReminderRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.ReferralCodeCopyType
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.ui.common.UserPreferences
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

/**
 * Lifecycle and subscriptions go to ActionProcessor; the same subscriptions container also holds
 * the disposables of both network calls below.
 */
class LegacyInviteFriendsProcessor(
  private val analyticsService: AnalyticsService,
  private val preferences: UserPreferences,
  private val repositoryService: RepositoryService,
  private val resources: Resources,
  private val restService: BoxTopsApiService,
  private val transformer: ReferralListTransformer,
  lifecycle: Lifecycle,
  subscriptions: CompositeDisposable,
) : ActionProcessor<LegacyInviteFriendsAction>(lifecycle, subscriptions) {

  /**
   * The when is the function's value and has no else branch, so each action subtype needs its own
   * branch here.
   */
  override fun handleAction(action: LegacyInviteFriendsAction) = when (action) {
    LegacyInviteFriendsAction.ViewCreated -> handleViewCreated()
    LegacyInviteFriendsAction.CopyButtonClick -> handleCopyButtonClick()
    is LegacyInviteFriendsAction.TextButtonClick -> handleTextButtonClick(action)
    is LegacyInviteFriendsAction.EmailButtonClick -> handleEmailButtonClick(action)
    is LegacyInviteFriendsAction.ShareButtonClick -> handleShareButtonClick(action)
    LegacyInviteFriendsAction.ErrorDialogDismissed -> handleDialogDismissed()
    is LegacyInviteFriendsAction.CopyReferralCodeClick -> handleCopyReferralCodeClick(action)
    is LegacyInviteFriendsAction.CopyReferralLinkClick -> handleCopyReferralLinkClick(action)
    LegacyInviteFriendsAction.HowItWorksClick -> handleHowItWorksClick()
    is LegacyInviteFriendsAction.ReferralClick -> handleReferralClick(action)
    is LegacyInviteFriendsAction.SendReminderClick -> handleSendReminderClick(action)
    is LegacyInviteFriendsAction.RequestAdapterListRefreshAfterReminderFailed -> handleRequestAdapterListRefreshAfterReminderFailed(action)
    is LegacyInviteFriendsAction.RequestAdapterListRefreshAfterReminderSent -> handleRequestAdapterListRefreshAfterReminderSent(action)
  }

  private fun fetchReferralData() {
    // Placeholder items are emitted before the request starts, so the list has content while
    // loading; the mapped result emitted later replaces them.
    stateStream.accept(LegacyInviteFriendsState.UpdateAdapterList(transformer.defaultReferralItems()))

    restService.getReferralData()
      .map { response ->
        when (response) {
          is NetworkResponse.Success -> {
            val description = response.body.getDescription()
            val referralCode = response.body.referralCode
            // A null status list becomes empty, and null entries are dropped, so the transformer
            // always gets a non-null list of non-null items.
            val refereeRedemptionStatus = response.body.refereeStatusList?.filterNotNull().orEmpty()
            val bonusDisclaimer = response.body.bonusDisclaimer
            val itemList = transformer.buildReferralItems(description, referralCode, refereeRedemptionStatus, bonusDisclaimer)

            // The raw body travels with the items; the copy, text and email actions later bring it
            // back as referralData or its fields.
            LegacyInviteFriendsState.UpdateAdapterListAndReferralData(itemList, response.body)
          }
          is NetworkResponse.Unauthorized -> {
            // Every failure branch uses navigateUpOnDismiss = true because the screen has nothing
            // to show without this data; dismissing leads to ErrorDialogDismissed, which emits
            // NavigateBack.
            LegacyInviteFriendsState.ShowErrorDialog(response.toBinding(), navigateUpOnDismiss = true)
          }
          is NetworkResponse.ServiceError -> {
            LegacyInviteFriendsState.ShowErrorDialog(response.toBinding(), navigateUpOnDismiss = true)
          }
          is NetworkResponse.NetworkError -> {
            LegacyInviteFriendsState.ShowErrorDialog(response.toBinding(), navigateUpOnDismiss = true)
          }
        }
      }
      .onErrorReturn {
        Timber.d(it, "Error while fetching referral data")
        LegacyInviteFriendsState.ShowErrorDialog(SubmissionError.UnknownError, navigateUpOnDismiss = true)
      }
      .subscribe(stateStream)
      .addTo(subscriptions)
  }

  // Helpers

  private fun ReferralData.getDescription(): String {
    val referrerBonusAmount = referrerBonusAmount
    val refereeBonusAmount = refereeBonusAmount
    // Branch order matters. With referrer 10 and referee 5 the first branch wins, and with 10 and
    // 0 the second. Both 5 and 5 pick the third. Both 0, or referee above referrer such as 5 and
    // 10, fall to the generic text.
    return when {
      referrerBonusAmount > refereeBonusAmount && refereeBonusAmount > 0 -> {
        resources.getString(R.string.invite_friends_description_referrer_greater_and_non_zero, referrerBonusAmount, refereeBonusAmount)
      }
      referrerBonusAmount > refereeBonusAmount && referrerBonusAmount > 0 -> {
        resources.getString(R.string.invite_friends_description_referrer_greater, referrerBonusAmount)
      }
      referrerBonusAmount == refereeBonusAmount && referrerBonusAmount > 0 -> {
        resources.getString(R.string.invite_friends_description_referrer_referee_equal, referrerBonusAmount)
      }
      else -> {
        resources.getString(R.string.invite_friends_description_referee_greater_or_zero)
      }
    }
  }

  // Builders

  private fun getEmailBody(referralData: ReferralData, firstName: String): String {
    // Three variants: a zero referee bonus gives a link-only body; a null or blank end date gives
    // code, amount and link; otherwise the end date is included too.
    val bodyPart = if (referralData.refereeBonusAmount == 0) {
      resources.getString(R.string.share_email_body_no_referee_bonus, referralData.resultUrl)
    } else {
      if (referralData.bonusEndDate.isNullOrBlank()) {
        resources.getString(R.string.share_email_body_no_end_date, referralData.referralCode, referralData.refereeBonusAmount, referralData.resultUrl)
      } else {
        resources.getString(R.string.share_email_body, referralData.referralCode, referralData.refereeBonusAmount, referralData.bonusEndDate, referralData.resultUrl)
      }
    }

    // The signature with the user's first name is appended directly, with no separator added here.
    val signatureString = resources.getString(R.string.share_email_body_end, firstName)
    return bodyPart + signatureString
  }

  /**
   * Same three-way choice as the email body (zero bonus, then missing or blank end date), with no
   * signature.
   */
  private fun getSmsBody(referralData: ReferralData): String {
    return if (referralData.refereeBonusAmount == 0) {
      resources.getString(R.string.share_sms_body_no_referee_bonus, referralData.resultUrl)
    } else {
      if (referralData.bonusEndDate.isNullOrBlank()) {
        resources.getString(R.string.share_sms_body_no_end_date, referralData.referralCode, referralData.refereeBonusAmount, referralData.resultUrl)
      } else {
        resources.getString(R.string.share_sms_body, referralData.referralCode, referralData.refereeBonusAmount, referralData.bonusEndDate, referralData.resultUrl)
      }
    }
  }

  // Actions

  private fun handleCopyButtonClick() {
    stateStream.accept(LegacyInviteFriendsState.ShowCopySheet)
  }

  private fun handleCopyReferralCodeClick(action: LegacyInviteFriendsAction.CopyReferralCodeClick) {
    // A null code skips the clipboard, but the sheet is still dismissed and the Code copy is still
    // tracked.
    if (action.referralCode != null) {
      stateStream.accept(LegacyInviteFriendsState.AddCodeToClipboard(action.referralCode, resources.getString(R.string.referral_code_copied)))
    }
    stateStream.accept(LegacyInviteFriendsState.DismissCopySheet)
    analyticsService.trackReferralCodeCopy(ReferralCodeCopyType.Code)
  }

  private fun handleCopyReferralLinkClick(action: LegacyInviteFriendsAction.CopyReferralLinkClick) {
    // As with the code copy, a null link only skips the clipboard step.
    if (action.resultUrl != null) {
      stateStream.accept(LegacyInviteFriendsState.AddLinkToClipboard(action.resultUrl, resources.getString(R.string.referral_link_copied)))
    }
    stateStream.accept(LegacyInviteFriendsState.DismissCopySheet)
    analyticsService.trackReferralCodeCopy(ReferralCodeCopyType.Link)
  }

  private fun handleDialogDismissed() {
    stateStream.accept(LegacyInviteFriendsState.NavigateBack)
  }

  private fun handleEmailButtonClick(action: LegacyInviteFriendsAction.EmailButtonClick) {
    // The current user is needed only for the first name in the email signature.
    val user = repositoryService.currentUser

    // Missing referral data or no current user shows an error dialog that stays on the screen
    // (navigateUpOnDismiss = false); the email share is tracked in both cases.
    if (action.referralData != null && user != null) {
      stateStream.accept(
        LegacyInviteFriendsState.ShowEmailSystemShareSheet(
          resources.getString(R.string.share_email_subject),
          getEmailBody(action.referralData, user.firstName),
        ),
      )
    } else {
      stateStream.accept(LegacyInviteFriendsState.ShowErrorDialog(SubmissionError.UnknownError, navigateUpOnDismiss = false))
    }
    analyticsService.trackReferralCodeShareEmail()
  }

  private fun handleHowItWorksClick() {
    stateStream.accept(LegacyInviteFriendsState.NavigateToHowItWorks)
  }

  private fun handleReferralClick(action: LegacyInviteFriendsAction.ReferralClick) {
    // The transformer works on the list the action carries, so the toggle is applied to whatever
    // the view currently shows.
    stateStream.accept(LegacyInviteFriendsState.UpdateAdapterList(
      transformer.toggleReferralExpansion(action.currentAdapterList, action.clickedReferralId),
    ))
  }

  /**
   * Called by the view after a failed reminder, using the id from ShowReminderFailedDialog to
   * update that row.
   */
  private fun handleRequestAdapterListRefreshAfterReminderFailed(action: LegacyInviteFriendsAction.RequestAdapterListRefreshAfterReminderFailed) {
    stateStream.accept(LegacyInviteFriendsState.UpdateAdapterList(
      transformer.markReminderAvailable(action.currentAdapterList, action.failedReminderId),
    ))
  }

  /**
   * Called by the view after ReminderSent, with the id that state carried.
   */
  private fun handleRequestAdapterListRefreshAfterReminderSent(action: LegacyInviteFriendsAction.RequestAdapterListRefreshAfterReminderSent) {
    stateStream.accept(LegacyInviteFriendsState.UpdateAdapterList(
      transformer.markReminderSent(action.currentAdapterList, action.sendReminderId),
    ))
  }

  private fun handleSendReminderClick(action: LegacyInviteFriendsAction.SendReminderClick) {
    analyticsService.trackSendAReminderTap()

    // The row is marked as processing before the request. This method does not touch the list
    // again; the resulting ReminderSent or ShowReminderFailedDialog carries the id, and the view
    // requests the next list update.
    stateStream.accept(LegacyInviteFriendsState.UpdateAdapterList(
      transformer.markReminderProcessing(action.currentAdapterList, action.referralId),
    ))

    restService.sendReferralReminder(SendReferralReminderRequest(action.referralId))
      .map { response ->
        when (response) {
          is NetworkResponse.Success -> {
            // The stored list is copied, extended and assigned back so the preference setter runs.
            // Duplicates are not checked, so a repeated success adds the id again.
            val newList = preferences.refereeReminderList.toMutableList()
            newList.add(action.referralId)
            preferences.refereeReminderList = newList.toList()
            LegacyInviteFriendsState.ReminderSent(action.referralId)
          }
          is NetworkResponse.Unauthorized -> {
            LegacyInviteFriendsState.ShowReminderFailedDialog(response.toBinding(), action.referralId)
          }
          is NetworkResponse.ServiceError -> {
            // Only service errors report the HTTP method and endpoint of sendReferralReminder;
            // Unauthorized responses track no error modal.
            val httpMethodAndEndpoint = restService.getHttpMethodAndEndpoint("sendReferralReminder")
            analyticsService.trackServerErrorModalView(httpMethodAndEndpoint.endpoint, httpMethodAndEndpoint.httpMethod)
            LegacyInviteFriendsState.ShowReminderFailedDialog(response.toBinding(), action.referralId)
          }
          is NetworkResponse.NetworkError -> {
            analyticsService.trackNetworkErrorModalView()
            LegacyInviteFriendsState.ShowReminderFailedDialog(response.toBinding(), action.referralId)
          }
        }
      }
      .onErrorReturn {
        Timber.d(it, "Error sending referral reminder")
        // Every failure path keeps the referralId so the view can restore that row afterwards.
        LegacyInviteFriendsState.ShowReminderFailedDialog(SubmissionError.UnknownError, action.referralId)
      }
      .subscribe(stateStream)
      .addTo(subscriptions)
  }

  private fun handleShareButtonClick(action: LegacyInviteFriendsAction.ShareButtonClick) {
    // A null link skips the share sheet, but the share-sheet tap is still tracked.
    if (action.resultUrl != null) {
      stateStream.accept(LegacyInviteFriendsState.ShowGenericSystemShareSheet(action.resultUrl))
    }
    analyticsService.trackReferralCodeShareSheet()
  }

  private fun handleTextButtonClick(action: LegacyInviteFriendsAction.TextButtonClick) {
    // A null referralData shows nothing, but the SMS share is still tracked.
    if (action.referralData != null) {
      stateStream.accept(LegacyInviteFriendsState.ShowSmsSystemShareSheet(getSmsBody(action.referralData)))
    }
    analyticsService.trackReferralCodeShareSms()
  }

  /**
   * Runs on each ViewCreated, so a recreated view fetches the data again and first shows the
   * placeholder list.
   */
  private fun handleViewCreated() {
    analyticsService.trackInviteFriendsView()
    fetchReferralData()
  }
}
