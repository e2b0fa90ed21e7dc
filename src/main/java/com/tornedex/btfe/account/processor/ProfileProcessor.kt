/*
 * Maps profile-screen actions to ProfileState values on stateStream. The three edit actions emit
 * fixed states. LoadProfile subscribes to the repository's profile stream and converts each
 * profile with ProfileStateMapper. UpdateState re-emits a state supplied by the action.
 */
package com.tornedex.btfe.account.processor

import androidx.lifecycle.Lifecycle

import app.shared.core.account.mvi.ProfileAction
import app.shared.core.account.mvi.ProfileState
import app.shared.core.rx.LifecycleBinder
import app.shared.core.service.repository.RepositoryService

import com.tornedex.btfe.processor.BaseProcessor

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.disposables.CompositeDisposable

/**
 * Unlike InviteFriendsProcessor, this passes a PublishRelay to BaseProcessor as a third argument.
 */
class ProfileProcessor(
	private val repositoryService: RepositoryService,
	lifecycle: Lifecycle,
	subscriptions: CompositeDisposable,
) : BaseProcessor<ProfileState, ProfileAction>(lifecycle, subscriptions, PublishRelay.create()) {
	override fun process(action: ProfileAction) {
		when (action) {
			ProfileAction.EditName -> handleEditName()
			ProfileAction.EditEmail -> handleEditEmail()
			ProfileAction.EditPhone -> handleEditPhone()
			is ProfileAction.LoadProfile -> fetchProfile()
			is ProfileAction.UpdateState -> forwardState(action)
		}
	}

	private fun handleEditName() {
		stateStream.accept(ProfileState.EditName)
	}

	private fun handleEditEmail() {
		stateStream.accept(ProfileState.EditEmail)
	}

	private fun handleEditPhone() {
		stateStream.accept(ProfileState.EditPhone)
	}

	/**
	 * Each LoadProfile opens a fresh subscription, and the empty error handler ends it silently on
	 * failure without emitting any state.
	 */
	private fun fetchProfile() {
		val disposable = repositoryService.observeProfile()
			.map(ProfileStateMapper)
			.subscribe(stateStream::accept) { }
		LifecycleBinder.bind(disposable, subscriptions)
	}

	private fun forwardState(action: ProfileAction.UpdateState) {
		// A null state is ignored.
		action.state?.let {
			stateStream.accept(it)
		}
	}
}
