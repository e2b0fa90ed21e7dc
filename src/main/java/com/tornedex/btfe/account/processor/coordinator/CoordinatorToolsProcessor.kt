/*
 * Turns coordinator-tools actions into browser navigation states. Each tap handler records its own
 * analytics event and picks the QA or production prefix from the environment provider. It then
 * formats a link resource with that prefix and the repository's refresh token and pushes
 * NavigateToWebBrowser onto stateStream. OnViewCreated records a view event, and when its
 * deep-link subroute matches one of four known values it runs the same handler a tap would. A deep
 * link and a tap therefore yield the same state and the same tap event.
 */
package com.tornedex.btfe.account.processor.coordinator

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.R
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.deeplink.CoordinatorScreenSubroute
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.utility.AppEnvironment
import com.jakewharton.rxrelay3.PublishRelay
import com.livefront.debugger.environment.EnvironmentProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Hands the base class a new PublishRelay, which keeps no last value, so a subscriber only
 * receives states emitted after it subscribes.
 */
class CoordinatorToolsProcessor(
    private val btfeEnvironmentsSwitcher: EnvironmentProvider,
    private val resources: Resources,
    private val analyticsService: AnalyticsService,
    private val repositoryService: RepositoryService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<CoordinatorToolsAction>(
    lifecycle,
    subscriptions,
    PublishRelay.create(),
) {

    /**
     * OnViewCreated is matched by type because it carries a subroute; the other actions are
     * compared as single instances.
     */
    override fun handleAction(action: CoordinatorToolsAction) {
        when (action) {
            CoordinatorToolsAction.CustomLeaderboardsClicked -> handleCustomLeaderboardsClicked()
            CoordinatorToolsAction.HistoricalEarningsClicked -> handleHistoricalEarningsClicked()
            CoordinatorToolsAction.MessagesClicked -> handleMessagesClicked()
            is CoordinatorToolsAction.OnViewCreated -> handleOnViewCreated(action.subroute)
            CoordinatorToolsAction.SchoolEarningsGoalClicked -> handleSchoolEarningsGoalClicked()
        }
    }

    private fun handleCustomLeaderboardsClicked() {
        analyticsService.trackCustomLeaderboardsTap()
        // Only an exact QA result selects the QA prefix; every other environment value falls
        // through to the production prefix.
        val environmentUrl = if (btfeEnvironmentsSwitcher.provideConfig() == AppEnvironment.QA) {
            resources.getString(R.string.coordinator_environment_prefix_qa)
        } else {
            resources.getString(R.string.coordinator_environment_prefix_prod)
        }
        // The link template takes two format arguments in this order: the environment prefix
        // first, then the refresh token.
        val url = resources.getString(R.string.link_coordinator_tools_leaderboard, environmentUrl, repositoryService.refreshToken)
        stateStream.accept(CoordinatorToolsState.NavigateToWebBrowser(url))
    }

    private fun handleHistoricalEarningsClicked() {
        analyticsService.trackHistoricalEarningsReportTap()
        val environmentUrl = if (btfeEnvironmentsSwitcher.provideConfig() == AppEnvironment.QA) {
            resources.getString(R.string.coordinator_environment_prefix_qa)
        } else {
            resources.getString(R.string.coordinator_environment_prefix_prod)
        }
        val url = resources.getString(R.string.link_coordinator_tools_historical_earnings, environmentUrl, repositoryService.refreshToken)
        stateStream.accept(CoordinatorToolsState.NavigateToWebBrowser(url))
    }

    private fun handleMessagesClicked() {
        analyticsService.trackCoordinatorMessagingTap()
        val environmentUrl = if (btfeEnvironmentsSwitcher.provideConfig() == AppEnvironment.QA) {
            resources.getString(R.string.coordinator_environment_prefix_qa)
        } else {
            resources.getString(R.string.coordinator_environment_prefix_prod)
        }
        val url = resources.getString(R.string.link_coordinator_tools_messages, environmentUrl, repositoryService.refreshToken)
        stateStream.accept(CoordinatorToolsState.NavigateToWebBrowser(url))
    }

    private fun handleOnViewCreated(subroute: String?) {
        analyticsService.trackCoordinatorToolsView()
        // A null subroute is a plain open, so the view is still tracked but nothing else happens.
        if (subroute == null) return
        // A subroute matching none of these four values also ends here with no state emitted. A
        // match runs the full tap handler, which also fires that tap's analytics event after the
        // view event.
        when {
            subroute == CoordinatorScreenSubroute.COORDINATOR_MESSAGING.subroute -> handleMessagesClicked()
            subroute == CoordinatorScreenSubroute.CUSTOM_LEADERBOARDS.subroute -> handleCustomLeaderboardsClicked()
            subroute == CoordinatorScreenSubroute.HISTORICAL_EARNINGS_REPORTS.subroute -> handleHistoricalEarningsClicked()
            subroute == CoordinatorScreenSubroute.SCHOOL_EARNINGS_GOAL.subroute -> handleSchoolEarningsGoalClicked()
        }
    }

    private fun handleSchoolEarningsGoalClicked() {
        analyticsService.trackSchoolEarningsGoalTap()
        val environmentUrl = if (btfeEnvironmentsSwitcher.provideConfig() == AppEnvironment.QA) {
            resources.getString(R.string.coordinator_environment_prefix_qa)
        } else {
            resources.getString(R.string.coordinator_environment_prefix_prod)
        }
        val url = resources.getString(R.string.link_coordinator_tools_school_earnings, environmentUrl, repositoryService.refreshToken.toString())
        stateStream.accept(CoordinatorToolsState.NavigateToWebBrowser(url))
    }
}
