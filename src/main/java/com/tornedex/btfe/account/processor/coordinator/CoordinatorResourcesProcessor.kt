/*
 * Turns taps on coordinator resource links into an analytics event and a request to open a web
 * page. handleAction sends each CoordinatorResourcesAction to one handler. All five handlers run
 * the same three steps in order: record the tap, build a link from a string resource, then push a
 * NavigateToWebBrowser state onto stateStream. The link gets a QA or production prefix, chosen
 * from the environment provider, plus the repository's refresh token. Both are read on every tap,
 * not cached.
 */
package com.tornedex.btfe.account.processor.coordinator

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.R
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.utility.AppEnvironment
import com.jakewharton.rxrelay3.PublishRelay
import com.livefront.debugger.environment.EnvironmentProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Passes the lifecycle and the disposable container to ActionProcessor with a new PublishRelay,
 * which keeps no last value, so a state emitted while nothing is subscribed is never delivered
 * later.
 */
class CoordinatorResourcesProcessor(
    private val analyticsService: AnalyticsService,
    private val btfeEnvironmentsSwitcher: EnvironmentProvider,
    private val resources: Resources,
    private val repositoryService: RepositoryService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<CoordinatorResourcesAction>(
    lifecycle = lifecycle,
    disposables = subscriptions,
    internalStream = PublishRelay.create()
) {

    /**
     * Each action maps to one handler, so a new resource link needs a new action, a handler and a
     * string resource that takes the same two format arguments.
     */
    override fun handleAction(action: CoordinatorResourcesAction) {
        when (action) {
            CoordinatorResourcesAction.AdditionalLanguagesClicked -> handleAdditionalLanguagesClicked()
            CoordinatorResourcesAction.DownloadsAndFlyersClicked -> handleDownloadsAndFlyersClicked()
            CoordinatorResourcesAction.PostersPresentationClicked -> handlePostersAndPresentationsClicked()
            CoordinatorResourcesAction.ProgramInformationClicked -> handleProgramInformationClicked()
            CoordinatorResourcesAction.SocialMediaImagesClicked -> handleSocialMediaImagesClicked()
        }
    }

    private fun handleAdditionalLanguagesClicked() {
        analyticsService.trackAdditionalLanguagesTap()

        // Only an exact match on AppEnvironment.QA picks the QA prefix; every other value from
        // provideConfig falls through to the production prefix.
        val environmentPrefix = if (btfeEnvironmentsSwitcher.provideConfig() == AppEnvironment.QA) {
            resources.getString(R.string.coordinator_environment_prefix_qa)
        } else {
            resources.getString(R.string.coordinator_environment_prefix_prod)
        }
        // The string resource is a format pattern: its first argument is the prefix and its second
        // is the refresh token as text. A pattern with fewer placeholders ignores the extra
        // argument, and one with more fails when it is formatted.
        val url = resources.getString(
            R.string.link_coordinator_resources_additional_languages,
            environmentPrefix,
            repositoryService.refreshToken.toString()
        )

        // The URL goes out unchanged inside the state, and whatever subscribes to stateStream
        // opens the browser.
        stateStream.accept(
            CoordinatorResourcesState.NavigateToWebBrowser(
                webUrl = url
            )
        )
    }

    /**
     * Same steps as the additional-languages handler, with the downloads-and-flyers event and link
     * resource.
     */
    private fun handleDownloadsAndFlyersClicked() {
        analyticsService.trackDownloadsAndFlyersTap()

        val environmentPrefix = if (btfeEnvironmentsSwitcher.provideConfig() == AppEnvironment.QA) {
            resources.getString(R.string.coordinator_environment_prefix_qa)
        } else {
            resources.getString(R.string.coordinator_environment_prefix_prod)
        }
        val url = resources.getString(
            R.string.link_coordinator_resources_downloads_flyers,
            environmentPrefix,
            repositoryService.refreshToken.toString()
        )

        stateStream.accept(
            CoordinatorResourcesState.NavigateToWebBrowser(
                webUrl = url
            )
        )
    }

    /**
     * Same steps again, with the posters-and-presentations event and link resource.
     */
    private fun handlePostersAndPresentationsClicked() {
        analyticsService.trackPostersAndPresentationsTap()

        val environmentPrefix = if (btfeEnvironmentsSwitcher.provideConfig() == AppEnvironment.QA) {
            resources.getString(R.string.coordinator_environment_prefix_qa)
        } else {
            resources.getString(R.string.coordinator_environment_prefix_prod)
        }
        val url = resources.getString(
            R.string.link_coordinator_resources_posters_presentations,
            environmentPrefix,
            repositoryService.refreshToken.toString()
        )

        stateStream.accept(
            CoordinatorResourcesState.NavigateToWebBrowser(
                webUrl = url
            )
        )
    }

    /**
     * Same steps again, with the program-information event and link resource.
     */
    private fun handleProgramInformationClicked() {
        analyticsService.trackProgramInformationTap()

        val environmentPrefix = if (btfeEnvironmentsSwitcher.provideConfig() == AppEnvironment.QA) {
            resources.getString(R.string.coordinator_environment_prefix_qa)
        } else {
            resources.getString(R.string.coordinator_environment_prefix_prod)
        }
        val url = resources.getString(
            R.string.link_coordinator_resources_program_info,
            environmentPrefix,
            repositoryService.refreshToken.toString()
        )

        stateStream.accept(
            CoordinatorResourcesState.NavigateToWebBrowser(
                webUrl = url
            )
        )
    }

    /**
     * Same steps again, with the social-media-images event and link resource.
     */
    private fun handleSocialMediaImagesClicked() {
        analyticsService.trackSocialMediaImagesTap()

        val environmentPrefix = if (btfeEnvironmentsSwitcher.provideConfig() == AppEnvironment.QA) {
            resources.getString(R.string.coordinator_environment_prefix_qa)
        } else {
            resources.getString(R.string.coordinator_environment_prefix_prod)
        }
        val url = resources.getString(
            R.string.link_coordinator_resources_social_media_images,
            environmentPrefix,
            repositoryService.refreshToken.toString()
        )

        stateStream.accept(
            CoordinatorResourcesState.NavigateToWebBrowser(
                webUrl = url
            )
        )
    }

}
