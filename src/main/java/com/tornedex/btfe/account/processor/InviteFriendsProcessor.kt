/*
 * Turns invite-friends screen actions into states pushed onto stateStream, with most handlers also
 * recording an analytics event. Referral data is fetched through restService, and the transformer
 * turns it into list items beside a description chosen from the bonus amounts. SMS and email share
 * texts come from string resources picked by bonus and end date. Reminders are sent over the
 * network, and on success the reminded referral id is added to preferences. Both network calls
 * emit a placeholder state first, then one result state, and bind their subscription through
 * LifecycleBinder with the shared CompositeDisposable.
 */
package com.tornedex.btfe.account.processor

import android.content.res.Resources

import androidx.lifecycle.Lifecycle

import app.shared.core.account.mvi.InviteFriendsAction
import app.shared.core.account.mvi.InviteFriendsState
import app.shared.core.account.transformer.InviteFriendsTransformer
import app.shared.core.model.ReferralData
import app.shared.core.network.request.ReferralReminderRequest
import app.shared.core.network.response.ApiResponse
import app.shared.core.network.response.ErrorResponse
import app.shared.core.rx.LifecycleBinder
import app.shared.core.service.analytics.AnalyticsService
import app.shared.core.service.analytics.ReferralCopyType
import app.shared.core.service.rest.RestService
import app.shared.core.storage.preferences.AppPreferences

import com.tornedex.btfe.processor.BaseProcessor

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function

class InviteFriendsProcessor(
    private val preferences: AppPreferences,
    private val restService: RestService,
    private val resources: Resources,
    private val analyticsService: AnalyticsService,
    private val transformer: InviteFriendsTransformer,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : BaseProcessor<InviteFriendsState, InviteFriendsAction>(lifecycle, subscriptions) {

	/**
	 * Each action goes to exactly one handler, and handlers report only by pushing states onto
	 * stateStream.
	 */
	override fun process(action: InviteFriendsAction) {
		when (action) {
			InviteFriendsAction.Refresh -> onRefreshRequested()
			InviteFriendsAction.ShowLoading -> showLoading()
			is InviteFriendsAction.ShareSms -> handleReferralSelected(action)
			is InviteFriendsAction.ShareEmail -> handleEmailShare(action)
			is InviteFriendsAction.Share -> handleShareSelected(action)
			InviteFriendsAction.ShowShareSheet -> showShareSheet()
			is InviteFriendsAction.CopyCode -> handleCodeCopied(action)
			is InviteFriendsAction.CopyLink -> handleLinkCopied(action)
			InviteFriendsAction.HideShareSheet -> hideShareSheet()
			is InviteFriendsAction.LinkCreated -> handleLinkCreated(action)
			is InviteFriendsAction.SendReminder -> sendReferralReminder(action)
			is InviteFriendsAction.ReferralReward -> handleReferralReward(action)
			is InviteFriendsAction.ReferralStatus -> handleReferralStatus(action)
		}
	}

	private fun showLoading() {
		stateStream.accept(InviteFriendsState.Loading)
	}

	private fun onRefreshRequested() {
		fetchReferralData()
	}

	private fun fetchReferralData() {
		// Placeholder items are emitted before the request starts, so the list has rows to show
		// while waiting; the answer replaces them with Loaded or LoadFailed.
		stateStream.accept(InviteFriendsState.Items(transformer.loadingItems()))
		val disposable = restService.getReferralData()
			.map(object : Function<ApiResponse<out ReferralData>, InviteFriendsState> {
				override fun apply(response: ApiResponse<out ReferralData>): InviteFriendsState {
					// Success builds the screen, and the three error variants share one branch
					// whose cast relies on each of them being an ErrorResponse.
					return when (response) {
						is ApiResponse.Success -> {
							val referral = response.data
							val description = buildDescription(referral)
							val nextAction = referral.referralCode
							// A null referrals list becomes empty, and null entries are dropped,
							// so the transformer never receives nulls.
							val queryParams = referral.referrals?.filterNotNull().orEmpty()

							val screenState = transformer.buildItems(
								description,
								nextAction,
								queryParams,
								referral.shareUrl,
							)

							// Loaded keeps the raw ReferralData next to the built items.
							InviteFriendsState.Loaded(screenState, referral)

						}
						is ApiResponse.ServerError,
						is ApiResponse.ClientError,
						is ApiResponse.NetworkError,
						-> InviteFriendsState.LoadFailed((response as ErrorResponse).error)
					}
				}
			})
			.onErrorReturn(ReferralFetchErrorMapper)
			.subscribe(stateStream)

		// Upstream errors were already turned into LoadFailed by onErrorReturn, so stateStream
		// receives states only and never an error signal.
		LifecycleBinder.bind(disposable, subscriptions)
	}

	/**
	 * Branches are tried in order, for example: user 10 and friend 5 takes the first string with
	 * both amounts; user 10 and friend 0 fails the first and takes the second; 5 and 5 takes the
	 * equal string; user 5 and friend 10, or both 0, falls to the last one with no amounts.
	 */
	private fun buildDescription(referral: ReferralData): String = when {
		referral.userBonus > referral.friendBonus && referral.friendBonus > 0 -> {
			resources.getString(
				com.tornedex.btfe.account.R.string.invite_friends_description_referrer_greater_and_non_zero,
				referral.userBonus,
				referral.friendBonus,
			)
		}
		referral.userBonus > referral.friendBonus && referral.userBonus > 0 -> {
			resources.getString(
				com.tornedex.btfe.account.R.string.invite_friends_description_referrer_greater,
				referral.userBonus,
			)
		}
		referral.userBonus == referral.friendBonus && referral.userBonus > 0 -> {
			resources.getString(
				com.tornedex.btfe.account.R.string.invite_friends_description_referrer_referee_equal,
				referral.userBonus,
			)
		}
		else -> {
			resources.getString(
				com.tornedex.btfe.account.R.string.invite_friends_description_referee_greater_or_zero,
			)
		}
	}

	/**
	 * A friendBonus of 0 wins over every end-date check, so such text carries only resultUrl;
	 * otherwise a null or blank endDate selects the variant without a date.
	 */
	private fun buildShareEmailBody(referral: ReferralData): String = when {
		referral.friendBonus == 0 -> resources.getString(
			com.tornedex.btfe.account.R.string.share_email_body_no_referee_bonus,
			referral.resultUrl,
		)

		referral.endDate.isNullOrBlank() -> resources.getString(
			com.tornedex.btfe.account.R.string.share_email_body_no_end_date,
			referral.referralCode,
			referral.friendBonus,
			referral.resultUrl,
		)

		else -> resources.getString(
			com.tornedex.btfe.account.R.string.share_email_body,
			referral.referralCode,
			referral.friendBonus,
			referral.endDate,
			referral.resultUrl,
		)
	}

	/**
	 * Same choice as the email body, using the SMS strings.
	 */
	private fun buildShareSmsBody(referral: ReferralData): String = when {
		referral.friendBonus == 0 -> resources.getString(
			com.tornedex.btfe.account.R.string.share_sms_body_no_referee_bonus,
			referral.resultUrl,
		)

		referral.endDate.isNullOrBlank() -> resources.getString(
			com.tornedex.btfe.account.R.string.share_sms_body_no_end_date,
			referral.referralCode,
			referral.friendBonus,
			referral.resultUrl,
		)

		else -> resources.getString(
			com.tornedex.btfe.account.R.string.share_sms_body,
			referral.referralCode,
			referral.friendBonus,
			referral.endDate,
			referral.resultUrl,
		)
	}

	/**
	 * A null text emits no state, but the share is still tracked.
	 */
	private fun handleShareSelected(action: InviteFriendsAction.Share) {
		action.text?.let {
			stateStream.accept(InviteFriendsState.Share(it))
		}
		analyticsService.trackShare()
	}

	/**
	 * A null referral emits nothing, yet the SMS share is still tracked.
	 */
	private fun handleReferralSelected(action: InviteFriendsAction.ShareSms) {
		action.referral?.let {
			val message = buildShareSmsBody(it)
			stateStream.accept(InviteFriendsState.SmsShare(message))
		}
		analyticsService.trackSmsShare()
	}

	private fun showShareSheet() {
		stateStream.accept(InviteFriendsState.ShareSheetShown)
	}

	private fun hideShareSheet() {
		stateStream.accept(InviteFriendsState.ShareSheetHidden)
	}

	/**
	 * The subject is a fixed string, while the body depends on bonus and end date.
	 */
	private fun handleEmailShare(action: InviteFriendsAction.ShareEmail) {
		action.referral?.let {
			val subject = resources.getString(com.tornedex.btfe.account.R.string.share_email_subject)
			val body = buildShareEmailBody(it)

			stateStream.accept(InviteFriendsState.EmailShare(subject, body))
		}
		analyticsService.trackEmailShare()
	}

	/**
	 * CopyFinished follows every copy action, even when code is null and CodeCopied is skipped.
	 */
	private fun handleCodeCopied(action: InviteFriendsAction.CopyCode) {
		action.code?.let {
			val message = resources.getString(com.tornedex.btfe.account.R.string.referral_code_copied)
			stateStream.accept(InviteFriendsState.CodeCopied(it, message))
		}
		stateStream.accept(InviteFriendsState.CopyFinished)
		analyticsService.trackReferralCopied(ReferralCopyType.Code)
	}

	private fun handleLinkCopied(action: InviteFriendsAction.CopyLink) {
		action.link?.let {
			val message = resources.getString(com.tornedex.btfe.account.R.string.referral_link_copied)
			stateStream.accept(InviteFriendsState.LinkCopied(it, message))
		}
		stateStream.accept(InviteFriendsState.CopyFinished)
		analyticsService.trackReferralCopied(ReferralCopyType.Link)
	}

	private fun handleReferralReward(action: InviteFriendsAction.ReferralReward) {
		// The transformer's result replaces the whole item list rather than patching one row.
		val queryParams = transformer.referralRewardItems(action.position, action.value)
		stateStream.accept(InviteFriendsState.Items(queryParams))
	}

	private fun handleReferralStatus(action: InviteFriendsAction.ReferralStatus) {
		val queryParams = transformer.referralStatusItems(action.position, action.value)
		stateStream.accept(InviteFriendsState.Items(queryParams))
	}

	private fun handleLinkCreated(action: InviteFriendsAction.LinkCreated) {
		// The arguments go as value then position, the reverse of the reward and status calls.
		val queryParams = transformer.linkCreatedItems(action.value, action.position)
		stateStream.accept(InviteFriendsState.Items(queryParams))
	}

	/**
	 * Analytics and the placeholder reminder items are emitted before the request, so they happen
	 * even if it later fails; both outcomes carry action.referralId.
	 */
	private fun sendReferralReminder(action: InviteFriendsAction.SendReminder) {
		analyticsService.trackReferralReminder()
		stateStream.accept(InviteFriendsState.Items(transformer.reminderItems(action.position, action.referralId)))
		val disposable = restService.sendReferralReminder(ReferralReminderRequest(action.referralId))
			.map(object : Function<ApiResponse<out Unit>, InviteFriendsState> {
				override fun apply(response: ApiResponse<out Unit>): InviteFriendsState {
					return when (response) {
						is ApiResponse.Success -> {
							// Remember which referrals have already been reminded
							val mutableList = preferences.remindedReferrals.toMutableList()
							// The id is appended without checking for it, so reminding the same
							// referral twice stores it twice.
							mutableList.add(action.referralId)

							val list = mutableList.toList()
							// Preferences change only on Success, before ReminderSent is emitted.
							preferences.remindedReferrals = list

							InviteFriendsState.ReminderSent(action.referralId)
						}

						is ApiResponse.ServerError,
						is ApiResponse.ClientError,
						is ApiResponse.NetworkError,
						-> InviteFriendsState.ReminderFailed((response as ErrorResponse).error, action.referralId)
					}
				}
			})
			.onErrorReturn(ReminderErrorMapper(action))
			.subscribe(stateStream)

		// Any thrown error becomes ReminderFailed via ReminderErrorMapper, so stateStream never
		// gets an error signal here either.
		LifecycleBinder.bind(disposable, subscriptions)
	}
}
