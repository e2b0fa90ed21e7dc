/*
 * Turns coordinator dashboard actions into CoordinatorDashboardState values pushed onto
 * stateStream. Most handlers log an analytics event first and then emit one navigation or
 * list-update state. View creation also subscribes to the current user, so the section list is
 * rebuilt on each user emission. Both web links are built the same way: a format string filled
 * with an environment prefix chosen from the switcher's config and the repository's refresh token.
 * Deep-link subroutes are resolved once, at view creation, into the same states the click handlers
 * emit.
 */
package com.tornedex.btfe.account.processor.coordinator

import android.content.res.Resources

import androidx.lifecycle.Lifecycle

import com.tornedex.btfe.R
import com.tornedex.btfe.account.transformer.SchoolSectionTransformer
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.deeplink.CoordinatorScreenSubroute
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.utility.AppEnvironment
import com.jakewharton.rxrelay3.PublishRelay
import com.livefront.debugger.environment.EnvironmentProvider

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * The lifecycle, the subscription container and a new PublishRelay go to ActionProcessor;
 * subscriptions made here are added to that same CompositeDisposable.
 */
class CoordinatorDashboardProcessor(
    private val btfeEnvironmentsSwitcher: EnvironmentProvider,
    private val resources: Resources,
    private val repositoryService: RepositoryService,
    private val transformer: SchoolSectionTransformer,
    private val analyticsService: AnalyticsService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<CoordinatorDashboardAction>(
    lifecycle,
    subscriptions,
    PublishRelay.create()
) {

    override fun handleAction(action: CoordinatorDashboardAction) {
        when (action) {
            is CoordinatorDashboardAction.OnViewCreated -> handleViewCreated(action.subroute)
            is CoordinatorDashboardAction.OnResumed -> handleOnResumed(action)
            CoordinatorDashboardAction.ChecklistClicked -> handleChecklistClicked()
            CoordinatorDashboardAction.ResourcesClicked -> handleResourceClicked()
            CoordinatorDashboardAction.SettingsClicked -> handleSettingsClicked()
            CoordinatorDashboardAction.ToolsClicked -> handleToolsClicked()
            CoordinatorDashboardAction.UpClicked -> handleUpClicked()
        }
    }

    private fun handleOnResumed(action: CoordinatorDashboardAction.OnResumed) {
        // A null pendingState emits nothing; otherwise the state is passed to stateStream as is.
        action.pendingState?.let { stateStream.accept(it) }
    }

    private fun handleUpClicked() {
        stateStream.accept(CoordinatorDashboardState.PopBackStack)
    }

    private fun handleSettingsClicked() {
        analyticsService.trackCoordinatorAccountTap()
        stateStream.accept(CoordinatorDashboardState.NavigateToCoordinatorAccount)
    }

    private fun handleResourceClicked() {
        analyticsService.trackHelpfulResourcesView()
        // Fills the link's format arguments with the QA prefix when the config equals
        // AppEnvironment.QA, the prod prefix for any other config, and then the refresh token as a
        // string.
        val url = resources.getString(
            R.string.link_coordinator_resources_downloads_flyers,
            if (btfeEnvironmentsSwitcher.provideConfig() == AppEnvironment.QA) resources.getString(R.string.coordinator_environment_prefix_qa) else resources.getString(
                R.string.coordinator_environment_prefix_prod
            ),
            repositoryService.refreshToken.toString()
        )
        stateStream.accept(CoordinatorDashboardState.NavigateToWebBrowser(url))
    }

    private fun handleToolsClicked() {
        analyticsService.trackCoordinatorToolsTap()
        stateStream.accept(CoordinatorDashboardState.NavigateToTools())
    }

    private fun handleViewCreated(subroute: String?) {
        analyticsService.trackCoordinatorDashboardView()
        // Emits the default sections with an empty school name before the user subscription is set
        // up, so the list has rows from the start.
        stateStream.accept(
            CoordinatorDashboardState.UpdateAdapterList(transformer.buildDefaultSections(), "")
        )
        // Each user emission is mapped to a fresh list for that user's school and fed straight
        // into stateStream; the subscription is held in subscriptions and ends when they are
        // disposed.
        repositoryService.currentUserObservable.map { user ->
            // Falls back to the user's current school when the coordinator school isn't among the saved ones
            val currentSchool =
                user.savedSchools.firstOrNull { it.id == user.coordinatorSchoolId } ?: user.currentSchool.toSchool()
            val schoolSections = transformer.buildSchoolSections(currentSchool)
            CoordinatorDashboardState.UpdateAdapterList(
                schoolSections, currentSchool.name
            )
        }.subscribe(stateStream).addTo(subscriptions)

        // The plain tools subroute opens tools with no subroute, and the four tool-specific ones
        // pass their subroute on. The checklist one runs the full checklist click path, including
        // its analytics event. Null or any other value navigates nowhere.
        if (subroute == CoordinatorScreenSubroute.COORDINATOR_TOOLS.subroute) {
            stateStream.accept(CoordinatorDashboardState.NavigateToTools())
        } else if (
            subroute == CoordinatorScreenSubroute.COORDINATOR_MESSAGING.subroute ||
            subroute == CoordinatorScreenSubroute.CUSTOM_LEADERBOARDS.subroute ||
            subroute == CoordinatorScreenSubroute.HISTORICAL_EARNINGS_REPORTS.subroute ||
            subroute == CoordinatorScreenSubroute.SCHOOL_EARNINGS_GOAL.subroute
        ) {
            stateStream.accept(CoordinatorDashboardState.NavigateToTools(subroute))
        } else if (subroute == CoordinatorScreenSubroute.THIS_MONTHS_CHECKLIST.subroute) {
            handleChecklistClicked()
        }
    }

    private fun handleChecklistClicked() {
        analyticsService.trackThisMonthsChecklistTap()
        // Builds the URL the same way as the resources link, but with the checklist format string.
        val url = resources.getString(
            R.string.link_coordinator_checklist,
            if (btfeEnvironmentsSwitcher.provideConfig() == AppEnvironment.QA) resources.getString(R.string.coordinator_environment_prefix_qa) else resources.getString(
                R.string.coordinator_environment_prefix_prod
            ),
            repositoryService.refreshToken.toString()
        )
        stateStream.accept(CoordinatorDashboardState.NavigateToWebBrowser(url))
    }
}
