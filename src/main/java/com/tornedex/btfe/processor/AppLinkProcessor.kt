/*
 * Turns a caught app link into a navigation effect. handleCaughtAppLink parses the URI into a
 * Destination and swaps it for the splash destination when the destination requires login and
 * nobody is logged in. It then loads deep-link data, maps the destination to a list of intents,
 * and pushes a NavigateToActivity effect into stateStream, with the subscription bound to the
 * lifecycle. getDeepLinkData calls the REST service only for the school destination, and every
 * other destination gets an empty DeeplinkData at once.
 */
package com.tornedex.btfe.processor

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tornedex.btfe.ui.splash.SplashScreenActivity
import f.r.h_2
import app.shared.core.util.bind
import app.shared.core.model.SchoolData
import app.shared.core.navigation.intents.ExternalIntents
import app.shared.core.navigation.intents.FallbackIntents
import app.shared.core.navigation.intents.SchoolIntents
import app.shared.core.network.response.ApiResponse
import app.shared.core.presentation.Destination
import app.shared.core.service.rest.RestService
import app.shared.core.service.repository.RepositoryService
import io.reactivex.Single

class AppLinkProcessor(
    val repositoryService: RepositoryService,
    val restService: RestService,
    lifecycle: h_2,
    subscriptions: i.a.f0.a
) : BaseProcessor<AppLinkProcessor.NavigationEffect, AppLinkProcessor.AppLinkAction>(lifecycle, subscriptions) {

    sealed class AppLinkAction {
        data class CaughtAppLink(val caughtContext: Context, val uri: Uri?) : AppLinkAction()
    }

    sealed class NavigationEffect {
        data class NavigateToActivity(val intents: List<Intent>) : NavigationEffect()
    }

    /**
     * Holds API data that some destinations need; school stays null when nothing was fetched or
     * the fetch failed.
     */
    data class DeeplinkData(
        val school: SchoolData.School? = null
    )

    override fun handleAction(action: AppLinkAction) {
        when (action) {
            is AppLinkAction.CaughtAppLink -> handleCaughtAppLink(action)
        }
    }

    fun handleCaughtAppLink(caughtAppLink: AppLinkAction.CaughtAppLink) {
        var destination = Destination.fromUri(caughtAppLink.uri)
        // Destinations that need a signed-in user go through the splash screen instead
        if (destination.requiresLogin() && !repositoryService.isLoggedIn()) {
            // The original URI is still handed to the splash intents below, so the link itself is
            // kept for later.
            destination = Destination.Splash
        }
        getDeepLinkData(destination)
            .map { deeplinkData ->
                when (destination) {
                    is Destination.Unknown -> FallbackIntents.create()
                    Destination.Home -> SchoolIntents.create()
                    is Destination.External -> {
                        // Splits the external destination into its primary URL and its fallback
                        // URL.
                        val (url, fallbackUrl) = destination
                        ExternalIntents.build(url, fallbackUrl)
                    }
                    Destination.School -> {
                        val school = deeplinkData.school
                        // A missing school, whether from a non-success response or a failed
                        // request, opens the fallback intents instead.
                        school?.let { SchoolIntents.fromSchool(it) } ?: FallbackIntents.create()
                    }
                    is Destination.Splash -> SplashScreenActivity.createIntents(caughtAppLink.caughtContext, caughtAppLink.uri)
                }
            }
            .map { intents -> NavigationEffect.NavigateToActivity(intents) }
            .subscribe(stateStream)
            .bind(lifecycle)
    }

    // Only the school destination needs data from the API; failures fall back to empty data
    fun getDeepLinkData(destination: Destination): Single<DeeplinkData> {
        return if (destination == Destination.School) {
            restService.fetchDeepLinkData()
                .map { response ->
                    when (response) {
                        is ApiResponse.Success -> DeeplinkData(school = response.data.school)
                        else -> DeeplinkData()
                    }
                }
                .onErrorReturn { DeeplinkData() }
        } else {
            Single.just(DeeplinkData())
        }
    }
}
